package cn.pkmb168.www.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat starts this screen with the answer to a login (authorisation) request. It hands the answer to
 * weixinHandler, the screen that sent the request (null when none waits), and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static IWXAPIEventHandler weixinHandler;
    private IWXAPI mIwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        mIwxapi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mIwxapi.handleIntent(intent, this);
        finish();
    }

    /** The screen waiting for this answer (null when none waits). */
    protected IWXAPIEventHandler handler() {
        return weixinHandler;
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (handler() != null) handler().onReq(baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (handler() != null) handler().onResp(baseResp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIwxapi != null) {
            mIwxapi.detach();
            mIwxapi = null;
        }
    }
}
