/*
 * Converts between dp and px by the display density, and reads the screen width and the status bar
 * height from resources.
 */
package com.dorrator.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

    /**
     * Status bar height in px, 0 when the platform gives none.
     */
    public static int getStatusHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, which the next line turns
        // into a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: at density 2.75, 10 dp gives 27.5 + 0.5 =
        // 28.0, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding the other way: 100 px at density 2.75 is 36.36 + 0.5, cast to 36 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
