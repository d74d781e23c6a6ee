/*
 * Hosts a recharge web page in a WebView and turns the page's JavaScript calls into a native
 * payment flow. Page calls on the PKAndroid bridge post message codes to RechargeHandler, which
 * runs them on the main thread, opens a pay-type picker and, from its result, either asks for a
 * pay password (balance) or places the order at once. The balance path runs password, then
 * getToken, then message 2154, then makeOrder; the order reply arrives as message 5657 and gotoPay
 * dispatches it to balance, WeChat or Alipay. Fields such as mInvitenum, mMoney, mPayType,
 * mTokenKey and mUserKey carry state between these asynchronous steps, and each success path ends
 * in message 139.
 */
package com.dorrator.activity.mine.adv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.pkmb168.www.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.exception.SystemException;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.PayInfoBean;
import com.dorrator.callback.InputPayPasswordLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.SetPayPasswordActivity;
import com.dorrator.dialog.adv.AdvSelectPayTypeActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ScreenUtils;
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
 * Also acts as the pay-password dialog listener, registered through DataUtil, and as the WeChat
 * response handler, reached through the static WXPayEntryActivity.weixinHandler.
 */
public class AdvRechargeActivity extends BaseActivity implements InputPayPasswordLinstener, IWXAPIEventHandler {

    @BindView(R.id.webview)
    WebView mWebview;

    @BindView(R.id.ll_loading_two)
    View mLoadViewTwo;

    /**
     * Status-bar height, starting at 20 until init replaces it; it is sent to the page as
     * statusBarHeight.
     */
    private int mHeight = 20;
    public static final String TAG = AdvRechargeActivity.class.getSimpleName();
    /**
     * onDestroy sets this to null, and async callbacks check it before posting, so network or
     * payment results that arrive after destruction are dropped.
     */
    private Handler mHandler = new RechargeHandler(this);

    /**
     * Receives the activity in hadleMsg and casts it, so every case can reach the activity's
     * private fields and methods.
     */
    static class RechargeHandler extends ActivityBaseHandler {

