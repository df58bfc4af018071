/*
 * Lazily creates one shared Gson; the synchronized getter makes concurrent first calls still build
 * a single instance.
 */
package com.base.library;

import com.google.gson.Gson;

/**
 * 库内共用的对象。
 */
public class BaseEnvironment {

    private static Gson gson;

    /**
     * 全局共用一个 Gson（Gson 线程安全）。
     */
    public static synchronized Gson getGsonInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
