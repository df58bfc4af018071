/*
 * Wraps a ParamTimeFormat under params. isValid passes whenever params is present, without
 * checking what it contains.
 */
package com.base.library.view.webview.js.entity;

public class ParamSelectTime extends ParamBase {
    private ParamTimeFormat params;

    @Override
    public boolean isValid() {
        return params!=null;
    }

    public ParamTimeFormat getParams() {
        return params;
    }

    public void setParams(ParamTimeFormat params) {
        this.params = params;
    }
}
