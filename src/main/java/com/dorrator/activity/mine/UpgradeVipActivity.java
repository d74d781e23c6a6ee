/*
 * Runs the VIP upgrade purchase: the user picks a payment type in a child screen, and the choice
 * comes back to onActivityResult. Balance payment (type 3) first needs a pay password. That
 * password arrives through the listener registered with DataUtil in init, then getToken fetches
 * dynamic keys and posts message 2154 so makeOrder runs on the main thread. Alipay (1) and WeChat
 * (2) go straight to makeOrder. Network callbacks, the Alipay worker thread and WeChat's onResp
 * all report back through mHandler messages, and message 139 opens the success screen. onDestroy
 * clears listeners, cancels tagged requests and drops mHandler, so later callbacks find it null
 * and stop.
 */
package com.dorrator.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pkmb168.www.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.exception.SystemException;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.PayInfoBean;
import com.dorrator.callback.InputPayPasswordLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.SelectVipPayTypeActivity;
import com.dorrator.dialog.UpgradeVipSuccessfulActivity;
import com.dorrator.dialog.withdraw.NoSetPaywordActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the WeChat SDK event handler so that WXPayEntryActivity can forward the payment
 * result to onResp once this instance is set as its weixinHandler.
 */
public class UpgradeVipActivity extends BaseActivity implements InputPayPasswordLinstener, IWXAPIEventHandler {


    @BindView(R.id.tv_upgrade)
    TextView mTvUpgrade;
    /**
     * Loading overlay: made visible in makeOrder and hidden on cancel, on a failed pre-check, or
     * by handler messages 999999, 1001 and 1110.
     */
    @BindView(R.id.ll_loading_two)
    View mLoadViewTwo;


    /**
     * Filled by getToken from the getDynamicSecretKey response and sent as the userKey order
     * parameter.
     */
    private String mUserKey;
    /**
     * AES key for the pay password, also from getDynamicSecretKey.
     */
    private String mTokenKey;
    private IWXAPI iwxapi;
    /**
     * Holds the typed password across the asynchronous key request until message 2154 passes it to
     * makeOrder.
     */
    private String mPayPsw;

    //支付方式 1 支付宝  2 微信支付  3 余额支付
    private int mPayType = -1;

    /**
     * Set to null in activityFinish, which is why every callback checks it before posting.
     */
    private Handler mHandler = new UpgradeVipHandler(this);

    @Override
    protected int getContentResourceId() {
        return R.layout.upgrade_vip_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        // Registers this screen to receive the password from InputPayPasswordActivity;
        // activityFinish unregisters it.
        DataUtil.getInstance().setInputPayPasswordLinstener(this);
    }

