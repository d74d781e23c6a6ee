/*
 * Runs an offline-order web page inside a WebView and connects it to native login, navigation,
 * sharing, clipboard and payment. Each method the page calls on the "PKAndroid" bridge posts a
 * coded message to OrderFragmentHandler, which does the work on the main thread. The page's user
 * id and token are pushed through acceptInitData, but only after the page has asked for them and
 * only while it sits on the order host. A pay request from the page stores the order and opens
 * pay-type selection; onSelectPay, onInputPassword, getToken and gotoPay then finish the payment.
 * Balance, WeChat Pay and Alipay all end in message 139, which tells the page the result and opens
 * the completion screen.
 */
package com.dorrator.fragment.home.offline;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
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
import com.dorrator.activity.home.home_1_5.SecMoreCateHomeActivity;
import com.dorrator.activity.home.offline.DistrCompleteOrderActivity;
import com.dorrator.bean.home.detail.PayOrderBean;
import com.dorrator.bean.mine.PaymentModeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.PayInfoBean;
import com.dorrator.callback.NotifiLoactionChangLinstener;
import com.dorrator.callback.PayOperationLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.SelectPayTypeActivity;
import com.dorrator.dialog.SetPayPasswordActivity;
import com.dorrator.dialog.ShareActivity;
import com.dorrator.fragment.BaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.AESUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ToastUtils;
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

