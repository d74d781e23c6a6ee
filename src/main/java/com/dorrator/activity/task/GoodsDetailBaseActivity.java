/*
 * Abstract goods-detail screen that binds the page's views, sets up the store-recommendation grid,
 * the specification list, the comment list and the WebView in init, then calls the subclass's
 * initGoodsData to load content. Its helper methods take loaded results, mostly delivered as
 * Message objects, and fill the shop card, recommended goods, group-buy list and the comment and
 * question previews. Scrolling drives the title bar's fade and which top tab is highlighted, using
 * section heights that initListeners measures once after layout. The bottom buy bar's labels and
 * weights depend on the logged-in user's role grade and the share type passed in.
 */
package com.dorrator.activity.task;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.GroupGoodsAdapter;
import com.dorrator.adapter.itemDecoration.SRSpaceItemDecoration;
import com.dorrator.adapter.task.GoodsCommentAadpter1;
import com.dorrator.adapter.task.SpecificationAdapter;
import com.dorrator.adapter.task.StoreRecommendAdapter;
import com.dorrator.bean.home.detail.GoodAskBean;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodCommentBean;
import com.dorrator.bean.home.detail.GoodDetailBean;
import com.dorrator.bean.home.detail.GoodsAdviceVoResultPage;
import com.dorrator.bean.home.detail.GoodsAttrList;
import com.dorrator.bean.home.detail.GoodsCommentVoResultPage;
import com.dorrator.bean.home.detail.GroupInfoBean;
import com.dorrator.bean.home.detail.GroupList;
import com.dorrator.bean.home.detail.ShopBean;
import com.dorrator.bean.home.detail.ShopDimension;
import com.dorrator.bean.home.detail.ShopType;
import com.dorrator.bean.home.detail.SpecificationList;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.task.GoodsCommentBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideImageLoader;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ScreenAdapterUtil;
import com.dorrator.utils.ScreenUtils;
import com.dorrator.widget.CustomScrollView;
import com.dorrator.widget.FullyGridLayoutManager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own scroll listener and as the click listener for recommended goods, so
 * onScrollChanged and onClickClild below are the callbacks wired up in initListeners and
 * initStoreRecommend.
 */
public abstract class GoodsDetailBaseActivity extends BaseActivity implements CustomScrollView.ScrollViewListener, StoreRecommendAdapter.onClickItemLinstener {

    //商品图片
    @BindView(R.id.banner_goods_pic)
    Banner mGoodPicBanner;
    @BindView(R.id.tv_title)
    TextView mTvGoodsTitle; //商品标题
    @BindView(R.id.tv_rmb)
    TextView mTvRmb; //￥
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;

    @BindView(R.id.tv_share_rmb)
    TextView mTvShareRmb; //分享赚
    @BindView(R.id.tv_video_msg)
    TextView mTvVideoMsg; //视频
    @BindView(R.id.tv_img_msg)
    TextView mTvImgMsg; //图文
    @BindView(R.id.tv_title_msg)
    TextView mTvTitleMsg; //文字
    @BindView(R.id.tv_total_msg)
    TextView mTvTotalMsg; //全部
    @BindView(R.id.tv_latest_msg)
    TextView mTvLastMsg;
    @BindView(R.id.tv_good_detail)
    TextView mTvGoodDetail; //商品描述
    @BindView(R.id.tv_servcie)
    TextView mTvSer; //服务
    @BindView(R.id.tv_logistics)
    TextView mTvlogistics; //物流

