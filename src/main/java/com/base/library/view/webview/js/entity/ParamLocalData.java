/*
 * Parameter type with no fields; isValid accepts every instance.
 */
package com.base.library.view.webview.js.entity;

/**
 * internal.data.call 的参数；处理方还未读取任何字段。
 */
public class ParamLocalData extends ParamBase {

    @Override
    public boolean isValid() {
        return true;
    }
}
