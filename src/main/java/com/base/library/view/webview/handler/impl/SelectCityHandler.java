/*
 * Reads a city code, a city name and a request type from a ParamSelectCity payload, and handles
 * the Intent that comes back through handleResult.
 */
package com.base.library.view.webview.handler.impl;

import android.content.Intent;
import android.text.TextUtils;

import com.base.library.view.webview.WebViewFragment;
import com.base.library.view.webview.handler.BaseHandler;
import com.base.library.view.webview.js.JSInteraction;
import com.base.library.view.webview.js.entity.ParamSelectCity;

import org.json.JSONObject;

public class SelectCityHandler extends BaseHandler {
    /**
     * Public, so code elsewhere can compare activity result codes against it.
     */
    public final static int ACTIVITY_REQUEST_SELECT_CITY = 64;

    public SelectCityHandler(String identifier, WebViewFragment host) {
        super(identifier, host);
    }

    @Override
    protected void init() {
        jsResolver = new JSInteraction.JsResolver<ParamSelectCity>(false) {

            @Override
            protected JSONObject onJsCall(ParamSelectCity paramSelectCity) {
                String mCityCode = null;
                String mCityName = null;
                String mRequestType = null;

                // When paramSelectCity is not null, params must hold at least three entries. Empty
                // entries stay null, so ["110000", "", "1"] gives the code 110000, no name and the
                // type 1.
                if ((paramSelectCity != null) && (!TextUtils.isEmpty(paramSelectCity.getParams()[0]))) {
                    mCityCode = paramSelectCity.getParams()[0];
                }
                if ((paramSelectCity != null) && (!TextUtils.isEmpty(paramSelectCity.getParams()[1]))) {
                    mCityName = paramSelectCity.getParams()[1];
                }
                if ((paramSelectCity != null) && (!TextUtils.isEmpty(paramSelectCity.getParams()[2]))) {
                    mRequestType = paramSelectCity.getParams()[2];
                }
                return null;
            }


        };
    }


    public void handleResult(Intent data) {

        // A null Intent sends the error text through setError and stops there.
        if (data == null) {
            jsResolver.setError("错误");
            return;
        }

    }


}
