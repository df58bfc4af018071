/*
 * Routes activity results with request code 52 to handleResult(DownLoadEntity) along with the
 * entity held in this handler. Its resolver's onJsCall returns null.
 */
package com.base.library.view.webview.handler.impl;

import android.content.Intent;

import com.base.library.view.webview.WebViewFragment;
import com.base.library.view.webview.handler.BaseHandler;
import com.base.library.view.webview.js.JSInteraction;
import com.base.library.view.webview.js.entity.DownLoadEntity;
import com.base.library.view.webview.js.entity.DownLoadEntityWrapper;

import org.json.JSONObject;

@SuppressWarnings("all")
public class OpenDownloadHandler extends BaseHandler {
    /**
     * Only results carrying this code reach handleResult(DownLoadEntity).
     */
    private final static int ACTIVITY_REQUEST_OPENDOWNLOAD = 52;
    /**
     * Read by handleResult(int, int, Intent).
     */
    private DownLoadEntity downLoadEntity;

    public OpenDownloadHandler(String identifier, WebViewFragment host) {
        super(identifier, host);
    }

    @Override
    protected void init() {
        jsResolver = new JSInteraction.JsResolver<DownLoadEntityWrapper>(false) {
            @Override
            protected JSONObject onJsCall(DownLoadEntityWrapper downLoadEntityWrapper) {

                return null;
            }
        };
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not examined, so any result with code 52 passes the stored
        // entity on.
        if (requestCode == ACTIVITY_REQUEST_OPENDOWNLOAD) {
            handleResult(downLoadEntity);
        }
    }


    /**
     * Returns at once, whatever entity it receives.
     */
    public void handleResult(DownLoadEntity downLoadEntity) {

        return;

    }

}
