/*
 * Answers whether other apps are present: two checks look a package name up through the package
 * manager, and one asks the WeChat SDK's IWXAPI both whether its app is installed and whether it
 * supports the API.
 */
package com.dorrator.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 判断第三方应用是否安装
 */
public class AppExistUtils {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";
    private static final String DINGDING_PACKAGE = "com.alibaba.android.rimet";

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, WEIXIN_PACKAGE);
    }

    public static boolean isDingDingAvailable(Context context) {
        return isInstalled(context, DINGDING_PACKAGE);
    }

    /**
     * WeChat is installed and supports the requests of this SDK.
     */
    public static boolean isWXAppSupportAPI(IWXAPI api) {
        // Short-circuits, so a null api gives false without calling it.
        return api != null && api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package detail; only whether the lookup throws matters,
            // and NameNotFoundException is reported as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
