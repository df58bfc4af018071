/*
 * Stores the ParamUpLoadImageContinuous payload of each call. The class also declares request code
 * 50 and takes activity results through handleResult.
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

/**
 * 上传图片（相机连拍）
 */
public class UpLoadMultiImageFromCameraWithTextHandler extends BaseHandler {
    private static final int ACTIVITY_REQUEST_CONTINUOUS_UPLOAD_IMAGE_FROM_CAMERA_WITH_TEXT = 50;
    /**
     * Package-private and replaced on every call, so only the most recent request is kept.
     */
    ParamUpLoadImageContinuous paramUpLoadImageContinuous;

    public UpLoadMultiImageFromCameraWithTextHandler(String identifier, WebViewFragment host) {
        super(identifier, host);
    }

    @Override
    protected void init() {
        jsResolver = new JSInteraction.JsResolver<ParamUpLoadImageContinuous>(false) {

            @Override
            protected JSONObject onJsCall(ParamUpLoadImageContinuous param) {
                // Stored as it arrives, including null when no payload is sent.
                paramUpLoadImageContinuous = param;
                return null;
            }
        };
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
    }

    private void transResult(List<String> compressPicPaths, boolean isFormCrmera) {
        // A new empty list is created on every call.
        List<String> remainPath = new ArrayList<>();
    }
}
