/*
 * Registers a resolver typed on ParamLocationMap whose onJsCall returns null, and declares the
 * public request code 57.
 */
package com.base.library.view.webview.handler.impl;

import android.content.Intent;

import com.base.library.view.webview.WebViewFragment;
import com.base.library.view.webview.handler.BaseHandler;
import com.base.library.view.webview.js.JSInteraction;
import com.base.library.view.webview.js.entity.ParamLocationMap;

import org.json.JSONObject;

@SuppressWarnings("all")
public class OpenLocationMapHandler extends BaseHandler {

    /**
     * Public, so other classes can compare activity result codes against it.
     */
    public final static int ACTIVITY_REQUEST_OPEN_LOCATION_MAP = 57;

    public OpenLocationMapHandler(String identifier, WebViewFragment host) {
        super(identifier, host);
    }

    @Override
    protected void init() {
        jsResolver = new JSInteraction.JsResolver<ParamLocationMap>(false) {
            @Override
            protected JSONObject onJsCall(ParamLocationMap paramLoactionMap) {

                return null;
            }
        };
    }

    /**
     * The body is empty, so the Intent passed in has no effect.
     */
    public void handleResult(Intent data) {

    }
}
