/*
 * Bridge between page scripts and native code. call arrives on the JavaBridge thread and is
 * reposted to the main thread, where resolve finds the factory registered for the action, creates
 * a resolver, deserializes the params with Gson into the resolver's declared type, validates them
 * and runs onJsCall. The reply goes back through evaluateJavascript with the original taskId,
 * either right away when answerOnReturn is set or later through setResult or setError; the
 * answered flag makes only the first reply count.
 */
package com.base.library.view.webview.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.base.library.view.webview.js.entity.ParamBase;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页与 app 之间的桥。网页调用 window.JSInteraction.call(action, taskId, paramsJson)；
 * 应答以 onFromAppResult({"taskId":..,"status":1,"result":{..}}) 或
 * onFromAppResult({"taskId":..,"status":0,"errorMsg":".."}) 在 WebView 中执行。
 */
public class JSInteraction {
    private static final String TAG = JSInteraction.class.getSimpleName();
    /**
     * addJavascriptInterface 用的名字，网页里是 window.JSInteraction
     */
    public static final String NAME = "JSInteraction";
    private static final String ERROR_BAD_ARGUMENT = "ERROR_BAD_ARGUMENT";

    private final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps action to factory; a later addJsResolver for the same action replaces the earlier one.
     */
    private final Map<String, JSResolverFactory> factories = new HashMap<>();

    public JSInteraction(WebView webView) {
        this.webView = webView;
    }

    public void addJsResolver(String action, JSResolverFactory factory) {
        factories.put(action, factory);
    }

    /**
     * 网页调用入口，运行在 WebView 的 JavaBridge 线程，解析与处理都转到主线程。
     */
    @JavascriptInterface
    public void call(final String action, final String taskId, final String params) {
        // Posting moves all WebView work to the main thread, which evaluateJavascript requires,
        // and keeps calls in arrival order.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                resolve(action, taskId, params);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void resolve(String action, String taskId, String params) {
        JSResolverFactory factory = factories.get(action);
        if (factory == null) {
            // Unknown actions are only logged; the page never gets an answer for that taskId.
            XLog.w(TAG, "no resolver for " + action);
            return;
        }
        JsResolver resolver = factory.create(taskId);
        resolver.jsInteraction = this;
        resolver.taskId = taskId;
        // taskId and answered are set here, not by the factory, so the resolver's reply is tied to
        // this call.
        resolver.answered = false;
        // T is read from the resolver's direct superclass, so a resolver must directly extend
        // JsResolver with a concrete type argument; a raw JsResolver makes this cast fail.
        Type type = ((ParameterizedType) resolver.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Object entity = null;
        // Void resolvers skip parsing and receive a null entity.
        if (type != Void.class) {
            try {
                // Malformed JSON is answered with ERROR_BAD_ARGUMENT and onJsCall is not called.
                entity = new Gson().fromJson(params, type);
            } catch (JsonParseException e) {
                resolver.setError(ERROR_BAD_ARGUMENT);
                return;
            }
        }
        // Entities that are not ParamBase, and null ones, skip validation.
        if (entity instanceof ParamBase && !((ParamBase) entity).isValid()) {
            resolver.setError(ERROR_BAD_ARGUMENT);
            return;
        }
        JSONObject result = resolver.onJsCall(entity);
        // For deferred resolvers the return value is discarded and the reply comes later.
        if (resolver.answerOnReturn) {
            resolver.setResult(result);
        }
    }

    /**
     * 把应答交给网页；taskId 原样带回，网页据此找到等待中的调用。
     */
    private void answer(String taskId, JSONObject result, String error) {
        JSONObject json = new JSONObject();
        try {
            json.put("taskId", taskId);
            // status is 1 when error is null; org.json's put drops a null value, so a success such
            // as {"taskId":"7","status":1,"result":{...}} has no errorMsg key and a failure has no
            // result key.
            json.put("status", error == null ? 1 : 0);
            json.put("result", result);
            json.put("errorMsg", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text becomes an object literal argument, so the page must define
        // onFromAppResult globally.
        webView.evaluateJavascript("onFromAppResult(" + json + ")", null);
    }

    public interface OnRequestSavedListener {
        void onRequestSaved(int requestId, String actionType, String originalUrl);
    }

    /**
     * 处理一次调用。T 是参数类型（Void 表示无参数）。answerOnReturn 为 true 时 onJsCall 返回即应答
     * （返回值作为 result），否则由 setResult / setError 稍后应答。每次调用只应答一次。
     */
    public static abstract class JsResolver<T> {
        /**
         * Set by resolve before onJsCall runs; replying before that finds it null.
         */
        public JSInteraction jsInteraction;
        private final boolean answerOnReturn;
        private String taskId;
        private boolean answered;

        public JsResolver(boolean answerOnReturn) {
            this.answerOnReturn = answerOnReturn;
        }

        protected abstract JSONObject onJsCall(T entity);

        public void setResult(JSONObject result) {
            send(result, null);
        }

        public void setError(String error) {
            send(null, error);
        }

        /**
         * Wraps one string pair: setResultKeyValue("path", "/a.jpg") sends the result
         * {"path":"/a.jpg"}.
         */
        public void setResultKeyValue(String key, String value) {
            JSONObject json = new JSONObject();
            try {
                json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setResult(json);
        }

        private void send(JSONObject result, String error) {
            // Later replies are dropped silently, for example a setError after answerOnReturn has
            // already answered.
            if (answered) {
                return;
            }
            answered = true;
            jsInteraction.answer(taskId, result, error);
        }
    }
}
