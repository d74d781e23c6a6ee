/*
 * Drives a delivery home screen: a virtual-layout RecyclerView stacks a banner, a store navigation
 * grid, a recommended-shops block, a sticky tab bar and a bottom list that shows either nearby
 * shops or goods. Network callbacks do not touch views. They post Messages to HomeHandler, which
 * updates the adapters and starts the next request, so a full load runs banner, then navigation
 * list, then recommended shops, then page one of the active tab. Location comes from the
 * LocationService listener or, after a failure or a user choice, from a geocode and
 * reverse-geocode pair that stages coordinates in latitude1/longtitude1 before committing them.
 * The handler, the pull-to-refresh callbacks and the location code all read and reset the shared
 * fields: coordinates, area code, tab position, page counters and refresh flags.
 */
package com.dorrator.fragment.home.home_1_5_2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.LoginActivity;
import com.dorrator.activity.home.ScanActivity;
import com.dorrator.activity.home.costume.NavItemActivity;
import com.dorrator.activity.home.daynew.DayNewActivity;
import com.dorrator.activity.home.home_1_5.RecommentGoodShopAcitvity;
import com.dorrator.activity.home.home_1_5.SecMoreCateHomeActivity;
import com.dorrator.activity.home.offline.DistrSearchActivity;
import com.dorrator.activity.home.offline.SecDistributionActivity;
import com.dorrator.activity.home.offline.SelectCityActivity;
import com.dorrator.activity.home.offline.SelectShippingAddressActivity;
import com.dorrator.activity.home.snatch.SnatchActivity;
import com.dorrator.activity.mine.adv.AdvPromotionHomeActivity;
import com.dorrator.activity.other.MoreClassificationActivity;
import com.dorrator.activity.recomment.CheapGoodsActivity;
import com.dorrator.adapter.home.NavAdapter;
import com.dorrator.adapter.home.h1_5.offline_home.HomeBottomAdapter;
import com.dorrator.adapter.home.h1_5.offline_home.HomeTabAdapter;
import com.dorrator.adapter.home.h1_5.offline_home.OffNavAdapter;
import com.dorrator.adapter.home.h1_5.offline_home.OfflineGoodShopAdapter;
import com.dorrator.adapter.home.h1_5.offline_home.OfflineNoticeAdapter;
import com.dorrator.adapter.home.h1_5.offline_home.OfflineTopAdapter;
import com.dorrator.adapter.home.offline.secdis.DistrBannerItemAdapter;
import com.dorrator.bean.AppVersionBean;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.home.BannerBean;
import com.dorrator.bean.home.home.NavBean;
import com.dorrator.bean.home.home.NoticeBean;
import com.dorrator.bean.home.offline.NearShopBean;
import com.dorrator.bean.home.offline.NearShopList;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.LocationFailureLinsetener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.UpDateDialog;
import com.dorrator.fragment.BaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.net.GPSPresenter;
import com.dorrator.service.LocationService;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ScreenAdapterUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;

//  外卖配送的fragment
public class TakeOutFragment extends BaseFragment implements IRefreshListener, LocationFailureLinsetener {

    private static final String TAG = TakeOutFragment.class.getSimpleName();
    /**
     * Put in Message.arg1 of a 115 message to mark its obj as the navigation list from
     * queryNavList, not banner data.
     */
    private static final int NAV_LIST = 3;
    /**
     * Pending messages with this code are removed before new banner images are bound, so a queued
     * banner update cannot follow fresh data.
     */
    private static final int UPDATE_BANNER_IMG_MSG = 114;
    /**
     * Request code for the storage permission asked before saving the QR code;
     * onRequestPermissionsResult routes it back to saveQrCode.
     */
    private static final int REQUEST_CODE_CONTACT_1 = 6221;
    /**
     * Request code for the batch of location and storage permissions asked at start-up; the result
     * handler reads grants by index in that batch.
     */
    private static final int LOCATION_CODE = 9000;
    /**
     * Carries the parsed AppVersionBean from getVersino to the handler, which decides whether to
     * show the update dialog.
     */
    private static final int SEND_VERSION_MSG = 10000;
    /**
     * Carries recommended shops from queryGoodShops; handling it starts loading page one of
     * whichever bottom tab is active.
     */
    private static final int SEND_LOAD_SHOP_MSG = 112;
    /**
     * Carries one page of nearby shops from queryNearList; queryNearList removes queued ones first
     * so a stale page is not applied.
     */
    private static final int SEND_LOAD_NEAR_SHOP = 113;
    /**
     * Carries the store navigation list from queryNavList1; handling it binds the nav grid and
     * loads recommended shops.
     */
    public static final int SEND_LOADED_BANNER_MSG1 = 1151;
    /**
     * Signals that queryAnnunciate stored notices in mNoticeBeans; the handler reads the field,
     * not Message.obj.
     */
    private static final int LOADED_NOTICE_MSG = 116;
    private static final int LOADED_PROMOTION_MSG = 117;
    /**
     * Set to null in onDestroy, so senders check it for null before posting; that stops late
     * network callbacks from reaching destroyed views.
     */
    private Handler mHandler = new HomeHandler(this);

