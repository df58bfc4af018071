/*
 * Holds one text string; isValid rejects only null, so an empty string still passes.
 */
package com.base.library.view.webview.js.entity;

/**
 * device.notification.toast: {"text":"..."}
 */
public class ParamText extends ParamBase {
    private String text;

    public String getText() {
        return text;
    }

    @Override
    public boolean isValid() {
        return text != null;
    }
}
