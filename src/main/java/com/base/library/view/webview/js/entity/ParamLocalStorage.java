/*
 * Holds a storage key and value behind getters; isValid rejects a null or empty key through
 * TextUtils.isEmpty, while the value may be null or empty.
 */
package com.base.library.view.webview.js.entity;

import android.text.TextUtils;

/**
 * util.localStorage.setItem: {"name":"key","value":"..."}
 */
public class ParamLocalStorage extends ParamBase {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(name);
    }
}