    /**
     * Merges the section adapters into the single adapter the RecyclerView uses, in the order of
     * mAdapters.
     */
    private DelegateAdapter mDelegateAdapter;
    private List<DelegateAdapter.Adapter> mAdapters;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    private OfflineTopAdapter mOfflineTopAdapter;
    private OfflineGoodShopAdapter mOfflineGoodShopAdapter;
    private OffNavAdapter mOffNavAdapter;
    private HomeTabAdapter mHomeTabAdapter;
    private List<NavBean> mNavBeans;
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.iv_top)
    View mIvTopView;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.rl_login)
    View mLoginView;
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.rl)
    View mViewTop1;
    /**
     * Call for the current nearby-shops page; cancelled before each new page request so only the
     * latest response is posted.
     */
    private Call mCall1;
    /**
     * Call for the current goods page, cancelled the same way by queryGoods.
     */
    private Call mCall2;
    /**
     * Set by reloadData and cleared by the 1006 failure message.
     */
    boolean isRefresh;
    private HomeBottomAdapter mBottomAdapter;
    /**
     * When true, the next request for that tab asks for page 1 and the adapter replaces its list;
     * the handler clears the flag after a page arrives, so later pages append.
     */
    private boolean isRefreshShop = true, isRefreshGoods = true;
    /**
     * Page count reported by the server for nearby shops; compared with mCurrentShopPage to turn
     * load-more on or off.
     */
    private int mShopTotalPage;
    /**
     * Page count reported by the server for goods, used the same way with mCurrentGoodPage.
     */
    private int mGoodTotalPage;
    @BindView(R.id.ll_loading_two)
    View mLoadingTwoView;
    /**
     * Call for the recommended-shops request, cancelled before queryGoodShops issues a new one.
     */
    private Call mCall;
    private OfflineNoticeAdapter mOfflineNoticeAdapter;
    private List<NoticeBean> mNoticeBeans;
    /**
     * Cleared when the user picks a city; the nav-item click then sends the location label text as
     * the position instead of positionAddr.
     */
    private boolean isShowLocationData = true;
    private int totalDy = 0;
    /**
     * Image view handed over by the bottom adapter; downloadImg snapshots it when saving the
     * bundled QR drawable fails.
     */
    private ImageView mIvQrCode;
    /**
     * Guards the location-failure path so its toast, city picker and service stop run once; a
     * valid fix clears it again.
     */
    private boolean isLocationFailure = false;

    @Override
    protected int getContentResourceId() {
        return R.layout.home_fragment_1_5_1_layout;
    }

    /**
     * Attach the virtual layout manager before the adapter, because the DelegateAdapter is built
     * from that same manager.
     */
    private void initRlvAdapter() {
        VirtualLayoutManager manager = new VirtualLayoutManager(getContext());
        mRlv.setLayoutManager(manager);

        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        mRlv.setRecycledViewPool(pool);
        // Lets up to 10 recycled views of view type 0 be kept in the shared pool.
        pool.setMaxRecycledViews(0, 10);

        RecyclerView.Adapter adapter = initAdapter(manager);
        mRlv.setAdapter(adapter);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a real Enter key-down event runs a search; for IME actions that arrive with
                // a null event, only the keyboard is hidden. Returning false leaves default
                // handling in place.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String trim = mEtSearch.getText().toString().trim();
                    if (!DataUtil.isEmpty(trim)) {
                        startSearch(trim);
                    }
                    // The box is cleared whether or not a search started, so blank input just
                    // resets it.
                    mEtSearch.setText("");
                    ShowViewtil.hideSoftKeyboard(getActivity(), mEtSearch);
                }
                ShowViewtil.hideSoftKeyboard(getActivity(), mEtSearch);
                return false;
            }
        });

    }

    /**
     * Opens the search screen with the current coordinates, address, city and area code, and the
     * typed keyword; the filter extras go out empty, with goodType "-1".
     */
    private void startSearch(String trim) {
        Intent intent = new Intent(getContext(), DistrSearchActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longtitude);
        intent.putExtra("position", positionAddr);
        intent.putExtra("city", mCity);
        intent.putExtra("id", "");
        intent.putExtra("goodType", "-1");
        intent.putExtra("distance", "");
        intent.putExtra("sort", "");
        intent.putExtra("name", "");
        intent.putExtra("areaId", mAdCode);
        intent.putExtra("keyWord", trim);
        startActivity(intent);
    }

    /**
     * Builds one adapter per section and registers them in mAdapters; that list order is the order
     * the sections appear from top to bottom.
     */
    private RecyclerView.Adapter initAdapter(VirtualLayoutManager manager) {

        DataUtil.getDpValue(15, getContext());
        DataUtil.getDpValue(5, getContext());
        // Each section gets its own single-item layout helper, with every margin and padding
        // argument set to 0.
        SingleLayoutHelper helper1 = DataUtil.getInstance().initSingleLayout(1, 0,
                0, 0, 0, 0, 0, 0, 0);
        SingleLayoutHelper helper2 = DataUtil.getInstance().initSingleLayout(1, 0,
                0, 0, 0, 0, 0, 0, 0);

        SingleLayoutHelper helper3 = DataUtil.getInstance().initSingleLayout(1, 0,
                0, 0, 0, 0, 0, 0, 0);

        SingleLayoutHelper helper4 = DataUtil.getInstance().initSingleLayout(1, 0,
                0, 0, 0, 0, 0, 0, 0);
        // The tab bar uses a sticky helper, so it stays pinned while the list below it scrolls.
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();

        mOfflineTopAdapter = new OfflineTopAdapter(getContext(), helper1, null);

        mOffNavAdapter = new OffNavAdapter(getContext(), helper2, null, new DistrBannerItemAdapter.onClinckBannerLinstener() {
            @Override
            public void onClickBanner(NavBean bean) {
                // 商城外卖
                UserBean user = DataUtil.judgeUser(getContext());
                // Navigation needs a logged-in user; without one a toast is posted through the
                // handler and nothing opens.
                if (user == null) {
                    DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.logon_failure));
                    return;
                }
                Intent intent = new Intent(getContext(), SecDistributionActivity.class);
                intent.putExtra("pid", bean.getFlag());
                intent.putExtra("name", bean.getTitle());
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longtitude);

                int navType = bean.getStoreNavType();
                // Store nav types 1 and 3 map to goodType "3" and every other type to "2"; for
                // example navType 2 sends "2".
                intent.putExtra("goodType", navType == 1 || navType == 3 ? "3" : "2");
                // After a city was picked manually, the label text stands in for the last located
                // address.
                String positionValue = isShowLocationData ? positionAddr : mTvLocation.getText().toString();
                intent.putExtra("position", positionValue);
                intent.putExtra("city", mCity);
                intent.putExtra("areaId", mAdCode);

                LogUtil.i(TAG, "onClickBanner:mAdCode   " + mAdCode);
                Context context;
                // getContext() is null once the fragment is detached, so the start is skipped
                // rather than risking a crash.
                if ((context = getContext()) != null) {
                    context.startActivity(intent);
                }
                hideEt();
            }
        }, new NavAdapter.onSelectNavItemClickLinstener() {
            @Override
            public void onSelectNavClick(int pos, NavBean navBean) {
                startNav(pos);
            }
        });

        mOfflineNoticeAdapter = new OfflineNoticeAdapter(getContext(), helper3, null, mEtSearch);

        mOfflineGoodShopAdapter = new OfflineGoodShopAdapter(getContext(), helper4, null, new OfflineGoodShopAdapter.onClickMoreLinstener() {
            @Override
            public void onClickMore() {
                // 优质店铺 查看更多，进入所有推荐店铺页面
                UserBean user = DataUtil.getInstance().judgeUser(getContext());
                // Without a logged-in user this click does nothing further here.
                if (user == null) {
                    return;
                }

                Intent intent = new Intent(getContext(), RecommentGoodShopAcitvity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longtitude);
                intent.putExtra("areaId", mAdCode);
                startActivity(intent);
                hideEt();
            }

            @Override
            public void onClickGoodShop(int pos, NearShopBean nearShopBean) {
                // 子项点击
                UserBean user = DataUtil.judgeUser(getContext());
                if (user == null) {
                    return;
                }
                DataUtil.getInstance().startDistrShopInfo(getContext(), nearShopBean.getShopId(), "2",
                        "" + latitude, "" + longtitude, "", mAdCode);

                hideEt();
            }
        });


        mHomeTabAdapter = new HomeTabAdapter(getContext(), stickyLayoutHelper, null, new HomeTabAdapter.onTabLinstener() {
            @Override
            public void onSelectTab(int position) {
                // Tab index 0 selects nearby shops; any other index selects goods.
                selectNearShop(position == 0);
            }
        });

        mBottomAdapter = new HomeBottomAdapter(getContext(), helper4, null, new HomeBottomAdapter.onHomeBottomLinstener() {
            @Override
            public void onSelectNearShop(int position, NearShopBean nearShopBean) { // item点击
                UserBean user = DataUtil.judgeUser(getContext());
                if (user == null) {
                    return;
                }
                DataUtil.getInstance().startDistrShopInfo(getContext(), nearShopBean.getShopId(), "2",
                        "" + latitude, "" + longtitude, "", mAdCode);

                hideEt();
            }

            @Override
            public void onSelectGoods(int position, GoodBean goodsListBean) {
                UserBean user = DataUtil.judgeUser(getContext());
                if (user == null) {
                    return;
                }
                DataUtil.getInstance().startDistrShopInfo(getContext(), goodsListBean.getShopId(), "2",
                        "" + latitude, "" + longtitude, "", mAdCode);

                hideEt();
            }

            @Override
            public void onEmptyRefresh(boolean isShop) {
                // An empty-state refresh re-runs tab selection, which starts a load when that tab
                // has nothing loaded yet.
                selectNearShop(isShop);
                hideEt();
            }

            @Override
            public void onPhone() {
                // 打电话
                Utils.callPhone("19900000000", getContext());
            }

            @Override
            public void onSaveQrCode(ImageView imageView) {  // 保存 二维码
                // The view is kept before the permission check because the save can finish later,
                // in onRequestPermissionsResult.
                mIvQrCode = imageView;
                checkQrPermission();
            }
        });


        // The DelegateAdapter needs the same VirtualLayoutManager the RecyclerView uses so its
        // layout helpers line up with the items.
        mDelegateAdapter = new DelegateAdapter(manager);
        mAdapters = new LinkedList<>();
        mAdapters.add(mOfflineTopAdapter);
        mAdapters.add(mOffNavAdapter);
        mAdapters.add(mOfflineGoodShopAdapter);
        mAdapters.add(mHomeTabAdapter);
        mAdapters.add(mBottomAdapter);
        mDelegateAdapter.setAdapters(mAdapters);
        return mDelegateAdapter;
    }

    // 保存二维码权限判断并执行动作
    private void checkQrPermission() {
        hideEt();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            List<String> perList = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                int i1 = ContextCompat.checkSelfPermission(getContext(), strings[i]);
                if (!(i1 == PackageManager.PERMISSION_GRANTED)) {
                    perList.add(strings[i]);
                }
            }
            if (perList.size() > 0) {
                requestPermissions(strings, REQUEST_CODE_CONTACT_1);
            } else {
                saveQrCode();
            }
        } else {
            saveQrCode();
        }
    }

    //  点击附近商铺或者宝贝进行下拉刷新
    private void selectNearShop(boolean isShop) {
//        0 选择附近商铺   1选择附近宝贝

        if (mRefreshRelativeLayout.isRefreshing()) {
            // Ignored while a refresh runs, so position and the page state cannot change under an
            // in-flight request.
            return;
        }
        if (isShop) {
            // position is read later by onNegativeRefresh, the geocode handler and the 112 message
            // to pick which list to load.
            position = 0;
            if (mBottomAdapter != null) {
                mBottomAdapter.showView(isShop);
            }
            if (mHomeTabAdapter != null) {
                mHomeTabAdapter.selectNearShop(isShop);
            }

            // Load-more is off once the next page is past the total; for example after 3 of 3
            // pages mCurrentShopPage is 4, so 3 < 4 disables it.
            if (mShopTotalPage < mCurrentShopPage) {
                mRefreshRelativeLayout.setNegativeEnable(false);
            } else {
                mRefreshRelativeLayout.setNegativeEnable(true);
            }

            // If the shop list has never loaded, show the overlay, force page 1 and start a
            // load-more refresh, which reaches queryNearList through onNegativeRefresh.
            if (mBottomAdapter != null && mBottomAdapter.isShopLoading()) {
                mLoadingTwoView.setVisibility(View.VISIBLE);
                isRefreshShop = true;
                mRefreshRelativeLayout.setNegativeEnable(true);
                mRefreshRelativeLayout.startNegativeRefresh();
            }

        } else {
            position = 1;
            if (mBottomAdapter != null) {
                mBottomAdapter.showView(isShop);
            }

            if (mHomeTabAdapter != null) {
                mHomeTabAdapter.selectNearShop(isShop);
            }

            // Same page check for goods: after page 2 of 2, mCurrentGoodPage is 3, so load-more is
            // disabled.
            if (mGoodTotalPage < mCurrentGoodPage) {
                mRefreshRelativeLayout.setNegativeEnable(false);
            } else {
                mRefreshRelativeLayout.setNegativeEnable(true);
            }

            // Mirrors the shop branch: an unloaded goods list starts a page-1 load through
            // onNegativeRefresh and queryGoods.
            if (mBottomAdapter.isGoodLoading()) {
                mLoadingTwoView.setVisibility(View.VISIBLE);
                isRefreshGoods = true;
                mRefreshRelativeLayout.setNegativeEnable(true);
                mRefreshRelativeLayout.startNegativeRefresh();
            }

        }
    }


    @Override
    protected void init() {
        if (ScreenAdapterUtil.hasNotchInScreen(getActivity())) {
            ViewGroup.LayoutParams layoutParams = mViewTop1.getLayoutParams();
            // On screens with a notch the top bar grows by dp_15.
            layoutParams.height += getResources().getDimension(R.dimen.dp_15);
            mViewTop1.setLayoutParams(layoutParams);
        }

        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);

        geoCoder = GeoCoder.newInstance();
        // false updates only the avatar and leaves the login prompt as it is.
        showUserIncon(false);
        locationService = PkmbApplication.getInstance().locationService;
        mLoadingTwoView.setVisibility(View.GONE);
        // 初始化布局管理器
        initRlvAdapter();
        // 申请获取手机版本信息、定位权限
        checkPermissionLocation();
        queryBanner(0);  // 获取BANNER
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                LogUtil.i(TAG, "onGetGeoCodeResult: ..............");
                LogUtil.i(TAG, "onGetGeoCodeResult: " + (geoCodeResult == null) + " dddd    " + (geoCodeResult == null || geoCodeResult.getLocation() == null));
                // Only a result carrying a location is used; any other result just hides the
                // loading overlay.
                if (geoCodeResult != null && geoCodeResult.getLocation() != null) {
                    if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        mLoadingTwoView.setVisibility(View.GONE);
                        return;
                    }
                    LatLng location = geoCodeResult.getLocation();
                    double latitude = location.latitude;
                    double longitude = geoCodeResult.getLocation().longitude;
                    isRefreshGoods = true;
                    isRefreshShop = true;
                    // If the city centre equals the current position, nothing is reloaded.
                    if (TakeOutFragment.this.latitude == latitude && longitude == TakeOutFragment.this.longtitude) {
                        mLoadingTwoView.setVisibility(View.GONE);
                        return;
                    }
                    // The geocoded coordinates, with the picked city as the address, are kept
                    // pending. The reverse geocode that follows makes them current and supplies
                    // the city name and adcode.
                    longtitude1 = longitude;
                    latitude1 = latitude;
                    positionAddr1 = mCity;
                    ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                    reverseGeoCodeOption.location(location);
                    reverseGeoCodeOption.newVersion(1);
                    // The answer arrives in onGetReverseGeoCodeResult below, which commits the
                    // staged values.
                    geoCoder.reverseGeoCode(reverseGeoCodeOption);
                    LogUtil.i(TAG, "onGetGeoCodeResult: latitude " + TakeOutFragment.this.latitude + " longitude " + longitude);
                } else {
                    mLoadingTwoView.setVisibility(View.GONE);
                }
            }
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // On a failed lookup the staged place is not committed and the current position
                // stays in use.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    mLoadingTwoView.setVisibility(View.GONE);
                    return;
                }
                List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
                // The city name comes from the first POI, so a result with no POIs is dropped as
                // well.
                if (poiList == null || poiList.size() == 0) {
                    mLoadingTwoView.setVisibility(View.GONE);
                    return;
                }
                String cityName = poiList.get(0).getCity();
                mTvLocation.setText(cityName);
                isRefreshGoods = true;
                isRefreshShop = true;
                // This commits the pending place (latitude1, longtitude1, positionAddr1) set by
                // onLocationFailureSelect, the 8001 result or the 8002 geocode. When it equals the current position,
                // only the city label changes and no list is reloaded.
                if (latitude == latitude1 && longtitude1 == longtitude) {
                    mLoadingTwoView.setVisibility(View.GONE);
                    return;
                }
                longtitude = longtitude1;
                latitude = latitude1;
                positionAddr = positionAddr1;
                mCity = cityName;
                // The adcode is turned into a string and published through DataUtil along with the
                // new coordinates and address.
                mAdCode = "" + reverseGeoCodeResult.getAdcode();
                DataUtil.getInstance().setAreaID(mAdCode);
                DataUtil.getInstance().setLatitude("" + latitude);
                DataUtil.getInstance().setLongitude("" + longtitude);
                DataUtil.getInstance().setDefaultAddress(positionAddr);
                // Tab 0 restarts at recommended shops, whose 112 message then loads the first
                // nearby page; tab 1 loads goods page one directly. The adapter is reset first so
                // stale items are not shown meanwhile.
                if (position == 0) {
                    if (mBottomAdapter != null)
                        mBottomAdapter.addDataList(true, 1, null, null);
                    queryGoodShops();
                } else {
                    if (mBottomAdapter != null)
                        mBottomAdapter.addDataList(true, 0, null, null);
                    queryGoods();
                }
            }
        });
    }

    /*查询首页banner
     * */
    private void queryBanner(final int categoryId) {
        StringBuilder url = new StringBuilder();
        url.append(HttpContants.REQUEST_MALL_BASE_HEADER_URL);
        url.append("/mall/menu/getBannerList/");
        url.append(categoryId);
        OkHttpUtils.getInstance().requestGetWay(url.toString(), Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String response) {
                List<BannerBean> bannerBean = GetJsonDataUtil.getBannerLists(response);

                if (categoryId == 0) {
                    queryNavList1(); // 外卖配送
                }
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(115);
                    message.arg1 = categoryId;
                    if (categoryId == 0)
                        message.obj = bannerBean;
                    mHandler.sendMessage(message);
                }

                if (categoryId == 0) {
                    Message message1 = mHandler.obtainMessage(115);
                    message1.arg1 = 1;
                    if (categoryId == 0)
                        message1.obj = bannerBean;
                    mHandler.sendMessage(message1);
                }

            }

            @Override
            public void onFailure(String code, String ms) {
                LogUtil.i(TAG, categoryId + "  queryBanner onFailure: " + ms);
                // A failure goes through 1006, which ends both refresh animations so the pull
                // indicator does not hang.
                sendEmptyMsg(1006);
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    /**
     * Does nothing after onDestroy has cleared the handler.
     */
    private void sendEmptyMsg(int value) {
        if (mHandler != null)
            mHandler.sendEmptyMessage(value);
    }

    /**
     * Static nested class, so it holds no implicit reference to the fragment; FragmentBaseHandler
     * passes the fragment into handleMsg. Every view update from network callbacks runs here.
     */
    static class HomeHandler extends FragmentBaseHandler {

        public HomeHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            ArrayList<NavBean> navList;
            TakeOutFragment reference = (TakeOutFragment) fragment;
            switch (msg.what) {
                // Any request failure clears the refresh flags, so the next load-more asks for the
                // stored page number rather than page 1. Both refresh animations are stopped.
                case 1006:  // 请求失败
                    reference.isRefresh = false;
                    reference.mLoadingTwoView.setVisibility(View.GONE);
                    reference.mLoadingTwoView.setVisibility(View.GONE);
                    reference.isRefreshGoods = false;
                    reference.isRefreshShop = false;
                    reference.mRefreshRelativeLayout.positiveRefreshComplete();
                    reference.mRefreshRelativeLayout.negativeRefreshComplete();
                    break;
                case 1110:
                    DataUtil.getInstance().startReloginActivity(fragment.getActivity());
                    break;

                case 115:   // 更新顶部广告
                    int arg1 = msg.arg1;
                    // Banner data: pending image-update messages are dropped, then the picture
                    // URLs are bound. A null or empty list leaves the banner as it was.
                    if (arg1 == 0) {
                        if (reference.mHandler != null)
                            reference.mHandler.removeMessages(UPDATE_BANNER_IMG_MSG);

                        List<?> banners = (List<?>) msg.obj;
                        if (banners != null && banners.size() > 0) {
                            ArrayList<String> strings = new ArrayList<>();
                            // 图片URL
                            for (BannerBean bannerBean : ((List<BannerBean>) banners)) {
                                strings.add(bannerBean.getPicture());
                            }
                            reference.mOfflineTopAdapter.init(strings);
                        }
                    } else if (arg1 == 1) {
                        if (reference.mOfflineNoticeAdapter != null)
                            reference.mOfflineNoticeAdapter.addDataChange(null, 1,reference.mVipBannerUrl);
                    } else if (arg1 == NAV_LIST) {
                        reference.mNavBeans = (List<NavBean>) msg.obj;
                        if (reference.mOffNavAdapter != null && reference.mNavBeans != null) {
                            reference.mOffNavAdapter.addDataChange(reference.mNavBeans, 1);
                        }
                        reference.queryGoodShops();
                    }
                    break;
                case LOADED_NOTICE_MSG:
                    List<NoticeBean> noticeBeans = reference.mNoticeBeans;
                    // The notice adapter gets the text of each notice, or null when there are
                    // none.
                    if (noticeBeans != null && noticeBeans.size() > 0) {
                        ArrayList<String> strings = new ArrayList<>();
                        for (NoticeBean noticeBean : noticeBeans) {
                            strings.add(noticeBean.getContent());
                        }
                        if (reference.mOfflineNoticeAdapter != null)
                            reference.mOfflineNoticeAdapter.addDataChange(strings, 0, "");
                    } else {
                        if (reference.mOfflineNoticeAdapter != null)
                            reference.mOfflineNoticeAdapter.addDataChange(null, 0, "");
                    }
                    break;
                case 1002: //  加载更多宝贝
                    GoodsList goodsListBeans = (GoodsList) msg.obj;
                    if (reference.mBottomAdapter != null) {
                        // isRefreshGoods decides replace or append; it is cleared afterwards so
                        // later pages append.
                        if (goodsListBeans != null)
                            reference.mBottomAdapter.addDataList(reference.isRefreshGoods, 1, null, goodsListBeans.getList());
                    }
                    reference.isRefreshGoods = false;
                    reference.mRefreshRelativeLayout.negativeRefreshComplete();
                    reference.mRefreshRelativeLayout.positiveRefreshComplete();
                    reference.mLoadingTwoView.setVisibility(View.GONE);
                    // Example: with 3 total pages, loading page 3 leaves mCurrentGoodPage at 4,
                    // which is above 3, so load-more turns off.
                    if (reference.mCurrentGoodPage > reference.mGoodTotalPage) {
                        reference.mRefreshRelativeLayout.setNegativeEnable(false);
                    } else {
                        reference.mRefreshRelativeLayout.setNegativeEnable(true);
                    }
                    break;
                case SEND_LOAD_SHOP_MSG:  // 加载优质店铺
                    NearShopList goodList = (NearShopList) msg.obj;
                    if (reference.mOfflineGoodShopAdapter != null) {
                        if (goodList != null) {
                            List<NearShopBean> goods = goodList.getList();
                            reference.mOfflineGoodShopAdapter.addDataChange(goods);
                            // The recommended block is shown only when the server returned at
                            // least one shop.
                            if (goods != null && goods.size() != 0) {
                                reference.mOfflineGoodShopAdapter.showOrHideView(true);

                            } else {
                                reference.mOfflineGoodShopAdapter.showOrHideView(false);
                            }
                        } else {
                            reference.mOfflineGoodShopAdapter.showOrHideView(false);
                        }
                    }
                    // Both flags are forced true so the tab load below asks for page 1 and
                    // replaces the bottom list.
                    reference.isRefreshShop = true;
                    reference.isRefreshGoods = true;
                    if (reference.position == 0) { // 搜索附近店铺
                        reference.queryNearList();
                    } else {
                        reference.queryGoods();
                    }
                    break;
                case SEND_LOAD_NEAR_SHOP: // 加载附近店铺
                    NearShopList nearShopBeans = (NearShopList) msg.obj;
                    // isRefreshShop decides whether this page replaces or extends the list; it is
                    // cleared below so later pages append.
                    if (reference.mBottomAdapter != null && nearShopBeans != null) {
                        reference.mBottomAdapter.addDataList(reference.isRefreshShop, 0, nearShopBeans.getList(), null);
                    }
                    reference.mRefreshRelativeLayout.negativeRefreshComplete();
                    reference.mRefreshRelativeLayout.positiveRefreshComplete();
                    // Same rule as goods: once the next page number exceeds the total, load-more
                    // is turned off.
                    if (reference.mCurrentShopPage > reference.mShopTotalPage) {
                        reference.mRefreshRelativeLayout.setNegativeEnable(false);
                    } else {
                        reference.mRefreshRelativeLayout.setNegativeEnable(true);
                    }
                    reference.isRefreshShop = false;
                    reference.mLoadingTwoView.setVisibility(View.GONE);
                    break;
                case SEND_VERSION_MSG:
                    AppVersionBean versionBean = (AppVersionBean) msg.obj;
                    if (versionBean == null)
                        return;

                    int versionCode = Utils.getVersionCode(fragment.getContext());
                    // The dialog shows only when the server's versionNum is above the installed
                    // versionCode and the download URL is not empty; the URL and the forced flag
                    // go into shared static fields first.
                    if (versionCode < versionBean.getVersionNum()) {
                        Contants.APK_URL = versionBean.getAndroidUrl();
                        if (DataUtil.isEmpty(Contants.APK_URL))
                            return;
                        Contants.IS_FORCED_UPDATING = versionBean.getIsUpdate() == 1;
                        new UpDateDialog().show(fragment.getChildFragmentManager(), "updateDialog");
                    }
                    break;
                case SEND_LOADED_BANNER_MSG1: // 导航列表
                    navList = (ArrayList<NavBean>) msg.obj;
                    if (reference.mOffNavAdapter != null)
                        reference.mOffNavAdapter.addDataChange(navList, 0);
                    // The navigation list is followed by recommended shops and then the active
                    // tab, as in a full load.
                    reference.queryGoodShops(); // 外卖商铺和宝贝
                    break;

            }
        }
    }

    private GPSPresenter mGPSPresenter;
    private GeoCoder geoCoder;
    /**
     * Set once the location service reports a result other than a server error; queryGoodShops
     * then treats coordinates 0,0 as a failed fix.
     */
    private boolean isLocation;
    /**
     * Place picked or geocoded but not yet committed; onGetReverseGeoCodeResult copies it into
     * latitude/longtitude.
     */
    private double latitude1, longtitude1;

    /**
     * Called through DataUtil after a location failure, once the user picks a place. That place
     * goes to DataUtil at once and is staged for commit. The reverse geocode supplies the city and
     * adcode, then reloads the list.
     */
    @Override
    public void onLocationFailureSelect(String cityName, double latitude, double longitude, String address) {
        LogUtil.i(TAG, "onLocationFailureSelect: " + cityName + "   " + latitude + "   " + longitude);
        mLoadingTwoView.setVisibility(View.VISIBLE);
        this.longtitude1 = longitude;
        this.latitude1 = latitude;
        this.positionAddr1 = address;
        DataUtil.getInstance().setLatitude("" + this.latitude1);
        DataUtil.getInstance().setLongitude("" + this.longtitude1);
        DataUtil.getInstance().setDefaultAddress(address);
        DataUtil.getInstance().setCity(cityName);
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        LatLng latLng = new LatLng(this.latitude1, this.longtitude1);
        reverseGeoCodeOption.location(latLng);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    @Override
    public void onPositiveRefresh() {
        // Pull-down runs a full reload from the banner onward.
        reloadData();
    }

    @Override
    public void onNegativeRefresh() {
        if (position == 0) {
            queryNearList();
        } else {
            queryGoods();
        }
    }

    /**
     * Cancels every request tagged with this fragment, so an old response cannot mix into the
     * reload. Then page counters are reset to 1, the bottom list is cleared and the load starts
     * again from the banner. The first successful page sets its counter to 2.
     */
    private void reloadData() {
        OkHttpUtils.getInstance().cannelRequestTag(this);
        isRefresh = true;
        isRefreshGoods = true;
        isRefreshShop = true;
        mRefreshRelativeLayout.setNegativeEnable(true);
        mCurrentGoodPage = 1;
        mGoodTotalPage = 1;
        mCurrentShopPage = 1;
        mShopTotalPage = 1;
        if (position == 0) {

            if (mBottomAdapter != null)
                mBottomAdapter.addDataList(true, 1, null, null);
        } else {

            if (mBottomAdapter != null)
                mBottomAdapter.addDataList(true, 0, null, null);
        }
        queryBanner(0); // 获取BANNER

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before views are bound, hence the mLoginView null check before
        // touching the UI.
        if (isVisibleToUser) {
            if (mLoginView == null)
                return;
            hideEt();
            showUserIncon(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again after being hidden: the search box is cleared and the login prompt and
        // avatar refreshed.
        if (!hidden) {
            if (mLoginView == null)
                return;
            hideEt();
            showUserIncon(true);
        }
    }

    /**
     * The avatar is always refreshed, with an empty URL when no user is logged in. The login
     * prompt is toggled only when isShowLoad is true.
     */
    private void showUserIncon(boolean isShowLoad) {
        UserBean user_2 = PkmbApplication.getInstance().getUser_2();
        if (user_2 == null) {
            if (isShowLoad)
                mLoginView.setVisibility(View.VISIBLE);
            if (mIvUserIcon != null)
                GlideUtils.portrait(getContext(), "", mIvUserIcon);
        } else {
            if (mIvUserIcon != null)
                GlideUtils.portrait(getContext(), user_2.getHeadPortrait(), mIvUserIcon);

            if (isShowLoad)
                mLoginView.setVisibility(View.GONE);
        }

    }

    /**
     * Looks the item up in mNavBeans by grid position and maps its navType to a screen. Unmapped
     * types and a logged-out user open nothing.
     */
    private void startNav(int navPos) {
        NavBean navBean = mNavBeans.get(navPos);
        Class<?> aClass = null;
        int navType = navBean.getNavType();

//       5 更多分类
        switch (navType) {
            case 0:
                aClass = SnatchActivity.class;
                break;
            case 8:   // 推广广场
                aClass = AdvPromotionHomeActivity.class;
                break;
            case 1:
                aClass = NavItemActivity.class;
                break;
            case 2:   // 所有分类
                aClass = SecMoreCateHomeActivity.class;
                break;
            case 3:  // 每日上新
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

        }
        if (aClass == null) return;
        if (DataUtil.getInstance().judgeUser(getActivity()) == null)
            return;
        Intent intent = new Intent(getContext(), aClass);
        intent.putExtra("bean", navBean);
        // Type 1 also carries pid, sort and name; types 3 and 4 open the same screen and differ
        // only by the position extra.
        if (navType == 1) {
            intent.putExtra("pid", navBean.getFlag());
            intent.putExtra("sort", navBean.getSort());
            intent.putExtra("name", navBean.getTitle());
        } else if (navType == 3 || navType == 4) {
            intent.putExtra("position", navType);
        }
        startActivity(intent);
        hideEt();
    }

    /**
     * 定位接口
     */
    private LocationService locationService;
    /**
     * Committed coordinates; 0 means unknown, and the shop queries send an empty string in that
     * case.
     */
    private double longtitude;
    private double latitude;
    /**
     * Area code from the location fix or the reverse geocode, sent as areaId and published through
     * DataUtil.
     */
    private String mAdCode;
    /**
     * Last known address for display and for the screens opened from here; the failure paths set
     * it to a fixed no-location text.
     */
    private String positionAddr = "";
    private String positionAddr1 = "";
    /**
     * The same listener instance is registered and later unregistered in onDestroy.
     */
    private MyLocationListener mListener = new MyLocationListener();
    private String mCity;
    private String mVipBannerUrl = "";

    private boolean isFirst = true;
    /**
     * 0 means the nearby-shops tab and 1 the goods tab.
     */
    private int position = 0;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    /**
     * 是否已注册定位监听
     */
    private boolean mIsRegisterInterface = false;
    /**
     * When GPS is switched on later, registers the listener if start-up did not, then starts the
     * service and asks for a fix.
     */
    private GPSPresenter.GPS_Interface mGPS_interface = new GPSPresenter.GPS_Interface() {
        @Override
        public void gpsSwitchState(boolean turnOn) {
            if (turnOn) {
                if (!mIsRegisterInterface)
                    locationService.registerListener(mListener);
                if (locationService != null) {
                    locationService.start();
                    locationService.requestLocation();
                }

            }
        }
    };

    /**
     * The array order is relied on: the result handler reads indexes 0-1 as location and 2-3 as
     * storage. If any permission is missing all four are requested; otherwise the version check
     * runs and location starts with the listener registered.
     */
    private void checkPermissionLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] locationPers = {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            List<String> perList = new ArrayList<>();
            for (int i = 0; i < locationPers.length; i++) {
                int i1 = ContextCompat.checkSelfPermission(getActivity(), locationPers[i]);
                if (!(i1 == PackageManager.PERMISSION_GRANTED)) {
                    perList.add(locationPers[i]);
                }
            }
            if (perList.size() > 0) {
                requestPermissions(locationPers, LOCATION_CODE);
            } else {
                getVersino();
                locationService.start();
                mIsRegisterInterface = true;
                locationService.registerListener(mListener);
            }
        } else {
            getVersino();
            locationService.start();
            mIsRegisterInterface = true;
            locationService.registerListener(mListener);
        }
    }

    /**
     * Posts an empty JSON body; a failure is ignored, so no update prompt appears.
     */
    private void getVersino() {   // 执行查看更新
        StringBuilder loginurl = new StringBuilder();
        loginurl.append(HttpContants.REQUEST_MALL_BASE_HEADER_URL);
        loginurl.append("/mall/common/getVersion");

        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().postJson(map, loginurl.toString(), Contants.APP_VERSION, TakeOutFragment.this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String response) {

                if (mHandler != null) {
                    AppVersionBean bean = GetJsonDataUtil.getParesBean(response, AppVersionBean.class);
                    Message message = mHandler.obtainMessage(SEND_VERSION_MSG);
                    message.obj = bean;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    /**
     * Handles each fix: it detects no fix with location services off, publishes valid coordinates,
     * and reloads the list only when the position really moved. The service is stopped at the end
     * of every callback, so each start gives one fix.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                double longitude1 = bdLocation.getLongitude();
                double latitude1 = bdLocation.getLatitude();
                // Coordinates equal to Double.MIN_VALUE mean there is no fix.
                if (longitude1 == Double.MIN_VALUE || latitude1 == Double.MIN_VALUE) {
                    // Only with system location services off: mark the failure, watch for GPS
                    // being switched on, open the city picker and register this fragment for the
                    // user's choice.
                    if (!Utils.isLocationEnabled(getContext())) {
                        if (!isLocationFailure) {
                            positionAddr = "无法定位";
                            mTvLocation.setText("无法定位");
                            isLocationFailure = true;
                            DataUtil.getInstance().showToast(getContext(), "请开启定位服务或者开启定位权限");
                            if (mGPSPresenter == null)
                                mGPSPresenter = new GPSPresenter(getContext(), mGPS_interface);
                            startSelectCity(0);
                            positionAddr = "无法定位";
                            mTvLocation.setText("无法定位");

                            if (locationService != null)
                                locationService.stop();
                            DataUtil.getInstance().setLocationFailureLinsetener(TakeOutFragment.this);
                        }
                    }
                } else {
                    // A valid fix re-arms the failure path for a later loss of location.
                    isLocationFailure = false;
                }
            }

            // Any non-null result other than a server error is used here, including one just
            // handled by the failure path.
            if (bdLocation != null && bdLocation.getLocType() != BDLocation.TypeServerError) {
                isLocation = true;
                if (!DataUtil.isEmpty((bdLocation.getCity()))) {
                    mCity = bdLocation.getCity();
                    mTvLocation.setText(mCity);
                }
                isShowLocationData = true;
                double longitude = bdLocation.getLongitude();
                double latitude = bdLocation.getLatitude();
                // The address is rebuilt only when the district is present and does not contain
                // the text "null".
                if (bdLocation.getDistrict() != null && !bdLocation.getDistrict().contains("null"))
                    positionAddr = bdLocation.getDistrict() + bdLocation.getTown() +
                            bdLocation.getStreet() + bdLocation.getStreetNumber();
                mAdCode = bdLocation.getAdCode();
                if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
                    isRefreshGoods = true;
                    isRefreshShop = true;
                    DataUtil.getInstance().setAreaID(mAdCode);
                    DataUtil.getInstance().setLatitude("" + latitude);
                    DataUtil.getInstance().setLongitude("" + longitude);

                    // Other screens registered with DataUtil hear of each valid fix before the
                    // local checks below decide whether to reload.
                    if (DataUtil.getInstance().getNotifiLoactionChangLinstener() != null) {
                        DataUtil.getInstance().getNotifiLoactionChangLinstener().onLocationChange("" + latitude, "" + longitude, mAdCode);
                    }
                    if (DataUtil.getInstance().getLocationChangeLinstener() != null) {
                        DataUtil.getInstance().getLocationChangeLinstener().onLocationChange("" + latitude, "" + longitude, mAdCode);
                    }

                    // An identical position stops the service without reloading.
                    if (TakeOutFragment.this.latitude == latitude && longitude == TakeOutFragment.this.longtitude) {
                        locationService.stop();
                        return;
                    }

                    double abs1 = Math.abs(latitude - TakeOutFragment.this.latitude);
                    double abs = Math.abs(longitude - TakeOutFragment.this.longtitude);
                    // Changes below 0.00005 in latitude and 0.000001 in longitude count as no
                    // move; for example a latitude shift of 0.00003 with a longitude shift of
                    // 0.0000005 is ignored.
                    if (abs1 < 0.00005 && abs < 0.000001) {
                        LogUtil.i(TAG, "onReceiveLocation: 绝对值变化了");
                        locationService.stop();
                        return;
                    }
                    TakeOutFragment.this.longtitude = longitude;
                    TakeOutFragment.this.latitude = latitude;
                    // A real move reloads like a geocode commit: tab 0 through recommended shops,
                    // tab 1 through goods directly.
                    if (position == 0) {
                        mLoadingTwoView.setVisibility(View.VISIBLE);
                        if (mBottomAdapter != null)
                            mBottomAdapter.addDataList(true, 1, null, null);
                        queryGoodShops();
                    } else {
                        mLoadingTwoView.setVisibility(View.VISIBLE);

                        if (mBottomAdapter != null)
                            mBottomAdapter.addDataList(true, 0, null, null);
                        queryGoods();
                    }
                } else {
                    // Without valid coordinates both are zeroed; the shop queries then send empty
                    // strings, and queryGoodShops reports a failure because isLocation is now
                    // true.
                    longtitude = 0;
                    TakeOutFragment.this.latitude = 0;
                    DataUtil.getInstance().setAreaID(mAdCode);
                    DataUtil.getInstance().setLatitude("" + TakeOutFragment.this.latitude);
                    DataUtil.getInstance().setLongitude("" + longtitude);
                    DataUtil.getInstance().setDefaultAddress(positionAddr);

                    if (DataUtil.getInstance().getNotifiLoactionChangLinstener() != null) {
                        DataUtil.getInstance().getNotifiLoactionChangLinstener().onLocationChange("" + TakeOutFragment.this.latitude, "" + TakeOutFragment.this.longtitude, mAdCode);
                    }
                    if (DataUtil.getInstance().getLocationChangeLinstener() != null) {
                        DataUtil.getInstance().getLocationChangeLinstener().onLocationChange("" + TakeOutFragment.this.latitude, "" + TakeOutFragment.this.longtitude, mAdCode);
                    }
                }
                // Published again on every usable fix, even when no reload happened.
                DataUtil.getInstance().setLatitude("" + TakeOutFragment.this.latitude);
                DataUtil.getInstance().setLongitude("" + longtitude);
                DataUtil.getInstance().setDefaultAddress(positionAddr);
                DataUtil.getInstance().setCity(mCity);
                LogUtil.i(TAG, "定位回复 " + positionAddr + "   " + TakeOutFragment.this.latitude + "   " + TakeOutFragment.this.longtitude);
            } else {
                // Reached on a null result or a server error; only the label and a toast change.
                mTvLocation.setText("定位失败");
                DataUtil.getInstance().sendToastMsg(mHandler, "定位失败");
            }
            locationService.stop();
        }

        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            // Builds a readable diagnosis for each locType and diagnosticType pair from the
            // location SDK.
            StringBuffer sb = new StringBuffer(256);
            sb.append("诊断结果: ");
            if (locType == BDLocation.TypeNetWorkLocation) {
                if (diagnosticType == 1) {
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 2) {
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == 67) {
                if (diagnosticType == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeCriteriaException) {
                if (diagnosticType == 4) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 5) {
                    sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    sb.append(diagnosticMessage);
                } else if (diagnosticType == 6) {
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 7) {
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 9) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeServerError) {
                if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + diagnosticMessage);
                }
            }
        }

    }

    //  加载附近商铺
    private int mCurrentShopPage = 1;

    /**
     * Only the newest nearby-shops request may post: queued messages are dropped and the previous
     * call cancelled. A refresh asks for page 1, otherwise the stored page; for example after two
     * pages it asks for page 3.
     */
    private void queryNearList() {
        if (mHandler != null)
            mHandler.removeMessages(SEND_LOAD_NEAR_SHOP);
        OkHttpUtils.getInstance().cannelRequest(mCall1);
        int page = isRefreshShop ? 1 : mCurrentShopPage;
        StringBuilder path = new StringBuilder();
        path.append(HttpContants.REQUEST_MALL_BASE_HEADER_URL);
        path.append("/mall/shop/getNearbyShopInfoList");
        HashMap<String, String> nearShopMap = new HashMap<>();
        // A zero coordinate counts as unknown and is sent empty.
        nearShopMap.put("longitude", longtitude == 0 ? "" : "" + longtitude);
        nearShopMap.put("latitude", latitude == 0 ? "" : "" + latitude);
        nearShopMap.put("page", "" + page);
        nearShopMap.put("size", "10");
        nearShopMap.put("goodType", "2");
        nearShopMap.put("areaId", mAdCode);
        mCall1 = OkHttpUtils.getInstance().postJson(nearShopMap, path.toString(), Contants.APP_VERSION,
                this, new NetCallback() {
                    @Override
                    public void onResponseSuccessful(String response) {
                        NearShopList nearShopBeans = GetJsonDataUtil.getParesBean(response, NearShopList.class);
                        // After a page-1 load the next page is 2; otherwise the counter just
                        // advances.
                        if (isRefreshShop)
                            mCurrentShopPage = 2;
                        else
                            mCurrentShopPage++;

                        // A response that fails to parse leaves the old total in place.
                        if (nearShopBeans != null)
                            mShopTotalPage = nearShopBeans.getPages();
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(SEND_LOAD_NEAR_SHOP);

                            message.obj = nearShopBeans;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        sendEmptyMsg(1006);
                    }

                    @Override
                    public void onReLogin() {

                    }
                });

    }

    /**
     * 宝贝加载下一页
     */
    private int mCurrentGoodPage = 1;

    /**
     * Works like queryNearList for goods, except that Double.MIN_VALUE coordinates are also sent
     * as empty strings.
     */
    private void queryGoods() {   // 加载宝贝
        OkHttpUtils.getInstance().cannelRequest(mCall2);
        if (mHandler != null) {
            mHandler.removeMessages(1002);
        }
        int currentNumber = 1;
        if (!isRefreshGoods)
            currentNumber = mCurrentGoodPage;

        StringBuilder path = new StringBuilder();
        path.append(HttpContants.REQUEST_MALL_BASE_HEADER_URL);
        path.append("/mall/goods/getGoodsInfoList");
        HashMap<String, String> goodMap = new HashMap<>();
        goodMap.put("page", "" + currentNumber);
        goodMap.put("size", "10");
        goodMap.put("longitude", longtitude == 0.0 || longtitude == Double.MIN_VALUE ? "" : (longtitude + ""));
        goodMap.put("latitude", (latitude == 0.0 || latitude == Double.MIN_VALUE) ? "" : (latitude + ""));
        goodMap.put("goodType", "4");


        Log.i(TAG, "queryGoods: url.........." + HttpContants.REQUEST_MALL_BASE_HEADER_URL);
        mCall2 = OkHttpUtils.getInstance().postJson(goodMap, path.toString(), Contants.APP_VERSION,
                this, new NetCallback() {

                    @Override
                    public void onResponseSuccessful(String response) {
                        GoodsList goodsListBeans = GetJsonDataUtil.getParesBean(response, GoodsList.class);
                        if (goodsListBeans != null)
                            mGoodTotalPage = goodsListBeans.getPages();
                        // Counters move before the handler applies the page, so a quick second
                        // load-more already asks for the following page.
                        if (isRefreshGoods)
                            mCurrentGoodPage = 2;
                        else
                            mCurrentGoodPage++;
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(1002);
                            message.obj = goodsListBeans;
                            mHandler.sendMessage(message);

                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // An empty error code shows the generic unstable-network string; otherwise
                        // the server's message is shown.
                        DataUtil.getInstance().sendToastMsg(mHandler,code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                        sendEmptyMsg(1006);
                    }

                    @Override
                    public void onReLogin() {
                        // A re-login response is posted to the handler, which opens the re-login
                        // screen.
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        UserBean user_2 = PkmbApplication.getInstance().getUser_2();
        if (user_2 == null) {
            mLoginView.setVisibility(View.VISIBLE);
            GlideUtils.portrait(getContext(), "", mIvUserIcon);
        } else {
            mLoginView.setVisibility(View.GONE);
            GlideUtils.portrait(getContext(), user_2.getHeadPortrait(), mIvUserIcon);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Storage for the QR save: any denied grant shows a toast; otherwise saving continues.
        if (requestCode == REQUEST_CODE_CONTACT_1) {
            if (grantResults.length > 0) {
                boolean refuseAllPermisson = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        refuseAllPermisson = true;
                    }
                }
                if (refuseAllPermisson) {
                    DataUtil.getInstance().showToast(getContext(), "您的获取存储权限未允许，请打开设置开启权限，然后再回来保存二维码");
                } else {
                    saveQrCode();
                }
            }
        } else if (requestCode == 12) {
            if (grantResults.length > 0) {
                boolean refuseAllPermisson = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        refuseAllPermisson = true;
                    }
                }
                if (refuseAllPermisson) {
                    DataUtil.getInstance().showToast(getContext(), "存储权限或相机权限未允许，请打开设置开启权限，然后再进行扫码");
                } else {
                    startActivity(new Intent(getActivity(), ScanActivity.class));
                    hideEt();
                }
            }
        } else if (requestCode == LOCATION_CODE) { // 定位权限
            //grantResults最后的判断=-1-->拒绝==0-->同意
            int grantResultsLength = grantResults.length;
            boolean isLocationPermission = false;
            boolean isStorgetPermission = false;

            // Indexes follow the array in checkPermissionLocation: 0-1 are location, 2-3 are
            // storage.
            for (int i = 0; i < grantResultsLength; i++) {
                if (i == 0 || i == 1) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        isLocationPermission = true;
                    }
                } else if (i == 2 || i == 3) {  // 读写权限

                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        isStorgetPermission = true;
                    }
                }
            }


            if (isLocationPermission && isStorgetPermission) {   // 同时拒绝  进行默认赋值
                LogUtil.i(TAG, "onRequestPermissionsResult: 全部禁止");
                // shouldShowRequestPermissionRationale is false after a permanent denial, so in
                // that case the user is sent to the settings screen.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE))
                    DataUtil.getInstance().showToast(getContext(), "请前往设置界面打开权限,否则将影响外卖与更新app功能");
                // With location denied, the same one-time failure path runs as when location
                // services are off, including the city picker.
                if (!isLocationFailure) {
                    positionAddr = "无法定位";
                    mTvLocation.setText("无法定位");
                    isLocationFailure = true;
                    DataUtil.getInstance().showToast(getContext(), "请开启定位服务或者开启定位权限");
                    if (mGPSPresenter == null)
                        mGPSPresenter = new GPSPresenter(getContext(), mGPS_interface);
                    startSelectCity(0);
                    positionAddr = "无法定位";
                    mTvLocation.setText("无法定位");

                    if (locationService != null)
                        locationService.stop();
                    DataUtil.getInstance().setLocationFailureLinsetener(this);
                }

            } else if (isLocationPermission) {// 拒绝定位权限
                LogUtil.i(TAG, "onRequestPermissionsResult: 禁止定位");
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION))
                    DataUtil.getInstance().showToast(getContext(), "请前往设置界面打开权限,否则将影响外卖功能");

                if (!isLocationFailure) {
                    positionAddr = "无法定位";
                    mTvLocation.setText("无法定位");
                    isLocationFailure = true;
                    DataUtil.getInstance().showToast(getContext(), "请开启定位服务或者开启定位权限");
                    if (mGPSPresenter == null)
                        mGPSPresenter = new GPSPresenter(getContext(), mGPS_interface);
                    startSelectCity(0);
                    positionAddr = "无法定位";
                    mTvLocation.setText("无法定位");

                    if (locationService != null)
                        locationService.stop();
                    DataUtil.getInstance().setLocationFailureLinsetener(this);
                }
                // Storage was granted in this case, so the version check still runs.
                getVersino();
            } else if (isStorgetPermission) {// 拒绝读写权限
                LogUtil.i(TAG, "onRequestPermissionsResult: 禁止读写");
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    DataUtil.getInstance().showToast(getContext(), "请前往设置界面打开权限,否则将影响更新app功能");
                }
                // Storage denied but location granted: location starts without the version check.
                locationService.start();
                mIsRegisterInterface = true;
                locationService.registerListener(mListener);
            } else {  //  允许
                LogUtil.i(TAG, "onRequestPermissionsResult: ..........同意了");
                getVersino();
                locationService.start();
                locationService.requestLocation();

                mIsRegisterInterface = true;
                locationService.registerListener(mListener);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1201) {
            switch (resultCode) {
                // Restart the location service so the next fix arrives through MyLocationListener.
                case 8000://重新定位
                    locationService.start();
                    break;
                case 8001:// 选择收货地址 更新UI
                    // The chosen address is staged, then reverse-geocoded to get its city and
                    // adcode before it becomes current.
                    mLoadingTwoView.setVisibility(View.VISIBLE);
                    longtitude1 = data.getDoubleExtra("longtitude", 0);
                    latitude1 = data.getDoubleExtra("latitude", 0);
                    positionAddr1 = data.getStringExtra("positionAddr");
                    ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                    LatLng latLng = new LatLng(latitude1, longtitude1);
                    reverseGeoCodeOption.location(latLng);
                    geoCoder.reverseGeoCode(reverseGeoCodeOption);
                    break;
                case 8002: // 选择城市
                    // A picked city is geocoded with the address "市中心"; the geocode callback then
                    // reverse-geocodes that point to commit it.
                    isShowLocationData = false;
                    mLoadingTwoView.setVisibility(View.VISIBLE);
                    mCity = data.getStringExtra("city");
                    mTvLocation.setText(mCity);
                    GeoCodeOption mCode = new GeoCodeOption().city(mCity).address("市中心");
                    geoCoder.geocode(mCode);
                    break;
            }
        }
    }

    /**
     * Recommended shops: always page 1 with up to 6 items, flagged as good shops. Its 112 message
     * then loads the active tab.
     */
    private void queryGoodShops() {
        // If a fix has already arrived but the coordinates are 0,0, the request is skipped and
        // 1006 ends the refresh. Before any fix, it goes ahead with empty coordinates.
        if (longtitude == 0 && latitude == 0 && isLocation) {
            sendEmptyMsg(1006);
            return;
        }
        OkHttpUtils.getInstance().cannelRequest(mCall);
        StringBuilder nearShopsPath = new StringBuilder();
        nearShopsPath.append(HttpContants.REQUEST_MALL_BASE_HEADER_URL);
        nearShopsPath.append("/mall/shop/getNearbyShopInfoList");
        HashMap<String, String> nearShopsMap = new HashMap<>();
        nearShopsMap.put("longitude", longtitude == 0 ? "" : "" + longtitude);
        nearShopsMap.put("latitude", latitude == 0 ? "" : "" + latitude);
        nearShopsMap.put("page", "1");
        nearShopsMap.put("size", "6");
        nearShopsMap.put("isGood", "1");
        nearShopsMap.put("isGoodsList", "2");
        nearShopsMap.put("goodType", "2");
        LogUtil.i(TAG, "queryGoodShops: " + longtitude + "   " + latitude + "   ");
        mCall = OkHttpUtils.getInstance().postJson(nearShopsMap, nearShopsPath.toString(), Contants.APP_VERSION,
                this, new NetCallback() {
                    @Override
                    public void onResponseSuccessful(String response) {
                        NearShopList nearShopBeans = GetJsonDataUtil.getParesBean(response, NearShopList.class);
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(SEND_LOAD_SHOP_MSG);
                            message.obj = nearShopBeans;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        sendEmptyMsg(1006);
                    }

                    @Override
                    public void onReLogin() {

                    }
                });
    }

    /**
     * Store navigation list for category 1, posted as SEND_LOADED_BANNER_MSG1.
     */
    private void queryNavList1() {  // 获取导航列表
        StringBuilder path1 = new StringBuilder();
        path1.append(HttpContants.REQUEST_MALL_BASE_HEADER_URL);
        path1.append("/mall/menu/getStoreNavList/");
        path1.append(1);
        OkHttpUtils.getInstance().requestGetWay(path1.toString(), Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, " queryNavList1  onResponseSuccessful: " + response);
                ArrayList<NavBean> navBeans = GetJsonDataUtil.getParseList(response, NavBean.class);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_LOADED_BANNER_MSG1);
                    message.obj = navBeans;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.i(TAG, "onFailure:queryNavList  " + msg);
                sendEmptyMsg(1006);
            }

            @Override
            public void onReLogin() {
                LogUtil.i(TAG, "onReLogin: queryNavList");
                DataUtil.getInstance().sendReLoginMsg(mHandler);

            }
        });

    }

    /**
     * Navigation list for category 0, posted as a 115 message with arg1 NAV_LIST, which stores it
     * in mNavBeans.
     */
    private void queryNavList() {  // 获取导航列表
        StringBuilder path1 = new StringBuilder();
        path1.append(HttpContants.REQUEST_MALL_BASE_HEADER_URL);
        path1.append("/mall/menu/getStoreNavList/");
        path1.append(0);
        OkHttpUtils.getInstance().requestGetWay(path1.toString(), Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String response) {
                List<NavBean> navBeans = GetJsonDataUtil.getNavLists(response);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(115);
                    message.arg1 = NAV_LIST;
                    message.obj = navBeans;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.i(TAG, "queryNavList onFailure: " + msg);
                sendEmptyMsg(1006);
            }

            @Override
            public void onReLogin() {
            }
        });

    }

    /**
     * 获取公告
     */
    private void queryAnnunciate() {  // 获取公告
        StringBuilder path1 = new StringBuilder();
        path1.append(HttpContants.REQUEST_MALL_BASE_HEADER_URL);
        path1.append("/mall/menu/getNoticeList");
        OkHttpUtils.getInstance().requestGetWay(path1.toString(), Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String response) {
                List<NoticeBean> noticeBeans = GetJsonDataUtil.getNoticeList(response);
                // The list goes through the field, and the handler reads it when LOADED_NOTICE_MSG
                // arrives.
                mNoticeBeans = noticeBeans;
                sendEmptyMsg(LOADED_NOTICE_MSG);
            }

            @Override
            public void onFailure(String code, String msg) {
                LogUtil.i(TAG, "queryAnnunciate onFailure: " + msg);
                sendEmptyMsg(1006);
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tagged requests are cancelled first and the handler cleared after, so callbacks still in
        // flight cannot post into torn-down views.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (geoCoder != null)
            geoCoder.destroy();
        if (mRefreshRelativeLayout != null)
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mNavBeans != null) {
            mNavBeans.clear();
            mNavBeans = null;
        }

        if (mDelegateAdapter != null) {
            mDelegateAdapter.clear();
            mDelegateAdapter = null;
        }

        if (mOfflineTopAdapter != null) {
            mOfflineTopAdapter.onDestory();
            mOfflineTopAdapter = null;
        }
        if (mOffNavAdapter != null) {
            mOffNavAdapter.onDestory();
            mOffNavAdapter = null;
        }
        if (mOfflineGoodShopAdapter != null) {
            mOfflineGoodShopAdapter.onDestory();
            mOfflineGoodShopAdapter = null;
        }
        if (mBottomAdapter != null) {
            mBottomAdapter.onDestory();
            mBottomAdapter = null;
        }
        if (mHomeTabAdapter != null) {
            mHomeTabAdapter.onDestory();
            mHomeTabAdapter = null;
        }
        if (locationService != null) {
            // Unregister and stop so the application-wide location service no longer calls back
            // into this fragment.
            locationService.unregisterListener(mListener); // 注销掉监听
            locationService.stop(); //停止定位服务
        }

    }

    @OnClick({R.id.iv_top, R.id.ll_scan, R.id.tv_login1, R.id.tv_location})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top:
                // The top button scrolls the list back to its first item.
                mRlv.smoothScrollToPosition(0);
                break;
            case R.id.ll_scan:// 点击扫一扫
                checkPermission();
                break;
            case R.id.tv_login1:
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                hideEt();
                break;
            case R.id.tv_location:
                // The location label opens the shipping-address picker (type 2); the failure paths
                // open the city picker (type 3) instead.
                startSelectCity(1);
                break;
        }
    }

    //  扫一扫权限判断并执行动作
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            List<String> perList = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                int i1 = ContextCompat.checkSelfPermission(getActivity(), strings[i]);
                if (!(i1 == PackageManager.PERMISSION_GRANTED)) {
                    perList.add(strings[i]);
                }
            }
            if (perList.size() > 0) {
                requestPermissions(strings, 12);
            } else {
                startActivity(new Intent(getActivity(), ScanActivity.class));
                hideEt();
            }
        } else {
            startActivity(new Intent(getActivity(), ScanActivity.class));
            hideEt();
        }

    }

    // 选择定位城市
    private void startSelectCity(int i) {
        Intent intent = null;
        if (i == 0) {
            intent = new Intent(getContext(), SelectCityActivity.class);
            intent.putExtra("type", 3);
        } else {
            intent = new Intent(getContext(), SelectShippingAddressActivity.class);
            intent.putExtra("type", 2);
        }
        intent.putExtra("city", mCity);
        intent.putExtra("longtitude", longtitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("positionAddr", positionAddr);
        startActivityForResult(intent, 1201);
        hideEt();
    }

    // 保存二维码
    private void saveQrCode() {
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.iv_qr_code)).getBitmap();
        String absolutePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "pkmb_qr_code.jpg";
        File file = new File(absolutePath);

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            DataUtil.getInstance().showToast(getContext(), "保存成功！");
            out.flush();
            Utils.updatePhotoMedia(file, getContext());
        } catch (Exception e2) {
            // 保存失败时改为保存二维码控件的截图
            downloadImg();
        } finally {
            // The stream is closed whether the write succeeded or failed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing unless the bottom adapter handed over the QR view. Otherwise a bitmap of that
     * view goes to the same path, and a toast reports the outcome.
     */
    private void downloadImg() {
        if (mIvQrCode == null) {
            return;
        }
        Bitmap bitmap = Utils.getBitmap(mIvQrCode);
        String absolutePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "pkmb_qr_code.jpg";
        if (Utils.saveBitemToPhone(getContext(), absolutePath, bitmap, Bitmap.CompressFormat.JPEG, 100))
            DataUtil.getInstance().showToast(getContext(), "保存成功！");
        else
            DataUtil.getInstance().showToast(getContext(), "保持失败！");
        mIvQrCode.setVisibility(View.GONE);
        mIvQrCode.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the search box and hides the keyboard; called before leaving for another screen and
     * when the fragment is shown again.
     */
    private void hideEt() {
        mEtSearch.setText("");
        ShowViewtil.hideSoftKeyboard(getActivity(), mEtSearch);
    }
}
