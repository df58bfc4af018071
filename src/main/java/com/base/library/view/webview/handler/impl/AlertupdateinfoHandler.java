/*
 * Registers a resolver with no payload whose onJsCall returns null on every call, whether or not
 * the host fragment has an activity.
 */
package com.base.library.view.webview.handler.impl;

import com.base.library.view.webview.WebViewFragment;
import com.base.library.view.webview.handler.BaseHandler;
import com.base.library.view.webview.js.JSInteraction;

import org.json.JSONObject;

public class AlertupdateinfoHandler extends BaseHandler {
    public AlertupdateinfoHandler(String identifier, WebViewFragment host) {
        super(identifier, host);
    }

    @Override
    protected void init() {
        // The Void type means onJsCall receives no payload.
        jsResolver = new JSInteraction.JsResolver<Void>(true) {

            @Override
            protected JSONObject onJsCall(Void aVoid) {
                if (host.getActivity() == null)
                    return null;
                return null;
            }
        };
    }
}
