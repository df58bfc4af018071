/*
 * Holds a category choice of cateId strings plus a multiple flag kept as a String. isValid returns
 * true whatever these hold, so null or empty values reach the caller unchecked.
 */
package com.base.library.view.webview.js.entity;

public class ChooseCate extends ParamBase {

    /**
     * cateId : ["92BBAA81735AE2AB0173649DA6057684","92BBAA81735AE2AB0173649DCC40768C"]
     * multiple : 1
     */

    private String multiple;
    private String[] cateId;

    public String[] getCateId() {
        return cateId;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setCateId(String[] cateId) {
        this.cateId = cateId;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
