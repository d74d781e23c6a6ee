// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from the app's callers: the app's
// line to the WeChat app. Made by WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** True when the WeChat app is on this device. */
    boolean isWXAppInstalled();

    /** True when a WeChat app that takes the app's requests is on this device. */
    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    /** Hands what WeChat put in the intent to the handler; false when the intent holds no answer. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    void detach();
}
