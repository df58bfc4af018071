/*
 * Holds a link url, and isValid rejects a null or empty one through TextUtils.isEmpty.
 */
package com.base.library.view.webview.js.entity;

import android.text.TextUtils;

public class ParamOpenLink extends ParamBase {

    /**
     * The url field has package access and no setter, so it is set only inside this package or by
     * reflection.
     */
    String url;

    public String getUrl() {
        return url;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(url);
    }
}
