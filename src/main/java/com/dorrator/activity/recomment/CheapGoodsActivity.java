/*
 * Shows a discounted-goods page as one RecyclerView made of five stacked vlayout sections: a top
 * image, a top-goods list, a tomorrow list capped at three, category tabs and a goods grid.
 * Loading is a chain. The top request fills the first two lists and then asks for the tab list.
 * The tab result picks the first category and asks for its paged goods. Every network callback
 * hands its result to CheapGoodsHandler as a Message, so the adapters are only changed inside that
 * handler, while paging fields, the refresh flag and a tab-switch counter are shared between the
 * callbacks and the handler.
 */
package com.dorrator.activity.recomment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.mbg.library.DefaultNegativeRefreshers.NegativeRefresherWithNodata;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.activity.home.SearchActivity;
import com.dorrator.adapter.recommend.CheapRecommentFourAdapter;
import com.dorrator.adapter.recommend.CheapRecommentOneAdapter;
import com.dorrator.adapter.recommend.CheapRecommentThreeAdapter;
import com.dorrator.adapter.recommend.CheapRecommentTwoAdapter;
import com.dorrator.adapter.recommend.CheapTopGoodsIcondapter;
import com.dorrator.bean.home.CrazyGoodsListBean;
import com.dorrator.bean.home.CrazyRecommentBean;
import com.dorrator.bean.home.CrazyTabBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.WXConsultActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Receives the top image's measured height, clicks from every section adapter, and pull-down and
 * load-more events from the refresh layout; each goods click opens the goods detail screen and
 * then clears the search box.
 */
