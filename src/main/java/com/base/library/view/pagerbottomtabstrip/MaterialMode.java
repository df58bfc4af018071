/*
 * Holds two int mode constants, values 1 and 2, in a class with no instance members.
 */
package com.base.library.view.pagerbottomtabstrip;

public final class MaterialMode {

    /**
     * 只隐藏文字
     */
    public static final int HIDE_TEXT = 1;
    /**
     * 改变背景色
     */
    public static final int CHANGE_BACKGROUND_COLOR = 2;
}
