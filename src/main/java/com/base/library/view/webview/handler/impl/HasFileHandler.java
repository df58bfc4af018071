/*
 * Reports through the resolver whether a file exists. onJsCall rejects a null wrapper by showing a
 * message through Toasty. Otherwise it passes the wrapper's params to handleResult, which sets the
 * result to 1 or 0.
 */
package com.base.library.view.webview.handler.impl;

import com.base.library.view.Toasty;
import com.base.library.view.webview.WebViewFragment;
import com.base.library.view.webview.handler.BaseHandler;
import com.base.library.view.webview.js.JSInteraction;
import com.base.library.view.webview.js.entity.DownLoadEntity;
import com.base.library.view.webview.js.entity.DownLoadEntityWrapper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class HasFileHandler extends BaseHandler {

    public HasFileHandler(String identifier, WebViewFragment host) {
        super(identifier, host);
    }

    @Override
    protected void init() {
        jsResolver = new JSInteraction.JsResolver<DownLoadEntityWrapper>(false) {
            @Override
            protected JSONObject onJsCall(DownLoadEntityWrapper downLoadEntityWrapper) {
                // A null wrapper only shows the toast and sets no result.
                if (downLoadEntityWrapper == null) {
                    Toasty.normal("下载文件为空");
                    return null;
                }
                handleResult(downLoadEntityWrapper.getParams());
                return null;
            }
        };
    }

    public void handleResult(DownLoadEntity downLoadEntity) {
        File file = new File("path");
        JSONObject jsonObject = new JSONObject();
        // setResult gets {"result":1} when the file exists and {"result":0} otherwise.
        // JSONObject.put returns the same object, so it can be passed straight on.
        if (file.exists()) {
            try {
                jsResolver.setResult(jsonObject.put("result", 1));
            } catch (JSONException e) {
                // A JSONException leaves no result set, and only the stack trace is printed.
                e.printStackTrace();
            }
        } else {
            try {
                jsResolver.setResult(jsonObject.put("result", 0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

}
