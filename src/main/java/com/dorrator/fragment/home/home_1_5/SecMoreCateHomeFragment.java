/*
 * Builds a shop home screen from a chain of network requests, each started by the one before it
 * succeeding: categories, then banners, then the nav grid, then new shops, then a page of goods.
 * Each success callback parses its response and posts it to mHandler, so handleMsg updates the
 * adapters before the next request is sent. A failure, or a missing user in the first or fourth
 * step, ends the chain. Pull-down reruns the whole chain; pull-up fetches only the next goods
 * page. The banner pager advances itself every five seconds through delayed handler messages, and
 * clearData tears down requests, messages and listeners.
 */
package com.dorrator.fragment.home.home_1_5;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.home.ScanActivity;
import com.dorrator.activity.home.SearchActivity;
import com.dorrator.activity.home.costume.NavItemActivity;
import com.dorrator.activity.home.daynew.DayNewActivity;
import com.dorrator.activity.home.home_1_5.RecommentNewShopActivity;
import com.dorrator.activity.home.snatch.SnatchActivity;
import com.dorrator.activity.other.MoreClassificationActivity;
import com.dorrator.activity.recomment.CheapGoodsActivity;
import com.dorrator.activity.task.MerchantsShopActivity;
import com.dorrator.adapter.home.BannerAdpter;
import com.dorrator.adapter.home.CostumeItemAdapter;
import com.dorrator.adapter.home.NavAdapter;
import com.dorrator.adapter.home.h1_5.RecNewShopAdapter;
import com.dorrator.adapter.home.h1_5.SecCategroyAdapter;
import com.dorrator.adapter.itemDecoration.CommonItemDecoration;
import com.dorrator.bean.home.ClassificationTitleBean;
import com.dorrator.bean.home.ShopList;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.home.BannerBean;
import com.dorrator.bean.home.home.NavBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.BaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the refresh layout's listener (positive is pull-down, negative is pull-up) and as the
 * item click listener of the nav grid.
 */
