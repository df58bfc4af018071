package com.base.library.view.webview.js.entity;

/**
 * device.notification.vibrate: {"duration":1200}, in milliseconds; 0 or none means the default.
 */
public class ParamVibarate extends ParamBase {
    private int duration;

    public int getDuration() {
        return duration;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
