// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from the app's callers. WeChat is
// a service outside this project and no WeChat app runs here, so the line to it is a plain
// stand-in: the app counts as installed only when the package manager knows "com.tencent.mm"; a
// login (SendAuth.Req) or a payment (PayReq) is answered as a user who cancels (ERR_USER_CANCEL),
// delivered, as WeChat does, by starting the app's own wxapi activity (WXEntryActivity for login,
// WXPayEntryActivity for pay), which hands the intent to handleIntent; a share is taken and goes
// nowhere.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context, appId);
    }

    private static final class WXApi implements IWXAPI {
        private static final String TAG = "WXApi";
        private static final String WECHAT_PACKAGE = "com.tencent.mm";
        /** The package the app is registered under at WeChat: answers go to its wxapi activities. */
        private static final String ENTRY_PACKAGE = "cn.pkmb168.www.wxapi.";
        private static final String EXTRA_KIND = "wxapi_kind";
        private static final String EXTRA_ERR_CODE = "wxapi_err_code";
        private static final String EXTRA_ERR_STR = "wxapi_err_str";
        private static final String EXTRA_TRANSACTION = "wxapi_transaction";
        private static final String EXTRA_STATE = "wxapi_state";
        private static final String EXTRA_PREPAY_ID = "wxapi_prepay_id";
        private static final String KIND_AUTH = "auth";
        private static final String KIND_PAY = "pay";

        private Context mContext;
        private String mAppId;

        WXApi(Context context, String appId) {
            mContext = context;
            mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            mAppId = appId;
            return mContext != null;
        }

        @Override
        public boolean isWXAppInstalled() {
            if (mContext == null) return false;
            try {
                mContext.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return isWXAppInstalled();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (mContext == null || req == null) return false;
            Intent answer;
            if (req instanceof SendAuth.Req) {
                answer = answer("WXEntryActivity", KIND_AUTH, req);
                answer.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            } else if (req instanceof PayReq) {
                answer = answer("WXPayEntryActivity", KIND_PAY, req);
                answer.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            } else {
                // A share: WeChat takes it and the user sees it there; nothing comes back.
                return req instanceof SendMessageToWX.Req;
            }
            Log.i(TAG, "sendReq " + req.getClass().getName() + " for " + mAppId + ": answered as cancelled");
            mContext.startActivity(answer);
            return true;
        }

        private Intent answer(String activity, String kind, BaseReq req) {
            Intent intent = new Intent();
            intent.setClassName(mContext.getPackageName(), ENTRY_PACKAGE + activity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_KIND, kind);
            intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            intent.putExtra(EXTRA_ERR_STR, "用户取消");
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            return intent;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null) return false;
            String kind = intent.getStringExtra(EXTRA_KIND);
            BaseResp resp;
            if (KIND_AUTH.equals(kind)) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
            } else if (KIND_PAY.equals(kind)) {
                PayResp pay = new PayResp();
                pay.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                resp = pay;
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }

        @Override
        public void detach() {
            mContext = null;
        }
    }
}
