/*
 * Wraps a ParamLocationInfo under params, as in the lng/lat/address sample. isValid checks only
 * that params is non-null and never looks at its fields.
 */
package com.base.library.view.webview.js.entity;

public class ParamLocationMap extends ParamBase {

    /**
     * params : {"lng":100,"lat":100,"address":"北京市"}
     */

    private ParamLocationInfo params;

    public ParamLocationInfo getParams() {
        return params;
    }

    public void setParams(ParamLocationInfo params) {
        this.params = params;
    }

    @Override
    public boolean isValid() {
        return params!=null;
    }
}
