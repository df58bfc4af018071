/*
 * Holds a print title that has only a getter, and isValid returns true even when title is null.
 */
package com.base.library.view.webview.js.entity;

public class ParamPrintHtml extends ParamBase {
    private String title;

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