public class OfflineBusinessOrderFragment extends BaseFragment implements PayOperationLinstener, IWXAPIEventHandler, NotifiLoactionChangLinstener {
    /**
     * Log tag, also used by the static nested handler and bridge classes.
     */
    private static final String TAG = OfflineBusinessOrderFragment.class.getSimpleName();


    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.ll_loading_two)
    View mLoadingView;
    /**
     * Created with the fragment and handed to the JS bridge. onDestroy sets it to null, so every
     * async callback checks it before sending.
     */
    private OrderFragmentHandler mHandler = new OrderFragmentHandler(this);
    private UserBean mUserBean;
    /**
     * Stays false until the page calls getInitData (message 7001). Until then, onPageFinished and
     * the result of request 55 cannot push user data.
     */
    private boolean acceptInitData = false;
    /**
     * Pending file-chooser callbacks: this one for the older openFileChooser hooks, the next for
     * onShowFileChooser. Each is answered once in onActivityResult and then cleared.
     */
    private ValueCallback<Uri> uploadMessage;//文件选择结果回调
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * -1 until onSelectPay runs. gotoPay then reads 3 as balance, 2 as WeChat Pay and 1 as Alipay.
     */
    private int mPayType = -1;
    /**
     * Holds the single order id from the latest notifyPay and is sent to payOrder. An empty list
     * stops the password step.
     */
    private List<String> mOrderIDs;
    private IWXAPI iwxapi;
    /**
     * Order type from notifyPay, passed on to the completion screen. It stays "1" if the page
     * never supplied one.
     */
    private String mGoodType = "1";
    private String mTotalPrice;
    /**
     * Location and area start from DataUtil in init, are refreshed by onLocationChange, and are
     * used for goods detail and the completion screen.
     */
    private String mLatitude;
    private String mLongitude;
    private String mAreaID;

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_webview;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void init() {
        // Location is read first and the listener registered after, so later changes overwrite
        // these starting values.
        mAreaID = DataUtil.getInstance().getAreaID();
        mLongitude = DataUtil.getInstance().getLongitude();
        mLatitude = DataUtil.getInstance().getLatitude();
        DataUtil.getInstance().setNotifiLoactionChangLinstener(this);
        WebSettings settings = mWebview.getSettings();
        // JavaScript is required both for the page and for the PKAndroid bridge to be called.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        // 自适应屏幕
        settings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21. NEVER_ALLOW stops an https page from
        // loading http sub-resources.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Bridge methods are called off the main thread, so they only send messages to the handler
        // instead of touching views directly.
        mWebview.addJavascriptInterface(new MyJavascriptInterface(mHandler), "PKAndroid");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // http and https links stay in this WebView. Other schemes, such as tel:, go
                    // to the system through ACTION_VIEW. If no app can open one, startActivity
                    // throws and returning false lets the WebView try the link itself.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.i(TAG, "onPageStarted: ");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.i(TAG, "onPageFinished: ");
                // Also reached through message 7001, so the data can be pushed more than once per
                // load. It has no effect until the page has asked for it.
                acceptInitData();//网页加载完成后，调用网页接收初始化数据方法
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogUtil.i(TAG, "onReceivedSslError: ");
                // cancel() stops the load of the resource whose certificate failed instead of
                // proceeding.
                handler.cancel();
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                LogUtil.i(TAG, "onReceivedError: 111111");
                // Main-frame failures are only logged; no error page is shown.
                if (request.isForMainFrame()) {
                    LogUtil.i(TAG, "onReceivedError: 111  显示错误界面十大");
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.i(TAG, "onReceivedError:22222222222222 " + errorCode);
                // On API 23 and up the request-based overload above handles errors, and its super
                // call can land here too. Returning early keeps this older path to devices below
                // API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                LogUtil.i(TAG, "onReceivedError: 显示错误页面");

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtil.i(TAG, "onReceivedHttpError: ");
            }
        });

        // The loading layout is inflated as a child of the WebView, so its progress bar draws over
        // the page and is found through the WebView.
        View.inflate(getContext(), R.layout.webview_loading_layout, mWebview);
        ProgressBar progressBar = mWebview.findViewById(R.id.progressBar);
        mWebview.setWebChromeClient(new WebChromeClient() {


            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true means the app answers the callback itself. onActivityResultAboveL
                // answers it later, with null if nothing was picked.
                uploadMessageAboveL = filePathCallback;
                //一个执行图片文件选择器的方法抽取出来
                openImageChooserActivity();
                return true;
            }


            // These openFileChooser variants have no @Override because they are not public
            // WebChromeClient API. Pre-Lollipop WebViews call them by name, one per signature.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }


            // At 100 the bar hides. Any other value shows it again if hidden and sets it; for
            // example 40 makes it visible at 40.
            public void onProgressChanged(WebView wb, int newProgress) {//载入进度改变而触发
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
        //用户没有登录
        if (PkmbApplication.getInstance().getUser_2() == null) {
            DataUtil.getInstance().startReloginActivity(getActivity());
        } else {
            mUserBean = PkmbApplication.getInstance().getUser_2();
        }
        mWebview.loadUrl(HttpContants.WEB_OFFLINE_ORDER_URL);
    }

    @Override
    public void onResume() {
        super.onResume();
        //用户没有登录
        if (PkmbApplication.getInstance().getUser_2() == null) {
            DataUtil.getInstance().startReloginActivity(getActivity());
        } else {
            mUserBean = PkmbApplication.getInstance().getUser_2();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the DataUtil listeners this fragment registered, so they no longer call into a
        // destroyed fragment.
        DataUtil.getInstance().setNotifiLoactionChangLinstener(null);
        DataUtil.getInstance().setPayOperationLinstener(null);
        // Cancels pending network calls tagged with this fragment, the tag passed in getToken and
        // gotoPay.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            // Pending messages are dropped before the field is nulled. Alipay's thread, onResp and
            // the network callbacks check for null before they send.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // The static WeChat field is cleared only while it still points at this fragment, so a
        // newer owner is left alone.
        if (WXPayEntryActivity.weixinHandler == this) {
            WXPayEntryActivity.weixinHandler = null;
        }
        // The WebView is destroyed and dropped, so later code must check mWebview for null.
        if (mWebview != null) {
            mWebview.clearHistory();
            mWebview.destroy();
            mWebview = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // When request 55 returns, the user is re-read. If present, init data is pushed,
            // provided the page has already asked for it.
            case 55:
                //用户没有登录
                if (PkmbApplication.getInstance().getUser_2() == null) {
                    DataUtil.getInstance().startReloginActivity(getActivity());
                } else {
                    mUserBean = PkmbApplication.getInstance().getUser_2();
                    acceptInitData();
                }
                break;
            // Request 100 comes from SetPayPasswordActivity, opened in onSelectPay. Only result
            // code 100 goes on to the password screen. The chosen password still reaches
            // onInputPassword because the pay listener stays registered.
            case 100:

                if (resultCode == 100) {
                    if (mOrderIDs == null || mOrderIDs.size() == 0) {
                        return;
                    }
                    mLoadingView.setVisibility(View.VISIBLE);
                    startActivity(new Intent(getActivity().getApplicationContext(), InputPayPasswordActivity.class));
                }
                break;
            case FILE_CHOOSER_RESULT_CODE:
                // Nothing to answer when neither callback is waiting.
                if (uploadMessage == null && uploadMessageAboveL == null)
                    return;
                // null when the chooser was cancelled or returned no intent; used only by the
                // older single-Uri callback.
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                // The array callback takes priority over the older single-Uri one.
                if (uploadMessageAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, data);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                break;
        }
    }


    /**
     * 获取5.0以上图片的选中值
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        // A result other than RESULT_OK leaves results null, which tells the WebView nothing was
        // chosen.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Multiple picks come through ClipData. If a data string is also present, it
                // replaces that array with a single Uri. For example, two clip items and no data
                // string give two Uris, while any data string gives exactly one.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Answered once and cleared, so the next file input can open a new chooser.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * 打开文件或图片选在对话框
     */
    private void openImageChooserActivity() {
        // Asks for any openable image; the answer comes back with request code
        // FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");//选中图片
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * handleMsg gets the fragment and casts it to this type. Each case handles one code sent by
     * the bridge, the network callbacks or the payment code.
     */
    static class OrderFragmentHandler extends FragmentBaseHandler {


        private OrderFragmentHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            OfflineBusinessOrderFragment windowFragment = (OfflineBusinessOrderFragment) fragment;
            switch (msg.what) {
                // Alipay result map posted from gotoAlipay's thread. Only resultStatus "9000" goes
                // on to message 139; any other value toasts a cancel and hides the loading view.
                case 1:
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    String resultStatus = payResult.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (windowFragment.mHandler != null) {
                            windowFragment.mHandler.sendEmptyMessage(139);
                        }
                    } else {
                        DataUtil.getInstance().showToast(windowFragment.getContext().getApplicationContext(), "您取消了支付");
                        windowFragment.mLoadingView.setVisibility(View.GONE);
                    }
                    break;
                // From notifyPay. The order list is reset to exactly one id, then this fragment
                // registers as pay listener so the choice made in SelectPayTypeActivity reaches
                // onSelectPay.
                case 7004:
                    Map<String, String> objMap;
                    objMap = (Map<String, String>) msg.obj;
                    String orderId = objMap.get("orderId");
                    windowFragment.mGoodType = objMap.get("orderType");
                    windowFragment.mTotalPrice = objMap.get("totalPrice");
                    if (windowFragment.mOrderIDs == null) {
                        windowFragment.mOrderIDs = new ArrayList<>();
                    } else {
                        windowFragment.mOrderIDs.clear();
                    }
                    windowFragment.mOrderIDs.add(orderId);
                    windowFragment.setGoPayLinstener(windowFragment);
                    windowFragment.startActivity(new Intent(fragment.getContext(), SelectPayTypeActivity.class));
                    break;
                case 7001:
                    LogUtil.i(TAG, "handleMsg: ..................JS_CALL_GET_DATA_MSG ");
                    // Once set, the flag stays true for the fragment's life, so later page loads
                    // push data without asking again.
                    if (!windowFragment.acceptInitData) {
                        windowFragment.acceptInitData = true;
                    }
                    windowFragment.acceptInitData();

                    break;
                case 7000:
                    Intent homeIntent = new Intent(windowFragment.getActivity(), SecMoreCateHomeActivity.class);
                    homeIntent.putExtra("type", 1);
                    windowFragment.getActivity().startActivity(homeIntent);
                    break;

                // Copies the page's text; a null text gives the failure toast instead.
                case 7002:
                    ClipboardManager cmb = (ClipboardManager) windowFragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (msg.obj != null) {
                        //ClipData对象是剪贴板内容的容器
                        ClipData clipData = ClipData.newPlainText("Label", (String) msg.obj);
                        cmb.setPrimaryClip(clipData);
                        ToastUtils.showSafeToast(windowFragment.mContext, "复制成功!");
                    } else {
                        ToastUtils.showSafeToast(windowFragment.mContext, "复制失败!");
                    }
                    break;
                // The shared success step for all three pay types. It hides loading, calls the
                // page's acceptPayInfo with {"status":"1"} inside single quotes, then opens the
                // completion screen.
                case 139:
                    windowFragment.mLoadingView.setVisibility(View.GONE);
                    //通知网页
                    Map<String, String> map = new HashMap<>();
                    map.put("status", "1");
                    String json = GetJsonDataUtil.getGson().toJson(map);
                    windowFragment.mWebview.evaluateJavascript("javascript:acceptPayInfo('" + json + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                    windowFragment.startComActivity();
                    break;
                case 7003:
                    // Drops any further queued 7003 messages, so repeated reLogin calls in a burst
                    // open the login screen only once.
                    windowFragment.mHandler.removeMessages(7003);
                    DataUtil.getInstance().startReloginActivity(windowFragment.getActivity());
                    break;
                // Shows msg.obj as a toast and hides the loading view.
                case 1001:
                    windowFragment.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(windowFragment.getContext(), (String) msg.obj);
                    break;
                // Hides loading and opens the login screen.
                case 1110:
                    windowFragment.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(fragment.getActivity());
                    break;
                // hideTabbar and showTabbar from the page are passed to DataUtil's status-bar
                // listener, if one is set.
                case 7006:
                    if (DataUtil.getInstance().getHideOrShowStatusBarLinstener() != null) {
                        DataUtil.getInstance().getHideOrShowStatusBarLinstener().onHideStatusBar();
                    }
                    break;

                case 7005:
                    if (DataUtil.getInstance().getHideOrShowStatusBarLinstener() != null) {
                        DataUtil.getInstance().getHideOrShowStatusBarLinstener().onShowStatusBar();
                    }
                    break;

                // Sent only for order types "2" and "3" (see toGoodsDetail). The fragment's
                // current location and area go with it.
                case 7007:

                    Map<String, String> goodsMap = (Map<String, String>) msg.obj;
                    String shopId = goodsMap.get("shopId");
                    String goodsId = goodsMap.get("goodsId");
                    String orderType = goodsMap.get("orderType");
                    DataUtil.getInstance().startDistrGoodsDetail(windowFragment.getContext(), shopId, goodsId, "", "", orderType, windowFragment.mLatitude, windowFragment.mLongitude, "", windowFragment.mAreaID);
                    break;
                // Forwards the page's share fields to shareGoods, which checks login before
                // opening ShareActivity.
                case 7008:
                    Map<String, String> goodsShareMap = (Map<String, String>) msg.obj;
                    String share_goodsId = goodsShareMap.get("goodsId");
                    String share_goodsName = goodsShareMap.get("goodsName");
                    String share_goodsThumb = goodsShareMap.get("goodsThumb");
                    String share_orderType = goodsShareMap.get("orderType");
                    String price = goodsShareMap.get("price");
                    windowFragment.shareGoods(price, share_goodsName, share_goodsThumb, share_orderType, share_goodsId);

                    break;
            }
        }
    }

    private void setGoPayLinstener(OfflineBusinessOrderFragment instance) {
        // DataUtil holds this as the single pay listener until onInputPassword, onUserCannelIntPsw
        // or onDestroy clears it.
        DataUtil.getInstance().setPayOperationLinstener(instance);
    }


    @Override
    public void onSelectPay(PaymentModeBean paymentModeBean) {
        // The local user below shadows the field, so login is checked again at pay time.
        mPayType = paymentModeBean.getType();
        UserBean mUserBean = DataUtil.judgeUser(getContext());
        if (mUserBean == null) {
            return;
        }
        // Balance (3) with no pay password set first opens the set-password screen for request
        // 100. Otherwise loading is shown: 3 opens password input, while 1 and 2 go straight to
        // getToken with an empty password. For example, type 2 calls getToken(""), and gotoPay
        // then encrypts "".
        if (mUserBean.getIsSetPayPassword() == 0 && mPayType == 3) {
            Intent intent = new Intent(getContext().getApplicationContext(), SetPayPasswordActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 100);
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
            if (mPayType == 3) {
                startActivity(new Intent(getActivity().getApplicationContext(), InputPayPasswordActivity.class));
            } else if (mPayType == 1) {
                getToken("");
            } else if (mPayType == 2) {
                getToken("");
            }
        }
    }

    @Override
    public void onInputPassword(String pswPassword) {
        // Unregistered first, so a second password entry cannot start another payment.
        DataUtil.getInstance().setPayOperationLinstener(null);
        if (mOrderIDs == null || mOrderIDs.size() == 0) {
            return;
        }
        getToken(pswPassword);
    }

    @Override
    public void onUserCannelIntPsw() {
        // Cancelling the password forgets the order and clears the listener, so a new notifyPay is
        // needed to pay again.
        if (mOrderIDs != null) {
            mOrderIDs.clear();
        }
        mLoadingView.setVisibility(View.GONE);
        DataUtil.getInstance().setPayOperationLinstener(null);
    }

    /**
     * Fetches a one-time key pair with GET. On success, tokenKey and userKey go to gotoPay;
     * missing keys become "" through optString. Errors reach the UI only through handler messages,
     * because these callbacks may not run on the main thread.
     */
    private void getToken(final String password) {
        final UserBean mUserBean = DataUtil.judgeUser(getContext());
        if (mUserBean == null) {
            return;
        }
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/getDynamicSecretKey";
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {

            @Override
            public void onFailure(String code, String message) {
                // An empty code is replaced by the generic network-unstable message before it is
                // shown.
                if (code.equals("")) {
                    message = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                DataUtil.getInstance().sendToastMsg(mHandler, message);
                LogUtil.e(TAG, "获取密钥 " + message);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "onResponse:获取密钥原始数据  getKey  ");
                try {
                    JSONObject json = new JSONObject(response);
                    String tokenKey = json.optString("tokenKey");
                    String useKey = json.optString("userKey");
                    gotoPay(tokenKey, useKey, password);
                } catch (JSONException e) {
                    e.printStackTrace();
                    DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.the_network_is_unstable_please_try_again_later));
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    private void gotoPay(String tokenKey, String userKey, String password) {

        // Login is checked again here because the key request is asynchronous.
        final UserBean userBean = DataUtil.judgeUser(getContext());
        if (userBean == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, "用户未登录");
            return;
        }
        String payPassword = null;
        try {
            // The password, "" for WeChat Pay and Alipay, is encrypted with the server's tokenKey.
            // An exception leaves it null, so no pay request is sent.
            payPassword = AESUtil.aesEncode(password, tokenKey);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        if (payPassword == null) {
            mLoadingView.setVisibility(View.GONE);
            DataUtil.getInstance().showToast(getContext(), "支付出现未知错误！");
            return;
        }
        // The pay type goes as a string; for example 2 becomes "2". The whole order-id list is
        // sent with the userKey.
        PayOrderBean payOrderBean = new PayOrderBean(payPassword, mPayType + "", userKey, mOrderIDs);
        String json = GetJsonDataUtil.getGson().toJson(payOrderBean);
        LogUtil.i(TAG, "gotoPay: ");
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/order/payOrder";
        // User id and token go in the headers; the tag `this` lets onDestroy cancel the call.
        OkHttpUtils.getInstance().postHeaderJsonString(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, json, url, this, new NetCallback() {

            @Override
            public void onFailure(String code, String errorText) {
                LogUtil.i(TAG, "onFailure:gotoPay  " + errorText);
                errorText = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorText;
                DataUtil.getInstance().sendToastMsg(mHandler, errorText);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "onResponseSuccessful:gotoPay  " + response);
                // A balance payment is complete when the server answers, so it goes straight to
                // message 139.
                if (mPayType == 3) {
                    //余额支付成功
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(139);
                    }
                } else if (mPayType == 2) {
                    //微信支付
                    PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(response, PayInfoBean.class);
                    gotoWXPay(payInfoBean.getWxUnifiedOrderVo());
                } else if (mPayType == 1) {
                    //支付宝支付
                    PayInfoBean payInfoBean = GetJsonDataUtil.getGson().fromJson(response, PayInfoBean.class);
                    gotoAlipay(payInfoBean.getAliUnifiedOrderVo());
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }

        });
    }


    private void gotoWXPay(PayInfoBean.WxUnifiedOrderVoBean wx_unifiedOrderVo) {
        // This fragment is stored in WXPayEntryActivity's static field, which onDestroy clears
        // only while it still points here.
        WXPayEntryActivity.weixinHandler = this;
        // The WeChat API object is created once, then reused for later payments.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);
        }
        PayReq request = new PayReq();
        //需要自己服务器生成。以下字段为微信生成预支付需要的字段，参考微信预支付生成说明
        request.appId = wx_unifiedOrderVo.getAppid();
        request.partnerId = wx_unifiedOrderVo.getPartnerid();
        request.prepayId = wx_unifiedOrderVo.getPrepayid();
        request.nonceStr = wx_unifiedOrderVo.getNoncestr();
        request.timeStamp = wx_unifiedOrderVo.getTimeStamp();
        request.packageValue = wx_unifiedOrderVo.getPackageStr();
        request.sign = wx_unifiedOrderVo.getSign();
        iwxapi.sendReq(request);
    }


    /**
     * payV2 waits until the user finishes paying, so it runs on its own thread. The result map
     * returns to the main thread as message 1.
     */
    private void gotoAlipay(PayInfoBean.AliUnifiedOrderVoBean aliPayBody) {
        final String orderInfo = aliPayBody.getAliPayBody();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // The field is copied to a local first, so a null written by onDestroy between
                    // the check and the send cannot cause a crash.
                    Handler handler = mHandler;
                    if (handler != null) handler.sendMessage(msg);
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloading on show runs onPageFinished again, which re-pushes init data if the page
        // already asked for it.
        if (!hidden) {
            //重新加载页面
            LogUtil.i(TAG, "onHiddenChanged: ");
            mWebview.reload();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.i("iwxapi", resp.toString());
        // errCode 0 goes on to message 139. Any other code hides loading, if the view still
        // exists, and toasts a cancel.
        if (resp.errCode == 0) {
            //微信支付成功
            if (mHandler != null) {
                mHandler.sendEmptyMessage(139);
            }
        } else {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
            DataUtil.getInstance().showToast(getContext().getApplicationContext(), "您取消了支付");
        }
    }

    @Override
    public void onLocationChange(String mLatitude, String mLongitude, String id) {
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
        this.mAreaID = id;
    }

    /**
     * Opens ShareActivity as a poster share, with the goods name used as both title and
     * description. Nothing happens when the user is not logged in.
     */
    private void shareGoods(String price, String goodsName, String goodsThumb, String goodsType, String goodsId) {

        UserBean mUserBean = DataUtil.judgeUser(getContext());
        if (mUserBean == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ShareActivity.class);
        intent.putExtra("isShowPoster", 1);
        intent.putExtra("posterType", 1);
        intent.putExtra("goodsPrice", price);
        intent.putExtra("title", goodsName);
        intent.putExtra("description", goodsName);
        intent.putExtra("thumbString", goodsThumb);
        intent.putExtra("goodsId", goodsId);
        if (goodsType.equals("2")) {

        }
        startActivity(intent);
    }

    /**
     * Builds the completion screen from the latest notifyPay data (type and price) and the current
     * location, with an empty distance.
     */
    private void startComActivity() {
        Intent intent = new Intent(getActivity(), DistrCompleteOrderActivity.class);
        intent.putExtra("goodType", mGoodType);
        intent.putExtra("distance", "");
        intent.putExtra("latitude", mLatitude);
        intent.putExtra("longitude", mLongitude);
        intent.putExtra("areaId", mAreaID);
        intent.putExtra("price", mTotalPrice);
        getActivity().startActivity(intent);
    }

    /**
     * Bridge object exposed to the page. Each method only posts a coded message to the handler.
     * Methods that take JSON parse it first; malformed JSON is printed and nothing is sent.
     */
    static class MyJavascriptInterface {
        private Handler handler;

        private MyJavascriptInterface(Handler handler) {
            this.handler = handler;
        }

        //webview 获取初始化数据
        @JavascriptInterface
        public void getInitData() {
            if (handler != null) {
                handler.sendEmptyMessage(7001);
            }
        }


        @JavascriptInterface
        public void showTabbar() {
            if (handler != null) {
                handler.sendEmptyMessage(7005);
            }
        }

        @JavascriptInterface
        public void hideTabbar() {
            if (handler != null) {
                handler.sendEmptyMessage(7006);
            }
        }

        //复制到剪贴板
        @JavascriptInterface
        public void pkClipboard(String text) {
            if (handler != null) {
                // The text goes as-is; null reaches case 7002 and gives the copy-failed toast.
                Message msg = new Message();
                msg.what = 7002;
                msg.obj = text;
                handler.sendMessage(msg);
            }
        }

        //返回首页
        @JavascriptInterface
        public void back() {
            if (handler != null) {
                handler.sendEmptyMessage(7000);
            }
        }

        //重新登录
        @JavascriptInterface
        public void reLogin() {
            if (handler != null) {
                handler.sendEmptyMessage(7003);
            }
        }

        //去支付
        @JavascriptInterface
        public void notifyPay(String text) {

            if (handler != null) {
                Message msg = new Message();
                msg.what = 7004;
                try {
                    // Missing keys become "" through optString, so an order with no id is still
                    // posted.
                    JSONObject object = new JSONObject(text);
                    String orderId = object.optString("orderId");
                    String totalPrice = object.optString("totalPrice");
                    String orderType = object.optString("orderType");
                    Map<String, String> objMap = new HashMap<>();
                    objMap.put("orderId", orderId);
                    objMap.put("totalPrice", totalPrice);
                    objMap.put("orderType", orderType);
                    msg.obj = objMap;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }

        //商品详情
        @JavascriptInterface
        public void toGoodsDetail(String text) {
            LogUtil.i(TAG, "toGoodsDetail: " + text);
            if (handler != null) {
                Message msg = handler.obtainMessage(7007);
                try {
                    JSONObject object = new JSONObject(text);
                    String orderType = object.optString("orderType");
                    // Only order types "2" and "3" open goods detail; other types send nothing.
                    if (orderType.equals("2") || orderType.equals("3")) {
                        String shopId = object.optString("shopId");
                        String goodsId = object.optString("goodsId");
                        Map<String, String> objMap = new HashMap<>();
                        objMap.put("orderType", orderType);
                        objMap.put("goodsId", goodsId);
                        objMap.put("shopId", shopId);
                        msg.obj = objMap;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        //分享
        @JavascriptInterface
        public void shareGoods(String text) {
            if (handler != null) {
                try {
                    JSONObject object = new JSONObject(text);
                    String goodsId = object.optString("goodsId");
                    String goodsName = object.optString("goodsName");
                    String goodsThumb = object.optString("goodsThumb");
                    String orderType = object.optString("orderType");
                    String price = object.optString("price");

                    Map<String, String> objMap = new HashMap<>();
                    objMap.put("goodsThumb", goodsThumb);
                    objMap.put("goodsName", goodsName);
                    objMap.put("goodsId", goodsId);
                    objMap.put("price", price);
                    objMap.put("orderType", orderType);

                    // All five fields go as strings; any missing ones are "".
                    Message msg = handler.obtainMessage(7008);
                    msg.obj = objMap;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    //H5需求字段   token
    private void acceptInitData() {
        LogUtil.i(TAG, "acceptInitData  " + (null == mWebview) + "   " + (null == mUserBean));
        if (acceptInitData && null != mWebview && null != mUserBean && isOrderPage(mWebview.getUrl())) {
            LogUtil.i(TAG, "acceptInitData: ..............执行");
            Map<String, Object> map = new HashMap<>();
            map.put("DeviceType", "Android");
            map.put("AppId", mUserBean.getUserId());
            map.put("Authorization", mUserBean.getToken());
            map.put("statusBarHeight", 20);
            String json = GetJsonDataUtil.getGson().toJson(map);
            mWebview.evaluateJavascript("javascript:acceptInitData('" + json + "')", new ValueCallback<String>() {

                @Override
                public void onReceiveValue(String value) {
                    LogUtil.i(TAG, "onReceiveValue: ");
                }
            });
        }
    }

    /**
     * Matches only on scheme and host, case-insensitively. For example, an https URL on the same
     * host as WEB_OFFLINE_ORDER_URL with any path gives true; a file: URL, another host or null
     * gives false.
     */
    private boolean isOrderPage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(HttpContants.WEB_OFFLINE_ORDER_URL);
        String scheme = page.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        return page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost());
    }

}
