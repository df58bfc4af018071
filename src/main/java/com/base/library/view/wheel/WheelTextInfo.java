/*
 * One entry of a wheel picker: its index, display text, selection flag and text color.
 */
package com.base.library.view.wheel;

import android.graphics.Color;

import com.base.library.BaseApplication;
import com.glufine.hospital.glufinelibrary.R;

public class WheelTextInfo {

    public int mIndex;
    public String mText;
    public boolean mIsSelected = false;
    public int mColor = Color.BLACK;

    public WheelTextInfo(int index, String text, boolean isSlected) {
        mIndex = index;
        mText = text;

        mIsSelected = isSlected;
        // Both branches load the gray3 resource color, so mColor is the same whether or not the
        // item is selected.
        if (isSlected) {
            mColor = BaseApplication.getInstance().getResources().getColor(R.color.gray3);
        } else {
            mColor = BaseApplication.getInstance().getResources().getColor(R.color.gray3);
        }
    }

}
