/*
 * Opens the URL carried in ParamOpenLink in another app through an ACTION_VIEW intent.
 */
package com.base.library.view.webview.handler.impl;

import android.content.Intent;
import android.net.Uri;

import com.base.library.view.webview.WebViewFragment;
import com.base.library.view.webview.handler.BaseHandler;
import com.base.library.view.webview.js.JSInteraction;
import com.base.library.view.webview.js.entity.ParamOpenLink;

import org.json.JSONObject;

public class OpenUrlHandler extends BaseHandler {


    public OpenUrlHandler(String identifier, WebViewFragment host) {
        super(identifier, host);
    }

    @Override
    protected void init() {
        jsResolver = new JSInteraction.JsResolver<ParamOpenLink>(true) {
            @Override
            protected JSONObject onJsCall(ParamOpenLink paramOpenLink) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves the target to be chosen only from the
                // data URI and the browsable category.
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setData(Uri.parse(paramOpenLink.getUrl()));
                // The host must be attached to an activity. If no installed app can handle the
                // URI, startActivity throws ActivityNotFoundException.
                host.getActivity().startActivity(intent);
                return null;
            }
        };
    }
}
