/*
 * Holds the settings for continuous image upload: an int watermark flag, an int size and an
 * optional text.
 */
package com.base.library.view.webview.js.entity;

public class ParamUpLoadImageContinuous extends ParamBase {
    public int isMark;
    public int size;
    public String text;

    /**
     * Only isMark == 1 turns the watermark on, so 0, 2 and -1 all leave it off.
     */
    public boolean needWaterMark(){
        return isMark == 1;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String toString() {
        return "ParamUpLoadImageContinuous{" +
                ", isMark=" + isMark +
                ", size=" + size +
                ", text='" + text + '\'' +
                '}';
    }
}
