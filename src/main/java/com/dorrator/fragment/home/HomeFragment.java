/*
 * Drives the shop home screen: a chain of network calls fills the top banner carousel, the VIP and
 * advertising images, the quick navigation grid, the notice marquee, two promotion groups, a
 * horizontal goods row and a paged group-goods list. init calls queryBanner(0), and each
 * successful reply starts the next query: banners 0, 1 and 2, then navigation, notices, promotions
 * 3 and 4, general goods, and finally group goods. Network callbacks never touch views directly;
 * they post messages to HomeHandler, which updates adapters and views. Any failed step posts 1006,
 * which ends the loading state and stops the chain. Pull-to-refresh restarts the same chain with
 * isRefresh set, and scrolling to the bottom requests the next group-goods page.
 */
package com.dorrator.fragment.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.LoginActivity;
import com.dorrator.activity.home.HomeRecommentActivity;
import com.dorrator.activity.home.ScanActivity;
import com.dorrator.activity.home.SearchActivity;
import com.dorrator.activity.home.costume.NavItemActivity;
import com.dorrator.activity.home.daynew.DayNewActivity;
import com.dorrator.activity.home.offline.OfflineBusinessActivity;
import com.dorrator.activity.home.snatch.SnatchActivity;
import com.dorrator.activity.mine.gif.VipActivity;
import com.dorrator.activity.other.MoreClassificationActivity;
import com.dorrator.activity.recomment.CheapGoodsActivity;
import com.dorrator.adapter.home.BannerAdpter;
import com.dorrator.adapter.home.GeneralAdapter;
import com.dorrator.adapter.home.GroupAdapter;
import com.dorrator.adapter.home.NavAdapter;
import com.dorrator.adapter.home.PromotionAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.home.BannerBean;
import com.dorrator.bean.home.home.NavBean;
import com.dorrator.bean.home.home.NoticeBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.BaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.widget.CustomScrollView;
import com.dorrator.widget.MarqueeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 首页
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener, GeneralAdapter.onGeneralLinstener, PromotionAdapter.onPromtionLinstener, ISingleRefreshListener {
    private static final String TAG = "HomeFragment";

    /**
     * Set by onRequestPermissionsResult when any scan-related permission was denied; it is reset
     * to false before each result is checked.
     */
    boolean hasePermissionDismiss = false; //有权限没有通过

    // 公告列表
    private static final int NOTICE_LIST = 4;
    /**
     * Sent as arg1 of message 115. It shares that message with banner categories 0 to 2, so its
     * value must stay outside that range.
     */
    private static final int NAV_LIST = 3;
    /**
     * Message codes handled by HomeHandler; 1006 (failure), 1110 (relogin) and 115 (banner or
     * navigation data with arg1 as the kind) are used as literals elsewhere.
     */
    private static final int UPDATE_BANNER_IMG_MSG = 114;
    private static final int LOADED_NOTICE_MSG = 116;
    private static final int LOADED_PROMOTION_MSG = 117;
    private static final int LOADED_GENERAL_MSG = 118;
    private static final int LOADED_GROUP_MSG = 119;
    @BindView(R.id.ll_vp)
    LinearLayout mLlBanner;
    @BindView(R.id.sv)
    CustomScrollView mSv;
    @BindView(R.id.vp)
    ViewPager mBannerVp;
    @BindView(R.id.gv_type)
    GridView mGvType;
    private ViewPager.OnPageChangeListener mChangeListener;
    @BindView(R.id.gv_recomment)
    GridView mGvPromotion;
    @BindView(R.id.marview)
    MarqueeView mNoticeMarView;
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.iv_advertising)
    ImageView mIvAdvertising;
    @BindView(R.id.lv_group)
    ListView mLv;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.rl_login)
    View mLoginView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_notice)
    View mNoticeView;
    @BindView(R.id.ll_loading_two)
    View mLoadingTwoView;
    @BindView(R.id.rl)
    View mTopView; //全面屏的顶部局部


    /**
     * Index of the banner dot that is currently enabled. onPageSelected disables that dot before
     * moving the index to the new page.
     */
    private int prePostion = 0;
    /**
     * Banner count from the last initBanner run. The page listener reads it for dot updates and
     * edge wrapping.
     */
    private int mBannerSize;
    private static final long UPDATE_BANNER_IMG_TIME = 5000L;//轮播图切换时间

    //banner适配器
    private BannerAdpter mBannerAdpter;

    /**
     * Filled only from the category 0 banner reply in HomeHandler. It is also the bound for
     * auto-advance wrapping, and onDestroy sets it to null.
     */
    private List<BannerBean> mTopBanners;


    private View mPb;
    private TextView mTvFoot;
    private View mFootView; // 底部加载自定义布局
    /**
     * Original text of the footer, saved so the loading text can be restored after the footer has
     * shown the end-of-list text.
     */
    private CharSequence mLoadingText;


    /**
     * All network callbacks check this for null because onDestroy clears it. This drops late
     * replies instead of posting them to a dead fragment.
     */
    private Handler mHandler = new HomeHandler(this);

    //------ 适配器
    //快捷导航
    private NavAdapter mNavAdapter;
    //今日特卖和推荐
    private PromotionAdapter mPromotionAdapter;
    //通用商品
    private GeneralAdapter mGeneralAdapter;
    //团购
    private GroupAdapter mGroupAdapter;
    //快捷导航列表
    private List<NavBean> mNavBeans;

    //今日特卖和推荐列表
    private List<GoodsList> mGoodsLists;

    //公告列表
    private List<NoticeBean> mNoticeBeans;

    /**
     * Set from the first picture of the category 1 and 2 banner replies before message 115 is
     * posted, so the handler reads an up-to-date URL.
     */
    private String mVipBannerUrl = "";
    private String mAdvertisingBannerUrl = "";

    /**
     * Next group-goods page to request. After each group reply it is incremented and compared with
     * mTotal.
     */
    private int mPage = 1; //当前页
    /**
     * Page count reported by the last group-goods reply.
     */
    private int mTotal = 1; //总页数
    private int mSize = 10; //每页数量
    /**
     * True once mPage passes mTotal. For example, with 3 pages, replies move mPage 1 to 2, 3 and
     * then 4, and 4 > 3 sets this flag.
     */
    private boolean isFinish; // 是否完成加载


    /**
     * Builds the list footer, adapters, pull-to-refresh and search box. It then starts the data
     * chain with queryBanner(0); the loading view shown here is hidden on the first group reply or
     * on any failure.
     */
    @Override
    protected void init() {
        ShowViewtil.goWithBangs(getActivity(), mTopView);
        mTopBanners = new ArrayList<>();
        mGoodsLists = new ArrayList<>();

        // One footer view is reused for both the loading spinner and the end-of-list text; only
        // its children's state changes.
        mFootView = View.inflate(getContext(), R.layout.loading_layout, null);
        mPb = mFootView.findViewById(R.id.progressbar);
        mTvFoot = mFootView.findViewById(R.id.update_info);
        mLoadingText = mTvFoot.getText();


        initAdapter();

        //上拉加载、下拉刷新
        mRefreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        mRefreshRelativeLayout.setNegativeEnable(false);
        mRefreshRelativeLayout.setPositiveOverlayUsed(false);

        //开启刷新
        mRefreshRelativeLayout.addPositiveRefreshListener(this);

        // Stays visible until HomeHandler handles LOADED_GROUP_MSG or a non-refresh 1006 failure.
        mLoadingTwoView.setVisibility(View.VISIBLE);


        // The search box opens SearchActivity with the typed text under "mess" when the Enter key
        // is pressed.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a real Enter key-down event starts a search; IME actions that arrive with a
                // null event skip the search but still hide the keyboard below.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String search = mEtSearch.getText().toString();
                    if (!TextUtils.isEmpty(search)) {
                        Intent intent = new Intent(getContext().getApplicationContext(), SearchActivity.class);
                        intent.putExtra("mess", search);
                        startActivity(intent);
                        mEtSearch.setText("");
                    } else {
                        DataUtil.getInstance().showToast(getContext().getApplicationContext(), "请输入搜索内容！");
                    }
                }
                // Runs for every editor action, whether or not a search was started.
                ShowViewtil.hideSoftKeyboard(getActivity(), mEtSearch);
                // Returning false leaves the event unconsumed, so default editor handling still
                // runs.
                return false;
            }
        });
        //轮播图
        queryBanner(0);

    }

    /**
     * Creates the four adapters and binds them to their views. The nav grid and group list share
     * this fragment as item listener, and onItemClick tells them apart by view id.
     */
    private void initAdapter() {
        mNavAdapter = new NavAdapter(getContext(), R.layout.home_type_itme_layout);
        mGvType.setAdapter(mNavAdapter);
        mGvType.setOnItemClickListener(this);

        mPromotionAdapter = new PromotionAdapter(mContext, R.layout.promotion_gv_item_layout);
        mGvPromotion.setAdapter(mPromotionAdapter);
        mPromotionAdapter.setOnPromtionLinstener(this);

        mGeneralAdapter = new GeneralAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRlv.setLayoutManager(layoutManager);
        // The horizontal goods row sits inside the outer CustomScrollView; nested scrolling is
        // turned off so vertical scrolls go to the outer view.
        mRlv.setNestedScrollingEnabled(false);
        mRlv.setAdapter(mGeneralAdapter);
        mGeneralAdapter.setOnGeneralLinstener(this);

        mGroupAdapter = new GroupAdapter(getContext(), R.layout.group_item_layout);
        mLv.setAdapter(mGroupAdapter);
        mLv.setOnItemClickListener(this);

        // Bottom-of-scroll paging for the group list. Once isFinish is set, it shows the end text
        // instead of sending another request.
        mSv.setOnLoadMoreListener(new CustomScrollView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isFinish) { //加载完成
                    DataUtil.getInstance().showToast(getContext(), "已经没有更多了");
                    // The end footer is added only when no footer is attached, so repeated scrolls
                    // at the end do not stack footers or re-add the view.
                    if(mLv.getFooterViewsCount() == 0){
                        mPb.setVisibility(View.GONE);
                        mTvFoot.setText("我是有底线的");
                        mLv.addFooterView(mFootView);
                    }
                    return; // 加载完毕
                } else {
                    // Restores the spinner and saved text. The footer is later removed by
                    // LOADED_GROUP_MSG or a 1006 failure.
                    mPb.setVisibility(View.VISIBLE);
                    mTvFoot.setText(mLoadingText);
                    mLv.addFooterView(mFootView);
                    //加载下一页数据
                    queryLastGoods(1, mPage, mSize);

                }
            }
        });
    }

    // 查询首页底部商品列表（常规商品、团购商品）
    private void queryLastGoods(final int isLast, int page, int size) {
        // isLast 0 requests the general goods row (beGroup=0), and isLast 1 requests the group
        // list without beGroup. The reply is routed to LOADED_GENERAL_MSG or LOADED_GROUP_MSG to
        // match.
        String method = "/mall/goods/getGoodsInfoList";
        HashMap<String, String> params = new HashMap<>();
        if (isLast != 1) {
            //0 代表查询首页最下面常规商品不带团购
            params.put("beGroup", "" + isLast);
        }
        params.put("page", "" + page);
        params.put("size", "" + size);
        // Passing this fragment as the request tag lets reloadData cancel every in-flight home
        // request with cannelRequestTag(this).
        OkHttpUtils.getInstance().postJson(params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + method, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Ends the load-more state so the scroll view can fire again; the 1006 message
                // handles the refresh and footer cleanup.
                mSv.setLoadMoreComplete();
                sendEmptyMsg(1006);
                LogUtil.i(TAG, "queryLastGoods onFailure: " + errorMessage);
            }

            @Override
            public void onResponseSuccessful(String response) {
                // A null reply still posts the load message, with obj left null. For the general
                // row this keeps the chain going, because the handler then starts the group query.
                if (response == null) {
                    if (isLast == 0) {
                        sendEmptyMsg(LOADED_GENERAL_MSG);
                    } else {
                        sendEmptyMsg(LOADED_GROUP_MSG);
                    }
                    return;
                }
                GoodsList goodsList = GetJsonDataUtil.getPromotionGoods(response);

                // General goods go straight to the handler as a list. Paging state is only tracked
                // for the group list below.
                if (isLast == 0) {
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage(LOADED_GENERAL_MSG);
                        if (goodsList != null && goodsList.getList() != null)
                            msg.obj = goodsList.getList();
                        mHandler.sendMessage(msg);
                    }
                } else {
                    if (mHandler == null) {
                        return;
                    }
                    Message msg = mHandler.obtainMessage(LOADED_GROUP_MSG);
                    if (goodsList != null) {
                        // A refresh always restarts from page 1. After the increment below the
                        // next page becomes 2, and isFinish is recomputed against the new page
                        // count.
                        if (isRefresh) {
                            mPage=1;
                            isFinish = false;
                        }
                        // The page count is taken from every reply, so a change in the server
                        // total changes where paging stops.
                        mTotal = goodsList.getPages();
                        mPage++;
                        if (mPage > mTotal) {
                            isFinish = true;
                        }
                        if (goodsList.getList() != null)
                            msg.obj = goodsList.getList();
                    }
                    if (mHandler != null) {
                        mHandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onReLogin() {
                mSv.setLoadMoreComplete();
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Shared helper for the null-handler guard, so posts after onDestroy are silently dropped.
     */
    private void sendEmptyMsg(int what) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }

    /**
     * The login bar is shown whenever the application has no user from getUser_2, and it is
     * checked again each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PkmbApplication.getInstance().getUser_2() == null)
            mLoginView.setVisibility(View.VISIBLE);
        else
            mLoginView.setVisibility(View.GONE);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.home_fragment;
    }


    /**
     * Repeats the login-bar check when the fragment becomes visible in a pager. The null check
     * covers calls that arrive before the views are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (mLoginView == null) {
                return;
            }
            if (PkmbApplication.getInstance().getUser_2() == null)
                mLoginView.setVisibility(View.VISIBLE);
            else
                mLoginView.setVisibility(View.GONE);

        }
    }

    // 查询今日爆款和屏客推荐
    private void queryPromotion(final int goodsSale) {
        // goodsSale 3 and 4 each request page 1 with 2 items. Each parsed GoodsList is appended to
        // mGoodsLists, which the promotion adapter receives whole.
        String method = "/mall/goods/getGoodsInfoList";
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsSale", "" + goodsSale);
        params.put("page", "1");
        params.put("size", "2");
        OkHttpUtils.getInstance().postJson(params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + method, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                LogUtil.i(TAG, "queryPromotion onFailure: " + errorMessage);
                sendEmptyMsg(1006);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, goodsSale + " queryPromotion onResponse: " + response);
                GoodsList goodsList = GetJsonDataUtil.getPromotionGoods(response);
                // Promotion 3 is fetched first and then 4, two items each, so mGoodsLists holds
                // them in that order. The mGoodsLists null check covers replies that arrive after
                // onDestroy. A null parse result ends the chain here with a 1006 failure message.
                if (goodsList != null && mGoodsLists != null) {
                    mGoodsLists.add(goodsList);
                    if (goodsSale == 3) {
                        queryPromotion(4);
                    } else {
                        sendEmptyMsg(LOADED_PROMOTION_MSG);
                        queryLastGoods(0, 1, 10);
                    }
                } else {
                    sendEmptyMsg(1006);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    // 查询快捷导航列表
    private void queryNavList() {
        // GET request for the quick navigation entries. Its reply starts the notice query and
        // posts the parsed list as message 115 with arg1 NAV_LIST.
        String method = "/mall/menu/getNavList";
        OkHttpUtils.getInstance().requestGetWay(HttpContants.REQUEST_MALL_BASE_HEADER_URL + method, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                LogUtil.i(TAG, "queryNavList onFailure: " + errorMessage);
                sendEmptyMsg(1006);
            }

            @Override
            public void onResponseSuccessful(String response) {
                // The notice query starts before the nav list is parsed, so the chain goes on even
                // when the nav parse yields null.
                queryAnnunciate();//公告
                List<NavBean> navLists = GetJsonDataUtil.getNavLists(response);
                if (mHandler != null) {
                    // HomeHandler stores obj as mNavBeans, and startNav later indexes it by grid
                    // position.
                    Message message = mHandler.obtainMessage(115);
                    message.arg1 = NAV_LIST;
                    message.obj = navLists;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
            }
        });
    }


    // 查询公告
    private void queryAnnunciate() {
        // GET request for the notice list. A reply saves the parsed notices, posts
        // LOADED_NOTICE_MSG and then starts the promotion queries.
        String method = "/mall/menu/getNoticeList";
        OkHttpUtils.getInstance().requestGetWay(HttpContants.REQUEST_MALL_BASE_HEADER_URL + method, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                LogUtil.i(TAG, "queryAnnunciate onFailure: " + errorMessage);
                sendEmptyMsg(1006);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "queryAnnunciate onResponse: " + response);
                List<NoticeBean> noticeList = GetJsonDataUtil.getNoticeList(response);
                // The handler reads this field instead of a message payload; a null or empty list
                // hides the notice bar.
                mNoticeBeans = noticeList;
                sendEmptyMsg(LOADED_NOTICE_MSG);
                queryPromotion(3);

            }

            @Override
            public void onReLogin() {

            }
        });
    }

    // 获取后台banner图片
    private void queryBanner(final int categoryId) {
        // categoryId 0 is the carousel, 1 the VIP image and 2 the advertising image. Each
        // successful reply starts the next category, and category 2 then starts the navigation
        // query.
        String method = "/mall/menu/getBannerList/" + categoryId;
        OkHttpUtils.getInstance().requestGetWay(HttpContants.REQUEST_MALL_BASE_HEADER_URL + method, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                LogUtil.i(TAG, categoryId + "  queryBanner onFailure: " + errorMessage);
                sendEmptyMsg(1006);
            }

            @Override
            public void onResponseSuccessful(String response) {
                List<BannerBean> bannerLists = GetJsonDataUtil.getBannerLists(response);


                // An empty or unparsed list for any category stops the chain with a 1006 failure,
                // so navigation, notices and goods are not requested either.
                if (bannerLists != null && bannerLists.size() > 0) {
                    if (categoryId == 0) {
                        queryBanner(1);
                    } else if (categoryId == 1) {
                        // Only the first banner of categories 1 and 2 is used, as a single picture
                        // URL.
                        mVipBannerUrl = bannerLists.get(0).getPicture();
                        queryBanner(2);
                    } else if (categoryId == 2) {
                        mAdvertisingBannerUrl = bannerLists.get(0).getPicture();
                        queryNavList();
                    }
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage(115);
                        message.arg1 = categoryId;
                        // Only the carousel list travels in the message. For categories 1 and 2
                        // the handler reads the URL fields set above.
                        if (categoryId == 0) {
                            message.obj = bannerLists;
                        }
                        mHandler.sendMessage(message);
                    }
                } else {
                    sendEmptyMsg(1006);
                }
            }


            @Override
            public void onReLogin() {
            }
        });
    }

    //加载首页轮播图
    private void initBanner(final HomeFragment homeFragment) {
        // Inflates one page per banner, builds one indicator dot per banner when there is more
        // than one, and starts on the middle page. For example, 5 banners start on page 2 with dot
        // 2 enabled. It also starts the auto-advance timer.
        int size = mTopBanners.size();

        List<View> views = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            View v = getLayoutInflater().inflate(R.layout.banner_item_layout, null);
            ImageView iv = (ImageView) v.findViewById(R.id.iv_banner);
            GlideUtils.portrait(getContext(), mTopBanners.get(i).getPicture(), iv);
            views.add(v);
        }

        // A single banner gets no dots; the dot row is hidden further down.
        if (size > 1) {
            // Old dots are removed only on refresh, before the new ones are added.
            if (isRefresh){
                if(homeFragment.mLlBanner!=null){
                    homeFragment.mLlBanner.removeAllViews();
                }
            }
            int dp6 = DataUtil.dip2px(getContext(), 6);
            int dp5 = DataUtil.dip2px(getContext(), 5);
            for (int i = 0; i < size; i++) {
                View point = new View(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp6, dp6);
                layoutParams.leftMargin = dp5;
                point.setLayoutParams(layoutParams);
                // A disabled dot is drawn as inactive. Only the dot for the current page is
                // enabled, below and in onPageSelected.
                point.setEnabled(false);
                point.setBackgroundResource(R.drawable.home_banner_bg);
                homeFragment.mLlBanner.addView(point);
            }
        }
        // The limit equals the banner count, so every banner page is kept alive.
        homeFragment.mBannerVp.setOffscreenPageLimit(size);

        // The adapter is created once; later calls swap its views in place.
        if (mBannerAdpter == null) {
            mBannerAdpter = new BannerAdpter(views);
            homeFragment.mBannerVp.setAdapter(mBannerAdpter);
        } else {
            mBannerAdpter.setList(views);
        }
        // 首先定位到中间一页
        homeFragment.mBannerVp.setCurrentItem(size / 2);
        if (homeFragment.mLlBanner != null) {
            if (size > 1) {
                // Turns off the dot from the previous run before the middle dot is turned on, so
                // only one dot stays enabled.
                View preDot = homeFragment.mLlBanner.getChildAt(prePostion);
                if (preDot != null) {
                    preDot.setEnabled(false);
                }
                homeFragment.mLlBanner.getChildAt(size / 2).setEnabled(true);
                homeFragment.mLlBanner.setVisibility(View.VISIBLE);
            } else {
                homeFragment.mLlBanner.setVisibility(View.GONE);
            }
        }
        // Saved so the first onPageSelected knows which dot to turn off.
        prePostion = size / 2;
        mBannerSize = size;

        // The listener is built only once and reads the banner count from mBannerSize, which
        // every initBanner call updates.
        if (mChangeListener == null) {
            mChangeListener = new ViewPager.OnPageChangeListener() {
                private boolean onTouch;

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // No dots exist for a single banner, so dot updates are skipped then.
                    if (homeFragment.mBannerSize > 1 && null != homeFragment.mLlBanner) {
                        View room = homeFragment.mLlBanner.getChildAt(i);
                        if (room != null) {
                            room.setEnabled(true);
                        }
                        // Disables the dot of the last selected page, then records the new page as
                        // the current one.
                        room = homeFragment.mLlBanner.getChildAt(prePostion);
                        if (room != null) {
                            room.setEnabled(false);
                        }

                        homeFragment.prePostion = i;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    // onTouch is false after a drag starts and true once a settle starts. A drag
                    // that goes idle without settling means the user pulled past the first or last
                    // page.
                    switch (i) {
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            onTouch = false;
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            onTouch = true;
                            break;
                        case ViewPager.SCROLL_STATE_IDLE:
                            if (null != mBannerVp && mHandler != null) {
                                int currentItem = mBannerVp.getCurrentItem();
                                // For example, with 4 banners, a drag past page 3 jumps to page 0
                                // and a drag past page 0 jumps to page 3. The timer is reset so
                                // the next auto step comes a full interval later.
                                boolean down = currentItem == homeFragment.mBannerSize - 1 || currentItem == 0;
                                if (down && !onTouch) {
                                    //处于首尾页时循环跳转
                                    onTouch = true;
                                    // Removing the pending step first keeps a single auto-advance
                                    // timer running.
                                    mHandler.removeMessages(UPDATE_BANNER_IMG_MSG);
                                    if (currentItem == 0) {
                                        mBannerVp.setCurrentItem(homeFragment.mBannerSize - 1);
                                    } else {
                                        mBannerVp.setCurrentItem(0);
                                    }
                                    mHandler.sendEmptyMessageDelayed(UPDATE_BANNER_IMG_MSG, UPDATE_BANNER_IMG_TIME);
                                }
                            }
                            break;
                    }
                }
            };
            homeFragment.mBannerVp.addOnPageChangeListener(mChangeListener);
        }

        // HomeHandler reschedules this message after every step. Message 115 removes any pending
        // one before calling initBanner, so a refresh does not add a second timer.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(UPDATE_BANNER_IMG_MSG, UPDATE_BANNER_IMG_TIME);
        }
    }


    /**
     * One listener serves both the navigation grid and the group list. The clicked view's id picks
     * the branch, and i is the item position in that view's adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        int id = adapterView.getId();
        switch (id) {
            case R.id.gv_type:
                startNav(i);
                break;
            case R.id.lv_group:
                if (mGroupAdapter != null) {
                    List<GoodBean> dataList = mGroupAdapter.getDataList();
                    // The bounds check skips clicks whose position is past the adapter's current
                    // data.
                    if (dataList != null && dataList.size() > i) {
                        GoodBean goodBean = dataList.get(i);
                        DataUtil.getInstance().startGoodsDetail(getContext().getApplicationContext(), goodBean.getShopId(), goodBean.getGoodsId(), "", "");
                    }
                }
                break;
        }
    }


    /**
     * Maps the entry's navType to a target activity: 1 and 7 to 10 go to NavItemActivity, and 3
     * and 4 both go to DayNewActivity. Types outside 0 to 10 leave the class null and nothing
     * starts.
     */
    private void startNav(int position) {
        Class aClass = null;
        // The position comes from the grid, whose adapter was filled from this same list in the
        // NAV_LIST message.
        NavBean navBean = mNavBeans.get(position);
        int bannerType = navBean.getNavType();
        switch (bannerType) {
            case 0:
                aClass = SnatchActivity.class;
                break;
            case 1:
                aClass = NavItemActivity.class;
                break;
            case 2:
                aClass = OfflineBusinessActivity.class;
                break;
            case 3:
                aClass = DayNewActivity.class;
                break;
            case 4:
                aClass = DayNewActivity.class;
                break;
            case 5:
                aClass = MoreClassificationActivity.class;
                break;
            case 6:
                aClass = CheapGoodsActivity.class;
                break;
            case 7:
                aClass = NavItemActivity.class;
                break;
            case 8:
                aClass = NavItemActivity.class;
                break;
            case 9:
                aClass = NavItemActivity.class;
                break;
            case 10:
                aClass = NavItemActivity.class;
                break;
        }
        // Nothing opens when DataUtil.judgeUser returns null. This check runs before the class
        // check.
        if (DataUtil.judgeUser(getActivity()) == null) return;

        if (aClass == null) return;


        Intent intent = new Intent(getContext(), aClass);
        intent.putExtra("bean", navBean);
        // The whole bean is always passed. Type 1 also passes its flag, sort and title, and types
        // 3 and 4 pass the type as "position" because they share one activity.
        if (bannerType == 1) {
            intent.putExtra("pid", navBean.getFlag());
            intent.putExtra("sort", navBean.getSort());
            intent.putExtra("name", navBean.getTitle());
        } else if (bannerType == 3 || bannerType == 4) {
            intent.putExtra("position", bannerType);
        }

        startActivity(intent);

    }


    /**
     * The goods detail opens with empty strings for its last two arguments.
     */
    @Override
    public void onSeletGeneralGoods(GoodBean goodBean) {
        DataUtil.getInstance().startGoodsDetail(getContext().getApplicationContext(), goodBean.getShopId(), goodBean.getGoodsId(), "", "");
    }

    @Override
    public void onSelectPromtion(int type) {
        // Type 1 opens the list under the recommendation title; any other type uses the hot-items
        // title. The raw type is passed as well.
        String s = type == 1 ? "屏客推荐" : "今日爆款";
        Intent intent = new Intent(getActivity(), HomeRecommentActivity.class);
        intent.putExtra("mess", s);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Pull-to-refresh entry point from the refresh layout listener added in init.
     */
    @Override
    public void onRefresh() { //下拉刷新
        reloadData();
    }

    /**
     * Clears the handler first so late network replies and the banner timer post nothing. Nulling
     * the lists makes the guarded callbacks and handler branches skip their work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.removePositiveRefreshListener(this);
        }

        if (mHandler != null) {
            // Removes pending banner steps and any queued load messages before the handler
            // reference is dropped.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mBannerVp != null && mChangeListener != null) {
            mBannerVp.removeOnPageChangeListener(mChangeListener);
            mChangeListener = null;
        }

        if (mTopBanners != null) {
            mTopBanners.clear();
            mTopBanners = null;
        }

        if (mNavBeans != null) {
            mNavBeans.clear();
            mNavBeans = null;
        }

        if (mGoodsLists != null) {
            mGoodsLists.clear();
            mGoodsLists = null;
        }

        if (mGeneralAdapter != null) {
            mGeneralAdapter.setOnGeneralLinstener(null);
            mGeneralAdapter = null;
        }
    }

    /**
     * Butter Knife click binding. The scan entry goes through the permission check before
     * ScanActivity opens.
     */
    @OnClick({R.id.tv_login, R.id.ll_scan, R.id.iv_vip})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.ll_scan: //扫一扫
                checkPermission();
                break;
            case R.id.iv_vip: //vip
                startActivity(new Intent(getActivity().getApplicationContext(), VipActivity.class));
                break;
        }
    }

    /**
     * True from reloadData until the chain ends in LOADED_GROUP_MSG or a 1006 failure. Several
     * steps read it to reset paging, clear dots or replace rather than append lists.
     */
    boolean isRefresh = false;

    /**
     * Cancels the running chain before restarting it at queryBanner(0). mGoodsLists is cleared so
     * the two promotion replies rebuild it from empty.
     */
    private void reloadData() {
        OkHttpUtils.getInstance().cannelRequestTag(this);
        isRefresh = true;
        if (mGoodsLists != null) {
            mGoodsLists.clear();
        }
        mSv.setLoading();
        queryBanner(0);
    }

    /**
     * From API 23, runtime permissions must be granted before the scanner opens. If any one of
     * storage write, storage read or camera is missing, all three are requested again with code
     * 12.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };

            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                getActivity().requestPermissions(permissions, 12);
            } else {
                //说明权限都已经通过，可以做你想做的事情去
                startActivity(new Intent(getActivity(), ScanActivity.class));
            }
        } else {
            startActivity(new Intent(getActivity(), ScanActivity.class));
        }
    }


    /**
     * Handles the code 12 request from checkPermission. An empty result array, as when the request
     * is cancelled, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //grantResults 数组为-1代表拒绝，0 代表接收
        switch (requestCode) {
            case 12:
                if (grantResults.length > 0) {
                    hasePermissionDismiss = false;
                    for (int i = 0; i < grantResults.length; i++) {
                        // -1 is PackageManager.PERMISSION_DENIED, so a single denial blocks the
                        // scan and shows the settings hint instead.
                        if (grantResults[i] == -1) {
                            hasePermissionDismiss = true;
                        }
                    }
                    if (hasePermissionDismiss) {
                        //如果有没有被允许的权限
                        DataUtil.getInstance().showToast(getContext(), "您的获取存储和相机权限未允许，请打开设置开启权限，然后再进行扫码");
                    } else {
                        startActivity(new Intent(getActivity(), ScanActivity.class));
                    }
                }
                break;
        }
    }


    /**
     * Runs every UI update for the fragment's network replies and the banner timer. Each branch
     * receives the fragment from FragmentBaseHandler.
     */
    static class HomeHandler extends FragmentBaseHandler {

        public HomeHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            final HomeFragment homeFragment = (HomeFragment) fragment;
            switch (msg.what) {
                case 1006: //请求失败
                    // A failure during refresh ends both the load-more and pull-refresh spinners
                    // and clears isRefresh. A failure on the first load only hides the loading
                    // view.
                    if (homeFragment.isRefresh) {
                        homeFragment.isRefresh = false;
                        homeFragment.mSv.setLoadMoreComplete();
                        homeFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    } else {
                        homeFragment.mLoadingTwoView.setVisibility(View.GONE);
                    }
                    // Detaches the paging footer whichever way the request failed.
                    homeFragment.mLv.removeFooterView(homeFragment.mFootView);
                    break;
                case 1110: //重新登录
                    DataUtil.getInstance().startReloginActivity(fragment.getActivity());
                    break;
                case UPDATE_BANNER_IMG_MSG: //轮播图自动切换
                    if (homeFragment.mTopBanners != null && homeFragment.mBannerVp != null) {
                        // Steps one page forward and wraps to 0 at the last banner. For example,
                        // with 3 banners page 2 moves to 0, and the message is posted again for
                        // the next step.
                        int next = homeFragment.mBannerVp.getCurrentItem() + 1;
                        if (next == homeFragment.mTopBanners.size()) {
                            next = 0;
                        }
                        homeFragment.mBannerVp.setCurrentItem(next);
                        if (homeFragment.mHandler != null) {
                            homeFragment.mHandler.sendEmptyMessageDelayed(UPDATE_BANNER_IMG_MSG, UPDATE_BANNER_IMG_TIME);
                        }
                    }
                    break;
                case 115:
                    int categoryId = msg.arg1;
                    // arg1 tells the kinds apart: 0 carousel list, 1 VIP image, 2 advertising
                    // image, NAV_LIST navigation entries.
                    if (categoryId == 0) {
                        if (homeFragment.mHandler != null) {
                            homeFragment.mHandler.removeMessages(UPDATE_BANNER_IMG_MSG);
                        }
                        // The stored banners are replaced only when the reply is non-empty;
                        // otherwise the old list is kept and reused by initBanner.
                        if (homeFragment.mTopBanners != null) {
                            List<BannerBean> bannerLists = (List<BannerBean>) msg.obj;
                            if (bannerLists != null && bannerLists.size() > 0) {
                                homeFragment.mTopBanners.clear();
                                homeFragment.mTopBanners.addAll(bannerLists);
                            }
                        }
                        if (homeFragment.mTopBanners != null && homeFragment.mTopBanners.size() > 0) {
                            homeFragment.initBanner(homeFragment);
                        }
                    } else if (categoryId == 1) {
                        GlideUtils.portrait(homeFragment.getContext(), homeFragment.mVipBannerUrl, homeFragment.mIvVip);
                    } else if (categoryId == 2) {
                        GlideUtils.portrait(homeFragment.getContext(), homeFragment.mAdvertisingBannerUrl, homeFragment.mIvAdvertising);
                    } else if (categoryId == NOTICE_LIST) {//公告

                    } else if (categoryId == NAV_LIST) {
                        // Stores the list that startNav indexes, then hands it to the grid adapter
                        // when the grid and adapter exist.
                        homeFragment.mNavBeans = (List<NavBean>) msg.obj;
                        if (homeFragment.mGvType != null && homeFragment.mNavAdapter != null && homeFragment.mNavBeans != null) {
                            homeFragment.mNavAdapter.addDataList(homeFragment.mNavBeans);
                        }
                    }
                    break;
                case LOADED_NOTICE_MSG:
                    // Each notice's content text becomes one marquee line.
                    if (homeFragment.mNoticeBeans != null && homeFragment.mNoticeBeans.size() > 0) {
                        List<String> list = new ArrayList<>();
                        for (NoticeBean noticeBean : homeFragment.mNoticeBeans
                                ) {
                            list.add(noticeBean.getContent());
                        }
                        homeFragment.mNoticeMarView.startWithList(list);
                        homeFragment.mNoticeView.setVisibility(View.VISIBLE);
                    } else {

                        homeFragment.mNoticeView.setVisibility(View.GONE);
                    }
                    break;
                case LOADED_PROMOTION_MSG:

                    // mGoodsLists holds promotion 3 then promotion 4, and the whole list is passed
                    // to the adapter.
                    if (homeFragment.mPromotionAdapter != null && homeFragment.mGoodsLists != null) {
                        homeFragment.mPromotionAdapter.addDataList(homeFragment.mGoodsLists);
                    }
                    break;
                case LOADED_GENERAL_MSG:
                    // The group-goods query starts before the general row is shown. On refresh it
                    // asks for page 1, otherwise for the tracked mPage.
                    if (homeFragment.isRefresh) {
                        homeFragment.queryLastGoods(1, 1, homeFragment.mSize);
                    } else {
                        homeFragment.queryLastGoods(1, homeFragment.mPage, homeFragment.mSize);
                    }
                    List<GoodBean> goods = (List<GoodBean>) msg.obj;
                    if (goods != null) {
                        if (homeFragment.mGeneralAdapter != null) {
                            if (goods.size() > 0) {
                                homeFragment.mGeneralAdapter.addDataList(goods);
                                // After a refresh the horizontal row jumps back to its first item.
                                if (homeFragment.isRefresh)
                                    homeFragment.mRlv.scrollToPosition(0);
                            }
                        }
                    }
                    break;
                case LOADED_GROUP_MSG:
                    // Last step of the chain, and also the reply to load-more. The footer comes
                    // off, refresh mode ends, and all loading indicators are cleared.
                    homeFragment.mLv.removeFooterView(homeFragment.mFootView);
                    List<GoodBean> groupList = (List<GoodBean>) msg.obj;
                    if (homeFragment.mGroupAdapter != null) {
                        // A refresh sends the list through addDataList and clears isRefresh;
                        // load-more pages go through addNewList.
                        if (homeFragment.isRefresh) {
                            homeFragment.isRefresh = false;
                            homeFragment.mGroupAdapter.addDataList(groupList);
                        } else {
                            homeFragment.mGroupAdapter.addNewList(groupList);
                        }
                    }
                    // Reached on every group reply, including an empty one, so the scroll view can
                    // request the next page again.
                    homeFragment.mSv.setLoadMoreComplete();
                    homeFragment.mLoadingTwoView.setVisibility(View.GONE);
                    homeFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
            }
        }
    }


}
