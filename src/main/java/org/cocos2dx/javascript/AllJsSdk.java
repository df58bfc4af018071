/*
 * Bridges Cocos2d-x JavaScript and native code. Calls from JS arrive in callFromJS and are posted
 * to EventBus. Native results run on the GL thread and are evaluated through
 * cc.NativeCallBack.InfoToJs by excuteJS. Replies carry a JSBaseParamInfo with status, optional
 * error and optional args, while unsolicited pushes use the method name "callFromApp".
 */
package org.cocos2dx.javascript;

import android.text.TextUtils;
import android.util.Base64;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.cocos2dx.javascript.sdk.EventInfo;
import org.cocos2dx.javascript.sdk.JSBaseParamInfo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.EventBus;

/**
 * 类描述： js接口
 **/
public class AllJsSdk {
    /**
     * 接收JS调用
     *
     * @param json json
     */
    public static void callFromJS(String json) {
        // Only the raw string is posted. EventInfo subscribers parse it on whichever thread
        // EventBus delivers to.
        EventBus.getDefault().post(new EventInfo(json));
        XLog.e("接收到JS:" + json);
    }

    /**
     * 直接主动调携带参数JS方法
     */
    public static void callJSFromApp(JsonObject json, Cocos2dxActivity context) {
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                JsonParser jsonParser = new JsonParser();
                // Gson writes the object back to text and it is parsed again. The String overload
                // then queues a second GL-thread task before evaluating.
                JsonObject jsonObject = (JsonObject) jsonParser.parse(new Gson().toJson(json));
                callJSFromApp(jsonObject.toString(), context);
            }
        });
    }

    public static void callJSFromApp(String json, Cocos2dxActivity context) {
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                excuteJS("callFromApp", json);
            }
        });
    }

    /**
     * 接收参数是String类型回调给JS参数
     */
    public static void onFromAppResultStr(JSBaseParamInfo jsBaseParamInfo, String json, Cocos2dxActivity context) {
        // Null input gives status 0 and no args. Any other string must parse to a JSON object or
        // the cast throws. onFromAppResult sets the status again inside its task.
        jsBaseParamInfo.setStatus(json == null ? 0 : 1);
        if (json == null) {
            onFromAppResult(jsBaseParamInfo, null, context);
        } else {
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObject = (JsonObject) jsonParser.parse(json);

            onFromAppResult(jsBaseParamInfo, jsonObject, context);
        }
    }

    /**
     * 带参数的调用给js的方法
     */
    public static void onFromAppResult(final JSBaseParamInfo jsBaseParamInfo, final JsonObject json, String errorMsg, Cocos2dxActivity context) {
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                jsBaseParamInfo.setStatus(json == null ? 0 : 1);
                jsBaseParamInfo.setError(errorMsg);

                JsonParser jsonParser = new JsonParser();
                // Status and error are set before Gson serializes the param object. Gson omits
                // null fields by default, so a null errorMsg adds no error key. A non-null result
                // is attached under "args".
                JsonObject jsonObject = (JsonObject) jsonParser.parse(new Gson().toJson(jsBaseParamInfo));

                if (json != null) {
                    jsonObject.add("args", json);
                }
                excuteJS("onFromAppResult", jsonObject.toString());
            }
        });

    }

    public static void onFromAppResult(JSBaseParamInfo jsBaseParamInfo, JsonObject json, Cocos2dxActivity context) {
        onFromAppResult(jsBaseParamInfo, json, null, context);

    }

    public static void excuteJS(String method, String jsonStr) {
        String arg = "";
        if (!TextUtils.isEmpty(jsonStr)) {
            // Backslashes are doubled before quotes are escaped, so the added escapes are not
            // doubled again: {"a":1} becomes the JS literal "{\"a\":1}". Null or empty input
            // leaves the argument slot blank.
            arg += "\"" + jsonStr.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        String js = "cc.NativeCallBack.InfoToJs(\"" + method + "\"," + arg + ")";
        Cocos2dxJavascriptJavaBridge.evalString(js);
        XLog.i("脚本 excuteJS：" + js);
    }

    /**
     * 编码文件为 Base64
     */
    public static String encodeBase64File(String path) {
        File file = new File(path);
        FileInputStream inputFile = null;
        try {
            inputFile = new FileInputStream(file);
            // The buffer is sized from file.length(). Base64.DEFAULT wraps the output lines, and a
            // missing file or read error returns "".
            byte[] buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
            inputFile.close();
            return Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
