/*
 * Registers a resolver typed on ParamOpenMap, constructed with true, whose onJsCall returns null.
 * The class also holds request code 53 and a PointInfo field.
 */
package com.base.library.view.webview.handler.impl;

import android.content.Intent;

import com.base.library.baidumaplib.entity.PointInfo;
import com.base.library.view.webview.WebViewFragment;
import com.base.library.view.webview.handler.BaseHandler;
import com.base.library.view.webview.js.JSInteraction;
import com.base.library.view.webview.js.entity.ParamOpenMap;

import org.json.JSONObject;

@SuppressWarnings("all")
public class OpenMapHandler extends BaseHandler {
    /**
     * Private, so only this class can match results against it.
     */
    private final static int ACTIVITY_REQUEST_OPEN_MAP = 53;
    private PointInfo pointInfo;

    public OpenMapHandler(String identifier, WebViewFragment host) {
        super(identifier, host);
    }

    @Override
    protected void init() {
        jsResolver = new JSInteraction.JsResolver<ParamOpenMap>(true) {
            @Override
            protected JSONObject onJsCall(ParamOpenMap paramOpenMap) {
                return null;
            }
        };
    }

    /**
     * Takes the standard activity-result triple, but its body does nothing with it.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
    }


}
