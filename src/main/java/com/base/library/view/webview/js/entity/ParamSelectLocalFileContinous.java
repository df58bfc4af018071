/*
 * Exposes an int flag and a customer name as public fields; isValid accepts any values, including
 * a null name.
 */
package com.base.library.view.webview.js.entity;

/**
 * biz.util.selectLocalFileContinuous: {"isMark":1,"customerName":"..."}
 */
public class ParamSelectLocalFileContinous extends ParamBase {
    public int isMark;
    public String customerName;

    @Override
    public boolean isValid() {
        return true;
    }
}
