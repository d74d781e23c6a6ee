/*
 * Hosts an H5 order-confirmation page in a WebView and carries out payment for the order that page
 * hands back. The page calls methods on the "PKAndroid" JavaScript bridge, and each method posts a
 * numbered message to DistrOrderHandler, so the work runs on the main thread. The handler pushes
 * login data and the intent's order extras back into the page through evaluateJavascript, opens
 * the pay-type picker, and routes navigation and sharing. Payment runs onSelectPay, then the
 * optional password step, then getToken and gotoPay, and branches to WeChat, Alipay or direct
 * completion; each success branch shown ends in message 139, which opens
 * DistrCompleteOrderActivity and finishes this screen. The order ID list, the chosen pay type and
 * the page-finished and pending-order-info flags are shared across these steps.
 */
package com.dorrator.activity.home.offline;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.dorrator.bean.home.detail.PayOrderBean;
import com.dorrator.bean.mine.PaymentModeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.PayInfoBean;
import com.dorrator.callback.PayOperationLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.Poster2Activity;
import com.dorrator.dialog.SelectPayTypeActivity;
import com.dorrator.dialog.SetPayPasswordActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ScreenUtils;
import com.dorrator.utils.ToastUtils;
import com.dorrator.utils.Utils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:确认订单H5
 */
