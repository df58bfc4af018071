package com.base.library.view.webview.js.entity;

import android.text.TextUtils;

/**
 * Date and time pickers: {"format":"yyyy-MM-dd","value":"2020-01-31"}. format is a SimpleDateFormat
 * pattern; value may be empty.
 */
public class ParamTimeFormat extends ParamBase {
    private String format;
    private String value;

    public String getFormat() {
        return format;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(format);
    }
}
