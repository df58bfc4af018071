/*
 * Holds only a storage key; isValid fails when it is null or empty, since TextUtils.isEmpty checks
 * both.
 */
package com.base.library.view.webview.js.entity;

import android.text.TextUtils;

/**
 * util.localStorage.getItem / removeItem: {"name":"key"}
 */
public class ParamLocalStorageGet extends ParamBase {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(name);
    }
}
