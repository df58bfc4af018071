/*
 * Shows toasts on the Application context so any caller can notify without holding an Activity;
 * error uses the long duration and normal the short one.
 */
package com.base.library.view;

import android.widget.Toast;

import com.base.library.BaseApplication;

/**
 * 在 Application 上下文上弹 Toast，调用处不用传 Context。
 */
public class Toasty {

    /**
     * 错误提示，显示时间长一些
     */
    public static void error(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    public static void normal(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
