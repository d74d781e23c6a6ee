/*
 * Shows a web page in a WebView and exchanges data with it in both directions. init configures the
 * WebView, registers the PKAndroid bridge and loads the detail URL. When a page finishes loading,
 * acceptInitData sends the user id, token and status bar height to the page, and the first reply
 * triggers notifySwitchApi. Page calls go through MyJavascriptInterface, which only posts message
 * codes for CoinHandler to finish the activity, resend the data or start re-login. onDestroy wipes
 * cookies, the WebView database and the WebView.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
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

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class AdvCoinDetailActivity extends BaseActivity {

    private static final String TAG = "AdvCoinDetailActivity";

    @BindView(R.id.webview)
    WebView mWebview;
    /**
     * Set when the first page finishes loading; message 7001 resends init data only after this, so
     * an earlier page call is ignored.
     */
    private boolean isPageFinished = false;
    /**
     * Sent to the page as statusBarHeight. init overwrites this default with
     * ScreenUtils.getStatusHeight passed through px2dip.
     */
    private int mHeight = 20;
    /**
     * Nulled in onDestroy. The bridge object keeps its own reference to this handler.
     */
    private Handler mHandler = new CoinHandler(this);
    /**
     * Starts true, so the first acceptInitData reply also calls notifySwitchApi. The reply handler
     * then clears it, and only message 7001 sets it again.
     */
    private boolean acceptOrderInfo = true;
    private UserBean mUserBean;

    @Override
    protected void init() {
        int height = ScreenUtils.getStatusHeight(this.getApplicationContext());
        mHeight = ScreenUtils.px2dip(this.getApplicationContext(), height);
        // Cache, history, form data and the WebView.db database are wiped before the first load,
        // and LOAD_NO_CACHE below stops pages from being served from cache.
        mWebview.clearCache(true);
        mWebview.clearHistory();
        mWebview.clearFormData();
        // 清除数据库
        this.getApplicationContext().deleteDatabase("WebView.db");
        WebSettings webSettings = mWebview.getSettings();
        // 加载js代码
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //取消阻止图片加载
        webSettings.setBlockNetworkImage(false);
        //设置适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //禁止https页面中加载http资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Makes getInitData, back and reLogin callable from page scripts as PKAndroid; only
        // methods marked @JavascriptInterface are exposed.
        mWebview.addJavascriptInterface(new MyJavascriptInterface(mHandler), "PKAndroid");
        webSettings.setLoadWithOverviewMode(true);
        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Example: a tel: link is handed to the system through ACTION_VIEW, while an
                    // https link loads in this same WebView. Returning true tells the WebView the
                    // load was handled here.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                } catch (Exception e) {//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    // startActivity throws when no app handles the scheme; returning false then
                    // lets the WebView try the URL itself.
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // This runs on every finished load, so init data is pushed again after each
                // navigation, subject to the origin check in acceptInitData.
                isPageFinished = true;
                acceptInitData();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load without asking the user.
                handler.cancel(); //证书无效时不加载
            }


        });
        // Passing mWebview as root attaches the inflated layout to it and returns mWebview itself,
        // so the findViewById below searches the WebView's children.
        View loadingView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.webview_loading_layout, mWebview);
        final ProgressBar progressBar = loadingView.findViewById(R.id.progressBar);
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again and updates its
                // progress, so each new load brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (progressBar.getVisibility() == View.INVISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            public void openFileChooser(ValueCallback uploadMsgs, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            }
        });
        //初始化用户数据
        if (PkmbApplication.getInstance().getUser_2() == null) {
            // Without a user, mUserBean stays null and acceptInitData sends nothing until
            // onActivityResult sets it. The page is loaded either way.
            DataUtil.getInstance().startReloginActivity(this);
        } else {
            mUserBean = PkmbApplication.getInstance().getUser_2();
        }

        mWebview.loadUrl(HttpContants.WEB_SEE_DETAIL_URL);
    }


    /**
     * web端初始化数据
     */
    private void acceptInitData() {
        // Returns without sending while there is no user. This method is called again from
        // onPageFinished, message 7001 and onActivityResult.
        if(mUserBean == null){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("DeviceType", "Android");
        map.put("AppId", mUserBean.getUserId()); //客户app端的账户ID
        map.put("Authorization", mUserBean.getToken()); //token
        map.put("statusBarHeight", mHeight);
        Log.i(TAG, "acceptInitData: " + mHeight);
        // Example: user id 12, token abc and height 24 become a JSON object with the keys
        // DeviceType, AppId, Authorization and statusBarHeight, placed inside a single-quoted
        // JavaScript string argument.
        String json = GetJsonDataUtil.getGson().toJson(map);
        // mWebview is null after onDestroy, so a late caller such as onActivityResult stops here.
        if (mWebview == null) {
            return;
        }
        // The id and token go only to a page that shares its scheme, host and port with the detail
        // URL, so a page from another origin loaded in this WebView never receives them.
        if (!isSameOrigin(mWebview.getUrl(), HttpContants.WEB_SEE_DETAIL_URL)) {
            return;
        }
        // evaluateJavascript runs asynchronously, and the callback receives the function's return
        // value as a JSON-encoded string.
        mWebview.evaluateJavascript("javascript:acceptInitData('" + json + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtil.i(TAG, "acceptInitData onReceiveValue: " + value);
                if (acceptOrderInfo) {
                    acceptOrderInfo = false;
                    notifySwitchApi();
                }
            }
        });
    }

    private static boolean isSameOrigin(String url, String base) {
        if (url == null || base == null) {
            return false;
        }
        Uri current = Uri.parse(url);
        Uri expected = Uri.parse(base);
        return current.getScheme() != null && current.getScheme().equalsIgnoreCase(expected.getScheme())
                && current.getHost() != null && current.getHost().equalsIgnoreCase(expected.getHost())
                && current.getPort() == expected.getPort();
    }

    private void notifySwitchApi() {
        if (mWebview == null) {
            return;
        }
        // Passes an empty string argument; the returned value is only logged.
        mWebview.evaluateJavascript("javascript:notifySwitchApi('')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtil.i(TAG, "notifySwitchApi onReceiveValue: " + value);
            }
        });
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_webview;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued messages are dropped so that none of them runs against the destroyed activity.
        // The null field is checked by case 7003.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Any exception in this block ends the remaining cleanup steps but is swallowed, so
        // onDestroy still returns normally.
        try {
            // createInstance comes first because CookieSyncManager.getInstance requires an earlier
            // createInstance call.
            CookieSyncManager.createInstance(this.getApplicationContext());
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

            this.getApplicationContext().deleteDatabase("WebView.db");
            if (mWebview != null) {
                mWebview.stopLoading();
                mWebview.clearFormData();
                mWebview.clearHistory();
                mWebview.removeAllViewsInLayout();
                mWebview.removeAllViews();
                // The clients are detached and JavaScript is disabled before destroy is called.
                mWebview.setWebChromeClient(null);
                mWebview.getSettings().setJavaScriptEnabled(false);
                mWebview.clearCache(true);
                mWebview.setWebViewClient(null);
                mWebview.destroy();
                mWebview = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 55 is handled. Data is pushed at once when a user is present, and
        // acceptInitData still checks the loaded page's origin. notifySwitchApi follows only if
        // acceptOrderInfo is still set.
        if (requestCode == 55) {
            if (PkmbApplication.getInstance().getUser_2() == null) {
                DataUtil.getInstance().startReloginActivity(this);
            } else {
                mUserBean = PkmbApplication.getInstance().getUser_2();
                acceptInitData();
            }
        }
    }

    /**
     * 处理网页端发来的消息
     */
    static class CoinHandler extends ActivityBaseHandler {

        public CoinHandler(Activity activity) {
            super(activity);
        }

        /**
         * Codes: 7000 closes the activity, 7001 resends init data and re-arms notifySwitchApi, and
         * 7003 opens the relogin screen.
         */
        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvCoinDetailActivity webViewActivity = (AdvCoinDetailActivity) activity;
            switch (msg.what) {
                case 7000:
                    activity.finish();
                    break;
                case 7001:
                    // Ignored until the first page has finished loading.
                    if (webViewActivity.isPageFinished) {
                        webViewActivity.acceptOrderInfo = true;
                        webViewActivity.acceptInitData();
                    }
                    break;
                case 7003:
                    if (webViewActivity.mHandler != null) {
                        // Removes any further queued 7003 messages, so several reLogin calls in a
                        // row start the relogin screen once.
                        webViewActivity.mHandler.removeMessages(7003);
                    }
                    DataUtil.getInstance().startReloginActivity(webViewActivity);
                    break;
            }
        }
    }


    static class MyJavascriptInterface {
        private Handler handler;

        private MyJavascriptInterface(Handler handler) {
            this.handler = handler;
        }

        @JavascriptInterface
        public void getInitData() {
            handler.sendEmptyMessage(7001);
        }

        @JavascriptInterface
        public void back() {
            if (handler != null) {
                handler.sendEmptyMessage(7000);
            }
        }

        @JavascriptInterface
        public void reLogin() {
            LogUtil.i(TAG, "reLogin: 重新登录！！");
            handler.sendEmptyMessage(7003);
        }
    }
}
