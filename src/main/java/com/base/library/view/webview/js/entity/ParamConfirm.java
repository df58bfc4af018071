/*
 * Holds a dialog's title, message and button labels behind getters; isValid needs at least two
 * labels, so ["OK"] fails while a third label is allowed, and a null title or message still
 * passes.
 */
package com.base.library.view.webview.js.entity;

/**
 * device.notification.prompt: {"title":"..","message":"..","buttonLabels":["取消","确定"]}
 */
public class ParamConfirm extends ParamBase {
    private String title;
    private String message;
    private String[] buttonLabels;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String[] getButtonLabels() {
        return buttonLabels;
    }

    @Override
    public boolean isValid() {
        // 下标 0 是取消按钮，1 是确定按钮，两个都要有
        return buttonLabels != null && buttonLabels.length >= 2;
    }
}
