package cn.pkmb168.www.wxapi;

import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * WeChat starts this screen with the answer to a payment request. It hands the answer to
 * weixinHandler, the screen that sent the request (null when none waits), and closes.
 */
public class WXPayEntryActivity extends WXEntryActivity {
    public static IWXAPIEventHandler weixinHandler;

    @Override
    protected IWXAPIEventHandler handler() {
        return weixinHandler;
    }
}
