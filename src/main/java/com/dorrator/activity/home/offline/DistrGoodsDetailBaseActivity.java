/*
 * Provides the shared screen logic for a goods detail page whose data loading is left to a
 * subclass through initData. init adjusts the title bars for notched screens, sets up the WebView,
 * reads the launch extras into protected fields and builds the specification and shop
 * recommendation lists. It then calls initData and leaves the screen in its loading state, with
 * the scroll content and bottom bar hidden. initListeners attaches the scroll listener only after
 * the goods section has been laid out, so onScrollChanged, which fades the white title bar and
 * picks the highlighted tab, finds commentHeightQD already computed. The remaining helpers fill
 * the banner, the comment and question previews and the recommendation grid, and open the
 * specification picker.
 */
package com.dorrator.activity.home.offline;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.offline.ShopRecommendAdapter;
import com.dorrator.adapter.itemDecoration.SRSpaceItemDecoration;
import com.dorrator.adapter.task.SpecificationAdapter;
import com.dorrator.bean.home.detail.GoodAskBean;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodCommentBean;
import com.dorrator.bean.home.detail.GoodDetailBean;
import com.dorrator.bean.home.detail.GoodsAdviceVoResultPage;
import com.dorrator.bean.home.detail.GoodsCommentVoResultPage;
import com.dorrator.bean.home.detail.ShopBean;
import com.dorrator.bean.home.detail.SpecificationList;
import com.dorrator.dialog.SelectSpecificationActivity;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideImageLoader;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ScreenAdapterUtil;
import com.dorrator.utils.ScreenUtils;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.widget.CustomScrollView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * The scroll listener drives the title bar and tab colours; the recommendation item listener opens
 * the shop page.
 */
public abstract class DistrGoodsDetailBaseActivity extends BaseActivity implements CustomScrollView.ScrollViewListener, ShopRecommendAdapter.onClickItemLinstener {