public class SecMoreCateHomeFragment extends BaseFragment implements IRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Created on the first banner build and reused after that through setList.
     */
    private BannerAdpter mBannerAdpter;
    /**
     * Message code for a parsed goods page; handleMsg uses it to fill the goods grid and update
     * paging.
     */
    private static final int LOADED_GOODS_LIST_MSG = 118;
    /**
     * arg1 value that marks a what-115 message as the nav list; banner messages use the same what
     * with arg1 0.
     */
    private static final int NAV_LIST = 0x03;
    private static final String TAG = "SecMoreCateHomeFragment";
    /**
     * Message code for one auto-advance step of the banner pager; it is removed before each
     * rebuild so that only one timer runs.
     */
    private static final int UPDATE_BANNER_IMG_MSG = 0x72;
    /**
     * Delay in milliseconds between banner auto-advance steps.
     */
    private static final long UPDATE_BANNER_IMG_TIME = 5000L;
    private static final int SEND_NEW_SHOP_LIST_MSG = 0x5aa;
    /**
     * Kept so that initBanner adds the listener only once and clearData can remove it.
     */
    private ViewPager.OnPageChangeListener mChangeListener;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.vp)
    ViewPager mBannerVp;
    @BindView(R.id.sv)
    ScrollView mScrollView;
    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.ll_vp)
    LinearLayout mLlBanner;
    @BindView(R.id.gv_type)
    GridView mGvType;
    @BindView(R.id.rlv_shops)
    RecyclerView mRlvShop;
    @BindView(R.id.rlv_good)
    RecyclerView mRlvGood;
    @BindView(R.id.tv)
    TextView mTvShopTitle;
    @BindView(R.id.tv1)
    TextView mTvFindGoodTitle;
    @BindView(R.id.rlv_categroy)
    RecyclerView mRlvCategroy;
    @BindView(R.id.rl_top)
    View mTopView;
    private SecCategroyAdapter mSecCategroyAdapter;
    private NavAdapter mNavAdapter;
    private RecNewShopAdapter mRecNewShopAdapter;
    private List<BannerBean> mTopBanners;
    /**
     * Index of the indicator dot that is currently enabled, so the next selection can disable it
     * again.
     */
    private int prePostion = 0;
    /**
     * Set by onRequestPermissionsResult when any result is -1, which is
     * PackageManager.PERMISSION_DENIED.
     */
    boolean hasePermissionDismiss = false;//有权限没有通过
    /**
     * True means the next goods load requests page 1 and is shown as a fresh list. It starts true
     * so the load chained from init counts as a refresh, and handleMsg sets it false after each
     * goods, failure or relogin message.
     */
    private boolean isRefresh = true;
    /**
     * clearData sets this to null, so every post in the callbacks first checks it and is skipped
     * after teardown.
     */
    private Handler mHandler = new SecMoreCateHandler(this);
    /**
     * Next goods page for pull-up; it becomes 2 after a refresh succeeds and grows by one after
     * each later page.
     */
    private int mCurrentPage = 1;
    /**
     * Page count reported by the last parsed goods response; handleMsg compares it with
     * mCurrentPage to turn pull-up off.
     */
    private int mTotalPage = 1;
    private CostumeItemAdapter mItemAdapter;

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(getActivity(), mTopView);
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);
        // Searches only on an ENTER key-down event with non-empty text: it opens SearchActivity
        // with the text as "mess" and clears the field, and empty text gets a toast. A null event
        // skips the search entirely. The keyboard is hidden on every editor action, and returning
        // false leaves the default handling in place.
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        String message = mEt.getText().toString();
                        if (!TextUtils.isEmpty(message)) {
                            Intent intent = new Intent(getContext(), SearchActivity.class);
                            intent.putExtra("mess", message);
                            startActivity(intent);
                            mEt.setText("");
                        } else {
                            DataUtil.getInstance().showToast(getContext(), "请输入搜索内容！");
                        }
                    }
                }
                ShowViewtil.hideSoftKeyboard(getActivity(), mEt);
                return false;
            }
        });
        // Must exist before the banner message arrives, because handleMsg returns early when
        // mTopBanners is null.
        mTopBanners = new ArrayList<>();
        // Loads a font from assets and applies it in italic to both section titles.
        Typeface mIconTypeface2 = Typeface.createFromAsset(getActivity().getAssets(), "pang_men_zheng_dao.ttf");
        mTvShopTitle.setTypeface(mIconTypeface2, Typeface.ITALIC);
        mTvFindGoodTitle.setTypeface(mIconTypeface2, Typeface.ITALIC);
        // Adapters are attached before the first request, since every response is handed to them.
        initAdapter();
        queryCategroy();
    }

    private void initAdapter() {
        // Horizontal strip of categories, with 20dp spacing between items.
        mSecCategroyAdapter = new SecCategroyAdapter(getContext());
        mRlvCategroy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRlvCategroy.addItemDecoration(new CommonItemDecoration(DataUtil.getDpValue(20f, getContext()), 0));
        mRlvCategroy.setAdapter(mSecCategroyAdapter);

        // Grid of nav entries; taps reach onItemClick, which dispatches on the parent view id.
        mNavAdapter = new NavAdapter(getContext(), R.layout.home_type_itme_layout);
        mGvType.setAdapter(mNavAdapter);
        mGvType.setOnItemClickListener(this);

        mRecNewShopAdapter = new RecNewShopAdapter(getContext());
        mRecNewShopAdapter.setOnSelectNewShopLinstener(new RecNewShopAdapter.onSelectNewShopLinstener() {
            @Override
            public void onSelectNewShop(int position, ShopList.ShopBean bean) {
                Intent intent = new Intent(getContext(), MerchantsShopActivity.class);
                intent.putExtra("shopID", bean.getShopId());
                startActivity(intent);
            }
        });
        // New shops shown in two columns; a tap opens MerchantsShopActivity with the shop id as
        // "shopID".
        mRlvShop.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRlvShop.addItemDecoration(new CommonItemDecoration(DataUtil.getDpValue(10f, getContext()), 0));
        mRlvShop.setAdapter(mRecNewShopAdapter);
        mRlvGood.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mItemAdapter = new CostumeItemAdapter(getContext(), 1);
        // Nested scrolling is turned off on both grids so they move with the enclosing ScrollView
        // instead of scrolling on their own.
        mRlvGood.setNestedScrollingEnabled(false);
        mRlvShop.setNestedScrollingEnabled(false);
        mRlvGood.addItemDecoration(new CommonItemDecoration(DataUtil.getDpValue(7f, getContext()), DataUtil.getDpValue(7f, getContext())));
        mItemAdapter.setOnItemClickLinstener(new CostumeItemAdapter.OnItemClickLinstener() {
            @Override
            public void OnClick(int position, GoodBean bean) {
                // Opens goods detail with the shop and goods ids and two empty strings.
                DataUtil.getInstance().startGoodsDetail(getContext(), bean.getShopId(), bean.getGoodsId(), "", "");
            }
        });
        mRlvGood.setAdapter(mItemAdapter);
        // A category tap opens NavItemActivity with the category id as "pid", its name, and an
        // empty sort.
        mSecCategroyAdapter.setOnSelectCategroyLinstener(new SecCategroyAdapter.onSelectCategroyLinstener() {
            @Override
            public void onSelectCategroy(int position, ClassificationTitleBean bean) {
                Intent intent = new Intent(getContext(), NavItemActivity.class);
                intent.putExtra("pid", bean.getId());
                intent.putExtra("name", bean.getCategoryName());
                intent.putExtra("sort", "");
                startActivity(intent);
            }
        });
    }

    /**
     * First step of the load chain. Without a user it only stops the refresh indicators, and
     * nothing is loaded. It asks for categories with isOnline 1 and pid 0, posts the parsed list
     * as message 1003, and then starts queryBanner.
     */
    private void queryCategroy() {
        UserBean user = DataUtil.getInstance().judgeUser(getContext());
        if (user == null) {
            loadComplete(this);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("isOnline", "1");
        map.put("pid", "0");
        // The fragment itself is passed as the request tag, which lets clearData cancel this
        // request with cannelRequestTag(this).
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsCategoryList", this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String response) {
                ArrayList<ClassificationTitleBean> lists = GetJsonDataUtil.getParseList(response, ClassificationTitleBean.class);
                // After clearData the post is skipped, but queryBanner is still called.
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(1003);
                    message.obj = lists;
                    mHandler.sendMessage(message);
                }
                queryBanner();
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.i(TAG, "onFailure pid   " + msg);
                // Nothing after this step is requested, so banners, nav, shops and goods keep
                // their previous content.
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Third step: it loads the nav list, posts it as what 115 with arg1 NAV_LIST, and then starts
     * queryNewShop.
     */
    private void queryNavList() {
        OkHttpUtils.getInstance().requestGetWay(HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/menu/getStoreNavList/2", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String response) {
                List<NavBean> navBeans = GetJsonDataUtil.getNavLists(response);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(115);
                    message.arg1 = NAV_LIST;
                    message.obj = navBeans;
                    mHandler.sendMessage(message);
                }
                queryNewShop();
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.i(TAG, "queryNavList onFailure: " + msg);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    /**
     * Fourth step. Without a user it posts a toast message and stops, so no goods are loaded.
     * Otherwise it requests page 1 with six shops flagged onLineShop 1 and isGood 1, posts the
     * result, and then loads goods.
     */
    private void queryNewShop() {
        UserBean user = DataUtil.getInstance().judgeUser(getContext());
        if (user == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.logon_failure));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("onLineShop", "1");
        map.put("page", "1");
        map.put("size", "6");
        map.put("isGood", "1");
        if (user != null) {
            OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getShopInfoList", this, new NetCallback() {
                @Override
                public void onResponseSuccessful(String response) {
                    ShopList shopList = GetJsonDataUtil.getParesBean(response, ShopList.class);
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage(SEND_NEW_SHOP_LIST_MSG);
                        message.obj = shopList;
                        mHandler.sendMessage(message);
                    }
                    // The goods load reads isRefresh as it stands, so a pull-down chain starts
                    // again from page 1.
                    queryLastGoods();
                }

                @Override
                public void onFailure(String code, String msg) {
                    DataUtil.sendLoadFailed(mHandler);
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mHandler);
                }
            });
        }
    }

    /**
     * Second step: it loads the banner list from a fixed path, posts it as what 115 with arg1 0,
     * and then starts queryNavList.
     */
    private void queryBanner() {
        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/menu/getBannerList/5";
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String response) {
                List<BannerBean> bannerBeans = GetJsonDataUtil.getBannerLists(response);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(115);
                    message.obj = bannerBeans;
                    message.arg1 = 0;
                    mHandler.sendMessage(message);
                }
                queryNavList();
            }

            @Override
            public void onFailure(String code, String msg) {
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    /**
     * 列表头部列表的跳转
     */
    private void startNav(int position) {
        // Position comes straight from the grid and indexes the adapter's list. navType chooses
        // the target: 0 is SnatchActivity, 1 and 7 to 10 are NavItemActivity, 3 and 4 are
        // DayNewActivity, 5 is MoreClassificationActivity and 6 is CheapGoodsActivity.
        List<NavBean> navBeans = mNavAdapter.getDataList();
        NavBean bean = navBeans.get(position);
        Class<?> activity = null;
        int navType = bean.getNavType();
        switch (navType) {
            case 0:
                activity = SnatchActivity.class;
                break;
            case 1:
                activity = NavItemActivity.class;
                break;
            case 2:
                // Type 2 opens nothing and only finishes the hosting activity.
                activity = null;
                getActivity().finish();
                break;
            case 3:
                activity = DayNewActivity.class;
                break;
            case 4:
                activity = DayNewActivity.class;
                break;
            case 5:
                activity = MoreClassificationActivity.class;
                break;
            case 6:
                activity = CheapGoodsActivity.class;
                break;
            case 7:
                activity = NavItemActivity.class;
                break;
            case 8:
                activity = NavItemActivity.class;
                break;
            case 9:
                activity = NavItemActivity.class;
                break;
            case 10:
                activity = NavItemActivity.class;
                break;
        }
        // Type 2 and any type not listed end here with no navigation.
        if (activity == null) {
            return;
        }
        // Navigation also requires a logged-in user; without one the tap does nothing.
        UserBean user = DataUtil.getInstance().judgeUser(getContext());
        if (user == null) {
            return;
        }
        Intent intent = new Intent(getContext(), activity);
        // The bean itself is always passed. Type 1 adds flag as "pid", sort, and title as "name".
        // Types 3 and 4 pass their own type as "position", so type 4 sends position 4.
        intent.putExtra("bean", bean);
        if (navType == 1) {
            intent.putExtra("pid", bean.getFlag());
            intent.putExtra("sort", bean.getSort());
            intent.putExtra("name", bean.getTitle());
        } else if (navType == 3 || navType == 4) {
            intent.putExtra("position", navType);
        }
        startActivity(intent);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.sec_more_cate_home_fragment_layout;
    }

    @Override
    public void onPositiveRefresh() {
        // Pull-down reruns the whole chain from categories, and isRefresh makes its final goods
        // load start at page 1.
        isRefresh = true;
        queryCategroy();
    }

    @Override
    public void onNegativeRefresh() {
        // Pull-up fetches only the next goods page, because isRefresh is normally false by now.
        queryLastGoods();
    }

    @OnClick({R.id.ll_scan, R.id.ll_back, R.id.ll_categroy, R.id.iv_top, R.id.ll_more})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scan://扫码
                checkPermission();
                break;
            case R.id.ll_back://返回
                getActivity().finish();
                // clearData runs here before onDestroy, which calls it again; by then the handler,
                // page listener and banner list are null and their steps are skipped.
                clearData();
                break;
            case R.id.ll_categroy://更多分类
                startActivity(new Intent(getContext(), MoreClassificationActivity.class));
                break;
            case R.id.iv_top:
                // Scrolls the whole page back to the top.
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
                break;
            case R.id.ll_more:
                startActivity(new Intent(getContext(), RecommentNewShopActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * On Android 6.0 and later it checks storage and camera permissions; if any is missing it asks
     * for all three with request code 12, and otherwise it opens the scanner. Earlier versions
     * grant permissions at install time, so the scanner opens directly.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            int size = mPermissionList.size();
            if (size > 0) {//有权限没有通过
                requestPermissions(permissions, 12);
            } else {
                startActivity(new Intent(getContext(), ScanActivity.class));
            }
        } else {
            startActivity(new Intent(getContext(), ScanActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 12 is handled, and an empty result array, as in a cancelled request,
        // is ignored. One denied entry is enough to show the toast instead of opening the scanner.
        if (12 == requestCode && grantResults.length > 0) {
            hasePermissionDismiss = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    hasePermissionDismiss = true;
                }
            }
            if (hasePermissionDismiss) {
                DataUtil.getInstance().showToast(getContext(), "您的获取存储和相机权限未允许，请打开设置开启权限，然后再进行扫码");
            } else {
                startActivity(new Intent(getContext(), ScanActivity.class));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the nav grid is wired to this listener, so no other parent id is handled.
        switch (parent.getId()) {
            case R.id.gv_type:
                startNav(position);
                break;
        }
    }

    /**
     * Applies each posted message to the fragment handed over by FragmentBaseHandler, so all
     * adapter and view updates happen here rather than in the network callbacks.
     */
    static class SecMoreCateHandler extends FragmentBaseHandler {
        public SecMoreCateHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            SecMoreCateHomeFragment secFragment = (SecMoreCateHomeFragment) fragment;
            int what = msg.what;
            switch (what) {
                case 115:
                    // What 115 carries either banners (arg1 0) or the nav list (arg1 NAV_LIST).
                    if (msg.arg1 == 0) {
                        if (secFragment.mHandler != null) {
                            // initBanner schedules a fresh auto-advance, so any pending one is
                            // removed first to avoid two timers running.
                            secFragment.mHandler.removeMessages(UPDATE_BANNER_IMG_MSG);
                        }
                        if (secFragment.mTopBanners == null) {
                            return;
                        }
                        List<BannerBean> banners = (List<BannerBean>) msg.obj;
                        // A null or empty banner response keeps the previous banners, and they are
                        // rebuilt again.
                        if (banners != null && banners.size() > 0) {
                            secFragment.mTopBanners.clear();
                            secFragment.mTopBanners.addAll(banners);
                        }
                        if (secFragment.mTopBanners != null && secFragment.mTopBanners.size() > 0) {
                            secFragment.initBanner(secFragment);
                        }
                    } else {
                        List<NavBean> navBeans = (List<NavBean>) msg.obj;
                        if (secFragment.mGvType == null || secFragment.mNavAdapter == null) {
                            return;
                        }
                        secFragment.mNavAdapter.addDataList(navBeans);
                    }
                    break;
                case 1003:
                    ArrayList<ClassificationTitleBean> lists = (ArrayList<ClassificationTitleBean>) msg.obj;
                    if (secFragment.mSecCategroyAdapter != null) {
                        // The category strip scrolls back to the start before its data is
                        // replaced.
                        secFragment.mRlvCategroy.smoothScrollToPosition(0);
                        secFragment.mSecCategroyAdapter.addDataList(lists);
                    }
                    break;
                case SEND_NEW_SHOP_LIST_MSG:
                    ShopList shopList = (ShopList) msg.obj;
                    if (secFragment.mRecNewShopAdapter == null || shopList == null) {
                        return;
                    }
                    List<ShopList.ShopBean> shopBeans = shopList.getList();
                    secFragment.mRecNewShopAdapter.addDataList(shopBeans);
                    break;
                case UPDATE_BANNER_IMG_MSG:
                    if (secFragment.mTopBanners == null || secFragment.mBannerVp == null) {
                        return;
                    }
                    // Advances one page and wraps at the end: with 4 banners and current item 3,
                    // next is 4, which equals the size, so it becomes 0. It then reschedules
                    // itself, so it keeps running until the message is removed.
                    int nextPositon = secFragment.mBannerVp.getCurrentItem() + 1;
                    if (nextPositon == secFragment.mTopBanners.size()) {
                        nextPositon = 0;
                    }
                    secFragment.mBannerVp.setCurrentItem(nextPositon);
                    if (secFragment.mHandler != null) {
                        secFragment.mHandler.sendEmptyMessageDelayed(UPDATE_BANNER_IMG_MSG, UPDATE_BANNER_IMG_TIME);
                    }
                    break;
                case LOADED_GOODS_LIST_MSG://加载精品商品列表
                    GoodsList goodsList = (GoodsList) msg.obj;
                    if (secFragment.mItemAdapter != null && goodsList != null) {
                        // After a refresh, pull-up is enabled again and the list goes to
                        // addDataList; later pages go to addNewList.
                        if (secFragment.isRefresh) {//下拉刷新
                            secFragment.mRefreshRelativeLayout.setNegativeEnable(true);
                            List<GoodBean> list = goodsList.getList();
                            secFragment.mItemAdapter.addDataList(list);
                        } else {
                            secFragment.mItemAdapter.addNewList(goodsList.getList());
                        }
                    }
                    // Both indicators are stopped, whichever gesture started the load.
                    loadComplete(secFragment);
                    // mCurrentPage already points past the loaded page. With 3 pages, loading page
                    // 3 leaves it at 4, which is more than 3, so pull-up is disabled. With 1 page,
                    // a refresh leaves it at 2, which disables pull-up at once.
                    if (secFragment.mTotalPage < secFragment.mCurrentPage) {
                        secFragment.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    // Cleared so that the next pull-up appends instead of starting again at page
                    // 1.
                    secFragment.isRefresh = false;
                    break;
                case 1006://加载失败
                    // A failure also clears the flag and stops the indicators, leaving the current
                    // lists as they are.
                    secFragment.isRefresh = false;
                    loadComplete(secFragment);
                    break;
                case 1110://重新登录
                    secFragment.isRefresh = false;
                    // Opens the relogin screen from the fragment's activity, then stops the
                    // indicators.
                    DataUtil.getInstance().startReloginActivity(fragment.getActivity());
                    loadComplete(secFragment);
                    break;
            }
        }
    }

    /**
     * Static so the handler can call it with the fragment it was given; the layout is null-checked
     * because the view may no longer be bound.
     */
    private static void loadComplete(SecMoreCateHomeFragment fragment) {
        RefreshRelativeLayout mRefreshRelativeLayout = fragment.mRefreshRelativeLayout;
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            mRefreshRelativeLayout.negativeRefreshComplete();
        }
    }

    /**
     * Inflates one page per banner and loads its picture through GlideUtils. Indicator dots are
     * made only when there is more than one banner, and old dots are removed only while isRefresh
     * is true. The pager starts in the middle at size / 2, so 5 banners start at 2 and 4 banners
     * also start at 2; the dot at that index is enabled and the one at prePostion is disabled.
     */
    private void initBanner(SecMoreCateHomeFragment homeFragment) {
        int currentPostion = 0;
        int bannerSize = mTopBanners.size();
        ArrayList<View> bannerViews = new ArrayList<>();
        for (int i = 0; i < bannerSize; i++) {
            View view = getLayoutInflater().inflate(R.layout.banner_item_layout, null);
            ImageView imageView = view.findViewById(R.id.iv_banner);
            BannerBean bannerBean = mTopBanners.get(i);
            String picture = bannerBean.getPicture();
            GlideUtils.portrait(getContext(), picture, imageView);
            bannerViews.add(view);
        }
        if (bannerSize > 1) {
            if (isRefresh && mLlBanner != null) {
                mLlBanner.removeAllViews();
            }
            int dip6 = DataUtil.dip2px(getContext(), 6f);
            int dip5 = DataUtil.dip2px(getContext(), 5f);
            for (int i = 0; i < bannerSize; i++) {
                View imageView = new View(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dip6, dip6);
                layoutParams.leftMargin = dip5;
                imageView.setLayoutParams(layoutParams);
                imageView.setEnabled(false);
                imageView.setBackgroundResource(R.drawable.home_banner_bg);
                homeFragment.mLlBanner.addView(imageView);
            }
        }
        // Keeps every banner page alive off screen, so swiping never re-inflates a page.
        homeFragment.mBannerVp.setOffscreenPageLimit(bannerSize);
        if (mBannerAdpter == null) {
            mBannerAdpter = new BannerAdpter(bannerViews);
            homeFragment.mBannerVp.setAdapter(mBannerAdpter);
        } else {
            mBannerAdpter.setList(bannerViews);
        }
        currentPostion = bannerSize / 2;
        homeFragment.mBannerVp.setCurrentItem(currentPostion);

        if (mLlBanner != null) {
            if (bannerSize > 1) {
                mLlBanner.setVisibility(View.VISIBLE);
                View preDot = mLlBanner.getChildAt(prePostion);
                if (preDot != null) {
                    preDot.setEnabled(false);
                }
                mLlBanner.getChildAt(currentPostion).setEnabled(true);
            } else {
                mLlBanner.setVisibility(View.GONE);
            }
        }
        // Records the starting page so onPageSelected can disable its dot later.
        prePostion = currentPostion;
        // The listener is created and added only once. It reads the banner count from
        // mTopBanners, so it follows later builds.
        if (mChangeListener == null) {
            mChangeListener = new ViewPager.OnPageChangeListener() {
                // Set false when a drag starts (state 1, dragging) and true while the pager
                // settles or right after a wrap jump; the idle branch only jumps while it is
                // false.
                private boolean flag;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (homeFragment.mTopBanners != null && homeFragment.mTopBanners.size() > 1) {
                        if (homeFragment.mLlBanner != null) {
                            View childAt = homeFragment.mLlBanner.getChildAt(position);
                            if (childAt != null) {
                                childAt.setEnabled(true);
                            }
                            View prechildAt = homeFragment.mLlBanner.getChildAt(prePostion);
                            if (prechildAt != null) {
                                prechildAt.setEnabled(false);
                            }
                            homeFragment.prePostion = position;
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case 1:
                            flag = false;
                            break;
                        // At idle on the first page the pager jumps to the last one, and on the
                        // last page it jumps to the first; with 4 banners, idle at 3 goes to 0.
                        // This happens only if no settling phase came since the last drag, and the
                        // auto-advance timer is restarted after the jump.
                        case ViewPager.SCROLL_STATE_IDLE:
                            if (mBannerVp != null && mHandler != null) {//达到切换轮播图的效果
                                int item = mBannerVp.getCurrentItem();
                                boolean isExe = false;
                                if (item == mTopBanners.size() - 1 || item == 0) {
                                    isExe = true;
                                }
                                if (isExe && !flag) {
                                    flag = true;
                                    mHandler.removeMessages(UPDATE_BANNER_IMG_MSG);
                                    if (item == 0) {//滑到0界面
                                        mBannerVp.setCurrentItem(mTopBanners.size() - 1);
                                    } else {//滑到最后一张界面
                                        mBannerVp.setCurrentItem(0);
                                    }
                                    mHandler.sendEmptyMessageDelayed(UPDATE_BANNER_IMG_MSG, UPDATE_BANNER_IMG_TIME);
                                }
                            }
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            flag = true;
                            break;
                    }
                }
            };
            // Added only on the first build; it reads mTopBanners on every event, so it follows
            // later rebuilds.
            homeFragment.mBannerVp.addOnPageChangeListener(mChangeListener);
        }
        if (mHandler != null) {
            // Starts the auto-advance cycle, which handleMsg keeps rescheduling.
            mHandler.sendEmptyMessageDelayed(UPDATE_BANNER_IMG_MSG, UPDATE_BANNER_IMG_TIME);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the same teardown as the back button, so requests and delayed messages do not
        // outlive the fragment.
        clearData();
    }

    private void clearData() {
        // Cancels every request tagged with this fragment and unregisters it from the refresh
        // layout.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        }
        if (mHandler != null) {
            // Drops every pending message, including the banner timer, and nulls the handler so
            // late callbacks skip their posts.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mBannerVp != null && mChangeListener != null) {
            mBannerVp.removeOnPageChangeListener(mChangeListener);
            mChangeListener = null;

        }
        // A null banner list makes any later banner or auto-advance message return early in
        // handleMsg.
        if (mTopBanners != null) {
            mTopBanners.clear();
            mTopBanners = null;

        }
        ShowViewtil.hideSoftKeyboard(getContext(), mEt);

    }

    /**
     * Requests 10 goods, from page 1 when refreshing and from mCurrentPage otherwise, and sends no
     * user headers. isRefresh is read again when the response arrives: a refresh sets the next
     * page to 2, and any other load adds one.
     */
    private void queryLastGoods() {
        int page = mCurrentPage;
        if (isRefresh) {
            page = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "10");
        OkHttpUtils.getInstance().postJson(map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "queryLastGoods onResponseSuccessful: " + response);
                if (isRefresh) {
                    mCurrentPage = 2;
                } else {
                    mCurrentPage++;
                }
                GoodsList goodsList = GetJsonDataUtil.getPromotionGoods(response);
                if (goodsList != null) {
                    // The page count is only updated when parsing succeeds; otherwise the previous
                    // total stays in place.
                    mTotalPage = goodsList.getPages();
                }
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(LOADED_GOODS_LIST_MSG);
                    message.obj = goodsList;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Ends the indicators through the handler's failure path; mCurrentPage is left
                // unchanged, so the same page is requested again on the next pull-up.
                DataUtil.sendLoadFailed(mHandler);
                LogUtil.i(TAG, "queryLastGoods  queryLastGoods onFailure: " + msg);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }
}
