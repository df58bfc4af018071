/*
 * Holds a JSON result, an error message and an int status. status defaults to 1, and isSuccess
 * treats only 1 as success.
 */
package com.base.library.view.webview.js.entity;

import com.google.gson.JsonElement;

public class ParamCallFromAppResult extends ParamBase{
    public JsonElement result;
    public String errorMsg;
    public int status = 1;

    public boolean isSuccess(){
        return status == 1;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