    @BindView(R.id.view3)
    View mAskView;
    @BindView(R.id.rl_ask1)
    View mAskView1;
    @BindView(R.id.rl_ask2)
    View mAskView2;
    @BindView(R.id.tv9)
    View mAskbgTwoV;
    @BindView(R.id.rl_goods_detail)
    View mGoodsView;
    @BindView(R.id.rl_comment)
    View mCommentView;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvComUserName;
    @BindView(R.id.tv_comment_time)
    TextView mTvCommentTime;
    @BindView(R.id.tv_comment_specification)
    TextView mTvCommentSpecification;
    @BindView(R.id.tv_user_comment)
    TextView TvUserComment;
    @BindView(R.id.rl_comment_small)
    View mRlCommentInfoView;
    @BindView(R.id.banner_goods_pic)
    Banner mGoodPicBanner;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsTitle;
    @BindView(R.id.tv_monthly_sales)
    TextView mTvMonthlySales;
    @BindView(R.id.tv_love_count)
    TextView mTvLoveCount;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.tv_ask_count)
    TextView mTvAskCount;
    @BindView(R.id.tv_collection)
    TextView mTvCollect;
    @BindView(R.id.tv_ask_1)
    TextView mTvAsk1;
    @BindView(R.id.tv_answer_1)
    TextView mTvAnswer1;
    @BindView(R.id.tv_ask_2)
    TextView mTvAsk2;
    @BindView(R.id.tv_answer_2)
    TextView mTvAnswer2;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.iv7)
    ImageView mIvLove;
    @BindView(R.id.rl_title1)
    View mRlTitle1;
    @BindView(R.id.ll_back1)
    LinearLayout mLlBack1;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_more1)
    LinearLayout mLlMore1;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_share1)
    ImageView mIvShare1;
    @BindView(R.id.rl_title2)
    View mRlTitle2;
    @BindView(R.id.rl_title3)
    View mRlTitle3;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.sv)
    CustomScrollView mSv;
    @BindView(R.id.ll_bottom)
    View mBottomView;
    @BindView(R.id.tv_click_comment)
    TextView mTvClickComment;
    @BindView(R.id.tv_click_good)
    TextView mTvGoods;
    @BindView(R.id.tv_click_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_alone)
    TextView mTvAlone;
    @BindView(R.id.rclv)
    RecyclerView mRvSpecification;
    @BindView(R.id.tv_rmb)
    TextView mTvRmb;
    @BindView(R.id.tv_specification_count)
    TextView mTvSpecificationCount;
    @BindView(R.id.tv_share_rmb)
    TextView mTvShareRmb;
    @BindView(R.id.rlv)
    RecyclerView mStoreRecommendRlv;

    protected ShopRecommendAdapter mShopRecommendAdapter;
    protected String mGoodsId;
    protected String mReceiveId;
    protected GoodDetailBean mBean;
    protected SpecificationAdapter mSpecificationAdapter;


    protected GridLayoutManager mGridLayoutManager;
    /**
     * Height in pixels of the comment section, 0 until its first layout pass; together with
     * commentHeightQD it bounds the scroll range in which the comment tab is highlighted.
     */
    protected int commentHeight;
    protected int commentHeightQD;
    protected String mGoodPic;
    protected String mRedPricee;
    protected int mLimitBuy;
    /**
     * startSelectSpecification does nothing while this is null; the price, stock and picture
     * fields beside it are only read when the picker is launched.
     */
    protected SpecificationList mSpecificationList;
    protected String mStore;
    protected int mUserRoleGrade = 0;
    protected String mUserInviteNum;
    protected String mAreaID;
    protected String mLatitude;
    protected String mLongitude;
    protected String mDinstance;
    protected String mGoodsType;
    protected String mShopId;
    protected ShopBean mShopBean;


    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.distr_goods_detail_activity_layout;
    }

    @Override
    protected void init() {
        // Each of the three title bars grows by dp_10. The compound += on an int height truncates
        // the float, so 120 plus 27.5 gives 147.
        if (ScreenAdapterUtil.hasNotchInScreen(this)) {
            ViewGroup.LayoutParams layoutParams = mRlTitle1.getLayoutParams();
            layoutParams.height += getResources().getDimension(R.dimen.dp_10);
            mRlTitle1.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = mRlTitle2.getLayoutParams();
            layoutParams2.height += getResources().getDimension(R.dimen.dp_10);
            mRlTitle2.setLayoutParams(layoutParams2);

            ViewGroup.LayoutParams layoutParams3 = mRlTitle3.getLayoutParams();
            layoutParams3.height += getResources().getDimension(R.dimen.dp_10);
            mRlTitle3.setLayoutParams(layoutParams3);
        }
        // JavaScript is enabled and network images are allowed so the goods description page
        // renders fully.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A failed page load is replaced with empty HTML, so the WebView's own error page
                // is not left visible.
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a main-frame failure blanks the page; a failed image or script leaves the
                // loaded content in place.
                if (request.isForMainFrame()) {
                    mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Same rule for HTTP error statuses: only the main document's failure clears the
                // view.
                if (request.isForMainFrame()) {
                    mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the link itself instead of handing it to
                // another app.
                return false;
            }
        });

        // Any of these extras may be null if the caller did not set them; only receiveId is
        // normalised below.
        Intent intent = getIntent();
        mShopId = intent.getStringExtra("shopID");
        mLatitude = intent.getStringExtra("latitude");
        mLongitude = intent.getStringExtra("longitude");
        mDinstance = intent.getStringExtra("distance");
        LogUtil.i(TAG, "init:DistrShoppingCartActivity  datautil  mLongitude " + mLatitude + " mLongitude  " + mLongitude);
        mAreaID = intent.getStringExtra("areaId");
        mGoodsType = intent.getStringExtra("goodType");
        LogUtil.i(TAG, "init: 测试   " + mGoodsType);
        mReceiveId = getIntent().getStringExtra("receiveId");
        // After this mReceiveId is never null, so later code can concatenate or compare it without
        // a check.
        if (mReceiveId == null) {
            mReceiveId = "";
        }
        mGoodsId = getIntent().getStringExtra("goodsId");
        mUserInviteNum = getIntent().getStringExtra("userInviteNum");
        initLoadTwoView();
        initSpecification();
        // Recommended goods are shown three per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        mStoreRecommendRlv.setLayoutManager(mLayoutManager);

        mShopRecommendAdapter = new ShopRecommendAdapter(getApplicationContext());
        mStoreRecommendRlv.setAdapter(mShopRecommendAdapter);
        // Clears any view animation set on the recommendation list.
        mStoreRecommendRlv.setAnimation(null);
        mStoreRecommendRlv.addItemDecoration(new SRSpaceItemDecoration(0, 5, 5, 20));

        // initData runs before the loading-state lines below, so any visibility it sets
        // synchronously on the scroll view or bottom bar is overwritten here.
        initData();

        ShowViewtil.setRefreshLayout(true, false, mRefreshRelativeLayout, false);
        mLoadViewTwo.setVisibility(View.VISIBLE);
        mSv.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);
        // Registered after the adapter exists; onDestroy clears it again.
        mShopRecommendAdapter.setOnClickItemLinstener(this);
    }

    protected abstract void initData();

    private void initSpecification() {
        // The adapter starts with no data; a one-column grid stacks the specifications vertically.
        mSpecificationAdapter = new SpecificationAdapter(getApplicationContext(), null, R.layout.specification_item_layout);
        mGridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        mRvSpecification.setLayoutManager(mGridLayoutManager);
        mRvSpecification.setAdapter(mSpecificationAdapter);
    }

    /**
     * Makes initListeners a one-shot call for the activity's lifetime.
     */
    private boolean isFirst = true;

    protected void initListeners() {
        // Repeated calls return early, so the layout listeners and scroll listener are registered
        // only once.
        if (!isFirst) {
            return;
        }
        isFirst = false;
        ViewTreeObserver observer = mGoodsView.getViewTreeObserver();
        // Each layout listener removes itself on its first call, so both heights are measured once
        // and later size changes are not picked up.
        mCommentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mCommentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                commentHeight = mCommentView.getHeight();
            }
        });

        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGoodsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // scroll offset at which the comment section reaches the title bar
                commentHeightQD = mGoodsView.getHeight() - ScreenUtils.getStatusHeight(DistrGoodsDetailBaseActivity.this) - ScreenUtils.dip2px(DistrGoodsDetailBaseActivity.this, 40);
                // Attached only here, so no scroll event is handled before commentHeightQD has a
                // measured value.
                mSv.setScrollViewListener(DistrGoodsDetailBaseActivity.this);
            }
        });
    }

    /**
     * Current title-bar opacity, 0 to 1 as set by the scroll handler; setTextViewColor reads it
     * for the tab text alpha.
     */
    float mFloat = 0;

    /**
     * Picks one of five ranges from the vertical offset t. For example, with commentHeightQD 1320
     * and commentHeight 600, t of 200 fades the bar, 800 shows it solid with the goods tab, 1500
     * selects the comment tab and 2000 the detail tab. If commentHeightQD is 400 or less, the
     * solid goods-tab range is never reached.
     */
    @Override
    public void onScrollChanged(CustomScrollView scrollView, int l, int t, int oldl, int oldt) {
        // A NullPointerException during the update is printed and that scroll event is otherwise
        // ignored.
        try {
            // At the top only the first title bar is shown; the fading bar and its icons are
            // hidden.
            if (t <= 0) {
                setTitleGone();
                mRlTitle1.setVisibility(View.VISIBLE);
            } else if (t > 0 && t <= 400) {
                mFloat = DataUtil.getInstance().getAlph(t);
                int color = getAlphaColor(mFloat);
                mRlTitle2.setBackgroundDrawable(new ColorDrawable(color));
                mRlTitle2.setVisibility(View.VISIBLE);
                mLlBack1.setVisibility(View.VISIBLE);
                mLlMore1.setVisibility(View.VISIBLE);
                mLlShare.setVisibility(View.VISIBLE);
                mRlTitle1.setVisibility(View.GONE);
                mIvShare1.setAlpha(mFloat);
                mIvBack.setAlpha(mFloat);
                mIvMore.setAlpha(mFloat);
                setTextViewColor(true, false, false);
            } else if (t > 400 && t < commentHeightQD) {
                // The check avoids resetting the background and icon alpha on every scroll event
                // once the bar is already opaque.
                if (mFloat != 1) {
                    mRlTitle2.setBackgroundColor(getResources().getColor(R.color.white));
                    mIvShare1.setAlpha(1);
                    mIvBack.setAlpha(1);
                    mIvMore.setAlpha(1);
                    mFloat = 1;
                }
                setTextViewColor(true, false, false);
            } else if (t >= commentHeightQD && t < commentHeightQD + commentHeight) {
                // Reached when one scroll jumps straight from the fade range. mFloat becomes 1
                // first, so the bar, the icons and the tab text below are drawn fully opaque.
                if (mFloat != 1) {
                    mFloat = 1;
                    int color = getAlphaColor(mFloat);
                    mRlTitle2.setBackgroundDrawable(new ColorDrawable(color));
                    mIvShare1.setAlpha(mFloat);
                    mIvBack.setAlpha(mFloat);
                    mIvMore.setAlpha(mFloat);
                    mFloat = 1;
                }
                // Comment tab highlighted; the others use the unchecked grey.
                setTextViewColor(false, true, false);
            } else if (t >= commentHeightQD + commentHeight) {
                mFloat = 1;
                int color = getAlphaColor(mFloat);
                mRlTitle2.setBackgroundDrawable(new ColorDrawable(color));
                mIvShare1.setAlpha(mFloat);
                mIvBack.setAlpha(mFloat);
                mIvMore.setAlpha(mFloat);
                setTextViewColor(false, false, true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Exactly the tabs passed true get the red colour, the rest grey. All three use mFloat as
     * alpha, so it must be updated before this call for the text to fade in step with the bar.
     */
    protected void setTextViewColor(boolean isGoodsSelected, boolean isCommentSelected, boolean isDetailSelected) {
        if (isGoodsSelected) {
            mTvGoods.setTextColor(getRadioCheckedAlphaColor(mFloat));
        } else {
            mTvGoods.setTextColor(getRadioUnCheckedAlphaColor(mFloat));
        }

        if (isCommentSelected) {
            mTvClickComment.setTextColor(getRadioCheckedAlphaColor(mFloat));
        } else {
            mTvClickComment.setTextColor(getRadioUnCheckedAlphaColor(mFloat));
        }

        if (isDetailSelected) {
            mTvDetail.setTextColor(getRadioCheckedAlphaColor(mFloat));
        } else {
            mTvDetail.setTextColor(getRadioUnCheckedAlphaColor(mFloat));
        }
    }

    /**
     * Hides the fading bar and its icons; the caller decides whether the first title bar is shown.
     */
    protected void setTitleGone() {
        mLlBack1.setVisibility(View.GONE);
        mLlShare.setVisibility(View.GONE);
        mLlMore1.setVisibility(View.GONE);
        mRlTitle2.setVisibility(View.GONE);
    }

    /**
     * White with the given opacity: 1 gives alpha 255 (opaque), 0 gives alpha 0 (transparent).
     */
    public int getAlphaColor(float alhpa) {
        return Color.argb((int) (alhpa * 255), 255, 255, 255);
    }

    /**
     * 获取透明度的文字Color
     */
    public int getRadioCheckedAlphaColor(float alhpa) {
        // Red used for the selected tab, faded by the same opacity as the bar.
        return Color.argb((int) (alhpa * 255), 216, 45, 17);
    }

    /**
     * 获取透明度的文字Color
     */
    public int getRadioUnCheckedAlphaColor(float alhpa) {
        // Dark grey used for unselected tabs.
        return Color.argb((int) (alhpa * 255), 51, 51, 51);
    }

    /**
     * Works on the banner of the passed activity, not on this instance's field. The picture list
     * is given first, then the image loader, and start comes last so the banner begins with both
     * in place.
     */
    protected void setBannerData(ArrayList<String> bannerList, DistrGoodsDetailActivity mDistrGoodsDetailActivity) {
        mDistrGoodsDetailActivity.mGoodPicBanner.update(bannerList);
        mDistrGoodsDetailActivity.mGoodPicBanner.setImageLoader(new GlideImageLoader());
        mDistrGoodsDetailActivity.mGoodPicBanner.setIndicatorGravity(6);
        mDistrGoodsDetailActivity.mGoodPicBanner.start();
    }

    /**
     * Fills the comment and question previews from the detail bean. If either result page is null,
     * its section is left unchanged.
     */
    protected void showCommentAndAsk(GoodDetailBean goodDetailBean) {
        GoodsCommentVoResultPage goodsCommentVoResultPage = goodDetailBean.getGoodsCommentVoResultPage();
        if (goodsCommentVoResultPage != null) {
            long total = goodsCommentVoResultPage.getTotal();
            mTvCommentCount.setText("评论(" + total + ")");
            // With no comments the preview box is hidden, while the count still reads (0).
            if (total == 0) {
                mRlCommentInfoView.setVisibility(View.GONE);
            } else {
                List<GoodCommentBean> data = goodsCommentVoResultPage.getList();
                // Only the first comment is shown. If total is above 0 but the list is null or
                // empty, the preview keeps its previous texts.
                if (data != null && data.size() > 0) {
                    GoodCommentBean goodCommenTBean = data.get(0);
                    mTvComUserName.setText(goodCommenTBean.getCommentNickName());
                    mTvCommentTime.setText(goodCommenTBean.getCommentTime());
                    mTvCommentSpecification.setText(goodCommenTBean.getAttrInputName());
                    TvUserComment.setText(goodCommenTBean.getComment());
                    GlideUtils.portrait(getApplicationContext(), goodCommenTBean.getCommentHeadPortrait(), mIvUserIcon);
                }
            }
        }

        // 商品咨询
        GoodsAdviceVoResultPage goodsAdviceVoResultPage = goodDetailBean.getGoodsAdviceVoResultPage();
        if (goodsAdviceVoResultPage != null) {
            long total = goodsAdviceVoResultPage.getTotal();
            mTvAskCount.setText("问大家  (" + total + ")");

            // With no questions, both rows and the section view are hidden.
            if (total == 0) {
                mAskView.setVisibility(View.GONE);
                mAskView1.setVisibility(View.GONE);
                mAskView2.setVisibility(View.GONE);
            } else {
                List<GoodAskBean> list = goodsAdviceVoResultPage.getList();
                if (list != null) {
                    // A single question fills the first row and hides the second.
                    if (list.size() == 1) {
                        mAskView2.setVisibility(View.GONE);
                        mTvAsk1.setText(list.get(0).getContent());
                        mTvAnswer1.setText(list.get(0).getReplyNum() + "个人回答");
                    } else if (list.size() >= 2) {
                        mTvAsk1.setText(list.get(0).getContent());
                        mTvAnswer1.setText(list.get(0).getReplyNum() + "个人回答");
                        mTvAsk2.setText(list.get(1).getContent());
                        mTvAnswer2.setText(list.get(1).getReplyNum() + "个人回答");
                    }
                }
            }

        }
    }

    /**
     * Reads the "list" parcelable array from the message bundle and hands it to the passed
     * activity's recommendation adapter; a missing list or adapter makes this a no-op.
     */
    protected void showGoodsList(Message msg, DistrGoodsDetailActivity mDistrGoodsDetailActivity) {
        Bundle data = msg.getData();
        ArrayList<GoodBean> goodBeans = data.getParcelableArrayList("list");
        if (goodBeans != null && mDistrGoodsDetailActivity.mShopRecommendAdapter != null)
            mDistrGoodsDetailActivity.mShopRecommendAdapter.setLists(goodBeans);

    }

    /**
     * type is passed as the "status" extra; the other extras beside it are fixed values.
     */
    protected void startSelectSpecification(int type) {
        if (mSpecificationList != null) {
            Intent intent = new Intent(getApplicationContext(), SelectSpecificationActivity.class);
            intent.putExtra("list", mSpecificationList);
            intent.putExtra("price", mRedPricee);
            intent.putExtra("store", mStore);
            LogUtil.i(TAG, "   startSelectSpecification: " + mStore);
            intent.putExtra("img_url", mGoodPic);
            intent.putExtra("status", type);
            intent.putExtra("beGroup", 0);
            intent.putExtra("type", 2);
            intent.putExtra("isDefaultSpec", true);
            // The picker's result returns to onActivityResult with request code 1231.
            startActivityForResult(intent, 1231);
        }
    }

    @Override
    public void onClickClild(int p, GoodBean data) {
        // The clicked position and item are ignored; every click opens the same shop page, built
        // from the shop id and the location extras read in init.
        DataUtil.getInstance().startDistrShopInfo(getApplicationContext(), mShopId, mGoodsType, mLatitude, mLongitude, mDinstance, mAreaID);
    }

    @Override
    protected void onDestroy() {
        // Clearing the adapter's listener stops it from keeping a reference to this destroyed
        // activity.
        super.onDestroy();
        if (mShopRecommendAdapter != null)
            mShopRecommendAdapter.setOnClickItemLinstener(null);
    }
}
