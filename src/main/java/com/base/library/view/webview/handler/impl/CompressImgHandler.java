/*
 * Supplies a resolver typed on ParamCompressImg whose onJsCall returns null, and exposes two
 * static name strings.
 */
package com.base.library.view.webview.handler.impl;

import com.base.library.view.webview.WebViewFragment;
import com.base.library.view.webview.handler.BaseHandler;
import com.base.library.view.webview.js.JSInteraction;
import com.base.library.view.webview.js.entity.ParamCompressImg;

import org.json.JSONObject;

public class CompressImgHandler extends BaseHandler {
    /**
     * These are static fields, so a single copy is shared by every instance.
     */
    public static String THUMBNAILSPATH = "thumbnails";
    public static String SUFFIX = "_hq_h5_thumbnails";
    private String baseCacheDirPath;

    public CompressImgHandler(String identifier, WebViewFragment host) {
        super(identifier, host);
    }

    @Override
    protected void init() {
        // ParamCompressImg is the type of the payload that onJsCall receives.
        jsResolver = new JSInteraction.JsResolver<ParamCompressImg>(false) {

            @Override
            protected JSONObject onJsCall(ParamCompressImg paramCompressImg) {
                return null;
            }
        };
    }
}
