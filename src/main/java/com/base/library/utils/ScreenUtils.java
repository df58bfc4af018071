/*
 * Screen measurements in pixels and inches read from the default display of a context's
 * WindowManager, plus a dp-to-px conversion using the Application's density.
 */
package com.base.library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.base.library.BaseApplication;

public class ScreenUtils {

    /**
     * 应用可用的屏幕大小（不含导航栏），单位 px
     */
    public static Point getScreenSize(Context context) {
        Point point = new Point();
        getDisplay(context).getSize(point);
        return point;
    }

    /**
     * 屏幕实际大小（含导航栏等系统装饰），单位 px
     */
    public static Point getScreenSize2(Context context) {
        Point point = new Point();
        getDisplay(context).getRealSize(point);
        return point;
    }

    public static int dip2px(float dpValue) {
        float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5
        // gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕对角线英寸数，按 xdpi / ydpi 计算
     */
    public static double getScreenSizeOfDevice(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        getDisplay(activity).getMetrics(dm);
        // Physical inches per axis: 1080 px at xdpi 400 is 2.7 in; widthPixels covers the same
        // area as getSize, so system decorations are not counted.
        double x = dm.widthPixels / dm.xdpi;
        double y = dm.heightPixels / dm.ydpi;
        // Diagonal by Pythagoras: 2.7 by 4.8 inches gives about 5.5 inches.
        return Math.sqrt(x * x + y * y);
    }

    /**
     * 屏幕对角线英寸数，按实际像素和 densityDpi 计算
     */
    public static double getScreenSizeOfDevice2(Activity activity) {
        Point point = getScreenSize2(activity);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Uses the real size and the bucketed densityDpi instead of measured xdpi and ydpi, so it
        // can differ from getScreenSizeOfDevice; 1080x1920 at 480 dpi gives about 4.59.
        return Math.sqrt(Math.pow(point.x, 2) + Math.pow(point.y, 2)) / dm.densityDpi;
    }

    private static Display getDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
}
