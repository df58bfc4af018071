/*
 * Carries a single ParamJSNotify as an event object, which the constructor sets and the setter can
 * later replace, with null accepted.
 */
package com.base.library.view.webview.js.entity;

public class JSNotifyEvent {

    public JSNotifyEvent(ParamJSNotify paramJSNotify) {
        this.paramJSNotify = paramJSNotify;
    }

    private ParamJSNotify paramJSNotify;

    public ParamJSNotify getParamJSNotify() {
        return paramJSNotify;
    }

    public void setParamJSNotify(ParamJSNotify paramJSNotify) {
        this.paramJSNotify = paramJSNotify;
    }
}
