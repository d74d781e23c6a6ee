/*
 * Shows one gift package: it requests the product by the "goodsId" intent extra and renders price,
 * tips, a picture banner and HTML content, and its buy button opens GiftConfirmationActivity with
 * the loaded bean. init sets up listeners and the WebView, then calls queryVipGifDetail, which
 * sends an authenticated GET and stores the parsed bean in mGifInfoBean. The network callbacks
 * never touch views; they post messages to the static GifDetailHandler, which calls showGifDetail
 * or the failure paths on the activity. mCall holds the pending request so onDestroy can cancel it
 * before tearing down the WebView.
 */
package com.dorrator.activity.mine.gif;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.bean.mine.GifInfoBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideImageLoader;
import com.dorrator.utils.Utils;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.List;

import okhttp3.Call;

public class GiftDetailActivity extends BaseTitleActivity implements View.OnClickListener {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_vip_tip)
    TextView mTvVipTip;
    @BindView(R.id.tv_rmb)
    TextView mTvRmb;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.ll_tip)
    View mTipView;
    @BindView(R.id.sv)
    ScrollView mSv;

    /**
     * Callbacks route their results through this handler, and because GifDetailHandler is static
     * it holds no implicit reference to the outer activity.
     */
    private Handler mHandler = new GifDetailHandler(this);
    /**
     * Stays null until a successful response parses; the buy button and the display step both
     * check it.
     */
    private GifInfoBean mGifInfoBean;
    private Call mCall;


    @Override
    protected int getContentResourceId() {
        return R.layout.gift_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "礼包详情";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy:
                // Clicks before the detail has loaded are ignored, so the confirmation screen
                // never starts without a bean.
                if (mGifInfoBean != null) {
                    Intent intent = new Intent(getApplicationContext(), GiftConfirmationActivity.class);
                    intent.putExtra("bean",mGifInfoBean);
                    startActivity(intent);
                }
                break;
            case R.id.ll_close_tip:
                mTipView.setVisibility(View.GONE);
                break;
            case R.id.ll_load_failed:
                // Retrying hides the failure view and reissues the same request.
                mLoadFailedView.setVisibility(View.GONE);
                queryVipGifDetail();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void init() {
        initLoadingView(true);
        // Kept invisible so an empty layout is not shown; showGifDetail makes it visible once data
        // arrives.
        mSv.setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_buy).setOnClickListener(this);
        findViewById(R.id.ll_load_failed).setOnClickListener(this);
        findViewById(R.id.ll_close_tip).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);

        // On any load error the page is replaced with empty content
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures blank the page, so a single broken image or script
                // inside the content leaves the rest of the page in place.
                if (request.isForMainFrame()) {
                    mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (request.isForMainFrame()) {
                    mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                // Returning false lets the WebView load navigations itself instead of handing them
                // to another app.
                return false;
            }

        });
        queryVipGifDetail();
    }


    private void queryVipGifDetail() {
        UserBean user = DataUtil.getInstance().judgeUser(getApplicationContext());
        // Without a logged-in user, no request is sent and only the failure view appears.
        if (user == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadView.setVisibility(View.VISIBLE);
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/product/getProduct";
        String goodsId = getIntent().getStringExtra("goodsId");
        // For a goodsId of "42" the request URL ends in "/order/product/getProduct/42".
        url += "/" + goodsId;
        // The returned Call is kept so onDestroy can cancel it.
        mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION,
                url, this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String msg) {
                        // An empty code is replaced with the local "network unstable" string; any
                        // other code shows the message it came with.
                        if (code.equals("")) {
                            msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                            DataUtil.getInstance().sendToastMsg(mHandler, msg);
                        } else {
                            DataUtil.getInstance().sendToastMsg(mHandler,msg);
                        }
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        // A null body returns without posting anything, so the loading view stays
                        // visible.
                        if (result == null) {
                            return;
                        }
                        mGifInfoBean = GetJsonDataUtil.getParesBean(result, GifInfoBean.class);
                        if (mHandler != null) {
                            // The bean is assigned before this message is sent, so the handler
                            // reads an up-to-date field.
                            mHandler.sendEmptyMessage(1005);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }

                });

    }

    private void showGifDetail(GifInfoBean bean, GiftDetailActivity activity) {
        if (bean == null) {
            return;
        }
        String price = bean.getProductPrice() + "";
        String[] split = DataUtil.getInstance().cutOutPrice(price);
        // If cutOutPrice returns two parts such as "99" and "50", the text becomes "¥
        // 99.<small>50</small>" and the fraction renders smaller; with one part, plain text is
        // used.
        if (split.length > 1) {
            String s = "¥ " + split[0] + "." + "<small>" + split[1] + "</small>";
            activity.mTvRmb.setText(Html.fromHtml(s));
        } else {
            String s = "¥ " + split[0];
            activity.mTvRmb.setText(s);
        }
        // The tip title and the tip body appear on two lines of one TextView.
        String tipContent = bean.getTipTitle() + "\n" + bean.getTipContent();
        activity.mTvVipTip.setText(tipContent);
        List<String> pictureList = bean.getPictureList();
        // The banner is configured and started only when there is at least one picture, so an
        // empty list leaves it untouched.
        if (pictureList != null && pictureList.size() > 0) {
            activity.mBanner.setImages(pictureList);
            activity.mBanner.setImageLoader(new GlideImageLoader());
            activity.mBanner.setIndicatorGravity(6);
            activity.mBanner.start();
        }
        activity.mTvGoodsName.setText(bean.getProductName());
        String productContent = bean.getProductContent();
        // Empty content skips the WebView load, and non-empty content is passed through
        // Utils.getNewContent first, then loaded as UTF-8 HTML with no base URL.
        if (!DataUtil.isEmpty(productContent)) {
            productContent = Utils.getNewContent(productContent);
            mWebView.loadDataWithBaseURL(null, productContent, "text/html", "utf-8", null);
        }
        // The buy label uses the raw price value, not the split form shown above.
        mTvBuy.setText("¥" + bean.getProductPrice() + "元立即购买");
        activity.mSv.setVisibility(View.VISIBLE);

    }

    static class GifDetailHandler extends ActivityBaseHandler {
        public GifDetailHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            // The handler is built with this activity, so the cast holds for every message it
            // receives.
            GiftDetailActivity giftDetailActivity = (GiftDetailActivity) activity;
            switch (msg.what) {
                case 1001:
                    // Both failure cases switch the screen to its failed state before showing a
                    // toast or starting the re-login screen.
                    giftDetailActivity.loadFailed();
                    DataUtil.getInstance().showToast(activity, (String)msg.obj);
                    break;
                case 1110:
                    giftDetailActivity.loadFailed();
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
                case 1005:
                    // The loading view is hidden even if the bean is null, and the content stays
                    // invisible in that case.
                    giftDetailActivity.mLoadView.setVisibility(View.GONE);
                    if (giftDetailActivity.mGifInfoBean != null) {
                        giftDetailActivity.showGifDetail(giftDetailActivity.mGifInfoBean,giftDetailActivity);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending call stops later callbacks from posting to a finished activity.
        OkHttpUtils.getInstance().cannelRequest(mCall);
        mCall = null;
        // The WebView is stopped, emptied, detached from its client and destroyed, then nulled so
        // this teardown runs at most once.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViewsInLayout();
            mWebView.removeAllViews();
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
