/*
 * Reads the default display's metrics into a new DisplayMetrics through the window service; PopupU
 * uses the result to size the region dialog.
 */
package com.dorrator.dialog.address;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 判断手机屏幕尺寸
 */
public class PhoneU {
    @NonNull
    public static DisplayMetrics getScreenPix(@NonNull Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
