/*
 * Keeps the running Application in a static field for helpers that need a context without being
 * given one, and initializes XLog at ALL level on startup.
 */
package com.base.library;

import android.app.Application;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;

/**
 * 库的 Application 基类：保存实例供工具类取上下文，并初始化 XLog（未初始化时 XLog 会抛异常）。
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        XLog.init(LogLevel.ALL);
    }
}