    @OnClick({R.id.ll_back, R.id.tv_upgrade})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_upgrade: {
                // The picker is started with request 2000, and its result is handled under case
                // 2000.
                startActivityForResult(new Intent(getApplicationContext(), SelectVipPayTypeActivity.class), 2000);
                break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + resultCode);
        // The branches key on the result code the child screen sets, not on the request code, so
        // 100, 2222 and 2000 here are result codes.
        switch (resultCode) {
            // A child returning 100 leads straight to password entry; the password then comes back
            // through onUserInputPassword.
            case 100: {
                //输入支付密码（AspectUtil 切面会拦截重复点击）
                Intent addrPoint = new Intent(getApplicationContext(), InputPayPasswordActivity.class);
                startActivity(addrPoint);
                break;
            }

            // 2222 is returned from the success screen, and this screen then closes.
            case 2222: {
                finish();
            }
            break;
            //选择支付类型
            case 2000: {
                if (data == null) {
                    return;
                }
                // A missing extra leaves -1, which takes the non-balance branch below and is sent
                // to the server as payType "-1".
                mPayType = data.getIntExtra("type", -1);
                UserBean bean = DataUtil.getInstance().judgeUser(getApplicationContext());
                if (bean == null)
                    return;
                if (mPayType == 3) {
                    // 0 means the user has no pay password yet, so the setup screen is opened
                    // instead of password entry.
                    if (bean.getIsSetPayPassword() == 0) {
                        //未设置密码
                        Intent addrPoint = new Intent(getApplicationContext(), NoSetPaywordActivity.class);
                        startActivityForResult(addrPoint, 100);
                    } else {
                        //输入支付密码（AspectUtil 切面会拦截重复点击）
                        Intent addrPoint = new Intent(getApplicationContext(), InputPayPasswordActivity.class);
                        startActivity(addrPoint);
                    }

                } else {
                    // Alipay and WeChat need no password, so empty strings skip the encryption in
                    // makeOrder and send an empty payPassword.
                    makeOrder("", "", "");
                }

                break;
            }

        }

    }


    @Override
    public void onUserInputPassword(String payPsw) {
        inputPayPsw(payPsw);
    }

    @Override
    public void onUserCancel() {
        cancelPay();
    }


    //输入支付密码
    private void inputPayPsw(String payPsw) {
        mPayPsw = payPsw;
        getToken();

    }

    //获取动态密钥
    private void getToken() {

        UserBean bean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (bean == null) {
            mLoadViewTwo.setVisibility(View.GONE);
            return;
        }

        // Tagged with this activity so that cannelRequestTag in activityFinish can cancel it.
        OkHttpUtils.getInstance().requestGetWay(HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }

            @Override
            public void onFailure(String code, String msg) {
                // An empty code means no server code came back, so a generic unstable-network
                // message replaces msg.
                if (code.equals("")) {
                    msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                DataUtil.getInstance().sendToastMsg(mHandler, msg);
                LogUtil.e(TAG, "获取密钥 " + msg);
            }

            @Override
            public void onResponseSuccessful(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    mTokenKey = obj.optString("tokenKey");
                    mUserKey = obj.optString("userKey");

                    // Message 2154 makes the handler call makeOrder with mPayPsw and the two keys
                    // just stored.
                    if (mHandler != null)
                        mHandler.sendEmptyMessage(2154);
                } catch (JSONException e) {
                    e.printStackTrace();
                    DataUtil.getInstance().sendToastMsg(mHandler, "支付出现未知错误！");
                }

            }
        });
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.i("iwxapi", baseResp.toString());
        //成功
        if (baseResp.errCode == 0) {
            if (mHandler != null)
                mHandler.sendEmptyMessage(139);
        } else {
            cancelPay();

        }
    }

    //支付取消
    private void cancelPay() {
        mLoadViewTwo.setVisibility(View.GONE);
    }


    //创建订单，支付密码先用 getDynamicSecretKey 获取的 tokenKey 做 AES 加密
    private void makeOrder(String payPsw, String uKey, String tKey) {
        UserBean bean = DataUtil.judgeUser(getApplicationContext());
        if (bean == null) {
            mLoadViewTwo.setVisibility(View.GONE);
            return;
        }

        // With an empty payPsw this stays "", so no key is needed for Alipay or WeChat orders.
        String payPassword = "";
        if (!payPsw.equals("")) {
            try {
                payPassword = AESUtil.aesEncode(payPsw, tKey);
            } catch (SystemException e) {
                e.printStackTrace();
                payPassword = null;
            }
            // Either an exception or a null result from aesEncode lands here: the overlay is
            // hidden and no order is sent.
            if (payPassword == null) {
                mLoadViewTwo.setVisibility(View.GONE);
                DataUtil.getInstance().showToast(getApplicationContext(), "支付出现未知错误！");
                return;
            }
        }

        // Stays visible until a handler message or a cancel hides it.
        mLoadViewTwo.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<>();
        // aliPayType and wxPayType are always "0"; payType is the chosen type as text, e.g. 3
        // becomes "3".
        params.put("aliPayType", "0");
        params.put("payPassword", payPassword);

        params.put("payType", mPayType + "");

        params.put("userKey", uKey);
        params.put("wxPayType", "0");

        LogUtil.i(TAG, "makeOrder: payType=" + mPayType);

        OkHttpUtils.getInstance().postHeaderJson(bean.getUserId(), bean.getToken(), Contants.APP_VERSION,
                params, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/vip/payVipOrder", this, new NetCallback() {
                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        LogUtil.i(TAG, "onFailure:makeOrder   " + msg);
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);

                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        // For balance payment a successful response already means paid; for the
                        // other types the response carries the data needed to start the payment
                        // app.
                        if (mPayType == 3) {
                            //如果是余额支付 直接显示支付成功
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(139);
                            }
                        } else if (mPayType == 2) {
                            //创建订单成功 去微信支付
                            PayInfoBean payinfoBean = GetJsonDataUtil.getGson().fromJson(response, PayInfoBean.class);
                            gotoWXPay(payinfoBean.getWxUnifiedOrderVo());

                        } else if (mPayType == 1) {
                            PayInfoBean payinfoBean = GetJsonDataUtil.getGson().fromJson(response, PayInfoBean.class);
                            gotoAlipay(payinfoBean.getAliUnifiedOrderVo());
                        }

                        // 999999 hides the overlay after dispatch, while a WeChat or Alipay
                        // payment may still be running.
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(999999);
                        }
                    }

                });
    }

    //微信支付
    private void gotoWXPay(PayInfoBean.WxUnifiedOrderVoBean bean) {

        // Static hook through which WXPayEntryActivity reaches onResp; activityFinish clears it
        // only if it still points here.
        WXPayEntryActivity.weixinHandler = this;
        // Created once per screen and detached and nulled in activityFinish.
        if (iwxapi == null)
            iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        PayReq payReq = new PayReq();
        // Every PayReq field is copied from the server's unified-order data.
        payReq.appId = bean.getAppid();
        payReq.partnerId = bean.getPartnerid();
        payReq.prepayId = bean.getPrepayid();
        payReq.nonceStr = bean.getNoncestr();
        payReq.timeStamp = bean.getTimeStamp();
        payReq.packageValue = bean.getPackageStr();
        payReq.sign = bean.getSign();
        iwxapi.sendReq(payReq);
    }

    //支付宝支付
    private void gotoAlipay(PayInfoBean.AliUnifiedOrderVoBean aliUnifiedOrderVo) {
        final String orderInfo = aliUnifiedOrderVo.getAliPayBody();   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Skips the payment if the screen was destroyed before the thread ran; payV2
                // blocks until the user finishes.
                if (mHandler != null) {

                    PayTask alipay = new PayTask(UpgradeVipActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // Read again into a local because activityFinish may null mHandler on the main
                    // thread while payV2 blocks.
                    Handler handler = mHandler;
                    if (handler != null)
                        handler.sendMessage(msg);
                }

            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityFinish();
    }

    /**
     * Undoes every registration this screen made: DataUtil listeners, the WeChat hook, tagged HTTP
     * requests, pending messages and the WeChat API.
     */
    private void activityFinish() {
        DataUtil.getInstance().setOrderAddAddressLinstener(null);
        DataUtil.getInstance().setInputPayPasswordLinstener(null);
        if (WXPayEntryActivity.weixinHandler == this) {
            WXPayEntryActivity.weixinHandler = null;
        }
        //取消所有请求
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            // Drops queued messages so none is handled after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        DataUtil.getInstance().setOrderManageLinstener(null);
        if (iwxapi != null) {
            iwxapi.detach();
            iwxapi = null;
        }
    }

    /**
     * Message codes: 1 is the Alipay result, 1001 a toast, 2154 keys ready, 999999 hide overlay,
     * 1110 re-login, and 139 upgrade success.
     */
    static class UpgradeVipHandler extends ActivityBaseHandler {

        public UpgradeVipHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            UpgradeVipActivity orderActivity = (UpgradeVipActivity) activity;
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> data = (Map<String, String>) msg.obj;
                    // A resultStatus of "9000" is treated as success; any other status, including
                    // a missing one, hides the overlay.
                    if (TextUtils.equals(data.get("resultStatus"), "9000")) {
                        //支付宝支付成功
                        if (orderActivity.mHandler != null)
                            orderActivity.mHandler.sendEmptyMessage(139);
                    } else {
                        orderActivity.cancelPay();
                    }
                }
                break;
                case 1001: {
                    // Shows the string carried in obj and hides the overlay.
                    String resultMsg = (String) msg.obj;
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), resultMsg);

                    orderActivity.mLoadViewTwo.setVisibility(View.GONE);
                }
                break;
                case 2154: {
                    orderActivity.makeOrder(orderActivity.mPayPsw, orderActivity.mUserKey, orderActivity.mTokenKey);
                }
                break;
                case 999999:
                    orderActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1110: {
                    // Opens the re-login screen and hides the overlay.
                    DataUtil.getInstance().startReloginActivity(activity);
                    orderActivity.mLoadViewTwo.setVisibility(View.GONE);
                }
                break;

                case 139: {
                    // Started with request 2222; the success screen's 2222 result then finishes
                    // this activity.
                    orderActivity.startActivityForResult(new Intent(orderActivity, UpgradeVipSuccessfulActivity.class), 2222);
                    //升级成功
                    if (DataUtil.getInstance().getOnUpgradeVipChangeLinstener() != null) {
                        DataUtil.getInstance().getOnUpgradeVipChangeLinstener().onUpgradeVipSuccessful();
                    }
                }
                break;
            }
        }
    }
}
