/*
 * Runs a category home screen with a search box, a scrolling list built from five section adapters
 * (category strip, banner, navigation entries, newest shops and a two-column goods grid), and
 * buttons for orders, scanning and jumping back to the top. Loading is a chain of network requests
 * in which each step starts only after the previous one succeeds: categories, then banner,
 * navigation, new shops and the first goods page. Any failure stops the chain. Each callback
 * parses its result and posts it as a Message to SecMoreCateHandler, which passes the data to the
 * matching adapter and ends the refresh animation. Pull-down restarts the whole chain with
 * isRefresh set, while pull-up fetches only the next goods page, tracked by mCurrentPage and
 * mTotalPage.
 */
package com.dorrator.activity.home.home_1_5;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.TestActivity;
import com.dorrator.activity.BaseActivity;
import com.dorrator.activity.home.ScanActivity;
import com.dorrator.activity.home.SearchActivity;
import com.dorrator.activity.home.costume.NavItemActivity;
import com.dorrator.activity.home.daynew.DayNewActivity;
import com.dorrator.activity.home.snatch.SnatchActivity;
import com.dorrator.activity.mine.order.MyOrderActivity;
import com.dorrator.activity.other.MoreClassificationActivity;
import com.dorrator.activity.recomment.CheapGoodsActivity;
import com.dorrator.adapter.home.CostumeItemAdapter;
import com.dorrator.adapter.home.NavAdapter;
import com.dorrator.adapter.home.h1_5.SecCategroyAdapter;
import com.dorrator.adapter.home.h1_5.sec_home.SecCategroyTopAdapter;
import com.dorrator.adapter.home.h1_5.sec_home.SecGoodsAdapter;
import com.dorrator.adapter.home.h1_5.sec_home.SecHomeBannerAdapter;
import com.dorrator.adapter.home.h1_5.sec_home.SecNavAdapter;
import com.dorrator.adapter.home.h1_5.sec_home.SecNewShopAadapter;
import com.dorrator.bean.home.ClassificationTitleBean;
import com.dorrator.bean.home.ShopList;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.home.BannerBean;
import com.dorrator.bean.home.home.NavBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ScreenUtils;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 分类页面
 */
public class SecMoreCateHomeActivity extends BaseActivity implements IRefreshListener {
    /**
     * arg1 value that queryNavList puts on message 115. The handler treats any arg1 other than 0
     * as a navigation list, so this value only has to differ from the 0 used for banners.
     */
    private static final int NAV_LIST = 3;
    private static final long UPDATE_BANNER_IMG_TIME = 5000;
    /**
     * Handled by calling updateImg on the banner adapter. That adapter is given mHandler in
     * initAdapter, so it can post this message.
     */
    private static final int UPDATE_BANNER_IMG_MSG = 114;//banner定时播放
    private static final int SEND_NEW_SHOP_LIST_MSG = 1450;//刷新最新品牌列表
    /**
     * Posted by queryLastGoods with the parsed GoodsList for both a refresh and a load-more; the
     * handler tells the two apart by isRefresh.
     */
    private static final int LOADED_GOODS_LIST_MSG = 118;//加载商品列表

    private static final String TAG = TestActivity.class.getSimpleName();
    private SecCategroyTopAdapter mSecCategroyTopAdapter;
    private SecHomeBannerAdapter mSecHomeBannerAdapter;
    private SecNavAdapter mSecNavAdapter;
    private SecNewShopAadapter mSecNewShopAadapter;
    private SecGoodsAdapter mSecGoodsAdapter;

