/*
 * Holds hour, minute and step as ints behind getters; isValid accepts any values, so a zero or
 * negative step reaches whoever reads it unchecked.
 */
package com.base.library.view.webview.js.entity;

/**
 * biz.util.timeSlotPicker: {"hour":2,"minute":30,"step":15}
 */
public class ParamTimeSlot extends ParamBase {
    private int hour;
    private int minute;
    private int step;

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getStep() {
        return step;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
