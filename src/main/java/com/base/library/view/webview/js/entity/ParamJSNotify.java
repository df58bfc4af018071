/*
 * Parameter type with no fields; isValid accepts every instance.
 */
package com.base.library.view.webview.js.entity;

/**
 * biz.util.eventChange 的参数，由 JSNotifyEvent 包装转发。
 */
public class ParamJSNotify extends ParamBase {

    @Override
    public boolean isValid() {
        return true;
    }
}