    /**
     * Next goods page to request on load-more. It is reset to 2 after a successful refresh,
     * because the refresh itself fetched page 1.
     */
    private int mCurrentPage = 1;
    /**
     * Page count from the last goods response. Once mCurrentPage is greater than this, pull-up
     * loading is switched off.
     */
    private int mTotalPage = 1;

    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.ll_bottom)
    View mBottomView;
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.iv_top)
    View mIvTopView;
    /**
     * Section adapters in display order; DelegateAdapter stacks them into the single RecyclerView
     * in the order they were added.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    private DelegateAdapter mDelegateAdapter;
    /**
     * True while a pull-down refresh (or the first load) is running. It forces page 1, chooses how
     * goods are put into the grid, and is cleared once goods arrive or a failure or re-login
     * message is handled.
     */
    private boolean isRefresh = true;
    /**
     * Single target for every network callback. onDestroy sets it to null, and every callback
     * checks it before posting, so a late response is dropped instead of reaching a destroyed
     * screen.
     */
    private Handler mHandler = new SecMoreCateHandler(this);
    /**
     * Running sum of vertical scroll deltas, used as the list's scroll offset to decide whether
     * the back-to-top button shows.
     */
    private int totalDy = 0;

    @Override
    protected int getContentResourceId() {
        return R.layout.sec_more_cate_home_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        // Search is triggered only by a hardware-style Enter key-down event. IME actions that
        // arrive with a null KeyEvent skip the search but still hide the keyboard.
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                            String keyWords = mEt.getText().toString();
                            // An empty query shows a toast instead of opening the search screen. A
                            // non-empty one is passed as the "mess" extra and the box is cleared.
                            if (!TextUtils.isEmpty(keyWords)) {
                                Intent i = new Intent(getApplicationContext(), SearchActivity.class);
                                i.putExtra("mess", keyWords);
                                startActivity(i);
                                mEt.setText("");
                            } else
                                DataUtil.getInstance().showToast(getApplicationContext(), "请输入搜索内容！");
                        }
                    }
                }
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });

        mRefreshRelativeLayout.addRefreshListener(this);
        // Threshold in pixels past which the back-to-top button appears. For example, with dp_178
        // = 534px and a 72px status bar: 534 * 0.75 = 400.5, minus 72, minus 104 gives 224.5,
        // which truncates to 224.
        int statusHeight = ScreenUtils.getStatusHeight(getApplicationContext());
        double dimenPx = getResources().getDimension(R.dimen.dp_178);
        int toptvy = (int) ((dimenPx * 0.75) - statusHeight - 104.0);
        mIvTopView.setVisibility(View.GONE);
        mRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // At or above the threshold the button stays hidden. Because totalDy adds up
                // signed deltas, scrolling back up hides it again.
                if (totalDy <= toptvy) {
                    mIvTopView.setVisibility(View.GONE);
                } else {
                    mIvTopView.setVisibility(View.VISIBLE);
                }
            }
        });
        initRlvAdapter();
        queryCategroy();
    }

    /**
     * 初始化适配器
     */
    private void initRlvAdapter() {
        // VirtualLayoutManager lets each section adapter bring its own LayoutHelper (single row or
        // grid) inside one RecyclerView.
        final VirtualLayoutManager manager = new VirtualLayoutManager(this);
        mRlv.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRlv.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 10);
        RecyclerView.Adapter initAdapter = initAdapter(manager);
        mRlv.setAdapter(initAdapter);
    }

    private RecyclerView.Adapter initAdapter(VirtualLayoutManager layoutManager) {
        // Pixel values for 15dp and 5dp, passed into the two-column goods grid helper.
        int dp8 = DataUtil.getDpValue(15, getApplicationContext());
        int btdp8 = DataUtil.getDpValue(5, getApplicationContext());
        SingleLayoutHelper categroyLayout = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, (int) getResources().getDimension(R.dimen.dp_15), 0, 0, 0);
        SingleLayoutHelper bannerLayout = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, 0, 0, 0, 0);
        SingleLayoutHelper navLayout = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, 0, 0, 0, 0);
        SingleLayoutHelper shopLayout = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, 0, 0, 0, 0);
        GridLayoutHelper goodsGrid = DataUtil.getInstance().initGridLayout(2, 2, 0, 0, 0, 0, dp8, dp8, 0, 0, 0, btdp8);

        mDelegateAdapter = new DelegateAdapter(layoutManager);
        mAdapters = new LinkedList<>();
        // Tapping a category opens NavItemActivity with the category id as "pid", its name, and an
        // empty sort, then clears the search box.
        mSecCategroyTopAdapter = new SecCategroyTopAdapter(getApplicationContext(), categroyLayout, null, new SecCategroyAdapter.onSelectCategroyLinstener() {
            @Override
            public void onSelectCategroy(int position, ClassificationTitleBean bean) {//去分类页面
                Intent intent = new Intent(getApplicationContext(), NavItemActivity.class);
                intent.putExtra("pid", bean.getId());
                intent.putExtra("name", bean.getCategoryName());
                intent.putExtra("sort", "");
                startActivity(intent);
                hideEt();
            }
        }, mEt);
        // The banner adapter receives mHandler, which it can use to post UPDATE_BANNER_IMG_MSG for
        // auto-scrolling.
        mSecHomeBannerAdapter = new SecHomeBannerAdapter(getApplicationContext(), bannerLayout, null, this, mHandler);
        mSecNavAdapter = new SecNavAdapter(getApplicationContext(), navLayout, null, new NavAdapter.onSelectNavItemClickLinstener() {
            @Override
            public void onSelectNavClick(int position, NavBean bean) {
                startNav(bean);
            }
        });
        mSecNewShopAadapter = new SecNewShopAadapter(getApplicationContext(), shopLayout, null, mEt);
        mSecGoodsAdapter = new SecGoodsAdapter(getApplicationContext(), goodsGrid, null, new CostumeItemAdapter.OnItemClickLinstener() {
            @Override
            public void OnClick(int position, GoodBean bean) {
                DataUtil.getInstance().startGoodsDetail(getApplicationContext(), bean.getShopId(), bean.getGoodsId(), "", "");
                hideEt();
            }
        });
        // Adding order here is the on-screen order: categories, banner, navigation, new shops,
        // then goods.
        mAdapters.add(mSecCategroyTopAdapter);
        mAdapters.add(mSecHomeBannerAdapter);
        mAdapters.add(mSecNavAdapter);
        mAdapters.add(mSecNewShopAadapter);
        mAdapters.add(mSecGoodsAdapter);
        mDelegateAdapter.setAdapters(mAdapters);
        return mDelegateAdapter;
    }

    /**
     * Clears the search text and hides the keyboard. Called after every navigation away from this
     * screen so the box is empty on return.
     */
    private void hideEt() {
        mEt.setText("");
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests tagged with this activity, so the request chain stops here.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        ActivityUtils.getInstance().removeActivity(this);
        if (mHandler != null) {
            // Drops every pending message, including queued banner updates, before the handler
            // reference is cleared.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRefreshRelativeLayout != null)
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        // The delegate adapter and its list are cleared first; each section adapter's own teardown
        // method is then called and its reference released.
        if (mDelegateAdapter != null) {
            mDelegateAdapter.clear();
            mDelegateAdapter = null;
        }
        if (mAdapters != null) {
            mAdapters.clear();
            mAdapters = null;
        }
        if (mSecCategroyTopAdapter != null) {
            mSecCategroyTopAdapter.onDestrory();
            mSecCategroyTopAdapter = null;
        }
        if (mSecGoodsAdapter != null) {
            mSecGoodsAdapter.onDestory();
            mSecGoodsAdapter = null;
        }
        if (mSecNavAdapter != null) {
            mSecNavAdapter.onDestory();
            mSecNavAdapter = null;
        }
        if (mSecHomeBannerAdapter != null) {
            mSecHomeBannerAdapter.onDestory();
            mSecHomeBannerAdapter = null;
        }
        if (mSecNewShopAadapter != null) {
            mSecNewShopAadapter.onDestory();
            mSecNewShopAadapter = null;
        }
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
    }

    /**
     * Runs the UI side of every network result: it casts the stored Activity back to this class
     * and routes on msg.what.
     */
    static class SecMoreCateHandler extends ActivityBaseHandler {

        public SecMoreCateHandler(Activity context) {
            super(context);
        }

        @Override
        protected void hadleMsg(Message msg, Activity a) {
            SecMoreCateHomeActivity activity = (SecMoreCateHomeActivity) a;
            switch (msg.what) {
                // Ends loading without data: clears the refresh flag and stops both refresh
                // animations.
                case 1006:
                    activity.isRefresh = false;
                    loadComplete(activity);
                    break;
                // Clears the refresh flag, opens the re-login screen and stops the refresh
                // animations.
                case 1110:
                    activity.isRefresh = false;
                    DataUtil.getInstance().startReloginActivity(activity);
                    loadComplete(activity);
                    break;
                case UPDATE_BANNER_IMG_MSG://更新banner
                    if (activity.mSecHomeBannerAdapter != null)
                        activity.mSecHomeBannerAdapter.updateImg();
                    break;
                // One message code carries two payloads. arg1 == 0 is the banner list from
                // queryBanner; any other value is the navigation list from queryNavList.
                case 115:
                    if (msg.arg1 == 0) {
                        List<BannerBean> bannerList = (List<BannerBean>) msg.obj;
                        // A null or empty banner list is ignored, and so is one that arrives after
                        // mHandler was cleared. isRefresh is passed so the banner adapter knows
                        // whether this is a reload.
                        if (activity.mHandler != null && bannerList != null && bannerList.size() > 0 && activity.mSecHomeBannerAdapter != null) {
                            activity.mSecHomeBannerAdapter.initBanner(activity.isRefresh, bannerList);
                        }
                    } else {
                        List<NavBean> navList = (List<NavBean>) msg.obj;
                        if (activity.mSecNavAdapter != null) {
                            activity.mSecNavAdapter.addDataChange(navList);
                        }
                    }
                    break;
                case SEND_NEW_SHOP_LIST_MSG://刷新最新品牌列表
                    ShopList shopList = (ShopList) msg.obj;
                    // Only the list inside ShopList is handed to the shop adapter; a null parse
                    // result is skipped.
                    if (activity.mSecNewShopAadapter != null && shopList != null) {
                        activity.mSecNewShopAadapter.addDataChange(shopList.getList());
                    }
                    break;
                case LOADED_GOODS_LIST_MSG://加载商品列表
                    GoodsList goodsList = (GoodsList) msg.obj;
                    if (activity.mSecGoodsAdapter != null && goodsList != null) {
                        // On a refresh, load-more is re-enabled (it may have been turned off at
                        // the last page) and the list goes through addDataList; on load-more it
                        // goes through addNewList.
                        if (activity.isRefresh) {
                            activity.mRefreshRelativeLayout.setNegativeEnable(true);
                            activity.mSecGoodsAdapter.addDataList(goodsList.getList());
                        } else {
                            activity.mSecGoodsAdapter.addNewList(goodsList.getList());
                        }
                    }
                    loadComplete(activity);
                    // Turns off pull-up once every page is loaded. For example, with 3 pages
                    // mCurrentPage becomes 2, 3 and then 4 after the third load; 3 < 4 disables
                    // it.
                    if (activity.mTotalPage < activity.mCurrentPage) {
                        activity.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    // Cleared last, after the branch above has used it, so the next pull-up is
                    // treated as a load-more.
                    activity.isRefresh = false;
                    break;
                // Category list from queryCategroy, shown in the top strip.
                case 1003:
                    List<ClassificationTitleBean> navList = (List<ClassificationTitleBean>) msg.obj;
                    if (activity.mSecCategroyTopAdapter != null) {
                        activity.mSecCategroyTopAdapter.addDataChange(navList);
                    }
                    break;
            }
        }
    }

    /**
     * ButterKnife binds all four click targets to this one method; the view id selects the action.
     */
    @OnClick({R.id.iv_top, R.id.ll_back, R.id.ll_order, R.id.ll_scan})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top://回到顶部
                // Scrolls back to the first section; totalDy is then reduced by the scroll deltas,
                // which hides this button again.
                mRlv.smoothScrollToPosition(0);
                break;
            case R.id.ll_back://返回
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
                finish();
                break;
            case R.id.ll_order://我的订单
                Intent intent = new Intent(getApplicationContext(), MyOrderActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                hideEt();
                break;
            case R.id.ll_scan:
                // Scanning needs camera and storage access, so the permission check decides
                // whether to open ScanActivity now.
                checkPermission();
                break;
        }
    }

    /**
     * On API 23 and above, permissions are checked at runtime; if any of the three is missing, all
     * three are requested together with request code 12. Older versions open the scanner directly.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED)
                    mPermissionList.add(permissions[i]);
            }
            if (mPermissionList.size() > 0) {
                requestPermissions(permissions, 12);
            } else {
                startActivity(new Intent(getApplicationContext(), ScanActivity.class));
                hideEt();
            }
        } else {
            startActivity(new Intent(getApplicationContext(), ScanActivity.class));
            hideEt();
        }
    }

    /**
     * Handles the answer to request code 12. A single denied permission among the results shows a
     * toast; only when all are granted does the scanner open. An empty result array, as on a
     * cancelled dialog, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 12 && grantResults.length > 0) {
            boolean isDay = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) isDay = true;
            }
            if (isDay)
                DataUtil.getInstance().showToast(getApplicationContext(), "您的获取存储和相机权限未允许，请打开设置开启权限，然后再进行扫码");
            else {
                startActivity(new Intent(getApplicationContext(), ScanActivity.class));
                hideEt();
            }
        }
    }

    /**
     * Maps a navigation entry's navType to a target screen. Types 1 and 7–10 go to
     * NavItemActivity, 3 and 4 to DayNewActivity, 0, 5 and 6 to their own screens, and 2 just
     * closes this screen.
     */
    private void startNav(NavBean bean) {
        Class<?> clss = null;
        int navType = bean.getNavType();
        switch (navType) {
            case 0:
                clss = SnatchActivity.class;
                break;
            case 1:
                clss = NavItemActivity.class;
                break;
            case 2:
                finish();
                return;
            case 3:
                clss = DayNewActivity.class;
                break;
            case 4:
                clss = DayNewActivity.class;
                break;
            case 5:
                clss = MoreClassificationActivity.class;
                break;
            case 6:
                clss = CheapGoodsActivity.class;
                break;
            case 7:
                clss = NavItemActivity.class;
                break;
            case 8:
                clss = NavItemActivity.class;
                break;
            case 9:
                clss = NavItemActivity.class;
                break;
            case 10:
                clss = NavItemActivity.class;
                break;
        }
        // Unknown navType values leave clss null and the tap is ignored. Navigation also needs a
        // logged-in user.
        if (clss == null) return;
        if (DataUtil.getInstance().judgeUser(getApplicationContext()) == null) return;
        Intent intent = new Intent(getApplicationContext(), clss);
        intent.putExtra("bean", bean);
        // Every target gets the whole bean. Type 1 also gets pid, sort and name; types 3 and 4
        // pass their type as "position".
        if (navType == 1) {
            intent.putExtra("pid", bean.getFlag());
            intent.putExtra("sort", bean.getSort());
            intent.putExtra("name", bean.getTitle());
        } else if (navType == 3 || navType == 4) {
            intent.putExtra("position", navType);
        }
        startActivity(intent);
        hideEt();
    }


    /**
     * 请求分类数据
     */
    private void queryCategroy() {
        // First step of the load chain. Without a logged-in user a load-failed message is posted
        // and nothing is requested.
        UserBean bean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (bean == null) {
            DataUtil.sendLoadFailed(mHandler);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("isOnline", 1 + "");
        map.put("pid", 0 + "");
        // Requests top-level online categories (pid 0) with the user's id and token in the
        // headers, tagged with this activity for cancellation.
        OkHttpUtils.getInstance().postHeaderJson(bean.getUserId(), bean.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsCategoryList", this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                LogUtil.i(TAG, "onFailure pid   " + msg);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String result) {
                List<ClassificationTitleBean> parseList = GetJsonDataUtil.getParseList(result, ClassificationTitleBean.class);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(1003);
                    message.obj = parseList;
                    mHandler.sendMessage(message);
                }
                // The banner request starts only after categories succeed, even if mHandler is
                // already null.
                queryBanner();
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Pull-down sets isRefresh before restarting the chain, so the goods step later asks for page
     * 1 and the results replace the list.
     */
    @Override
    public void onPositiveRefresh() {
        isRefresh = true;
        queryCategroy();
    }

    /**
     * Pull-up skips the rest of the chain and loads only the next goods page.
     */
    @Override
    public void onNegativeRefresh() {
        queryLastGoods();
    }

    /**
     * 获取轮播图数据
     */
    private void queryBanner() {
        // Fetches the banner list. On success it posts message 115 with arg1 0 and then starts the
        // navigation request.
        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/menu/getBannerList/5";
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String result) {
                List<BannerBean> bannerLists = GetJsonDataUtil.getBannerLists(result);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(115);
                    message.obj = bannerLists;
                    message.arg1 = 0;
                    mHandler.sendMessage(message);
                }
                queryNavList();
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    /**
     * Fetches navigation entries, posts them on message 115 with arg1 NAV_LIST, then continues to
     * the new-shop request.
     */
    private void queryNavList() {
        OkHttpUtils.getInstance().requestGetWay(HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/menu/getStoreNavList/" + 2, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                LogUtil.i(TAG, "queryNavList onFailure: " + msg);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String result) {
                List<NavBean> navLists = GetJsonDataUtil.getNavLists(result);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(115);
                    message.arg1 = NAV_LIST;
                    message.obj = navLists;
                    mHandler.sendMessage(message);
                }
                queryNewShop();
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    /**
     * 获取最新店铺
     */
    private void queryNewShop() {
        // A missing user here posts a toast message instead of load-failed, and the goods request
        // is never started.
        UserBean bean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (bean == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.logon_failure));
            return;
        }
        // Asks for the first 6 online shops with isGood set to 1; the result fills the
        // newest-brand section.
        Map<String, String> map = new HashMap<>();
        map.put("onLineShop", "1");
        map.put("page", "1");
        map.put("size", "6");
        map.put("isGood", "1");
        if (bean != null)
            OkHttpUtils.getInstance().postHeaderJson(bean.getUserId(), bean.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getShopInfoList", this, new NetCallback() {
                @Override
                public void onFailure(String code, String msg) {
                    DataUtil.sendLoadFailed(mHandler);
                }

                @Override
                public void onResponseSuccessful(String result) {
                    ShopList promotionGoods = GetJsonDataUtil.getParesBean(result, ShopList.class);
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage(SEND_NEW_SHOP_LIST_MSG);
                        message.obj = promotionGoods;
                        mHandler.sendMessage(message);
                    }
                    // The first goods page is requested only after the shop list arrives.
                    queryLastGoods();
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mHandler);
                }
            });
    }

    /**
     * 获取商品列表
     */
    private void queryLastGoods() {
        // Page to request: 1 on refresh, otherwise the stored next page. This request sends no
        // user headers.
        int page = this.mCurrentPage;
        if (isRefresh) page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("size", "10");
        OkHttpUtils.getInstance().postJson(map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                DataUtil.sendLoadFailed(mHandler);
                LogUtil.i(TAG, "queryLastGoods  queryLastGoods onFailure: " + msg);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "queryLastGoods onResponseSuccessful: " + result);
                // The page counter moves forward only on success, before the message is posted, so
                // a failed load-more retries the same page.
                if (isRefresh) mCurrentPage = 2;
                else mCurrentPage++;
                GoodsList promotionGoods = GetJsonDataUtil.getPromotionGoods(result);
                // A null parse keeps the previous total and still posts a null list, which the
                // handler skips before ending the animations.
                if (promotionGoods != null)
                    mTotalPage = promotionGoods.getPages();
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(LOADED_GOODS_LIST_MSG);
                    message.obj = promotionGoods;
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
     * 刷新和加载完成
     */
    private static void loadComplete(SecMoreCateHomeActivity activity) {
        if (activity.mRefreshRelativeLayout != null) {
            activity.mRefreshRelativeLayout.positiveRefreshComplete();
            activity.mRefreshRelativeLayout.negativeRefreshComplete();
        }
    }
}
