/*
 * Static SharedPreferences access through the Application context: overloads without a file name
 * use the app's default preferences, those with one use that private file. Every write uses apply,
 * so the new value is visible to reads at once while the disk write happens in the background.
 * getLocale reads from the default file.
 */
package com.base.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.base.library.BaseApplication;

/**
 * SharedPreferences 读写：不带文件名的用应用默认文件，带文件名的用该文件。
 */
public class SharePreferencesUtils {

    /**
     * 用户选的语言，getLocale 读取
     */
    public static final String LOCALE_KEY = "locale";

    private static SharedPreferences getPreferences() {
        // Looked up on each call; the framework caches preference objects per file, so the file is
        // not reread each time.
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
    }

    private static SharedPreferences getPreferences(String fileName) {
        return BaseApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        // Returns defaultValue when the key is absent; a key holding a non-String value throws
        // ClassCastException.
        return getPreferences().getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static void putString(String fileName, String key, String value) {
        getPreferences(fileName).edit().putString(key, value).apply();
    }

    public static String getString(String fileName, String key, String defaultValue) {
        return getPreferences(fileName).getString(key, defaultValue);
    }

    /**
     * remove and clear exist here only for named files; the default file has no removal helper in
     * this class.
     */
    public static void remove(String fileName, String key) {
        getPreferences(fileName).edit().remove(key).apply();
    }

    public static void clear(String fileName) {
        getPreferences(fileName).edit().clear().apply();
    }

    /**
     * 保存的语言，没有时为 ""
     */
    public static String getLocale() {
        // Reads the default file, so the locale must be stored with the two-argument putString
        // under LOCALE_KEY.
        return getString(LOCALE_KEY, "");
    }
}
