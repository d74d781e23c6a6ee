/*
 * Builds a home screen as one RecyclerView whose sections (category strip, banner, navigation bar,
 * notice/VIP block, new shops and a paged goods grid) are separate adapters stacked by a vlayout
 * DelegateAdapter. Data arrives through a chain of network calls: categories, then banner, VIP
 * banner, navigation list, notices, new shops and finally goods, each started only from the
 * previous call's success callback. So a failure anywhere stops the rest of the chain. Each
 * callback posts its parsed result to SecMoreCateHandler, which pushes it into the matching
 * adapter. Pull-down re-runs the whole chain from page 1; pull-up requests only the next goods
 * page, tracked by mCurrentPage, mTotalPage and isRefresh.
 */
package com.dorrator.fragment.home.home_1_5_2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.LoginActivity;
import com.dorrator.activity.home.ScanActivity;
import com.dorrator.activity.home.SearchActivity;
import com.dorrator.activity.home.costume.NavItemActivity;
import com.dorrator.activity.home.daynew.DayNewActivity;
import com.dorrator.activity.home.snatch.SnatchActivity;
import com.dorrator.activity.other.MoreClassificationActivity;
import com.dorrator.activity.recomment.CheapGoodsActivity;
import com.dorrator.adapter.home.CostumeItemAdapter;
import com.dorrator.adapter.home.NavAdapter;
import com.dorrator.adapter.home.h1_5.SecCategroyAdapter;
import com.dorrator.adapter.home.h1_5.offline_home.OfflineNoticeAdapter;
import com.dorrator.adapter.home.h1_5.sec_home.SecCategroyTopAdapter;
import com.dorrator.adapter.home.h1_5.sec_home.SecGoodsAdapter;
import com.dorrator.adapter.home.h1_5.sec_home.SecNavAdapter;
import com.dorrator.adapter.home.h1_5.sec_home.SecNewShopAadapter;
import com.dorrator.adapter.home.home_1_5_2.HomeBannerAdapter;
import com.dorrator.bean.home.ClassificationTitleBean;
import com.dorrator.bean.home.ShopList;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.home.BannerBean;
import com.dorrator.bean.home.home.NavBean;
import com.dorrator.bean.home.home.NoticeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.onUpgradeVipChangeLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.BaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home fragment that drives the refresh layout and listens for VIP upgrade events so it can update
 * the notice section.
 */
