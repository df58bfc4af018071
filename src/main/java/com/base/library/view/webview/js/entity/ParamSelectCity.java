package com.base.library.view.webview.js.entity;

/**
 * biz.util.selectCity: {"params":["cityCode","cityName","requestType"]}
 */
public class ParamSelectCity extends ParamBase {
    private String[] params;

    public String[] getParams() {
        return params;
    }

    @Override
    public boolean isValid() {
        // SelectCityHandler reads the first three entries
        return params != null && params.length >= 3;
    }
}
