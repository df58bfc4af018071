/*
 * Parameter type with no fields; isValid accepts every instance.
 */
package com.base.library.view.webview.js.entity;

/**
 * device.notification.alert 的参数；处理方还未读取任何字段。
 */
public class ParamAlert extends ParamBase {

    @Override
    public boolean isValid() {
        return true;
    }
}