public class HomeFragment_1_5_2 extends BaseFragment implements IRefreshListener, onUpgradeVipChangeLinstener {
    static final String TAG = HomeFragment_1_5_2.class.getSimpleName();
    /**
     * Neither UPDATE_BANNER_IMG_MSG nor UPDATE_BANNER_IMG_TIME is read anywhere in this class.
     */
    private static final int UPDATE_BANNER_IMG_MSG = 114;
    /**
     * Used twice: as the path suffix of the banner request URL and as arg1 of message 115, so the
     * handler can tell a banner list from the VIP and navigation results that share that message
     * code.
     */
    public static final int HOME_TOP_BANNER = 5;
    private static final long UPDATE_BANNER_IMG_TIME = 5000;
    @BindView(R.id.rl_login)
    View mLoginView;
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.iv_top)
    View mIvTopView;
    /**
     * Starts empty and is filled only when the VIP banner response has status 0. Until then,
     * showLogin and handler case 115/arg1 1 hand an empty URL to the notice adapter.
     */
    private String mVipBannerUrl = "";
    /**
     * Insertion order in this list is the top-to-bottom order of the sections on screen.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    private SecCategroyTopAdapter mSecCategroyTopAdapter;
    private HomeBannerAdapter mSecHomeBannerAdapter;
    /**
     * arg1 value that marks a message 115 as a navigation list. The handler reaches it through its
     * else branch, so any arg1 other than 5 or 1 is treated the same way.
     */
    private static final int NAV_LIST = 3;
    private SecNavAdapter mSecNavAdapter;
    private DelegateAdapter mDelegateAdapter;
    private OfflineNoticeAdapter mOfflineNoticeAdapter;
    /**
     * Written by the notice request's callback, then read by the handler when LOADED_NOTICE_MSG
     * arrives. The message carries no payload, so this field is the only way the list reaches the
     * handler.
     */
    private List<NoticeBean> mNoticeBeans;
    private SecNewShopAadapter mSecNewShopAadapter;
    private SecGoodsAdapter mSecGoodsAdapter;
    private static final int LOADED_NOTICE_MSG = 116;
    private static final int SEND_NEW_SHOP_LIST_MSG = 1450;
    /**
     * Page the next load-more request will ask for. After a successful refresh it is 2, and each
     * successful load-more adds one.
     */
    private int mCurrentPage = 1;
    /**
     * Page count reported by the last goods response. The handler compares it with mCurrentPage to
     * decide whether pull-up loading stays enabled.
     */
    private int mTotalPage = 1;
    /**
     * True means the next goods load starts again from page 1 and the handler calls addDataList.
     * It is cleared after each goods result, and by message 1006.
     */
    private boolean isRefresh = true;
    private static final int LOADED_GOODS_LIST_MSG = 118;
    /**
     * Set to null in onDestroy. Every network callback checks it before posting, so late responses
     * are dropped instead of touching a destroyed fragment.
     */
    private Handler mHandler = new SecMoreCateHandler(this);

    @Override
    protected int getContentResourceId() {
        return R.layout.home_1_5_2_fragment_layout;
    }

    /**
     * Wires the RecyclerView to a VirtualLayoutManager, which the DelegateAdapter built in
     * initAdapter needs in order to place each section.
     */
    private void initRlvAdapter() {
        //创建VirtualLayoutManager对象
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        mRlv.setLayoutManager(layoutManager);
        //重置缓存池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRlv.setRecycledViewPool(viewPool);
//        设置预缓存
        viewPool.setMaxRecycledViews(0, 10);
        RecyclerView.Adapter adapter = initAdapter(layoutManager);
        //设置adapter
        mRlv.setAdapter(adapter);
    }

    /**
     * Creates every section adapter with null data; handler messages fill them later. Click
     * handling lives in the anonymous listeners, and most of them call hideEt after starting an
     * activity, so the search box is cleared and its keyboard closed.
     */
    private RecyclerView.Adapter initAdapter(VirtualLayoutManager layoutManager) {
        // Pixel values for the goods grid's spacing, converted from 3, 10 and 11 dp. goods_v_spage
        // is computed but never passed to any helper.
        int goods_offset = DataUtil.getDpValue(3, getContext());
        int goods_v_spage = DataUtil.getDpValue(10, getContext());
        int goods_h_spage = DataUtil.getDpValue(11, getContext());

        SingleLayoutHelper helper = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, (int) getResources().getDimension(R.dimen.dp_15), 0, 0, 0);
        SingleLayoutHelper helper1 = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, 0, 0, 0, 0);
        SingleLayoutHelper helper2 = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, 0, 0, 0, 0);
        SingleLayoutHelper helper3 = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, 0, 0, 0, 0);
        SingleLayoutHelper helper4 = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, 0, 0, 0, 0);
        // Layout helper for the goods grid; the other helpers each back one single-item section.
        GridLayoutHelper gridLayoutHelper1 = DataUtil.getInstance().initGridLayout(2, 2, 0, 0, 0, 0, goods_h_spage, goods_h_spage, 0, 0, 0, goods_offset);

        mDelegateAdapter = new DelegateAdapter(layoutManager);
        // 设置adapters
        mAdapters = new LinkedList<>();

        // The category strip also receives mEt.
        mSecCategroyTopAdapter = new SecCategroyTopAdapter(getContext(), helper, null, new SecCategroyAdapter.onSelectCategroyLinstener() {
            @Override
            public void onSelectCategroy(int position, ClassificationTitleBean item) {
                // Opens a category listing with the selected category's id as "pid", its name, and
                // an empty sort value.
                Intent intent = new Intent(getContext(), NavItemActivity.class);
                intent.putExtra("pid", item.getId());
                intent.putExtra("name", item.getCategoryName());
                intent.putExtra("sort", "");
                startActivity(intent);
                hideEt();
            }
        }, mEt);

        mSecHomeBannerAdapter = new HomeBannerAdapter(getContext(), helper1, null);//广告banner

        // Navigation taps are routed through startNav, which decides the target screen from the
        // item's nav type.
        mSecNavAdapter = new SecNavAdapter(getContext(), helper3, null, new NavAdapter.onSelectNavItemClickLinstener() {
            @Override
            public void onSelectNavClick(int position, NavBean item) {
                startNav(item);
            }
        });//广告导航条
        mOfflineNoticeAdapter = new OfflineNoticeAdapter(getContext(), helper2, null, mEt);

        mSecNewShopAadapter = new SecNewShopAadapter(getContext(), helper4, null, mEt);//最新店铺

        // Goods taps open the detail page using the item's shop id and goods id; the last two
        // arguments are passed as empty strings.
        mSecGoodsAdapter = new SecGoodsAdapter(getContext(), gridLayoutHelper1, null, new CostumeItemAdapter.OnItemClickLinstener() {
            @Override
            public void OnClick(int position, GoodBean gbean) {
                DataUtil.getInstance().startGoodsDetail(getContext(), gbean.getShopId(), gbean.getGoodsId(), "", "");
                hideEt();
            }
        });
        // Order of these six adds fixes the on-screen order: categories, banner, navigation,
        // notices, new shops, goods grid.
        mAdapters.add(mSecCategroyTopAdapter);
        mAdapters.add(mSecHomeBannerAdapter);
        mAdapters.add(mSecNavAdapter);
        mAdapters.add(mOfflineNoticeAdapter);
        mAdapters.add(mSecNewShopAadapter);
        mAdapters.add(mSecGoodsAdapter);

        //设置组件
        mDelegateAdapter.setAdapters(mAdapters);
        return mDelegateAdapter;
    }

    /**
     * Maps a nav type to an activity and starts it. Types 2, any negative value and anything above
     * 10 match no case, leave targetClass null and do nothing.
     */
    private void startNav(NavBean item) {
        int navType = item.getNavType();
        Class targetClass = null;
        switch (navType) {
            case 0:
                targetClass = SnatchActivity.class;
                break;
            case 1:
                targetClass = NavItemActivity.class;
                break;
            case 3:
                targetClass = DayNewActivity.class;
                break;
            case 4:
                targetClass = DayNewActivity.class;
                break;
            case 5:
                targetClass = MoreClassificationActivity.class;
                break;
            case 6:
                targetClass = CheapGoodsActivity.class;
                break;
            case 7:
                targetClass = NavItemActivity.class;
                break;
            case 8:
                targetClass = NavItemActivity.class;
                break;
            case 9:
                targetClass = NavItemActivity.class;
                break;
            case 10:
                targetClass = NavItemActivity.class;
                break;
            default:
                break;
        }
        if (targetClass == null) return;
        // Nothing opens when judgeUser returns null.
        UserBean user = DataUtil.getInstance().judgeUser(getContext());
        if (user == null) {
            return;
        }
        Intent intent = new Intent(getContext(), targetClass);
        // Every target receives the whole NavBean under "bean". The extras below are added only
        // for types 1, 3 and 4.
        intent.putExtra("bean", item);
        if (navType == 1) {
            // Type 1 reuses the category-screen extras, taking pid from the item's flag, plus sort
            // and title. The other types that open NavItemActivity (7 to 10) get only "bean".
            intent.putExtra("pid", item.getFlag());
            intent.putExtra("sort", item.getSort());
            intent.putExtra("name", item.getTitle());
        } else if (navType == 3 || navType == 4) {
            // Types 3 and 4 open the same activity. The nav type passed as "position" is the only
            // extra that differs between them; for example, type 4 yields position 4.
            intent.putExtra("position", navType);
        }
        startActivity(intent);
        hideEt();
    }

    /**
     * Clears the search text and hides the soft keyboard. It runs after most navigation away from
     * this screen, so the box is empty on return.
     */
    private void hideEt() {
        mEt.setText("");
        ShowViewtil.hideSoftKeyboard(getContext(), mEt);
    }

    /**
     * One-time setup, run once the views are bound. It registers this fragment for VIP-upgrade
     * callbacks, sets up the search box, refresh layout and back-to-top button, then builds the
     * adapters and starts the data chain with queryCategroy.
     */
    @Override
    protected void init() {
        DataUtil.getInstance().setOnUpgradeVipChangeLinstener(this);
        ShowViewtil.goWithBangs(getActivity(), mTopView);
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        // Search fires only on a real Enter key-down event. IME action callbacks with a null event
        // skip the search but still hide the keyboard below.
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        String stuff = mEt.getText().toString();
                        // Blank input shows a toast instead of opening search, and the text is
                        // kept.
                        if (!TextUtils.isEmpty(stuff)) {
                            Intent intent = new Intent(getContext(), SearchActivity.class);
                            intent.putExtra("mess", stuff);
                            startActivity(intent);
                            mEt.setText("");
                        } else {
                            DataUtil.getInstance().showToast(getContext(), "请输入搜索内容！");
                        }
                    }
                }
                ShowViewtil.hideSoftKeyboard(getActivity(), mEt);

                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });
        mRefreshRelativeLayout.addRefreshListener(this);
        //滚动超过该距离后显示返回顶部按钮
        int statusBarHeight = ScreenUtils.getStatusHeight(getContext());
        double height11 = getResources().getDimension(R.dimen.dp_178);
        //35一个状态栏  两个导航栏
        int height = (int) ((height11 * 0.75) - statusBarHeight - 35 - 35 - 34);
        mIvTopView.setVisibility(View.GONE);

        mRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                if (totalDy <= height) {
                    mIvTopView.setVisibility(View.GONE);
                } else {
                    mIvTopView.setVisibility(View.VISIBLE);
                }
            }
        });

        // showLogin runs before initRlvAdapter, so mOfflineNoticeAdapter is still null here and
        // only the login view's visibility changes.
        showLogin();
        initRlvAdapter();
        queryCategroy();
    }

    /**
     * Running total of vertical scroll in pixels, fed only by the scroll listener set up in init.
     * No code here resets it.
     */
    private int totalDy = 0;

    /**
     * Handles the scan, login and back-to-top buttons bound through ButterKnife.
     */
    @OnClick({R.id.ll_scan, R.id.tv_login1, R.id.iv_top})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scan:  //扫描
                checkScanPermission();
                break;
            case R.id.tv_login1:  //登录
                Intent LoginIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(LoginIntent);
                hideEt();
                break;
            case R.id.iv_top:  //返回 顶部
                // Scrolls back to the first item. The scroll listener then hides the button once
                // totalDy drops back to the threshold.
                mRlv.smoothScrollToPosition(0);
                break;
        }
    }


    /**
     * Opens the scanner directly when all three permissions are already granted, or on API levels
     * below 23. Otherwise it asks for all three at once, even if only some are missing, under
     * request code 12, which onRequestPermissionsResult matches.
     */
    private void checkScanPermission() {
        //6.0及以上需要动态申请权限
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                requestPermissions(permissions, 12);
            } else {
                //说明权限都已经通过
                Intent intent = new Intent(getContext(), ScanActivity.class);
                startActivity(intent);
                hideEt();
            }
        } else {
            //6.0小于的时候，就没有于用户交互的授权问题，需要在清单文件注册权限
            Intent intent = new Intent(getContext(), ScanActivity.class);
            startActivity(intent);
            hideEt();
        }
    }

    /**
     * Handles the answer to the request code 12 prompt from checkScanPermission. An empty
     * grantResults array, which results when the request is interrupted, is ignored, so nothing
     * happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 12 && grantResults.length > 0) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            for (int i = 0; i < grantResults.length; i++) {

                // -1 is PackageManager.PERMISSION_DENIED. A single denial among the three results
                // blocks the scanner and shows a toast instead.
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {//如果有没有被允许的权限
                DataUtil.getInstance().showToast(getContext(), "您的获取存储和相机权限未允许，请打开设置开启权限，然后再进行扫码");
            } else {
                //跳转到扫码页面
                Intent intent = new Intent(getContext(), ScanActivity.class);
                startActivity(intent);
                hideEt();
            }
        }
    }

    /**
     * Pull-down starts the whole request chain again. isRefresh makes queryLastGoods ask for page
     * 1, and the handler then calls addDataList instead of addNewList.
     */
    @Override
    public void onPositiveRefresh() {
        isRefresh = true;
        queryCategroy();
    }


    /**
     * Pull-up requests only the next goods page (mCurrentPage). isRefresh is not set here; the
     * handler clears it after each goods result.
     */
    @Override
    public void onNegativeRefresh() {
        queryLastGoods();
    }

    /**
     * Called through the listener registered in init. It passes an empty URL, the same argument
     * showLogin uses for users whose role grade is not 0.
     */
    @Override
    public void onUpgradeVipSuccessful() {
        if (mOfflineNoticeAdapter != null) {
            mOfflineNoticeAdapter.addDataChange(null, 1, "");
        }

    }

    /**
     * Static nested class, so it holds no implicit reference to the fragment; FragmentBaseHandler
     * supplies the fragment to handleMsg. Every case checks its adapter for null before use.
     */
    static class SecMoreCateHandler extends FragmentBaseHandler {
        public SecMoreCateHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            HomeFragment_1_5_2 homeFragment = (HomeFragment_1_5_2) fragment;
            switch (msg.what) {
                // Clears the refresh flag and closes both refresh indicators without touching any
                // adapter.
                case 1006:
                    homeFragment.isRefresh = false;
                    loadComplete(homeFragment);
                    break;
                // A null ShopList, or one with a null or empty list, hides the new-shop section.
                // Otherwise the list is passed on and the section is shown.
                case SEND_NEW_SHOP_LIST_MSG://最新店铺
                    ShopList shopbean = (ShopList) msg.obj;
                    if (homeFragment.mSecNewShopAadapter != null) {
                        if (shopbean != null) {

                            List<ShopList.ShopBean> list = shopbean.getList();
                            homeFragment.mSecNewShopAadapter.addDataChange(list);
                            if (list != null && list.size() != 0) {
                                homeFragment.mSecNewShopAadapter.showOrHideView(true);
                            } else {
                                homeFragment.mSecNewShopAadapter.showOrHideView(false);
                            }

                        } else {
                            homeFragment.mSecNewShopAadapter.showOrHideView(false);
                        }
                    }


                    break;
                case 1003://分类title
                    ArrayList<ClassificationTitleBean> list = (ArrayList<ClassificationTitleBean>) msg.obj;
                    if (homeFragment.mSecCategroyTopAdapter != null) {
                        homeFragment.mSecCategroyTopAdapter.addDataChange(list);
                    }
                    break;
                // Refresh results go to addDataList and re-enable pull-up loading; load-more
                // results go to addNewList. Either way both indicators stop and isRefresh is
                // cleared. A null goods list skips the adapter but still runs the rest of this
                // case.
                case LOADED_GOODS_LIST_MSG:  //商品列表展示
                    GoodsList goodsbean = (GoodsList) msg.obj;
                    if (homeFragment.mSecGoodsAdapter != null && goodsbean != null) {
                        if (homeFragment.isRefresh) {
                            homeFragment.mRefreshRelativeLayout.setNegativeEnable(true);
                            homeFragment.mSecGoodsAdapter.addDataList(goodsbean.getList());
                        } else {
                            homeFragment.mSecGoodsAdapter.addNewList(goodsbean.getList());
                        }
                    }
                    loadComplete(homeFragment);
                    // Example: with 3 pages, the refresh leaves mCurrentPage at 2 and pull-up
                    // stays on. Loading page 2 gives 3, which is not less than 3, so it stays on.
                    // Loading page 3 gives 4 > 3, so pull-up is disabled.
                    if (homeFragment.mTotalPage < homeFragment.mCurrentPage) {
                        homeFragment.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    homeFragment.isRefresh = false;
                    break;
                // Message 115 carries three kinds of result, told apart by arg1: 5 is the top
                // banner list, 1 is the VIP banner update and anything else is the navigation
                // list.
                case 115:
                    if (msg.arg1 == HOME_TOP_BANNER) {
                        List<BannerBean> topBannerList = (List<BannerBean>) msg.obj;
                        // A null or empty banner list leaves the banner adapter unchanged.
                        if (homeFragment.mHandler != null && topBannerList != null && topBannerList.size() > 0) {
                            if (homeFragment.mSecHomeBannerAdapter != null) {
                                homeFragment.mSecHomeBannerAdapter.initData(topBannerList);
                            }
                        }
                    } else if (msg.arg1 == 1) {
                        // No user, or a role grade of 0, gets the VIP banner URL fetched by
                        // queryVipBanner. Any other grade gets an empty string.
                        UserBean userBan = PkmbApplication.getInstance().getUser_2();
                        if (userBan == null || userBan.getRoleGrade() == 0) {
                            if (homeFragment.mOfflineNoticeAdapter != null) {
                                homeFragment.mOfflineNoticeAdapter.addDataChange(null, 1, homeFragment.mVipBannerUrl);
                            }
                        } else {
                            Log.i(TAG, "handleMsg: getRoleGrade ..............." + userBan.getRoleGrade());
                            if (homeFragment.mOfflineNoticeAdapter != null) {
                                homeFragment.mOfflineNoticeAdapter.addDataChange(null, 1, "");
                            }
                        }
                    } else {
                        List<NavBean> navBeans = (List<NavBean>) msg.obj;
                        if (homeFragment.mSecNavAdapter != null) {
                            homeFragment.mSecNavAdapter.addDataChange(navBeans);
                        }
                    }
                    break;
                // Converts the stored notices to their content strings for the notice adapter,
                // using 0 as the second argument. A null or empty notice list passes null.
                case LOADED_NOTICE_MSG:
                    if (homeFragment.mNoticeBeans != null && homeFragment.mNoticeBeans.size() > 0) {
                        ArrayList<String> noticeStr = new ArrayList<>();
                        for (NoticeBean noticeBean : homeFragment.mNoticeBeans) {
                            noticeStr.add(noticeBean.getContent());
                        }
                        if (homeFragment.mOfflineNoticeAdapter != null) {
                            homeFragment.mOfflineNoticeAdapter.addDataChange(noticeStr, 0, "");
                        }
                    } else {
                        if (homeFragment.mOfflineNoticeAdapter != null) {
                            homeFragment.mOfflineNoticeAdapter.addDataChange(null, 0, "");
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Ends both the pull-down and the pull-up indicator, whichever one is active.
     */
    private static void loadComplete(HomeFragment_1_5_2 fragment) {
        if (fragment.mRefreshRelativeLayout != null) {
            fragment.mRefreshRelativeLayout.positiveRefreshComplete();
            fragment.mRefreshRelativeLayout.negativeRefreshComplete();
        }
    }

    /**
     * 首页一级分类列表
     */
    private void queryCategroy() {
        // Signed-in users send their id and token in headers and may get a re-login message.
        // Anonymous requests send only the body, and their onReLogin does nothing.
        UserBean userBean = PkmbApplication.getInstance().getUser_2();
        HashMap<String, String> map = new HashMap<>();
        // Body fields: isOnline=1 and pid=0.
        map.put("isOnline", "1");
        map.put("pid", 0 + "");
        if (userBean == null) {
            OkHttpUtils.getInstance().postJson(map, HttpContants.REQUEST_MALL_BASE_HEADER_URL
                            + "/mall/goods/getGoodsCategoryList", Contants.APP_VERSION, this,
                    new NetCallback() {
                        @Override
                        public void onFailure(String code, String errorstr) {
                            DataUtil.sendLoadFailed(mHandler);
                        }

                        @Override
                        public void onResponseSuccessful(String result) {
                            // Categories are posted as message 1003, and only then does the chain
                            // go on to queryBanner.
                            ArrayList<ClassificationTitleBean> list = GetJsonDataUtil.getParseList(result, ClassificationTitleBean.class);
                            if (mHandler != null) {
                                Message message = mHandler.obtainMessage(1003);
                                message.obj = list;
                                mHandler.sendMessage(message);
                            }
                            Log.i(TAG, "onResponseSuccessful: 11111111111111111111");
                            queryBanner();
                        }

                        @Override
                        public void onReLogin() {
                        }
                    });
        } else {
            OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                    map, HttpContants.REQUEST_MALL_BASE_HEADER_URL
                            + "/mall/goods/getGoodsCategoryList", this,
                    new NetCallback() {
                        @Override
                        public void onFailure(String code, String errorstr) {

                            LogUtil.i(TAG, "onFailure pid   " + errorstr);
                            DataUtil.sendLoadFailed(mHandler);
                        }

                        @Override
                        public void onResponseSuccessful(String result) {
                            ArrayList<ClassificationTitleBean> list = GetJsonDataUtil.getParseList(result, ClassificationTitleBean.class);
                            if (mHandler != null) {
                                Message message = mHandler.obtainMessage(1003);
                                message.obj = list;
                                mHandler.sendMessage(message);
                            }
                            queryBanner();
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(mHandler);
                        }
                    });
        }
    }

    /**
     * 首页广告banner接口
     */
    private void queryBanner() {
        // The banner position id is appended to the path, giving ".../getBannerList/5".
        String url =
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/menu/getBannerList/" + HOME_TOP_BANNER;
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String errorstr) {
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String json) {
                List<BannerBean> topBannerList = GetJsonDataUtil.getBannerLists(json);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(115);
                    message.obj = topBannerList;
                    message.arg1 = HOME_TOP_BANNER;
                    mHandler.sendMessage(message);
                }
                // Runs even when the banner list is empty, so the chain still carries on.
                queryVipBanner();
            }

            @Override
            public void onReLogin() {
            }
        });
    }

    /**
     * Fetches the VIP banner URL, then tells the handler to refresh the notice section's VIP slot.
     */
    private void queryVipBanner() {
        Log.i(TAG, "queryVipBanner: ............");
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/vip/getVipBanner";
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String errorstr) {
                Log.i(TAG, "onFailure: queryVipBanner ");
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String json) {
                Log.i(TAG, "queryVipBanner onResponseSuccessful: " + json);
                try {
                    JSONObject obj = new JSONObject(json);
                    // A status other than 0 keeps the previous mVipBannerUrl, but the update
                    // message is still sent.
                    if (obj.optInt("status") == 0) {
                        mVipBannerUrl = obj.getString("url");
                    }
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage(115);
                        message.arg1 = 1;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queryNavList();
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    /**
     * 首页导航条接口
     */
    private void queryNavList() {
        // The trailing "/2" is part of the fixed request path.
        OkHttpUtils.getInstance().requestGetWay(HttpContants.REQUEST_MALL_BASE_HEADER_URL
                        + "/mall/menu/getStoreNavList/2", Contants.APP_VERSION, this,
                new NetCallback() {
                    @Override
                    public void onFailure(String code, String errorstr) {
                        LogUtil.i(TAG, "queryNavList onFailure: " + errorstr);
                        DataUtil.sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String json) {
                        List<NavBean> navBeans = GetJsonDataUtil.getNavLists(json);
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(115);
                            message.arg1 = NAV_LIST;
                            message.obj = navBeans;
                            mHandler.sendMessage(message);
                        }
                        queryAnnunciate();
                    }

                    @Override
                    public void onReLogin() {

                    }
                });
    }

    /**
     * 获取通告列表
     */
    private void queryAnnunciate() {
        // Fetches the notice list and stores it in mNoticeBeans before signalling the handler.
        OkHttpUtils.getInstance().requestGetWay(HttpContants.REQUEST_MALL_BASE_HEADER_URL
                        + "/mall/menu/getNoticeList", Contants.APP_VERSION, this,
                new NetCallback() {
                    @Override
                    public void onFailure(String code, String errorstr) {
                        LogUtil.i(TAG, "queryAnnunciate onFailure: " + errorstr);
                        DataUtil.sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String json) {
                        mNoticeBeans = GetJsonDataUtil.getNoticeList(json);
                        // LOADED_NOTICE_MSG carries no payload; the handler reads mNoticeBeans,
                        // which was assigned just above.
                        sendEmptyMsg(LOADED_NOTICE_MSG);
                        queryNewShop();
                    }

                    @Override
                    public void onReLogin() {

                    }
                });
    }

    /**
     * Fetches the first 6 shops with onLineShop=1 and isGood=1, posts them to the handler as
     * SEND_NEW_SHOP_LIST_MSG, then moves on to the goods list. As in queryCategroy, signed-in
     * users add header credentials.
     */
    private void queryNewShop() {
        UserBean user = PkmbApplication.getApplication().getUser_2();
        HashMap<String, String> map = new HashMap<>();
        map.put("onLineShop", "1");
        map.put("page", "1");
        map.put("size", "6");
        map.put("isGood", "1");
        if (user != null) {
            OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION,
                    map, HttpContants.REQUEST_MALL_BASE_HEADER_URL
                            + "/mall/shop/getShopInfoList", this, new NetCallback() {
                        @Override
                        public void onFailure(String code, String errorstr) {
                            DataUtil.sendLoadFailed(mHandler);
                        }

                        @Override
                        public void onResponseSuccessful(String result) {
                            ShopList shopBean = GetJsonDataUtil.getParesBean(result, ShopList.class);
                            if (mHandler != null) {
                                Message message = mHandler.obtainMessage(SEND_NEW_SHOP_LIST_MSG);
                                message.obj = shopBean;
                                mHandler.sendMessage(message);

                            }
                            queryLastGoods();
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(mHandler);
                        }
                    });

        } else {
            OkHttpUtils.getInstance().postJson(map, HttpContants.REQUEST_MALL_BASE_HEADER_URL
                    + "/mall/shop/getShopInfoList", Contants.APP_VERSION, this, new NetCallback() {
                @Override
                public void onFailure(String code, String errorstr) {

                    DataUtil.sendLoadFailed(mHandler);
                }

                @Override
                public void onResponseSuccessful(String result) {
                    ShopList shopBean = GetJsonDataUtil.getParesBean(result, ShopList.class);
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage(SEND_NEW_SHOP_LIST_MSG);
                        message.obj = shopBean;
                        mHandler.sendMessage(message);
                    }
                    queryLastGoods();
                }

                @Override
                public void onReLogin() {

                }
            });
        }
    }

    /**
     * Requests 10 goods per page. During a refresh it asks for page 1; otherwise it asks for
     * mCurrentPage. Unlike the category and shop requests, this one is always sent without user
     * credentials.
     */
    private void queryLastGoods() {
        int page = mCurrentPage;
        if (isRefresh) {
            page = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "10");
        OkHttpUtils.getInstance().postJson(map, HttpContants.REQUEST_MALL_BASE_HEADER_URL
                + "/mall/goods/getGoodsInfoList", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String errorstr) {

                DataUtil.sendLoadFailed(mHandler);
                LogUtil.i(TAG, "queryLastGoods  queryLastGoods onFailure: " + errorstr);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "queryLastGoods onResponseSuccessful: " + result);
                // Page bookkeeping happens in the network callback, before the handler runs.
                // isRefresh is read here while still set, because the handler clears it only after
                // processing the result.
                if (isRefresh) {
                    mCurrentPage = 2;
                } else {
                    mCurrentPage++;
                }
                GoodsList goodsList = GetJsonDataUtil.getPromotionGoods(result);
                // A null parse result keeps the old mTotalPage, and the handler then skips the
                // adapter update.
                if (goodsList != null) {
                    mTotalPage = goodsList.getPages();
                }
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(LOADED_GOODS_LIST_MSG);
                    message.obj = goodsList;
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
     * Drops the message once onDestroy has cleared mHandler.
     */
    private void sendEmptyMsg(int msg) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(msg);
        }
    }

    /**
     * Re-checks the login state each time the fragment resumes, so returning from the login screen
     * updates the login view and the VIP slot.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLogin();
    }

    /**
     * Shows the login view when no user is stored. For a stored user it hides the view and gives
     * the notice adapter the VIP banner URL for grade 0, or an empty string for any other grade.
     */
    private void showLogin() {
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null) {
            mLoginView.setVisibility(View.VISIBLE);
        } else {
            mLoginView.setVisibility(View.GONE);
            if (user.getRoleGrade() == 0) {
                if (mOfflineNoticeAdapter != null) {
                    mOfflineNoticeAdapter.addDataChange(null, 1, mVipBannerUrl);
                }
            } else {
                if (mOfflineNoticeAdapter != null) {
                    mOfflineNoticeAdapter.addDataChange(null, 1, "");
                }
            }
        }
    }

    /**
     * Hide/show transactions do not trigger onResume, so becoming visible again re-checks the
     * login state here. The null check skips this before the views are bound.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mLoginView == null) {
                return;
            }
            showLogin();
        }
    }

    /**
     * Unregisters the VIP listener and cancels the requests tagged with this fragment. It then
     * clears queued messages and nulls mHandler, which makes any callback that still arrives skip
     * posting.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DataUtil.getInstance().setOnUpgradeVipChangeLinstener(null);

        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


}
