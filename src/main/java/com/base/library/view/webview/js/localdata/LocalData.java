package com.base.library.view.webview.js.localdata;

import org.json.JSONObject;

/**
 * A local record handed to the page: each kind keeps its device id and builds its own JSON.
 */
public abstract class LocalData {

    public abstract String getDeviceId();

    public abstract void setDeviceId(String deviceId);

    public abstract JSONObject getResult();
}
