/*
 * Passes the hour, minute and step from a ParamTimeSlot payload to selectExpectTimeLong, then
 * returns null.
 */
package com.base.library.view.webview.handler.impl;

import com.base.library.view.webview.WebViewFragment;
import com.base.library.view.webview.handler.BaseHandler;
import com.base.library.view.webview.js.JSInteraction;
import com.base.library.view.webview.js.entity.ParamTimeSlot;

import org.json.JSONObject;

/**
 * 网页时间选择控件
 */
public class TimeSlotHandler extends BaseHandler {

    public TimeSlotHandler(String identifier, WebViewFragment host) {
        super(identifier, host);
    }

    @Override
    protected void init() {
        jsResolver = new JSInteraction.JsResolver<ParamTimeSlot>(false) {

            @Override
            protected JSONObject onJsCall(ParamTimeSlot paramTimeSlot) {
                // paramTimeSlot must be non-null, because showTimeSlotPickerDialog reads its
                // getters without a check.
                showTimeSlotPickerDialog(paramTimeSlot);
                return null;
            }

        };
    }

    private void showTimeSlotPickerDialog(ParamTimeSlot paramTimeSlot) {
        // Hour and minute go in as the maxHour and maxMiu limits, and step passes through
        // unchanged.
        selectExpectTimeLong(paramTimeSlot.getHour(), paramTimeSlot.getMinute(), paramTimeSlot.getStep());
    }


    private void selectExpectTimeLong(int maxHour, int maxMiu, int step) {
    }

    /**
     * Returns null for any hour and minute.
     */
    private String getStringOfLastedTime(int hour, int min) {
        return null;
    }
}
