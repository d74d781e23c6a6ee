/*
 * Shows one ad point's notice page in a WebView and hands it the signed-in user's data. init
 * configures the WebView, installs the PKAndroid bridge and loads getUrl(). When any page
 * finishes, or when the page asks through getInitData, acceptInitData pushes the user id, token,
 * device type and status bar height into the page's acceptInitData function, but only while the
 * WebView is still on mUrl's origin. Bridge calls only post messages to WebHandler, which closes
 * the screen, resends the data or opens the login screen. A 0x37 result reads the user again.
 */
package com.dorrator.activity.mine.adv;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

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

/**
 * Notices of one ad-screen point (extra "pid", the point id): the web page at
 * HttpContants.WEB_ADV_PONIT_NOTICE_URL + pid.
 * As the other web screens of the ad part, the page gets the user's id and token through
 * acceptInitData after loading, and calls back through the PKAndroid bridge (getInitData, back,
 * reLogin).
 */
public class AdvPointNoticeActivity extends BaseActivity {

    private static final String TAG = AdvPointNoticeActivity.class.getSimpleName();

    private WebView mWebview;
    private ProgressBar mProgressBar;
    /**
     * Bridge calls reach the activity only through this handler; onDestroy removes anything still
     * queued.
     */
    private Handler mHandler = new WebHandler(this);
    /**
     * Set in onPageFinished and never reset, so a getInitData call before the first page finishes
     * is dropped; onPageFinished then sends the data itself.
     */
    private boolean isPageFinished = false;
    private UserBean mUserBean;
    /**
     * The URL first loaded; acceptInitData compares the current page's origin against it.
     */
    private String mUrl;

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_point_notice_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void init() {
        mWebview = (WebView) findViewById(R.id.webview);
        mProgressBar = (ProgressBar) findViewById(R.id.pb);
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Pages are always fetched from the network, never from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebview.addJavascriptInterface(new JsBridge(mHandler), "PKAndroid");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // other schemes go to the app that handles them
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    // If no app takes the link, returning false lets the WebView try to load it.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // This fires for pages reached by links too; the origin check in acceptInitData
                // decides whether such a page gets the token.
                isPageFinished = true;
                acceptInitData();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load instead of going on.
                handler.cancel();
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        });
        mUserBean = PkmbApplication.getInstance().getUser_2();
        // Without a user the login screen starts, but the page still loads; acceptInitData stays
        // silent until mUserBean is set.
        if (mUserBean == null) {
            DataUtil.getInstance().startReloginActivity(this);
        }
        mUrl = getUrl();
        mWebview.loadUrl(mUrl);
    }

    /** The page this screen shows. */
    protected String getUrl() {
        // A missing pid gives the bare base URL. A pid is percent-encoded, so "a b" becomes
        // "a%20b", and a "/" or "?" in it cannot add path or query parts.
        String pid = getIntent().getStringExtra("pid");
        return HttpContants.WEB_ADV_PONIT_NOTICE_URL + (pid == null ? "" : Uri.encode(pid));
    }

    /**
     * Hands the page the user's id and token, only while it is still on the page's own origin.
     */
    private void acceptInitData() {
        // Nothing happens without a user, after onDestroy has nulled the WebView, or once the
        // current page is on another scheme, host or port than mUrl.
        if (mUserBean == null || mWebview == null || !isSameOrigin(mWebview.getUrl(), mUrl)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("DeviceType", "Android");
        map.put("AppId", mUserBean.getUserId());
        map.put("Authorization", mUserBean.getToken());
        map.put("statusBarHeight", ScreenUtils.px2dip(getApplicationContext(), ScreenUtils.getStatusHeight(getApplicationContext())));
        String json = GetJsonDataUtil.getGson().toJson(map);
        mWebview.evaluateJavascript("javascript:acceptInitData('" + json + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtil.i(TAG, "acceptInitData onReceiveValue: " + value);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from the login screen (request 0x37)
        if (requestCode == 0x37) {
            // Still no user closes the screen; with one, the page gets the data it missed while
            // mUserBean was null.
            mUserBean = PkmbApplication.getInstance().getUser_2();
            if (mUserBean == null) {
                finish();
            } else {
                acceptInitData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mWebview != null) {
            mWebview.stopLoading();
            // Clients and bridge are detached before destroy, so late page callbacks and
            // JavaScript calls stop reaching this activity.
            mWebview.setWebChromeClient(null);
            mWebview.setWebViewClient(null);
            mWebview.removeJavascriptInterface("PKAndroid");
            mWebview.destroy();
            mWebview = null;
        }
    }

    static class WebHandler extends ActivityBaseHandler {

        public WebHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            AdvPointNoticeActivity webActivity = (AdvPointNoticeActivity) activity;
            switch (msg.what) {
                case 7000:
                    activity.finish();
                    break;
                case 7001:
                    // Data goes out only after a page has finished loading; an earlier request is
                    // dropped, since onPageFinished sends it anyway.
                    if (webActivity.isPageFinished) {
                        webActivity.acceptInitData();
                    }
                    break;
                case 7003:
                    // Drops 7003 messages still queued, so several reLogin calls in a row start
                    // the login screen once.
                    removeMessages(7003);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
            }
        }
    }

    /** called by the page (on a bridge thread): only posts to the handler */
    static class JsBridge {
        private final Handler mHandler;

        JsBridge(Handler handler) {
            mHandler = handler;
        }

        @JavascriptInterface
        public void getInitData() {
            mHandler.sendEmptyMessage(7001);
        }

        @JavascriptInterface
        public void back() {
            mHandler.sendEmptyMessage(7000);
        }

        @JavascriptInterface
        public void reLogin() {
            mHandler.sendEmptyMessage(7003);
        }
    }
}
