/*
 * Holds a url, a Gson JsonObject and a function type behind getters; isValid accepts every
 * instance, so code reading the getters must handle a null url, JsonObject or function type.
 */
package com.base.library.view.webview.js.entity;

import com.google.gson.JsonObject;

/**
 * online.text / offline.text: {"url":"...","jsonObj":{...},"functionType":"..."}. Missing pieces are
 * answered by the resolver itself.
 */
public class ParamOnlineText extends ParamBase {
    private String url;
    private JsonObject jsonObj;
    private String functionType;

    public String getUrl() {
        return url;
    }

    public JsonObject getJsonObj() {
        return jsonObj;
    }

    public String getFunctionType() {
        return functionType;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
