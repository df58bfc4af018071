/*
 * Keeps isMark and customerName from a ParamSelectLocalFileContinous payload for later steps, and
 * declares request codes 40 and 41.
 */
package com.base.library.view.webview.handler.impl;

import android.content.Intent;

import com.base.library.view.webview.WebViewFragment;
import com.base.library.view.webview.handler.BaseHandler;
import com.base.library.view.webview.js.JSInteraction;
import com.base.library.view.webview.js.entity.ParamSelectLocalFileContinous;

import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class SelectLocalFileContinuousHandler extends BaseHandler {
    /**
     * These codes differ from every other request code shown here, so their results can be told
     * apart.
     */
    private static final int ACTIVITY_REQUEST_MULTI_CAMERA_LOCAL = 40;
    private static final int ACTIVITY_REQUEST_MULTI_SELECT_LOCAL = 41;

    public SelectLocalFileContinuousHandler(String identifier, WebViewFragment host) {
        super(identifier, host);
    }

    /**
     * Overwritten on each call, so only the latest request's values remain.
     */
    private int isMark;
    private String customerName;

    @Override
    protected void init() {
        jsResolver = new JSInteraction.JsResolver<ParamSelectLocalFileContinous>(false) {
            @Override
            protected JSONObject onJsCall(ParamSelectLocalFileContinous paramSelectLocalFileContinous) {
                // The parameter must not be null, because its fields are read without a check.
                isMark = paramSelectLocalFileContinous.isMark;
                customerName = paramSelectLocalFileContinous.customerName;
                return null;
            }
        };
    }


    private void selectLocalImageSourceContinous(final int count) {
    }

    public void selectPicLocalContinous(int count) {
    }

    private void selectPicFromCameraLocalContinous(int count) {
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
    }

    private void transResult(List<String> compressPicPaths, boolean isFormCrmera) {
    }
}
