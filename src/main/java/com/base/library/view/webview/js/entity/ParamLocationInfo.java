/*
 * Keeps longitude, latitude and address with no getters; isValid accepts any values, including
 * both coordinates at zero.
 */
package com.base.library.view.webview.js.entity;

/**
 * The params of ParamLocationMap: {"lng":100,"lat":100,"address":"北京市"}
 */
public class ParamLocationInfo extends ParamBase {
    private double lng;
    private double lat;
    private String address;

    @Override
    public boolean isValid() {
        return true;
    }
}
