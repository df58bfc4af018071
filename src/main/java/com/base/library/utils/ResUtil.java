package com.base.library.utils;

import com.base.library.BaseApplication;

/**
 * Looks up a string resource through the Application context so callers need no Context.
 */
public class ResUtil {

    public static String getStringRes(int resId) {
        return BaseApplication.getInstance().getString(resId);
    }
}