public class DistrOrderActivity extends BaseActivity implements PayOperationLinstener,IWXAPIEventHandler {
    /**
     * Used by every log call in this class, including the static nested bridge and handler
     * classes.
     */
    private static final String TAG = DistrOrderActivity.class.getSimpleName()+"DistrMakeOrderActivity";
    @BindView(R.id.ll_loading_two)
    View mLoadingView;
    @BindView(R.id.webview)
    WebView mWebview;
    private UserBean mUserBean;
    /**
     * Holds this activity through ActivityBaseHandler and is the only route from the bridge thread
     * and the Alipay worker thread back to the UI. onDestroy sets it to null, which is why posting
     * code checks it first.
     */
    private Handler mHandler = new DistrOrderHandler(this);
    /**
     * Set in onPageFinished; messages 7001 and 7009 check it so no script is injected before the
     * page can receive it.
     */
    private boolean isPageFinished = false;
    /**
     * Set when the page asks for order info (7009) before loading finished. The acceptInitData
     * script callback consumes it, so order info is always sent after the init data.
     */
    private boolean acceptOrderInfo = false;
    /**
     * Holds exactly one order ID per payment, filled by message 7004 and emptied when the user
     * cancels password input. onInputPassword and the request-100 result stop early when it is
     * null or empty.
     */
    private List<String> mOrderIDs;
    /**
     * Stays -1 until onSelectPay. gotoPay reads it to pick the response branch: 1 goes to Alipay,
     * 2 to WeChat, and 3 completes on the server response alone.
     */
    private int mPayType = -1;
    private String totalPackPrice="";
    private String expressPrice="";
    /**
     * Default of 20 until init overwrites it with the status bar height converted to dp; sent to
     * the page as statusBarHeight.
     */
    private int mHeight = 20;
    private String mOrderID="";
    private String mGoodType ="";
    private String mType;
    /**
     * Set from the totalPrice field of notifyPay and forwarded to the completion page as "price".
     */
    private String mTotalPrice;
    private String mAreaID;
    /**
     * These three come from the launching intent and are passed on unchanged to the completion
     * page and the goods detail screen.
     */
    protected String mDinstance;
    protected String mLatitude;
    protected String mLongitude;
    /**
     * Created lazily on the first WeChat payment and reused for later ones.
     */
    private IWXAPI iwxapi;
    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void init() {
        // Registers with ActivityUtils; onDestroy removes it again.
        ActivityUtils.getInstance().addActivity(this);
        int statusBar = ScreenUtils.getStatusHeight(getApplicationContext());
        // The status bar height is read in pixels and converted to dp, because the page lays out
        // in CSS pixels.
        mHeight = ScreenUtils.px2dip(getApplicationContext(), statusBar);

        // Each extra is read once here and may be null if the caller did not supply it.
        // acceptOrderInfo and startComActivity forward the values as they are.
        totalPackPrice = getIntent().getStringExtra("totalPackPrice");
        expressPrice = getIntent().getStringExtra("expressPrice");
        mOrderID = getIntent().getStringExtra("orderId");
        mType=getIntent().getStringExtra("type");
        mGoodType = getIntent().getStringExtra("goodType");
        mAreaID= getIntent().getStringExtra("areaId");
        mDinstance= getIntent().getStringExtra("distance");
        mLatitude = getIntent().getStringExtra("latitude");
        mLongitude = getIntent().getStringExtra("longitude");
        WebSettings settings = mWebview.getSettings();
        //开启javascript
        settings.setJavaScriptEnabled(true);
        //设置DOM存储功能
        settings.setDomStorageEnabled(true);
        // Lets the page load images from the network as soon as they are referenced.
        settings.setBlockNetworkImage(false);

        //支持viewport
        settings.setUseWideViewPort(true);
        //缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, an HTTPS page may not load plain-HTTP subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //绑定android与h5的互相调用接口
        mWebview.addJavascriptInterface(new MyJavascriptInterface(mHandler), "PKAndroid");

        mWebview.setWebViewClient(new WebViewClient() {
            // 非 http(s) 链接交给系统处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // http and https links stay inside this WebView, and any other scheme goes to
                    // the system as ACTION_VIEW. If no app handles the scheme, or the url is null,
                    // the exception is caught and false lets the WebView handle the link itself.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // This fires for every page load, including in-page navigations, so acceptInitData
                // checks the current URL before sending credentials.
                isPageFinished = true;
                acceptInitData();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                //证书错误时不继续加载
                handler.cancel();
            }
        });
        //加载进度
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.webview_loading_layout, mWebview);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        mWebview.setWebChromeClient(new WebChromeClient() {
            //兼容5.0以下和4.4以上
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback uploadMsg,
                                        String acceptType) {
                uploadMessage = uploadMsg;

                openImageChooserActivity();
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                uploadMessage = uploadMsg;

                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true takes ownership of filePathCallback. onActivityResultAboveL must
                // then call onReceiveValue once, even with null, or the page cannot open another
                // chooser.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar at 100 and shows it again when a new load reports lower progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (progressBar.getVisibility() == View.INVISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });

        // Without a stored user, the relogin screen is started but the page still loads.
        // acceptInitData does nothing while mUserBean is null, until request 55 in
        // onActivityResult reloads the user and retries.
        if (PkmbApplication.getInstance().getUser_2() == null) {
            DataUtil.getInstance().startReloginActivity(this);
        } else {
            mUserBean = PkmbApplication.getInstance().getUser_2();
        }
        mWebview.loadUrl(HttpContants.WEB_OFFLINE_ORDER_URL);
    }
    //-----------------------WebView 文件选择----------------------------------------------------------------------
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * The result comes back in onActivityResult under FILE_CHOOSER_RESULT_CODE, which the switch
     * matches as the literal 10000.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * 选择支付方式
     */
    private void setGoPayLinstener() {
        // Registers this activity with the DataUtil singleton, so the separate pay-type and
        // password activities can call onSelectPay, onInputPassword and onUserCannelIntPsw.
        // Password input and cancellation both clear it again.
        DataUtil.getInstance().setPayOperationLinstener(DistrOrderActivity.this);
    }


    @Override
    public void onSelectPay(PaymentModeBean paymentModeBean) {
        // If the user has no pay password and picks type 3, SetPayPasswordActivity opens with
        // request code 100. A result code of 100 there continues to password input in
        // onActivityResult.
        mPayType = paymentModeBean.getType();
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) return;
        Intent intent;
        if (userBean.getIsSetPayPassword() == 0 && mPayType == 3) {
            intent = new Intent(getApplicationContext(), SetPayPasswordActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 100);
            return;
        }
        // The loading view stays visible until a completion, failure toast, relogin or
        // cancellation message hides it.
        mLoadingView.setVisibility(View.VISIBLE);
        if (mPayType == 3) {
            intent = new Intent(getApplicationContext(), InputPayPasswordActivity.class);
            startActivity(intent);
        } else if (mPayType == 1) {
            // Types 1 and 2 need no password, so the key request goes out with an empty psw.
            getToken("");
        } else if (mPayType == 2) {
            getToken("");
        }
    }

    @Override
    public void onInputPassword(String psw) {
        // Unregisters first, so a later dialog cannot trigger a second payment through this
        // activity.
        DataUtil.getInstance().setPayOperationLinstener(null);
        if (mOrderIDs == null || mOrderIDs.size() == 0) return;
        getToken(psw);
    }

    @Override
    public void onUserCannelIntPsw() {
        // The user closed password input, so the pending order is dropped and the spinner hidden.
        if (mOrderIDs != null) mOrderIDs.clear();
        mLoadingView.setVisibility(View.GONE);
        DataUtil.getInstance().setPayOperationLinstener(null);
    }

    /**
     * Fetches a fresh key pair, then hands tokenKey, userKey and the plain password to gotoPay.
     * Each payment attempt therefore makes two requests in sequence.
     */
    private void getToken(final String psw) {
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) return;
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                // An empty error code is replaced with the localized unstable-network text before
                // the toast message is posted.
                if (errCode.equals("")) errMsg = getString(R.string.the_network_is_unstable_please_try_again_later);
                DataUtil.getInstance().sendToastMsg(mHandler, errMsg);
                LogUtil.e(TAG, "获取密钥 " + errMsg);
            }

            @Override
            public void onResponseSuccessful(String msg) {
                LogUtil.i(TAG, "onResponse:获取密钥原始数据  getKey");
                try {
                    // optString yields an empty string for a missing key, so gotoPay still runs;
                    // only unparsable JSON stops the payment here.
                    JSONObject jsonObject = new JSONObject(msg);
                    String tokenKey = jsonObject.optString("tokenKey");
                    String userKey = jsonObject.optString("userKey");
                    gotoPay(tokenKey, userKey, psw);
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

    private void gotoPay(String tokenKey, String userKey, String psw) {
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, "用户未登录");
            return;
        }
        String payPassWord = null;
        try {
            // The password is encrypted with tokenKey, the per-request key just fetched. A
            // SystemException leaves payPassWord null, and the null check below then aborts with a
            // toast.
            payPassWord = AESUtil.aesEncode(psw, tokenKey);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        if (payPassWord == null) {
            mLoadingView.setVisibility(View.GONE);
            DataUtil.getInstance().showToast(getApplicationContext(), "支付出现未知错误！");
            return;
        }
        // The body carries the encrypted password, the pay type as a string (for example "2"),
        // userKey and the one-element order list. It is posted with the user ID and token passed
        // as separate arguments.
        PayOrderBean payOrderBean = new PayOrderBean(payPassWord, mPayType + "", userKey, mOrderIDs);
        String json = GetJsonDataUtil.getGson().toJson(payOrderBean);
        LogUtil.i(TAG, "gotoPay: " + mPayType);
        OkHttpUtils.getInstance().postHeaderJsonString(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, json, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/payOrder", this, new NetCallback() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                LogUtil.i(TAG, "onFailure:gotoPay  " + errMsg);
                if (errCode.equals("")) errMsg = getString(R.string.the_network_is_unstable_please_try_again_later);
                DataUtil.getInstance().sendToastMsg(mHandler, errMsg);
            }

            @Override
            public void onResponseSuccessful(String msg) {
                LogUtil.i(TAG, "onResponseSuccessful:gotoPay  " + msg);
                // Type 3 is finished once the server accepts it; types 2 and 1 receive signed
                // parameters that must be passed to the WeChat or Alipay SDK.
                if (mPayType == 3) {
                    if (mHandler != null) mHandler.sendEmptyMessage(139);
                } else if (mPayType == 2) {
                    PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(msg, PayInfoBean.class);
                    gotoWXPay(payInfoBean.getWxUnifiedOrderVo());
                } else if (mPayType == 1) {
                    PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(msg, PayInfoBean.class);
                    gotoAlipay(payInfoBean.getAliUnifiedOrderVo());
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    private void gotoWXPay(PayInfoBean.WxUnifiedOrderVoBean wxUnifiedOrderVo) {
        // Makes this activity the static WeChat callback target, so onResp below receives the
        // result. onDestroy clears it only if it still points here.
        WXPayEntryActivity.weixinHandler = this;
        if (iwxapi == null) {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        }
        // Copies each field of the server's unified order into PayReq unchanged. sendReq only
        // hands the request off, and the outcome arrives later through onResp.
        PayReq request = new PayReq();
        request.appId = wxUnifiedOrderVo.getAppid();
        request.partnerId = wxUnifiedOrderVo.getPartnerid();
        request.prepayId = wxUnifiedOrderVo.getPrepayid();
        request.nonceStr = wxUnifiedOrderVo.getNoncestr();
        request.timeStamp = wxUnifiedOrderVo.getTimeStamp();
        request.packageValue = wxUnifiedOrderVo.getPackageStr();
        request.sign = wxUnifiedOrderVo.getSign();
        iwxapi.sendReq(request);// 发起微信支付请求
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result
     * map is posted back as message 1.
     */
    private void gotoAlipay(final PayInfoBean.AliUnifiedOrderVoBean aliUnifiedOrderVo) {
        final String orderInfo = aliUnifiedOrderVo.getAliPayBody();   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    PayTask alipay = new PayTask(DistrOrderActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // mHandler is read into a local because onDestroy can set the field to null
                    // while payV2 is running.
                    Handler handler = mHandler;
                    if (handler != null) handler.sendMessage(msg);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Opens the poster screen with the goods data. The share link starts from the express URL when
     * goodType is "2" and from the pick-up URL otherwise. For example, goodType "3", goodID "15"
     * and shopID "8" give pickUpUrl + "&goodsId=15&inviteNum=<invite>&goodType=3&shopId=8".
     */
    private void shareGoods(String price, String title, String thumb, String goodType, String goodID, String shopID) {
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) return;
        Intent intent = new Intent(getApplicationContext(), Poster2Activity.class);
        intent.putExtra("isShowPoster",1);
        intent.putExtra("posterType",1);
        intent.putExtra("goodsPrice", price);
        intent.putExtra("title", title);
        intent.putExtra("description", title);
        intent.putExtra("thumbString",thumb);
        intent.putExtra("goodType", goodType);
        intent.putExtra("type", 0);
        if(goodType.equals("2")){
            intent.putExtra("urlString", userBean.getExpressUrl()+"&goodsId=" +goodID+"&inviteNum="+userBean.getInviteNumber()+"&goodType="+goodType+"&shopId="+shopID);
        }else {
            intent.putExtra("urlString", userBean.getPickUpUrl()+"&goodsId=" +goodID+"&inviteNum="+userBean.getInviteNumber()+"&goodType="+goodType+"&shopId="+shopID);
        }
        startActivity(intent);
    }

    private void acceptInitData() {
        // Credentials are pushed only while a user is loaded and the WebView still shows the order
        // page's origin, so a page reached by navigation never receives the token.
        if (mUserBean == null || mWebview == null || !isOrderPage(mWebview.getUrl())) return;
        Map<String, Object> map = new HashMap<>();
        map.put("DeviceType", "Android");
        map.put("AppId", mUserBean.getUserId());
        map.put("Authorization", mUserBean.getToken());
        map.put("statusBarHeight", mHeight);  //状态栏高度
        Log.i(TAG, "acceptInitData: "+mHeight);
        String json = GetJsonDataUtil.getGson().toJson(map);
        if (mWebview == null) return;
        // JSONObject.quote turns the JSON into a JavaScript string literal, so acceptInitData in
        // the page receives one string to parse. The callback runs after that script returns, and
        // then sends any deferred order info.
        mWebview.evaluateJavascript("javascript:acceptInitData(" + JSONObject.quote(json) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                LogUtil.i(TAG, "acceptInitData onReceiveValue: " + s);
                if (acceptOrderInfo) {
                    acceptOrderInfo = false;
                    acceptOrderInfo();
                }
            }
        });
    }

    private boolean isOrderPage(String url) {
        if (url == null) return false;
        Uri target = Uri.parse(url);
        Uri order = Uri.parse(HttpContants.WEB_OFFLINE_ORDER_URL);
        return TextUtils.equals(target.getScheme(), order.getScheme())
                && TextUtils.equals(target.getHost(), order.getHost())
                && target.getPort() == order.getPort();
    }

    /**
     * Sends the intent extras the page needs to render the order. The 7009 handler calls it
     * directly once the page has loaded, and otherwise the acceptInitData callback calls it.
     */
    private void acceptOrderInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", mOrderID);
        map.put("orderTypes", mGoodType);
        map.put("totalPackPrice", totalPackPrice);
        map.put("expressPrice", expressPrice);
        map.put("type",mType);
        String json = GetJsonDataUtil.getGson().toJson(map);
        LogUtil.i(TAG, "acceptOrderInfo: " + json);
        if (mWebview == null) return;
        mWebview.evaluateJavascript("javascript:acceptOrderInfo(" + JSONObject.quote(json) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                LogUtil.i(TAG, "acceptOrderInfo onReceiveValue: " + s);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;
        switch (requestCode) {
            // The set-password screen reports success with result code 100, and password entry
            // then starts only if an order is still pending.
            case 100:
                if (resultCode == 100) {
                    if (mOrderIDs == null || mOrderIDs.size() == 0)
                        return;
                    mLoadingView.setVisibility(View.VISIBLE);
                    intent = new Intent(getApplicationContext(), InputPayPasswordActivity.class);
                    startActivity(intent);
                }
                break;
            // Returning from request 55, the user is reloaded and the init data is pushed again,
            // because the first attempt returned early.
            case 55:
                if (PkmbApplication.getInstance().getUser_2() == null) {
                    DataUtil.getInstance().startReloginActivity(this);
                } else {
                    mUserBean = PkmbApplication.getInstance().getUser_2();
                    acceptInitData();
                }
                break;
            case 10000:
                // A stray result with no pending callback is ignored.
                if (null == uploadMessage && null == uploadMessageAboveL) return;
                // Only the single-Uri callback uses this value; null means cancelled or no data.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                if (uploadMessageAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, data);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                break;
            default:
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Multi-select results arrive in ClipData and a single pick arrives in the data string.
        // When both are present, the data string replaces the ClipData array, and a cancelled
        // chooser delivers null.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    public static Uri getImageContentUri(Context context, String path) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (Utils.isNotEmpty(path)) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    /**
     * 描述:去订单完成页面
     */
    private void startComActivity() {
        // Forwards the intent's location extras and the total price set by notifyPay.
        Intent intent = new Intent(getApplicationContext(), DistrCompleteOrderActivity.class);
        intent.putExtra("goodType",mGoodType);
        intent.putExtra("distance",mDinstance);
        intent.putExtra("latitude",mLatitude);
        intent.putExtra("longitude",mLongitude);
        intent.putExtra("areaId",mAreaID);
        intent.putExtra("price",mTotalPrice);
        startActivity(intent);
    }
    /**
     * Each bridge method maps one page call to one message code. The JSON methods parse on the
     * bridge thread into a String map, and a JSONException only prints a stack trace and sends
     * nothing.
     */
    static class MyJavascriptInterface {
        private Handler handler;

        private MyJavascriptInterface(Handler handler) {
            this.handler = handler;
        }

        /**
         * 描述:关闭页面
         */
        @JavascriptInterface
        public void back() {
            // Handled as 7000, which finishes the activity.
            handler.sendEmptyMessage(7000);
        }
        /**
         * 描述:获得页面初始化信息
         */
        @JavascriptInterface
        public void getInitData() {
            // Handled as 7001, which resends init data once the page has finished loading.
            handler.sendEmptyMessage(7001);
        }
        /**
         * 描述:复制剪切板
         */
        @JavascriptInterface
        public void pkClipboard(String content) {
            Message message = new Message();
            message.what = 7002;
            message.obj = content;
            // Handled as 7002, which copies the text to the clipboard; a null content gives the
            // failure toast.
            handler.sendMessage(message);
        }
        /**
         * 描述:重新登录
         */
        @JavascriptInterface
        public void reLogin() {
            Log.i(TAG, "reLogin: 重新登录！！");
            // Handled as 7003, which opens the relogin screen.
            handler.sendEmptyMessage(7003);
        }
        /**
         * 描述:通知APP 开始调起支付
         */
        @JavascriptInterface
        public void notifyPay(String json) {
            if (handler == null) return;
            Message message = new Message();
            message.what = 7004;
            try {
                JSONObject jsonObject = new JSONObject(json);
                String orderId = jsonObject.optString("orderId");
                String totalPrice = jsonObject.optString("totalPrice");
                String goodType = jsonObject.optString("orderType");
                Map<String, String> map = new HashMap<>();
                map.put("orderId", orderId);
                map.put("totalPrice", totalPrice);
                map.put("orderType", goodType);
                // Only orderId, totalPrice and orderType are forwarded; the 7004 handler starts
                // the pay-type selection with them.
                message.obj = map;
                handler.sendMessage(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



        /**
         * 描述:去商品详情
         */
        @JavascriptInterface
        public void toGoodsDetail(String json) {
            LogUtil.i(TAG, "toGoodsDetail: " + json);
            if (handler == null) return;
            Message message = handler.obtainMessage(7007);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String goodType = jsonObject.optString("orderType");
                // Only order types "2" and "3" open a goods detail; any other type sends nothing.
                if (goodType.equals("2") || goodType.equals("3")){
                    String shopID = jsonObject.optString("shopId");
                    String goodId = jsonObject.optString("goodsId");
                    Map<String, String> map = new HashMap<>();
                    map.put("orderType", goodType);
                    map.put("goodsId", goodId);
                    map.put("shopId", shopID);
                    message.obj = map;
                    handler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 描述:分享商品
         */
        @JavascriptInterface
        public void shareGoods(String json) {
            if (handler == null) return;
            try {
                JSONObject jsonObject = new JSONObject(json);
                String goodsId = jsonObject.optString("goodsId");
                String goodsName = jsonObject.optString("goodsName");
                String goodsThumb = jsonObject.optString("goodsThumb");
                String goodType = jsonObject.optString("orderType");
                String price = jsonObject.optString("price");
                String shopID = jsonObject.optString("shopId");
                Map<String, String> map = new HashMap<>();
                map.put("goodsThumb", goodsThumb);
                map.put("goodsName", goodsName);
                map.put("goodsId", goodsId);
                map.put("price", price);
                map.put("orderType", goodType);
                map.put("shopId",shopID);
                // Handled as 7008, which calls shareGoods on the activity with these fields.
                Message message = handler.obtainMessage(7008);
                message.obj = map;
                handler.sendMessage(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        /**
         * 描述:获得订单信息
         */
        @JavascriptInterface
        public void getOrderInfo() {
            // Handled as 7009, which sends the order info now or defers it until the page has
            // loaded.
            handler.sendEmptyMessage(7009);
        }

        /**
         * 描述:去商家店铺首页
         * @param json shopID:店铺ID, goodType:商品类型
         */
        @JavascriptInterface
        public void toOffShopIndex(String json) {
            if (handler == null) return;
            try {
                JSONObject jsonObject = new JSONObject(json);
                // This call reads "shopID" and "goodType", unlike the "shopId"/"orderType" keys of
                // the other methods, and re-keys shopID as "shopId" for the handler.
                String shopID = jsonObject.optString("shopID");
                String goodType = jsonObject.optString("goodType");
                Map<String, String> map = new HashMap<>();
                map.put("shopId", shopID);
                map.put("goodType", goodType);
                Message message = handler.obtainMessage(7018);
                message.obj = map;
                handler.sendMessage(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Runs on the main thread and casts the activity passed in by ActivityBaseHandler back to
     * DistrOrderActivity, so it can reach private state while holding no strong reference of its
     * own.
     */
    static class DistrOrderHandler extends ActivityBaseHandler {

        public DistrOrderHandler(Activity activity) {
            super(activity);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        protected void hadleMsg(Message msg, Activity thisActivity) {
         DistrOrderActivity  activity=(DistrOrderActivity)thisActivity;
            Intent intent;
            switch (msg.what) {
                // The shared end of every successful payment: the spinner is hidden, the
                // completion page opens, and this screen finishes.
                case 139:
                    activity.mLoadingView.setVisibility(View.GONE);
                    activity.startComActivity();
                    activity.finish();
                    break;
                case 1:
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    String resultState = resultMap.get("resultStatus");
                    // An Alipay resultStatus of "9000" is forwarded to 139; any other status, or a
                    // missing one, shows the cancellation toast.
                    if (TextUtils.equals(resultState, "9000")) {
                        if (activity.mHandler != null) activity.mHandler.sendEmptyMessage(139);  //订单支付成功
                    } else {
                        DataUtil.getInstance().showToast(activity.getApplicationContext(), "您取消了支付");
                        activity.mLoadingView.setVisibility(View.GONE);
                    }
                    break;
                case 1001:
                    activity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1110:
                    activity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 7000: //退出webview
                    activity.finish();
                    break;
                case 7001: //获取app的初始化数据
                    if (activity.isPageFinished) activity.acceptInitData();
                    break;
                case 7002: //剪切板
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (msg.obj != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("Label", (String) msg.obj));
                        ToastUtils.showSafeToast(thisActivity.getApplicationContext(), "复制成功!");
                    } else {
                        ToastUtils.showSafeToast(thisActivity.getApplicationContext(), "复制失败!");
                    }
                    break;
                case 7003: //重新登陆
                    // Drops queued duplicates, so several reLogin calls in a row open only one
                    // relogin screen.
                    if (activity.mHandler != null) activity.mHandler.removeMessages(7003);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 7004: //通知APP调起支付
                    Map<String, String> map4 = (Map<String, String>) msg.obj;
                    String orderID = map4.get("orderId");
                    activity.mTotalPrice = map4.get("totalPrice");
                    activity.mGoodType = map4.get("orderType");
                    // The list is reused and refilled with the single order ID from the page.
                    if (activity.mOrderIDs == null) {
                        activity.mOrderIDs = new ArrayList<>();
                    } else {
                        activity.mOrderIDs.clear();
                    }
                    activity.mOrderIDs.add(orderID);
                    // The listener must be registered before SelectPayTypeActivity opens, or its
                    // choice would not reach onSelectPay.
                    activity.setGoPayLinstener();
                    intent = new Intent(activity.getApplicationContext(), SelectPayTypeActivity.class);
                    activity.startActivity(intent);
                    break;
                case 7007: // 去商品详情
                    Map<String, String> map6 = (Map<String, String>) msg.obj;
                    String shopID = map6.get("shopId");
                    String goodsId = map6.get("goodsId");
                    String goodType = map6.get("orderType");

                    // Location and area come from this activity's launching intent.
                    DataUtil.getInstance().startDistrGoodsDetail(activity,shopID,goodsId,"","",
                                    goodType,activity.mLatitude,activity.mLongitude,"",activity.mAreaID);
                    break;
                case 7008: // 分享商品
                    Map<String, String> map5 = (Map<String, String>) msg.obj;
                    String goodID = map5.get("goodsId");
                    String title = map5.get("goodsName");
                    String thumbString = map5.get("goodsThumb");
                    String goodType2 = map5.get("orderType");
                    String shopID2 = map5.get("shopId");
                    activity.shareGoods(map5.get("price"), title, thumbString, goodType2, goodID, shopID2);
                    break;
                case 7009:
                    if (activity.isPageFinished) {
                        activity.acceptOrderInfo();
                    } else {
                        activity.acceptOrderInfo = true;
                    }
                    break;
                case 7018:
                    Map<String, String> shopInfo = (Map<String, String>) msg.obj;
                    // Returns without navigating if no shop data was attached.
                    if (shopInfo == null) return;
                    String shopID3 = shopInfo.get("shopId");
                    String goodType3 = shopInfo.get("goodType");
                    // Unlike 7007, this uses the location and area held by DataUtil, not the
                    // intent extras.
                    DataUtil.getInstance().startDistrShopInfo(activity.getApplicationContext(),shopID3,goodType3,
                            DataUtil.getInstance().getLatitude(),  DataUtil.getInstance().getLongitude(),"",
                            DataUtil.getInstance().getAreaID());
                    break;
            }
        }
    }


    @Override
    protected int getContentResourceId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onDestroy() {
        // After the base cleanup, the WeChat hook is released, requests tagged with this activity
        // are cancelled, and the handler is emptied and set to null so late callbacks are dropped.
        // The WebView is destroyed last.
        super.onDestroy();
        if (WXPayEntryActivity.weixinHandler == this) {
            WXPayEntryActivity.weixinHandler = null;
        }
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        ActivityUtils.getInstance().removeActivity(this);
        if(mWebview != null){
            mWebview.clearHistory();
            mWebview.destroy();
            mWebview = null;
        }

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.i("iwxapi", baseResp.toString());
        // An errCode of 0 completes the order through 139; any other code hides the spinner and
        // reports the payment as cancelled.
        if (baseResp.errCode != 0){
            if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
            DataUtil.getInstance().showToast(getApplicationContext(), "您取消了支付");
        }else {
            if (mHandler != null) mHandler.sendEmptyMessage(139);  //订单支付成功
        }
    }
}