public class CheapGoodsActivity extends BaseActivity implements CheapTopGoodsIcondapter.OnMeasureTopHeightLinstener
        , CheapRecommentTwoAdapter.onTomorrowGoodsLinstener, CheapRecommentOneAdapter.RushTopGoodsLinstener, CheapRecommentThreeAdapter.onClickTabLinstener, IRefreshListener, CheapRecommentFourAdapter.onClickTabGoodsLinstener {
    private static final String TAG = CheapGoodsActivity.class.getSimpleName();


    @BindView(R.id.rlv)
    RecyclerView mRlv;

    @BindView(R.id.et_search)
    EditText mEtSearch;
    private CheapTopGoodsIcondapter mTopGoodsAdapter;
    private CheapRecommentOneAdapter mRecommentOneAdapter;
    private CheapRecommentTwoAdapter mCheapRecommentTwoAdapter;
    private CheapRecommentThreeAdapter mThreeAdapter;
    private CheapRecommentFourAdapter mFourAdapter;
    /**
     * The order of adapters in this list is the vertical order of the sections on screen.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    private DelegateAdapter mDelegateAdapter;
    /**
     * Measured height of the top image, reported through onTopHeight; it sets the range over which
     * the title bar fades in.
     */
    private int mTopIvHeight;
    /**
     * Running sum of every vertical scroll delta since the listener was added, reset by
     * onClickTab; it is a local total, not an offset read from the RecyclerView.
     */
    private int totalDy = 0;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;//刷新布局

    /**
     * True while a pull-down refresh is in flight: queryGooodsList then asks for page 1, and the
     * handler treats the goods result as a reload. Every terminal handler case clears it.
     */
    private boolean isRefresh = false;
    //    获取数据
    private static final int SEND_TOP_RECOMMENT_MSG = 111;
    private static final int SEND_TAB_TITLE_MSG = 222;
    private Handler mHandler = new CheapGoodsHandler(this);
    /**
     * Next page to request; it starts at 1 and is 2 right after the first successful goods
     * response.
     */
    private int mPage = 1;
    /**
     * Page count from the last parsed goods response; load-more stops once mPage goes past it.
     */
    private int mTotalPage = 1;
    private int mTabSwitchCount = 0;//每次切换分类加一，旧分类的返回结果不再处理
    private boolean isHaveTomorrow = false;//标题的颜色由明天是否有值来设定

    @Override
    protected int getContentResourceId() {
        return R.layout.cheap_goods_activity_layout;
    }

    @Override
    protected void init() {
        //初始化 刷新布局
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, true);
        //设置底部刷新
        mRefreshRelativeLayout.setNegativeRefresher(new NegativeRefresherWithNodata(true));
        //添加刷新事件
        mRefreshRelativeLayout.addRefreshListener(this);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only an Enter key-down with text starts a search. When an IME action arrives
                // with a null KeyEvent, the search is skipped and only the keyboard is hidden.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        String content = mEtSearch.getText().toString();
                        if (!TextUtils.isEmpty(content)) {
                            Intent intent = new Intent(Utils.getContext().getApplicationContext(), SearchActivity.class);
                            intent.putExtra("mess", content);
                            startActivity(intent);
                            mEtSearch.setText("");
                        } else {
                            DataUtil.getInstance().showToast(Utils.getContext().getApplicationContext(), "请输入搜索内容！");

                        }
                    }
                }
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
                // Returning false leaves the action unconsumed, so the platform's default editor
                // handling still runs.
                return false;
            }
        });

        //初始化adapter
        initRlvAdapter();
        // The tab click listener is registered through the DataUtil singleton rather than on
        // mThreeAdapter directly.
        DataUtil.getInstance().setOnClickTabLinstener(this);

        // Starts the load chain: top lists first, then the tabs, then the first category's goods.
        queryTopRecomment();

    }

    private void queryTopRecomment() {
        // Reset before each top request, so a refresh whose tomorrow list is empty makes
        // onClickTab use a zero scroll baseline.
        isHaveTomorrow = false;
        UserBean userBean = DataUtil.getInstance().judgeUser(CheapGoodsActivity.this);
        // Without a logged-in user nothing is requested. The loading view and any pull refresh are
        // ended here because no handler message will arrive to end them.
        if (userBean == null) {
            mLoadingView.setVisibility(View.GONE);
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goodsHalf/goodsHalfTop", this, new NetCallback() {
            @Override
            public void onFailure(String code, String errorMess) {
                LogUtil.i(TAG, "onFailure" + errorMess);
                // A blank code is treated as a transport-level failure and replaced by the generic
                // unstable-network text; server errors keep their own message.
                errorMess = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMess;
                DataUtil.getInstance().sendToastMsg(mHandler, errorMess);

            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "onResponseSuccessful: queryTopRecomment " + response);
                CrazyRecommentBean bean = GetJsonDataUtil.getParesBean(response, CrazyRecommentBean.class);
                // mHandler is null after clearData, so a response that arrives after teardown is
                // dropped; an unparsable response posts nothing either.
                if (bean != null && mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_TOP_RECOMMENT_MSG);
                    message.obj = bean;
                    mHandler.sendMessage(message);
                }

            }

            @Override
            public void onReLogin() {
                // A session problem is forwarded to the handler, which opens the re-login screen
                // and stops all loading indicators.
                DataUtil.getInstance().sendReLoginMsg(mHandler);

            }
        });

    }

    private void initTitle() {
        int statusBarHeight = DataUtil.getInstance().getStatusBarHeight(getApplicationContext());
        // Fade distance in pixels is the image height minus the status bar minus a fixed 104. For
        // example, a 600 px image with a 60 px status bar gives 436, so after 218 px of scrolling
        // the ratio is 0.5 and the bar is half blended from transparent to red.
        int height = mTopIvHeight - statusBarHeight - 104;
        mRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // Past the fade distance the ratio is pinned at 1, so the bar stays fully opaque
                // instead of being blended with a ratio above 1.
                if (totalDy <= height) {
                    float offsets = totalDy / (float) (height);
                    // blendARGB interpolates every channel, alpha included, from 0 (fully
                    // transparent) toward the red colour by the given ratio.
                    mRlTop.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(Utils.getContext(), R.color.color_D82D11), offsets));
                } else {
                    mRlTop.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(Utils.getContext(), R.color.color_D82D11), 1));

                }
            }
        });

    }

    @BindView(R.id.rl)
    RelativeLayout mRlTop;

    private void initRlvAdapter() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRlv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        mRlv.setRecycledViewPool(pool);
        // Keeps up to ten recycled view holders of view type 0 in this pool.
        pool.setMaxRecycledViews(0, 10);

        mRlv.setAdapter(initAdapter(layoutManager));

    }

    private RecyclerView.Adapter initAdapter(VirtualLayoutManager layoutManager) {
        // Spacing values are converted from dp to pixels once and then shared by the layout
        // helpers below.
        int bottom = DataUtil.getDpValue(10, getApplicationContext());
        int leftPadding0 = DataUtil.getDpValue(15, getApplicationContext());
        int leftPadding1 = DataUtil.getDpValue(20, getApplicationContext());
        int leftPadding2 = DataUtil.getDpValue(25, getApplicationContext());
        int leftPadding3 = DataUtil.getDpValue(5, getApplicationContext());
        int rightMinus = DataUtil.getDpValue(60, getApplicationContext());


        //设置DelegateAdapter,使用Helper,代替adapter
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        mAdapters = new LinkedList<>();
        // Each section gets its own helper instance; the margin and padding values are only passed
        // through to DataUtil's builders.
        SingleLayoutHelper singleLayoutHelper0 = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, 0, 0, 0, 0);
        SingleLayoutHelper singleLayoutHelper1 = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, leftPadding0, 0, -leftPadding2, 0);
        SingleLayoutHelper singleLayoutHelper2 = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, leftPadding0, leftPadding0, leftPadding1, 0);
        SingleLayoutHelper singleLayoutHelper3 = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, leftPadding0, leftPadding0, leftPadding1, 0);
        GridLayoutHelper gridLayoutHelper = DataUtil.getInstance().initGridLayout(2, 2, 0, 0, 0, 0, leftPadding0, leftPadding0, leftPadding0,
                rightMinus, leftPadding3, leftPadding3);

        // Every adapter starts with no data, and the handler fills them later. The top adapter
        // gets this activity as its height listener.
        mTopGoodsAdapter = new CheapTopGoodsIcondapter(getApplicationContext(), singleLayoutHelper0, null, this);
        mRecommentOneAdapter = new CheapRecommentOneAdapter(getApplicationContext(), singleLayoutHelper1, null);
        mRecommentOneAdapter.setRushTopGoodsLinstener(this);
        mCheapRecommentTwoAdapter = new CheapRecommentTwoAdapter(getApplicationContext(), singleLayoutHelper2, null);
        mCheapRecommentTwoAdapter.setOnTomorrowGoodsLinstener(this);
        mThreeAdapter = new CheapRecommentThreeAdapter(getApplicationContext(), singleLayoutHelper3, null);
        mFourAdapter = new CheapRecommentFourAdapter(this, gridLayoutHelper, null);
        mFourAdapter.setOnClickTabGoodsLinstener(this);

        mAdapters.add(mTopGoodsAdapter);
        mAdapters.add(mRecommentOneAdapter);
        mAdapters.add(mCheapRecommentTwoAdapter);
        mAdapters.add(mThreeAdapter);
        mAdapters.add(mFourAdapter);

        LogUtil.i(TAG, "initAdapter: ..................." + mAdapters.size());
        // The combined adapter is built from the list in its order, and this DelegateAdapter is
        // what the RecyclerView shows.
        mDelegateAdapter.setAdapters(mAdapters);
        return mDelegateAdapter;
    }


    @Override
    public void onTopHeight(int topImgHeight) {

        //获取顶部图片测量的高度
        this.mTopIvHeight = topImgHeight;
        initTitle();
    }


    @Override
    public void onTomorrowGoods(int position, CrazyRecommentBean.TomorrowListBean bean) {
        // Opens goods detail with empty strings for the last two arguments, then clears the search
        // box and hides the keyboard.
        DataUtil.getInstance().startGoodsDetail(getApplicationContext(), bean.getShopId(), bean.getGoodsId(), "", "");
        hideEt();

    }

    private void hideEt() {
        mEtSearch.setText("");
        ShowViewtil.hideSoftKeyboard(Utils.getContext(), mEtSearch);
    }


    @Override
    public void onRushTopGoods(int postion, CrazyRecommentBean.TopListBean bean) {
        DataUtil.getInstance().startGoodsDetail(getApplicationContext(), bean.getShopId(), bean.getGoodsId(), "", "");
        hideEt();
    }

    @BindView(R.id.rl_loading)
    View mLoadingView;
    private String mHalfTypeId = "";

    @Override
    public void onClickTab(int position, CrazyTabBean bean) {
        // Empties the grid with a null list before the new category loads.
        if (mFourAdapter != null) {
            mFourAdapter.addDataList(null);
            if (isHaveTomorrow) {
                // With a tomorrow list shown, the scroll total is reset to the image height,
                // otherwise to zero; the next scroll delta is added to this baseline to colour the
                // title.
                totalDy = mTopIvHeight;
            } else {
                totalDy = 0;
            }
        }
        //显示或隐藏底部加载
        mRefreshRelativeLayout.setNegativeEnable(false);
        //重置页数
        this.mPage = 1;
        this.mTotalPage = 1;
        // Bumping the counter marks any goods response still pending for the previous category as
        // stale.
        this.mTabSwitchCount++;
        mLoadingView.setVisibility(View.VISIBLE);
        // The tapped tab is highlighted before its goods arrive.
        mThreeAdapter.setSelectPosition(position);
        mHalfTypeId = bean.getHalfTypeId();

        //切换分类内容
        queryGooodsList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    private void clearData() {
        // Cancels every request tagged with this activity, so their callbacks no longer reach the
        // UI.
        OkHttpUtils.getInstance().cannelRequestTag(this);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Once this is null, the null checks in the callbacks skip posting results.
            mHandler = null;
        }
        if (mTopGoodsAdapter != null) {
            // Listeners are detached so the adapters keep no reference back to this activity.
            mTopGoodsAdapter.setOnMeasureTopHeightLinstener(null);
            mTopGoodsAdapter = null;
        }
        if (mRecommentOneAdapter != null) {
            mRecommentOneAdapter.setRushTopGoodsLinstener(null);
            mRecommentOneAdapter.onDestory();
            mRecommentOneAdapter = null;
        }
        if (mCheapRecommentTwoAdapter != null) {
            mCheapRecommentTwoAdapter.onDestory();
            mCheapRecommentTwoAdapter = null;
        }
        if (mThreeAdapter != null) {
            mThreeAdapter.onDestory();
            mThreeAdapter = null;
        }
        if (mFourAdapter != null) {
            mFourAdapter.setOnClickTabGoodsLinstener(null);
            mFourAdapter = null;
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_share})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back closes the page and releases requests, messages and adapters at once
                // instead of waiting for onDestroy.
                finish();
                clearData();
                break;
            case R.id.ll_share:
                UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
                if (userBean != null) {
                    Intent intent = new Intent(getApplicationContext(), WXConsultActivity.class);
                    intent.putExtra("type", 402);
                    // The share screen receives the user's index URL joined to the invite number
                    // with an ampersand; nothing happens without a logged-in user.
                    intent.putExtra("img_url", userBean.getIndexUrl() + "&" + userBean.getInviteNumber());
                    startActivity(intent);
                    hideEt();
                }

                break;
        }

    }

    @Override
    public void onPositiveRefresh() {
        // The flag must be set before the chain starts, because queryGooodsList reads it to choose
        // page 1.
        isRefresh = true;
        mLoadingView.setVisibility(View.VISIBLE);
//        当实现了顶部刷新功能之后需要重新获取布局信息
        queryTopRecomment();

    }

    @Override
    public void onNegativeRefresh() {
        // mPage is the next page to fetch, so mPage above mTotalPage means every page has been
        // loaded. For example, with 3 pages, after page 3 arrives mPage is 4, and 3 < 4 ends
        // load-more.
        if (mTotalPage < mPage) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.setNegativeEnable(false);
        } else {
            queryGooodsList();
        }

    }

    @Override
    public void onClickTabGoods(int position, CrazyGoodsListBean.CrazyGoodBean bean) {
        DataUtil.getInstance().startGoodsDetail(getApplicationContext(), bean.getShopId(), bean.getGoodsId(), "", "");
        hideEt();
    }

    private void queryGooodsList() {


        UserBean userBean = DataUtil.getInstance().judgeUser(Utils.getContext());
        int currentPage = mPage;
        // Snapshot of the switch counter for this request; the callback compares it with the live
        // value.
        final int tabSwitchCount = mTabSwitchCount;
        // A pull refresh always asks for page 1, however far paging had gone.
        if (isRefresh) {
            currentPage = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("halfTypeId", mHalfTypeId);
        map.put("page", String.valueOf(currentPage));
        // Each page holds 10 goods.
        map.put("size", String.valueOf(10));
        if (userBean != null) {
            OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goodsHalf/goodsHalfList", this, new NetCallback() {
                @Override
                public void onFailure(String code, String errorMess) {
                    LogUtil.i(TAG, "queryGooodsList onFailure" + errorMess);
                    errorMess = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMess;
                    DataUtil.getInstance().sendToastMsg(mHandler, errorMess);

                }

                @Override
                public void onResponseSuccessful(String response) {
                    LogUtil.i(TAG, "queryGooodsList onResponseSuccessful: " + response);
                    // Stale result: a tab was tapped after this request went out. For example, tab
                    // A is sent with count 1, tab B raises the count to 2, and A's late reply sees
                    // 1 != 2 and returns before touching mPage.
                    if (tabSwitchCount != mTabSwitchCount) {
                        return;
                    }

                    // A refresh restarts paging: mPage becomes 1 here and 2 below, ready for
                    // load-more to ask for page 2.
                    if (isRefresh) {
                        mPage = 1;
                    }
                    // mPage advances even when the parse below fails.
                    mPage++;
                    CrazyGoodsListBean bean = GetJsonDataUtil.getParesBean(response, CrazyGoodsListBean.class);
                    if (bean != null && mHandler != null) {
                        // The page count comes from the response itself, so each page can update
                        // the stopping point used by onNegativeRefresh.
                        mTotalPage = bean.getPages();
                        Message message = mHandler.obtainMessage(1002);
                        message.obj = bean.getList();
                        mHandler.sendMessage(message);
                    }

                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mHandler);

                }
            });
        }
    }

    private void initTab() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            return;

        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goodsHalf/goodsHalfTypeList", this, new NetCallback() {
            @Override
            public void onFailure(String code, String errorMess) {
                LogUtil.i(TAG, "onFailure" + errorMess);
                errorMess = code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMess;
                DataUtil.getInstance().sendToastMsg(mHandler, errorMess);

            }

            @Override
            public void onResponseSuccessful(String response) {
                // Tab results are posted only when the list parses; an empty list is posted but
                // ignored by the handler.
                ArrayList<CrazyTabBean> list = GetJsonDataUtil.getParseList(response, CrazyTabBean.class);
                if (list != null && mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_TAB_TITLE_MSG);
                    message.obj = list;
                    mHandler.sendMessage(message);
                }

            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);

            }
        });

    }

    /**
     * Turns each posted result into UI changes on the activity it was created with, and reads and
     * writes the activity's paging and refresh fields directly.
     */
    static class CheapGoodsHandler extends ActivityBaseHandler {

        public CheapGoodsHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            CheapGoodsActivity currentActivity = (CheapGoodsActivity) activity;
            switch (msg.what) {
                // Shows the text in msg.obj as a toast, hides the loading view and ends both
                // refresh states.
                case 1001:
                    //请求失败
                    DataUtil.getInstance().showToast(currentActivity.getApplicationContext(), (String) msg.obj);
                    currentActivity.mLoadingView.setVisibility(View.GONE);
                    currentActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    currentActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    currentActivity.isRefresh = false;
                    break;
                // Opens the re-login screen and stops every loading indicator, so the page is not
                // left spinning.
                case 1110:
                    //重新登录
                    DataUtil.getInstance().startReloginActivity(activity);
                    currentActivity.mLoadingView.setVisibility(View.GONE);
                    //停止刷新
                    currentActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    currentActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    currentActivity.isRefresh = false;

                    break;
                case 1002:
                    //商品列表
                    currentActivity.mLoadingView.setVisibility(View.GONE);
                    List<CrazyGoodsListBean.CrazyGoodBean> newGoodsList = (List<CrazyGoodsListBean.CrazyGoodBean>) msg.obj;
                    if (newGoodsList != null && newGoodsList.size() > 0) {

                        //为商品列表赋值
                        if (currentActivity.mFourAdapter != null) {
                            // During a refresh the list goes through addDataList, the same call
                            // onClickTab uses with null before reloading; a load-more page goes
                            // through addNewList.
                            if (currentActivity.isRefresh) {
                                currentActivity.mFourAdapter.addDataList(newGoodsList);

                            } else {
                                currentActivity.mFourAdapter.addNewList(newGoodsList);

                            }

                        }

                        //是否还有更多
                        if (currentActivity.mPage == 2) {
                            if (currentActivity.mTotalPage >= currentActivity.mPage) {
                                if (currentActivity.mRefreshRelativeLayout != null) {
                                    currentActivity.mRefreshRelativeLayout.setNegativeEnable(true);

                                }
                            }

                        }

                    } else {
                        // An empty refresh result empties the grid with a null list; an empty
                        // load-more page leaves the grid as it is.
                        if (currentActivity.isRefresh) {
                            if (currentActivity.mFourAdapter != null) {
                                currentActivity.mFourAdapter.addDataList(null);


                            }
                        }
                    }
                    // Both refresh indicators are ended whichever kind of request produced this
                    // page.
                    currentActivity.isRefresh = false;
                    //停止刷新
                    currentActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    currentActivity.mRefreshRelativeLayout.positiveRefreshComplete();

                    break;
                case SEND_TAB_TITLE_MSG:

                    List<CrazyTabBean> tabBeanList = (List<CrazyTabBean>) msg.obj;
                    // An empty or missing tab list stops the chain here, so no goods are
                    // requested.
                    if (tabBeanList != null && tabBeanList.size() > 0) {
                        if (currentActivity.mThreeAdapter != null) {
                            currentActivity.mThreeAdapter.setList(0,tabBeanList);
                        }

                        //通过商品分类id
                        currentActivity.mHalfTypeId = tabBeanList.get(0).getHalfTypeId();

                        //请求第一个分类下面的数据
                        currentActivity.queryGooodsList();


                    }

                    break;
                case SEND_TOP_RECOMMENT_MSG:
                    CrazyRecommentBean recommentBean = (CrazyRecommentBean) msg.obj;
                    List<CrazyRecommentBean.TomorrowListBean> tomorrowList = recommentBean.getTomorrowList();
                    if (tomorrowList != null && tomorrowList.size() > 0 && currentActivity.mCheapRecommentTwoAdapter != null) {
                        currentActivity.isHaveTomorrow = true;
                        // Only the first three tomorrow items are shown; subList returns a view
                        // over the original list.
                        if (tomorrowList.size() > 3) {
                            tomorrowList = tomorrowList.subList(0, 3);
                        }
                        currentActivity.mCheapRecommentTwoAdapter.addDataList(tomorrowList);
                    }
                    List<CrazyRecommentBean.TopListBean> topList = recommentBean.getTopList();
                    // The top list is replaced only when it has items; an empty result keeps
                    // whatever was shown before.
                    if (topList != null && topList.size() > 0 && currentActivity.mRecommentOneAdapter != null) {
                        currentActivity.mRecommentOneAdapter.setTopList(topList);
                    }
                    // Tabs are fetched only after the top lists are applied, which continues the
                    // load chain; this call runs even when both lists were empty.
                    currentActivity.initTab();
                    break;

            }

        }
    }
}
