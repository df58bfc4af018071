/*
 * Holds a shared log tag and a page size of 20.
 */
package com.base.library.view.webview.js.localdata;

public class PluginLocalDataUtils {

    public static final String TAG = "PluginLocalDataUtils";
    public static final int PAGE_SIZE = 20;

}