    /*查看评价*/
    @BindView(R.id.rl_comment_small)
    View mRlCommentInfoView;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon; //用户图标
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount; //查看评价
    @BindView(R.id.tv_user_name)
    TextView mTvComUserName; //用户名
    @BindView(R.id.tv_comment_time)
    TextView mTvCommentTime; //评论时间
    @BindView(R.id.tv_comment_specification)
    TextView mTvCommentSpecification; //评论规格
    @BindView(R.id.tv_user_comment)
    TextView TvUserComment; //评论内容
    /*查看问大家*/
    @BindView(R.id.view3)
    View mAskView;
    @BindView(R.id.rl_ask1)
    View mAskView1;
    @BindView(R.id.rl_ask2)
    View mAskView2;
    @BindView(R.id.tv9)
    View mAskbgTwoV;
    @BindView(R.id.tv_ask_count)
    TextView mTvAskCount; //查看问大家数量
    @BindView(R.id.tv_ask_1)
    TextView mTvAsk1; //问 1
    @BindView(R.id.tv_answer_1) //回答 1
            TextView mTvAnswer1; //回答 1
    @BindView(R.id.tv_ask_2) //问 2
            TextView mTvAsk2;
    @BindView(R.id.tv_answer_2) //回答 2
            TextView mTvAnswer2;
    @BindView(R.id.ll_see_ask) //查看所有问题
            View mSeeAllAskView;
    /*商品描述*/
    @BindView(R.id.tv_shop_role)
    TextView mTvShopRole; //店铺角色
    @BindView(R.id.tv_fans_num)
    TextView mTvFansNum; //粉丝数量
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodCount; //商品数
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.iv_store_icon)
    ImageView mIvStoreImg; //店铺图片

    @BindView(R.id.rlv1)
    RecyclerView mLv;
    //规格详情
    @BindView(R.id.ll_specification)
    View mSpecificationView;
    @BindView(R.id.tv_specification_count)
    TextView mTvSpecificationCount;
    @BindView(R.id.tv_monthly_sales)
    TextView mTvMonthlySales;
    @BindView(R.id.iv7)
    ImageView mIvLove;
    @BindView(R.id.tv_love_count)
    TextView mTvLoveCount;
    @BindView(R.id.iv_collection)
    ImageView mIvCollect;

    @BindView(R.id.rl_goods_detail)
    View mGoodsView; //商品详情

    @BindView(R.id.tv_comment1)
    TextView mTvClickComment; //商品评论
    @BindView(R.id.rl_comment)
    View mCommentView; //评论view
    //店铺推荐
    @BindView(R.id.rlv)
    RecyclerView mStoreRecommendRlv;
    @BindView(R.id.scrollView)
    CustomScrollView mCustomScrollView;

    @BindView(R.id.tv_content)
    TextView mTvContent;


    @BindView(R.id.rl_title1)
    View mRlTitle1; //布局1
    @BindView(R.id.rl_title2)
    View mRlTitle2; //布局2
    @BindView(R.id.rl_title3)  //布局3
            View mRlTitle3;

    @BindView(R.id.ll_back1)
    LinearLayout mLlBack1;

    @BindView(R.id.ll_more1)
    LinearLayout mLlMore1;

    @BindView(R.id.iv_alph) //透明度渐变的ImageView

            ImageView mIvAplh;

    //bottom
    @BindView(R.id.ll_bottom)
    View mBottomView;

    @BindView(R.id.tv_alone)
    TextView mTvAlone; //自购省
    @BindView(R.id.tv_buy)
    TextView mTvBuy;// 分享赚
    @BindView(R.id.tv_group_alone_price)
    TextView mTvAlonePrice;// 金额钱
    @BindView(R.id.ll_alone)//自购省
            View mAloneView;

    @BindView(R.id.ll_share)//分享赚
            LinearLayout mShareView;

    @BindView(R.id.ll_gb_rmb)
    View mGroupPriceView;//拼团价格view
    @BindView(R.id.tv_gb_share_rmb)
    TextView mTvGbSharePrice; //拼团价格


    //团购
    @BindView(R.id.ll_group_booking)
    View mGroupBookingView; //拼团view
    @BindView(R.id.lv_group)
    ListView mLvGroup;
    @BindView(R.id.tv_group_count)
    TextView mTvGroupCount; //人数

    @BindView(R.id.tv_group_price)
    TextView mTvGroupPrice; //拼团价格

    // 评论
    @BindView(R.id.tv_detail)
    TextView mTvDetail; //商品
    @BindView(R.id.tv_goods)
    TextView mTvGoods;//商品页
    @BindView(R.id.ll_comment_detail)
    View mLlcommentDetailView; //评论详情
    @BindView(R.id.ll_empty_view)
    View mEmptyView;


    @BindView(R.id.rl_hair_ring_detail)
    View mHairRingDetailView; //肤质
    @BindView(R.id.lv_hair_ring)
    ListView mLvHairRing;
    @BindView(R.id.tv_hair_ring)
    TextView mTvHairRing; //肤质报告


    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Comment list adapter, created once in initComment and bound to mLv.
     */
    private GoodsCommentAadpter1 mCommentAadpter;
    /**
     * Created on the first initGroupGoods call and reused after that, so a null value means no
     * group list has been shown yet.
     */
    protected GroupGoodsAdapter mGroupGoodsAdapter;
    /**
     * Set from the last shop message in showShopInfo and cleared in onDestroy.
     */
    protected ShopBean mShopBean;
    protected SpecificationAdapter mSpecificationAdapter;
    protected StoreRecommendAdapter mStoreRecommendAdapter;
    @BindView(R.id.rclv)
    RecyclerView mRvSpecification;
    /**
     * Last alpha applied to mIvAplh; onScrollChanged compares it with 1 so it can skip repeated
     * setAlpha calls once the title bar is fully opaque.
     */
    float mFloat = 0f;
    protected GridLayoutManager mGridLayoutManager; //规格
    /**
     * Null until the first showSwitchCommentMsg call, which is why that method checks it before
     * resetting the previous tab.
     */
    protected TextView mSelectMsgTv; //当前选中的评论筛选tab
    /**
     * Filled from the user bean in showShopingCatView; 0 selects the new-user bottom bar.
     */
    protected int mUserRoleGrade = 0;
    /**
     * Makes initListeners run its body only once per activity instance.
     */
    private boolean isFirst = true;
    /**
     * Measured height of the comment section, written by a one-shot layout listener; it stays 0
     * until that listener fires.
     */
    protected int commentHeight;
    /**
     * Scroll offset at which the comment section starts: the goods section height minus the status
     * bar and 40dp.
     */
    protected int commentHeightQD;

    @SuppressLint("RestrictedApi")
    @Override
    protected void init() {
        // On a notched screen each of the three title bars gets dp_10 of extra height. The
        // compound += converts the float dimension back to int, so any fraction is dropped.
        boolean hasNotchScreen = ScreenAdapterUtil.hasNotchInScreen(this);
        if (hasNotchScreen) {
            ViewGroup.LayoutParams layoutParams = mRlTitle1.getLayoutParams();
            layoutParams.height += getResources().getDimension(R.dimen.dp_10);
            mRlTitle1.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams1 = mRlTitle2.getLayoutParams();
            layoutParams1.height += getResources().getDimension(R.dimen.dp_10);
            mRlTitle2.setLayoutParams(layoutParams1);
            ViewGroup.LayoutParams layoutParams2 = mRlTitle3.getLayoutParams();
            layoutParams2.height += getResources().getDimension(R.dimen.dp_10);
            mRlTitle3.setLayoutParams(layoutParams2);
        }
        // The bottom bar and the scroll content stay hidden until a subclass reveals them, for
        // example through showDetailTitle(true).
        mBottomView.setVisibility(View.GONE);
        mCustomScrollView.setVisibility(View.GONE);
        setTitleGone();
        // The adapters are built before initGoodsData so the subclass's loading code finds them
        // ready to receive data.
        initStoreRecommend(); //初始化店铺推荐
        initSpecification(); //初始化规格
       initComment(); //初始化评论
        initGoodsData();
        WebSettings webSettings = mWebView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放
        // Network images are not blocked and load without waiting, so product pictures in the HTML
        // appear as soon as the page arrives.
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets http images and media load inside an https page, while http scripts stay
            // blocked. The setter exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A load error of the main page replaces it. A network error shows an empty document, and
        // an HTTP error status shows the failure text.
        mWebView.setWebViewClient(new WebViewClient() {
            // This older callback form carries no request object, so it clears the page with an
            // empty document without any main-frame check.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed main document is replaced; failing sub-resources such as single
                // images leave the loaded page as it is.
                if (request.isForMainFrame()) {
                    mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                }

                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

                if (request.isForMainFrame()) {
                    mWebView.loadDataWithBaseURL(null, "<p>加载失败</p>", "text/html", "utf-8", null);
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // Returning false lets the WebView open the link itself instead of handing it to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                return false;
            }
        });
    }

    /**
     * Hides the faded title bar and its back and more buttons. onScrollChanged calls this when the
     * page is back at the top, and init calls it for the starting state.
     */
    protected void setTitleGone() {
        mLlBack1.setVisibility(View.GONE);
        mLlMore1.setVisibility(View.GONE);
        mRlTitle2.setVisibility(View.GONE);

    }

    /**
     * 初始化店铺推荐
     */
    private void initStoreRecommend() {
        // Uses the application context and registers this activity, so a tap on a recommended item
        // ends up in onClickClild.
        mStoreRecommendAdapter = new StoreRecommendAdapter(getApplicationContext());
        mStoreRecommendAdapter.setOnClickItemLinstener(this);
        // Three items per row.
        GridLayoutManager goodGridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        mStoreRecommendRlv.setLayoutManager(goodGridLayoutManager);
        mStoreRecommendRlv.setAdapter(mStoreRecommendAdapter);
        // Clears any view animation set on the recommendation list.
        mStoreRecommendRlv.setAnimation(null);
        mStoreRecommendRlv.addItemDecoration(new SRSpaceItemDecoration(0, 5, 5, 20));
    }

    private void initSpecification() {
        // Starts with no data and a single column; the subclass fills the adapter later and can
        // change the column count through the protected mGridLayoutManager.
        mSpecificationAdapter = new SpecificationAdapter(getApplicationContext(), null, R.layout.specification_item_layout);
        mGridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        mRvSpecification.setLayoutManager(mGridLayoutManager);
        mRvSpecification.setAdapter(mSpecificationAdapter);
    }

    //初始化评论
    private void initComment() {
        // Builds five comment entries: two with only a name, and three whose string lists come
        // from DataUtil test data or fixed values, then shows them in a single vertical column.
        ArrayList<GoodsCommentBean> list = new ArrayList<>();
        GoodsCommentBean bean1 = new GoodsCommentBean("yoghurt");
        GoodsCommentBean bean2 = new GoodsCommentBean("kkkkk");
        GoodsCommentBean bean3 = new GoodsCommentBean("黎明的");
        bean3.setStrings(DataUtil.getInstance().getTestDatas());
        GoodsCommentBean bean4 = new GoodsCommentBean("ミ(・・)ミ");
        ArrayList<String> objects = new ArrayList<>();
        objects.add("1122");
        bean4.setStrings(objects);
        GoodsCommentBean bean5 = new GoodsCommentBean("破晓");
        ArrayList<String> testDatas1 = DataUtil.getInstance().getTestDatas();
        testDatas1.add("1122");
        testDatas1.add("1122");
        bean5.setStrings(testDatas1);
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        list.add(bean5);
        mCommentAadpter = new GoodsCommentAadpter1(list, this);
        // FullyGridLayoutManager with one column is used instead of a plain LinearLayoutManager,
        // and the orientation is set to vertical just after.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getApplicationContext(), 1, 1, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLv.setLayoutManager(layoutManager);
        mLv.setAdapter(mCommentAadpter);
        mLv.setVisibility(View.VISIBLE);

    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Registers two one-shot layout listeners that record section heights for onScrollChanged.
     * Repeated calls do nothing because isFirst is cleared on the first pass.
     */
    protected void initListeners() {

        if (!isFirst) {
            return;
        }
        isFirst = false;
        final ViewTreeObserver goodsVto = mGoodsView.getViewTreeObserver();
        final ViewTreeObserver commentVto = mCommentView.getViewTreeObserver();
        //回调只执行一次,获取控件高度
        commentVto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener removes itself on its first callback, so the height is read once
                // from the first layout pass and later size changes are ignored.
                mCommentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                commentHeight = mCommentView.getHeight();
                int commentHeight1 = mCommentView.getLayoutParams().height;

            }
        });

        //商品详情的高度
        goodsVto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The scroll listener is attached only here, after commentHeightQD has a real
                // value, so onScrollChanged never compares scroll offsets against the starting 0.
                mGoodsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: a 2000px goods section, a 60px status bar and 40dp at density 3 (120px)
                // give commentHeightQD = 1820.
                commentHeightQD = mGoodsView.getHeight() - ScreenUtils.getStatusHeight(GoodsDetailBaseActivity.this) - ScreenUtils.dip2px(GoodsDetailBaseActivity.this, 40);
                mCustomScrollView.setScrollViewListener(GoodsDetailBaseActivity.this);
            }
        });
    }

    /**
     * Each flag picks dark text (selected) or white text for its tab. onScrollChanged always
     * passes false for the hair-ring tab.
     */
    protected void setTextViewColor(boolean goodsFlag, boolean hasSelectComment, boolean hasSelectDetail, boolean hasSelectHH) {

        // 依次对应 tv_goods, tv_comment1, tv_detail, tv_hair_ring
        if (goodsFlag) {
            mTvGoods.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        } else {
            mTvGoods.setTextColor(getResources().getColor(R.color.white));
        }
        if (hasSelectComment) {
            mTvClickComment.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        } else {
            mTvClickComment.setTextColor(getResources().getColor(R.color.white));
        }
        if (hasSelectDetail) {
            mTvDetail.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        } else {
            mTvDetail.setTextColor(getResources().getColor(R.color.white));
        }
        if (hasSelectHH) {
            mTvHairRing.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        } else {
            mTvHairRing.setTextColor(getResources().getColor(R.color.white));
        }

    }

    /**
     * Maps the vertical offset y to a title state. At y <= 0 only the plain title bar shows. For 0
     * < y <= 400 the second bar fades in, with its alpha from DataUtil.getAlph(y). Past 400 the
     * bar is opaque and the goods, comment or detail tab lights up according to commentHeightQD
     * and commentHeight. With commentHeightQD = 1820 and commentHeight = 900: y = 1000 selects
     * goods, y = 2000 selects comment, y = 2720 selects detail.
     */
    @Override
    public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {

        // A NullPointerException thrown in any branch is caught and printed, so the scroll
        // callback returns normally.
        try {

            if (y <= 0) {   //设置标题的背景颜色
                setTitleGone();
                mRlTitle1.setVisibility(View.VISIBLE);
            } else if ((y > 0) && (y <= 400)) {   //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                mFloat = DataUtil.getInstance().getAlph(y);
                mRlTitle2.setVisibility(View.VISIBLE);
                mIvAplh.setAlpha(mFloat);
                mLlBack1.setVisibility(View.VISIBLE);
                mLlMore1.setVisibility(View.VISIBLE);
                mRlTitle1.setVisibility(View.GONE);
            } else if (y > 400 && y < commentHeightQD) {
                if (mFloat != 1f) {
                    mIvAplh.setAlpha(1f);
                    mFloat = 1f;
                }
                setTextViewColor(true, false, false, false);

            } else if (y >= commentHeightQD &&
                    y < (commentHeightQD + commentHeight)) {
                if (mFloat != 1f) {
                    mIvAplh.setAlpha(1f);
                    mFloat = 1f;
                }

                setTextViewColor(false, true, false, false);

            } else if (y >= (commentHeightQD + commentHeight)) {
                // Sets alpha to 1 on every call without updating mFloat.
                mIvAplh.setAlpha(1f);
                setTextViewColor(false, false, true, false);

            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the previously selected filter tab to the unselected background and dark text, then
     * marks the given tab red with the selected background and remembers it for the next switch.
     * Passing the current tab again resets it and reselects it.
     */
    protected void showSwitchCommentMsg(TextView textView) {
        if (mSelectMsgTv != null) { //设置前一个tab原始状态
            mSelectMsgTv.setBackgroundResource(R.drawable.goods_unselected_comment_bg);
            mSelectMsgTv.setTextColor(getResources().getColor(R.color.color_1A1A1A));

        }
        textView.setTextColor(getResources().getColor(R.color.color_D82D11));
        textView.setBackgroundResource(R.drawable.goods_selected_comment_bg);
        mSelectMsgTv = textView;
    }

    /**
     * 商品详情评论切换
     *
     * @param is_detail true为 商品详情
     */
    protected void showDetailTitle(boolean is_detail) {
        // Detail mode shows the scroll content under the second title bar and hides the comment
        // view, the third title bar and the hair-ring view.
        if (is_detail) {
            mRlTitle2.setVisibility(View.VISIBLE);
            mCustomScrollView.setVisibility(View.VISIBLE);
            mLlcommentDetailView.setVisibility(View.GONE);
            mRlTitle3.setVisibility(View.GONE);
            hindHairView();

        } else {
            // Comment mode swaps to the third title bar and the comment detail view and always
            // resets the filter to the "all" tab (mTvTotalMsg).
            mRlTitle3.setVisibility(View.VISIBLE);
            mLlcommentDetailView.setVisibility(View.VISIBLE);
            mCustomScrollView.setVisibility(View.GONE);
            mRlTitle2.setVisibility(View.GONE);
            showSwitchCommentMsg(mTvTotalMsg);

        }
    }

    protected void hindHairView() {
        mHairRingDetailView.setVisibility(View.GONE);

    }

    /**
     * Only swaps the comment detail view for the hair-ring view; the scroll view and the title
     * bars keep their current visibility.
     */
    protected void showHairRing() {
        mLlcommentDetailView.setVisibility(View.GONE);
        mHairRingDetailView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the current user from DataUtil.judgeUser. When that is null the activity is finished
     * and null is returned, so callers must check the result. Role grade 0 gets the new-user bar.
     * Other grades change the bar only when shareType is 0, and any other shareType leaves it as
     * it is.
     */
    protected UserBean showShopingCatView(int shareType) {
        //传递分享赚状态
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean != null) {
            mUserRoleGrade = userBean.getRoleGrade(); //获取用户等级
            if (mUserRoleGrade == 0) {//新用户
                showXinXiuBottonUi(shareType);
            } else {
                if (shareType == 0) {
                    mTvAlone.setText("自购省");
                    mTvBuy.setText("分享赚");
                    LinearLayout.LayoutParams aloneLL = (LinearLayout.LayoutParams) mAloneView.getLayoutParams();
                    // Both buttons get weight 3, so they split the bar's width equally, and the
                    // group price view is hidden.
                    aloneLL.weight = 3;
                    mAloneView.setLayoutParams(aloneLL);
                    LinearLayout.LayoutParams shareLP = (LinearLayout.LayoutParams) mShareView.getLayoutParams();
                    shareLP.weight = 3;
                    mShareView.setLayoutParams(shareLP);
                    mGroupPriceView.setVisibility(View.GONE);
                }
            }
        } else {
            finish(); //失败退出
        }
        return userBean;
    }

    /**
     * shareType 0 shows add-to-cart and buy-now labels and hides both price texts; any other value
     * shows the single-buy and group-price labels. In every case the two buttons get equal weight
     * and the group price view is hidden.
     */
    protected void showXinXiuBottonUi(int shareType) {
        if (shareType == 0) {
            mTvBuy.setText("立即购买");
            mTvGbSharePrice.setVisibility(View.GONE); //分享状态
            mTvAlone.setText("加入购物车");
            mTvAlonePrice.setVisibility(View.GONE); //分享状态

        } else  {
            mTvAlone.setText("单独购");
            mTvBuy.setText("拼团价");
        }
        LinearLayout.LayoutParams aloneLL = (LinearLayout.LayoutParams) mAloneView.getLayoutParams();
        aloneLL.weight = 3;
        mAloneView.setLayoutParams(aloneLL);
        LinearLayout.LayoutParams shareLP = (LinearLayout.LayoutParams) mShareView.getLayoutParams();
        shareLP.weight = 3;
        mShareView.setLayoutParams(shareLP);
        mGroupPriceView.setVisibility(View.GONE);
    }

    /**
     * Called at the end of init, after the adapters exist and before the WebView is configured;
     * subclasses load the page data here.
     */
    abstract void initGoodsData();

    /**
     * Converts the attribute list into a SpecificationList through
     * GetJsonDataUtil.getSpecification.
     */
    protected SpecificationList getSpecificationList(List<GoodsAttrList> list) {
        return GetJsonDataUtil.getSpecification(list);
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the goods operation listener on the DataUtil singleton, so that singleton stops
        // holding a callback into this screen after it is destroyed.
        DataUtil.getInstance().setGoodsOperationLinstener(null);
        mShopBean = null;
        if (mGroupGoodsAdapter != null) {
            mGroupGoodsAdapter = null;
        }

    }

    /**
     * Works on the passed activity's banner rather than this instance's. The banner gets its image
     * list and Glide loader before start() is called.
     */
    protected void setBannerData(List<String> files, GoodsDetailActivity activity) {
        activity.mGoodPicBanner.update(files);
        activity.mGoodPicBanner.setImageLoader(new GlideImageLoader());
        activity.mGoodPicBanner.setIndicatorGravity(6);
        activity.mGoodPicBanner.start();
    }

    /**
     * Fills the comment and question previews from the detail bean; a null page object leaves that
     * section untouched.
     */
    protected void showCommentAndAsk(GoodDetailBean goodDetailBean) {
        GoodsCommentVoResultPage goodsCommentVoResultPage = goodDetailBean.getGoodsCommentVoResultPage();
        if (goodsCommentVoResultPage != null) {
            long total1 = goodsCommentVoResultPage.getTotal();
            mTvCommentCount.setText("评论(" + total1 + ")");
            // A total of 0 hides the preview. With a nonzero total only the first comment is
            // shown, and an empty list leaves the old texts in place.
            if (total1 == 0) {
                mRlCommentInfoView.setVisibility(View.GONE);
            } else {
                List<GoodCommentBean> list1 = goodsCommentVoResultPage.getList();
                if (list1 != null && list1.size() > 0) {//显示第一条评论
                    GoodCommentBean goodsCommentVo = list1.get(0);
                    mTvComUserName.setText(goodsCommentVo.getCommentNickName());
                    mTvCommentTime.setText(goodsCommentVo.getCommentTime());
                    mTvCommentSpecification.setText(goodsCommentVo.getAttrInputName());
                    TvUserComment.setText(goodsCommentVo.getComment());
                    GlideUtils.portrait(getApplicationContext(), goodsCommentVo.getCommentHeadPortrait(), mIvUserIcon);
                }
            }
        }
        GoodsAdviceVoResultPage goodsAdviceVoResultPage = goodDetailBean.getGoodsAdviceVoResultPage();
        if (goodsAdviceVoResultPage != null) {
            long total = goodsAdviceVoResultPage.getTotal();
            mTvAskCount.setText("问大家  (" + total + ")");
            // With no questions all three views are hidden. One question hides the second row. Two
            // or more fill both rows and ignore the rest. A nonzero total with a null or empty
            // list changes nothing.
            if (total == 0) {
                mAskView.setVisibility(View.GONE);
                mAskView1.setVisibility(View.GONE);
                mAskView2.setVisibility(View.GONE);
            } else {
                List<GoodAskBean> list = goodsAdviceVoResultPage.getList();
                if (list != null) {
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

    //--------店铺信息-------------

    protected void showShopInfo(Message msg, GoodsDetailActivity activity) {
        // msg.obj must be a ShopBean or null; the cast throws for any other type. The texts are
        // written to the given activity's views.
        mShopBean = (ShopBean) msg.obj;
        if (mShopBean != null) {
            activity.mTvStoreName.setText(mShopBean.getShopName());
            GlideUtils.portrait(getApplicationContext(), mShopBean.getShopLogo(), activity.mIvStoreImg);
            activity.mTvFansNum.setText(mShopBean.getFansNum() + "");
            LogUtil.i(TAG, "showShopInfo: " + mShopBean.toString());
            activity.mTvGoodCount.setText("商品数量: " + mShopBean.getGoodsNum());
            ShopDimension shopDimension = mShopBean.getShopDimension();
            activity.mTvShopRole.setText(mShopBean.getShopRole());
            ShopType shopType = mShopBean.getShopType();
            // The three ratings are shown only when both the dimension and the type objects are
            // present. Each one combines a dimension score with the matching type point through
            // DataUtil.getEvaluate.
            if (shopDimension != null && shopType != null) {
                activity.mTvGoodDetail.setText(DataUtil.getInstance().getEvaluate(shopDimension.getDetail(), shopType.getDetailPoint()));
                activity.mTvSer.setText(DataUtil.getInstance().getEvaluate(shopDimension.getSever(), shopType.getServerPoint()));
                activity.mTvlogistics.setText(DataUtil.getInstance().getEvaluate(shopDimension.getExpress(), shopType.getExpressPoint()));
            }
        }
    }

    /**
     * Reads the recommended goods from the message Bundle under the "list" key and passes them to
     * the adapter. A missing list or adapter is skipped.
     */
    protected void showGoodsList(Message msg, GoodsDetailActivity activity) {
        Bundle data = msg.getData();
        ArrayList<GoodBean> list = data.getParcelableArrayList("list");
        if (list != null) {
            if (activity.mStoreRecommendAdapter != null) {
                activity.mStoreRecommendAdapter.setLists(list);
            }
        }
    }

    @Override
    public void onClickClild(int position, GoodBean bean) {

        // Opens the detail screen for the tapped item using its shop and goods ids, with empty
        // strings for the last two arguments.
        DataUtil.getInstance().startGoodsDetail(getApplicationContext(), bean.getShopId(),bean.getGoodsId(),"","");
    }

    /**
     * The first call creates the adapter with this list and binds it to mLvGroup; later calls hand
     * the list to the existing adapter's addNewList instead.
     */
    protected void initGroupGoods(List<GroupInfoBean> list) {
        if (mGroupGoodsAdapter==null) {
            mGroupGoodsAdapter = new GroupGoodsAdapter(list, getApplicationContext(), R.layout.detail_group_goods_item_layout);
            mLvGroup.setAdapter(mGroupGoodsAdapter);
        }else{
            mGroupGoodsAdapter.addNewList(list);
        }
    }

    protected void showGroupList(Message msg, GoodsDetailActivity activity, Handler handler) {
        GroupList groupList = (GroupList) msg.obj;

        // The group section is shown only for a non-empty list. The count text uses getTotal,
        // which can differ from the list size.
        if (groupList != null && groupList.getList() != null && groupList.getList().size() > 0) {
            activity.mGroupBookingView.setVisibility(View.VISIBLE);
            activity.mTvGroupCount.setText(groupList.getTotal() + "人正在拼单，可直接参与");
            List<GroupInfoBean> list = groupList.getList();
            initGroupGoods(list);
            if (handler !=null) {
                // Schedules message 1003 on the given handler one second later, so the handler's
                // owner decides what runs next.
                handler.sendEmptyMessageDelayed(1003,1000);

            }
        }
    }

}
