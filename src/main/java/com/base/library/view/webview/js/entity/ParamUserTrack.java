/*
 * Parameter type with no fields; isValid accepts every instance.
 */
package com.base.library.view.webview.js.entity;

/**
 * biz.util.usertrack 的参数；该动作只记日志。
 */
public class ParamUserTrack extends ParamBase {

    @Override
    public boolean isValid() {
        return true;
    }
}
