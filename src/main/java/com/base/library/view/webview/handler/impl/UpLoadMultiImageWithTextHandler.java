/*
 * Stores the ParamUpLoadImageContinuous payload of each call. The class also declares request
 * codes 48 and 49, along with result hooks that take the activity-result triple.
 */
package com.base.library.view.webview.handler.impl;

import android.content.Intent;

import com.base.library.view.webview.WebViewFragment;
import com.base.library.view.webview.handler.BaseHandler;
import com.base.library.view.webview.js.JSInteraction;
import com.base.library.view.webview.js.entity.ParamUpLoadImageContinuous;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpLoadMultiImageWithTextHandler extends BaseHandler {
    /**
     * The separate values 48 and 49 let two kinds of launch be told apart by request code.
     */
    private static final int ACTIVITY_REQUEST_MULTI_CAMERA_UPLOAD = 48;
    private static final int ACTIVITY_REQUEST_MULTI_SELECT_UPLOAD = 49;
    /**
     * Package-private and overwritten on every call. null is stored when no payload is sent.
     */
    ParamUpLoadImageContinuous paramUpLoadImageContinuous;

    public UpLoadMultiImageWithTextHandler(String identifier, WebViewFragment host) {
        super(identifier, host);
    }

    @Override
    protected void init() {
        jsResolver = new JSInteraction.JsResolver<ParamUpLoadImageContinuous>(false) {

            @Override
            protected JSONObject onJsCall(ParamUpLoadImageContinuous param) {
                paramUpLoadImageContinuous = param;
                return null;
            }
        };
    }

    private void selectLocalImageSourceContinuous(int num) {
    }

    public void selectPicLocalContinuous(int num) {
    }

    private void selectPicFromCameraLocalContinous(int num) {
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
    }

    private void transResult(List<String> compressPicPaths, boolean isFormCrmera) {
        // A new empty list is created on every call.
        List<String> remainPath = new ArrayList<>();
    }
}