        public RechargeHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvRechargeActivity advRechargeActivity = (AdvRechargeActivity) activity;
            switch (msg.what) {
                // The page sent the order details; they are stored for makeOrder, and the picker
                // opens with request code 200. onActivityResult switches on the result code, not
                // this request code.
                case 7004: //去充值
                    Map msgMap = (Map) msg.obj;
                    advRechargeActivity.mInvitenum = (String) msgMap.get("inviteNum");
                    advRechargeActivity.mMoney = (String) msgMap.get("money");
                    advRechargeActivity.mAdUserPhone = (String) msgMap.get("adUserPhone");

                    Intent intent = new Intent(activity.getApplicationContext(), AdvSelectPayTypeActivity.class);
                    intent.putExtra("enterType", 9);
                    advRechargeActivity.startActivityForResult(intent, 200);
                    break;
                case 7000: //返回上层页面
                    activity.finish();
                    break;
                // Init data goes to the page only after the first page load finishes; before that,
                // onPageFinished sends it itself.
                case 7001: //请求初始化数据
                    if (advRechargeActivity.isPageFinished) {
                        advRechargeActivity.acceptInitData();
                    }
                    break;
                // Carries the PayInfoBean parsed from the order response in makeOrder.
                case 5657:
                    advRechargeActivity.gotoPay((PayInfoBean) msg.obj);
                    break;
                // Carries the Alipay result map from the background pay thread; only "9000" counts
                // as success, and any other status just hides the loading view.
                case 1:
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = result.get("resultStatus");
                    // 判断resultStatus 为"9000"则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultInfo, "9000")) {
                        if (advRechargeActivity.mHandler != null) {
                            advRechargeActivity.mHandler.sendEmptyMessage(139);
                        }
                    } else {
                        advRechargeActivity.cancelPay();
                    }
                    break;
                // Shared success end for balance, WeChat and Alipay: toast, result code 9445,
                // close.
                case 139:
                    DataUtil.getInstance().showToast(advRechargeActivity.getApplicationContext(), "充值成功！");
                    advRechargeActivity.setResult(9445);
                    advRechargeActivity.finish();
                    break;
                // Opens the re-login screen and hides the loading view so the page is not left
                // blocked.
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    advRechargeActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // msg.obj is the toast text; the loading view is hidden because the request that
                // was waiting has ended.
                case 1001:
                    String msgInfo = (String) msg.obj;
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), msgInfo);
                    advRechargeActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                // Posted by the page's reLogin call; removing other queued 7003 messages makes a
                // burst of calls open the re-login screen once per handled message instead of once
                // per call.
                case 7003:
                    if (advRechargeActivity.mHandler != null) {
                        advRechargeActivity.mHandler.removeMessages(7003);
                    }
                    DataUtil.getInstance().startReloginActivity(advRechargeActivity);
                    break;
                // Posted after getToken has stored the keys, so makeOrder sees the stored password
                // and both keys.
                case 2154: //获取密钥
                    advRechargeActivity.makeOrder(advRechargeActivity.mPayPsw, advRechargeActivity.mUserKey, advRechargeActivity.mTokenKey);
                    break;
            }
        }
    }

    /**
     * For balance (3) the order response itself is treated as success; WeChat (2) and Alipay (1)
     * start the third-party payment, and any other value does nothing.
     */
    private void gotoPay(PayInfoBean payInfoBean) {
        if (mPayType == 3) { //余额支付  回调成功
            if (mHandler != null) {
                mHandler.sendEmptyMessage(139);
            }

        } else if (mPayType == 2) { //微信支付
            gotoWXPay(payInfoBean.getWxUnifiedOrderVo());

        } else if (mPayType == 1) {  //支付宝支付
            gotoAlipay(payInfoBean.getAliUnifiedOrderVo());
        }
    }

    /**
     * 支付宝支付
     *
     * @param orderVo
     */
    private void gotoAlipay(PayInfoBean.AliUnifiedOrderVoBean orderVo) {
        // payV2 blocks while the Alipay screen is shown, so it runs on a new thread and its result
        // returns to the main thread as message 1.
        final String orderInfo = orderVo.getAliPayBody();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                if (mHandler == null) {
                    return;
                }
                PayTask alipay = new PayTask(AdvRechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The field is copied to a local because onDestroy can set it to null between the
                // check and the send.
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private IWXAPI iwxapi;

    /**
     * 微信支付
     *
     * @param wxUnifiedOrderVo
     */
    private void gotoWXPay(PayInfoBean.WxUnifiedOrderVoBean wxUnifiedOrderVo) {
        // Lets WXPayEntryActivity forward the payment response to onResp; onDestroy clears this
        // only while it still points at this instance.
        WXPayEntryActivity.weixinHandler = this;
        //微信分配的公众账号ID
        String WXAPPID = "YOUR_WX_APP_ID";

        // The API object is created once and reused for later payments in the same screen.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(this.getApplicationContext(), WXAPPID, true);
        }
        // Every request field, including appId, comes from the server's unified order, not from
        // WXAPPID.
        PayReq payReq = new PayReq();
        payReq.appId = wxUnifiedOrderVo.getAppid();
        payReq.partnerId = wxUnifiedOrderVo.getPartnerid();
        payReq.prepayId = wxUnifiedOrderVo.getPrepayid();
        payReq.nonceStr = wxUnifiedOrderVo.getNoncestr();
        payReq.timeStamp = wxUnifiedOrderVo.getTimeStamp();
        payReq.packageValue = wxUnifiedOrderVo.getPackageStr();
        payReq.sign = wxUnifiedOrderVo.getSign();
        iwxapi.sendReq(payReq);
    }

    private String mPayPsw;

    /**
     * An empty payPsw means a non-balance payment, and the password is sent as "". Otherwise the
     * password is AES-encoded with tokenKey, and a failure aborts with a toast. On success the
     * parsed PayInfoBean goes out as 5657; on failure an empty errorCode is shown as the generic
     * network message.
     */
    private void makeOrder(String payPsw, String userKey, String tokenKey) {
        final UserBean user;
        if ((user = DataUtil.judgeUser(this.getApplicationContext())) == null) {
            mLoadViewTwo.setVisibility(View.GONE);
            return;
        }
        String psw = "";
        if (!payPsw.equals("")) {
            String rsaPsw = null;
            try {
                rsaPsw = AESUtil.aesEncode(payPsw, tokenKey);
            } catch (SystemException e) {
                e.printStackTrace();
                // After an exception the result is null, which stops the order.
                rsaPsw = null;
            }
            if (rsaPsw == null) {
                mLoadViewTwo.setVisibility(View.GONE);
                DataUtil.getInstance().showToast(this.getApplicationContext(), "支付出现未知错误！");
                return;
            }
            psw = rsaPsw;
        }
        // The loading view is shown only after the checks pass; the failure, cancel and re-login
        // paths hide it again.
        mLoadViewTwo.setVisibility(View.VISIBLE);

        Map<String, Object> params = new HashMap<>();

        params.put("aliPayType", "0");
        params.put("inviteNum", mInvitenum);
        params.put("money", mMoney);
        params.put("adUserPhone", mAdUserPhone);
        params.put("payPassword", psw);
        // The pay type is sent as text, for example 3 becomes "3".
        params.put("payType", mPayType + "");
        params.put("userKey", userKey);
        params.put("wxPayType", "0");

        LogUtil.i(TAG, "makeOrder: " + GetJsonDataUtil.getGson().toJson(params));

        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/coin/coinRecharge";
        // The request is tagged with this activity so that onDestroy can cancel it through
        // cannelRequestTag.
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, params, url, AdvRechargeActivity.this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String response) {
                PayInfoBean payInfoBean = GetJsonDataUtil.getParesBean(response, PayInfoBean.class);
                if (payInfoBean != null && mHandler != null) {
                    Message message = mHandler.obtainMessage(5657);
                    message.obj = payInfoBean;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                LogUtil.i(TAG, "onFailure:makeOrder   " + message);
                DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_webview;
    }

    private UserBean mUserBean;

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    /**
     * These stay empty until message 7004 fills them from the page.
     */
    private String mInvitenum = "";
    private String mMoney = "";

    @SuppressLint("JavascriptInterface")
    @Override
    protected void init() {

        // The pixel height is converted to dp before it is handed to the page.
        int statusHeight = ScreenUtils.getStatusHeight(getApplicationContext());
        mHeight = ScreenUtils.px2dip(getApplicationContext(), statusHeight);

        // Clears cache, history, form data, SSL choices and the WebView database so each opening
        // starts without leftover page state.
        mWebview.clearCache(true);//清除缓存
        mWebview.clearHistory();//清除历史记录
        mWebview.clearFormData();//清除表单数据
        mWebview.clearSslPreferences();
        // 删除WebView在本地生成的数据库文件
        getApplicationContext().deleteDatabase("WebView.db");

        WebSettings webSettings = mWebview.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //缓存模式
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);//是否禁止加载网络图片
        webSettings.setUseWideViewPort(true);//自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The bridge keeps its own reference to the handler it is given here, and the page reaches
        // it under the name PKAndroid.
        mWebview.addJavascriptInterface(new MyJavascriptInterface(mHandler), "PKAndroid");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops any page whose certificate check failed from
                // loading.
                handler.cancel(); // 证书校验失败时不加载
            }

            // http and https links stay in this WebView, while other schemes go to an ACTION_VIEW
            // intent. Exceptions, such as no app for the scheme, are swallowed, and true is still
            // returned, so the WebView never loads those URLs itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // 如果有需要进行加载， 而不是直接选择外部浏览器打开的话， 加上我
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    return true;
                } catch (Exception e) {

                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // This runs for every finished load, including redirects; acceptInitData checks the
            // current URL before sending anything.
            @Override
            public void onPageFinished(WebView view, String url) {
                isPageFinished = true;
                acceptInitData();
            }
        });

        LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext());
        // The loading layout is inflated as a child of the WebView, and its progress bar follows
        // the load progress.
        View view = inflater.inflate(R.layout.webview_loading_layout, mWebview);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        mWebview.setWebChromeClient(new WebChromeClient() {

            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                //上传文件的监听
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            public void openFileChooser(ValueCallback uploadMsgs, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again and updates it, so a new
                // navigation brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });

        // Without a user, mUserBean stays null and acceptInitData returns early until result 55
        // supplies one.
        if (PkmbApplication.getInstance().getUser_2() == null) {
            DataUtil.getInstance().startReloginActivity(this);
        } else {
            mUserBean = PkmbApplication.getInstance().getUser_2();
        }
        // DataUtil delivers password input and cancel events to this activity; onDestroy
        // unregisters it.
        DataUtil.getInstance().setInputPayPasswordLinstener(this);
        mWebview.loadUrl(HttpContants.WEB_RECHARGE_URL);
    }

    @Override
    public void onUserInputPassword(String password) {
        inputPayPsw(password);
    }

    /**
     * The password is kept until message 2154, after the keys needed to encrypt it have been
     * fetched.
     */
    private void inputPayPsw(String password) {
        mPayPsw = password;
        getToken();
    }

    @Override
    public void onUserCancel() {
        cancelPay();
    }


    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * An errCode of 0 means success; any other code only hides the loading view.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode != 0) {
            cancelPay();
        } else {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(139);
            }
        }
    }

    private boolean isPageFinished = false;
    /**
     * When set, the next init-data callback calls notifySwitchApi once and clears the flag again.
     */
    private boolean acceptOrderInfo = false;

    private int mPayType = -1;
    private String mTokenKey;
    private String mUserKey;
    private String mAdUserPhone;

    /**
     * 接收初始化数据
     */
    private void acceptInitData() {
        // Builds JSON with the device type, user id, token and status-bar height, and passes it as
        // a single-quoted string argument to the page's acceptInitData. Because of the origin
        // check below, these credentials are sent only to the recharge page's origin.
        if (mUserBean == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("DeviceType", "Android");
        map.put("AppId", mUserBean.getUserId());
        map.put("Authorization", mUserBean.getToken());
        map.put("statusBarHeight", mHeight);
        LogUtil.i(TAG, "acceptInitData: " + mHeight);
        String json = GetJsonDataUtil.getGson().toJson(map);
        if (mWebview == null) {
            return;
        }
        if (!isRechargePage(mWebview.getUrl())) {
            return;
        }
        mWebview.evaluateJavascript("javascript:acceptInitData('" + json + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                LogUtil.i(TAG, "acceptInitData onReceiveValue: " + s);
                if (acceptOrderInfo) {
                    acceptOrderInfo = false;
                    notifySwitchApi();
                }
            }
        });
    }

    private boolean isRechargePage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(HttpContants.WEB_RECHARGE_URL);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    private void notifySwitchApi() {
        if (mWebview == null) {
            return;
        }
        // Calls the page's notifySwitchApi with an empty argument; the result is only logged.
        mWebview.evaluateJavascript("javascript:notifySwitchApi('')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                LogUtil.i(TAG, "notifySwitchApi onReceiveValue: " + s);
            }
        });
    }

    private void cancelPay() {
        // Only the loading view is reset; the order fields and pay type stay as they are.
        mLoadViewTwo.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled and the listeners are released before the handler is
        // emptied, so no callback can post to a destroyed screen.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        DataUtil.getInstance().setInputPayPasswordLinstener(null);
        if (WXPayEntryActivity.weixinHandler == this) {
            WXPayEntryActivity.weixinHandler = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        try {
            // createInstance must run before CookieSyncManager.getInstance, or that call fails.
            CookieSyncManager.createInstance(getApplicationContext());
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

            if (mWebview != null) {
                getApplicationContext().deleteDatabase("WebView.db");
                mWebview.stopLoading();
                mWebview.clearHistory();
                mWebview.clearFormData();
                mWebview.removeAllViewsInLayout();
                mWebview.removeAllViews();
                // The clients are detached and JavaScript is turned off before destroy, so no
                // callback reaches this activity during teardown.
                mWebview.setWebChromeClient(null);
                mWebview.getSettings().setJavaScriptEnabled(false);
                mWebview.clearCache(true);
                mWebview.setWebViewClient(null);

                // destroy comes last, after loading has stopped and the view has been detached
                // from its clients and children.
                mWebview.destroy();
                mWebview = null;
            }
        } catch (Exception e) {
        }
    }

    private void initOrderInfo() {
        if (mWebview == null) {
            return;
        }
        // Asks the page to run its initOrderInfo function; the returned value is ignored.
        mWebview.evaluateJavascript("javascript:initOrderInfo('')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

    /**
     * 获取秘钥
     */
    private void getToken() {
        // Fetches per-order tokenKey and userKey; optString returns "" for a missing key. On
        // success it posts 2154, and a malformed body shows a toast instead.
        if (DataUtil.getInstance().judgeUser(getApplicationContext()) == null) {
            mLoadViewTwo.setVisibility(View.GONE);
            return;
        }

        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";

        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String message) {
                String extMsg = errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : message;
                DataUtil.getInstance().sendToastMsg(mHandler, extMsg);
                LogUtil.e(TAG, "获取密钥 " + extMsg);
            }

            @Override
            public void onResponseSuccessful(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    mTokenKey = object.optString("tokenKey");
                    mUserKey = object.optString("userKey");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(2154);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DataUtil.getInstance().sendToastMsg(mHandler, "支付出现未知错误！");
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code set by the child screens; several of these screens were
        // started with startActivity, so their codes must not overlap.
        switch (resultCode) {
            case 200:  //选择支付方式
                // The pay type comes from the picker; for balance (3), a user whose
                // isSetPayPassword is 0 first sets a password (request 100), and the others enter
                // one directly. Its answer comes back through onUserInputPassword.
                mPayType = data.getIntExtra("type", -1);
                UserBean userBean;
                if ((userBean = DataUtil.getInstance().judgeUser(getApplicationContext())) == null) {
                    return;
                }
                if (mPayType == 3) {
                    if (userBean.getIsSetPayPassword() == 0) { //未设置
                        Intent intent = new Intent(getApplicationContext(), SetPayPasswordActivity.class);
                        intent.putExtra("type", 2);
                        startActivityForResult(intent, 100);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), InputPayPasswordActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // Non-balance payments need no password or keys, so the order is placed at
                    // once with empty strings.
                    makeOrder("", "", "");
                }
                break;
            // After a re-login the user is reloaded and the init data is pushed to the page again.
            case 55:
                if (PkmbApplication.getInstance().getUser_2() == null) {
                    DataUtil.getInstance().startReloginActivity(this);
                    return;
                }
                mUserBean = PkmbApplication.getInstance().getUser_2();
                acceptInitData();
                break;
            // After a password has been set, the input dialog opens so the user can enter it.
            case 100: //设置支付密码后输入密码
                Intent intent = new Intent(getApplicationContext(), InputPayPasswordActivity.class);
                startActivity(intent);
                break;
            case 900:
                finish();
                break;
            case 8888:
                cancelPay();
                break;
        }
    }

    /**
     * The page calls these methods on a WebView background thread, so each one only posts a
     * message and the handler does the work on the main thread.
     */
    static class MyJavascriptInterface {
        private Handler handler;

        private MyJavascriptInterface(Handler handler) {
            this.handler = handler;
        }

        @JavascriptInterface
        public void back() {
            if (handler != null) {
                handler.sendEmptyMessage(7000);
            }
        }

        @JavascriptInterface
        public void getInitData() {
            handler.sendEmptyMessage(7001);
        }

        @JavascriptInterface
        public void notifyCoinPay(String json) {
            LogUtil.i(TAG, "notifyCoinPay: " + json);
            if (handler != null) {
                Message msg = new Message();
                msg.what = 7004;
                try {
                    JSONObject object = new JSONObject(json);
                    String inviteNum = object.optString("inviteNum");
                    String money = object.optString("money");
                    String adUserPhone = object.optString("adUserPhone");
                    Map<String, Object> map = new HashMap<>();
                    map.put("inviteNum", inviteNum);
                    map.put("money", money);
                    map.put("adUserPhone", adUserPhone);
                    msg.obj = map;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 返回重新登录通知
         */
        @JavascriptInterface
        public void reLogin() {
            // Posts 7003, which the handler turns into the re-login screen.
            LogUtil.i(TAG, "reLogin: 重新登录！！");
            handler.sendEmptyMessage(7003);
        }
    }
}
