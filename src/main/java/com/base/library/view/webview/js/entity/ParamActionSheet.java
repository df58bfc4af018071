/*
 * Holds an action sheet's title, option labels and cancel label behind getters; isValid needs only
 * the option array to exist, so an empty array passes, as do a missing title and cancel label.
 */
package com.base.library.view.webview.js.entity;

/**
 * device.notification.actionSheet: {"title":"..","otherButtons":["a","b"],"cancelButton":"取消"}
 */
public class ParamActionSheet extends ParamBase {
    private String title;
    private String[] otherButtons;
    private String cancelButton;

    public String getTitle() {
        return title;
    }

    public String[] getOtherButtons() {
        return otherButtons;
    }

    public String getCancelButton() {
        return cancelButton;
    }

    @Override
    public boolean isValid() {
        // 没有可选项就没有可显示的列表
        return otherButtons != null;
    }
}
