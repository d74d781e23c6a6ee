/*
 * Drives a shopping home screen. It fetches banners, a VIP image, two navigation grids, notices
 * and a list of recommended shops through a chain of HTTP requests, then fills one of two paged
 * tabs, nearby shops or selected goods, for the user's position. Each network callback only parses
 * data and posts a Message to HomeHandler, which updates views on the main thread and often starts
 * the next request: banner list, VIP banner, nav list 1, nav list 0 plus notices, recommended
 * shops, then the active tab. The position comes from the location listener or from the city
 * picker via GeoCoder, and a changed position reloads the shop and tab lists. The coordinates,
 * city, area code, tab index, page counters and the isRefreshShop/isRefreshGoods flags are shared
 * by all of these paths, and message 1006 is the common path that stops every spinner.
 */
package com.dorrator.fragment.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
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
import com.dorrator.activity.home.offline.SelectShippingAddressActivity;
import com.dorrator.activity.home.snatch.SnatchActivity;
import com.dorrator.activity.mine.gif.VipActivity;
import com.dorrator.activity.other.MoreClassificationActivity;
import com.dorrator.activity.recomment.CheapGoodsActivity;
import com.dorrator.adapter.home.BannerAdpter;
import com.dorrator.adapter.home.NavAdapter;
import com.dorrator.adapter.home.h1_5.HomeGoodShopAdapter;
import com.dorrator.adapter.home.h1_5.NearbyShopAdapter;
import com.dorrator.adapter.home.h1_5.SelectionGoodAdapter;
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
import com.dorrator.widget.CustomScrollView;
import com.dorrator.widget.MarqueeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Implements OnItemClickListener for both the nav grid and the recommended shop grid, told apart
 * by the parent view id. It also implements IRefreshListener: pulling down reloads the whole page,
 * and pulling up fetches the next page of the visible tab.
 */
public class HomeFragment_1_5 extends BaseFragment implements AdapterView.OnItemClickListener, IRefreshListener {
    private static final String TAG = "HomeFragment_1_5";
    private static final int LOADED_NOTICE_MSG = 116;  //公告数据
    private static final int LOADED_PROMOTION_MSG = 117;
    private static final int LOADED_GENERAL_MSG = 118;
    private static final int LOADED_GROUP_MSG = 119;
    /**
     * The banner-chain message. Its arg1 selects the payload: 0 carries the banner list, 1 means
     * the VIP image URL is ready in mVipBannerUrl, and NAV_LIST (3) carries nav list 0.
     */
    private static final int SEND_LOADED_BANNER_MSG = 115;
    /**
     * Carries the nav list fetched with flag 1, which fills the banner item grid through
     * mBannerItemAdapter.
     */
    public static final int SEND_LOADED_BANNER_MSG1 = 1151;
    private static final int SEND_VERSION_MSG = 10000;
    private static final int SEND_LOAD_SHOP_MSG = 112;
    private static final int SEND_LOAD_NEAR_SHOP = 113;
    /**
     * A self-reposting tick. Each time it is handled, it advances the banner pager one page and
     * schedules itself again.
     */
    private static final int UPDATE_BANNER_IMG_MSG = 114;
    private static final long UPDATE_BANNER_IMG_TIME = 5000;//切换banner时间
    private static final int NAV_LIST = 3;
    private static final int NOTICE_LIST = 4;  //公告数据
    /**
     * Request code for the combined location and storage request. onRequestPermissionsResult reads
     * the grant results by index, so it depends on the array order used in
     * checkPermissionLocation.
     */
    private static final int LOCATION_CODE = 9000;
    /**
     * Created at construction so callbacks can post from the start. onDestroy sets it to null, and
     * every callback checks for null before posting, so results that arrive after destroy are
     * dropped.
     */
    private Handler mHandler = new HomeHandler(this);
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_location)
    TextView mTvLocation;

    @BindView(R.id.iv)
    ImageView mIvView;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.ll_loading_two)
    View mLoadingTwoView;
    @BindView(R.id.marview)
    MarqueeView mNoticeMarView;
    @BindView(R.id.ll_notice)
    View mNoticeView;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.rl_login)
    View mLoginView;

    @BindView(R.id.sv)
    CustomScrollView mScrollView;

    @BindView(R.id.gv_type_1)
    GridView mGvType1;
    @BindView(R.id.gv_type)
    GridView mGvType;

    @BindView(R.id.gv_shops)
    GridView mGvShop;
    private NavAdapter mNavAdapter;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.rlv_good)
    RecyclerView mRlvGood;
    @BindView(R.id.rlv_shop)
    RecyclerView mRlvShop;

    @BindView(R.id.view_near_shop_title)
    View mNearView;
    @BindView(R.id.view_select_good__title)
    View mSelectGoodView;

    @BindView(R.id.tv_select_good_title)
    TextView mTvSelectGoodTitle;
    @BindView(R.id.tv_near_shop_title)
    TextView mTvNearShopTitle;

    @BindView(R.id.ll_vp)
    LinearLayout mLlBanner;
    @BindView(R.id.vp)
    ViewPager mBannerVp;

    @BindView(R.id.rl)
    View mViewTop1;

    @BindView(R.id.rl_top)
    View mTopView;

    /**
     * Banner data for the carousel. The banner message replaces its contents only with a non-empty
     * list, and the autoplay tick uses its size to wrap around.
     */
    private List<BannerBean> mTopBanners;
    /**
     * Created on the first initBanner call and added to the pager once. It reads the banner count
     * from mBannerSize, so it works with later lists too.
     */
    private ViewPager.OnPageChangeListener mChangeListener;

    private BannerAdpter mBannerAdpter;
    /**
     * Nav items in grid order. startNav indexes it by the tapped grid position, so it must match
     * what mNavAdapter shows.
     */
    private List<NavBean> mNavBeans;
    private GeoCoder geoCoder;
    private LocationService locationService;

    private DistrBannerItemAdapter mBannerItemAdapter;

    private HomeGoodShopAdapter mHomeGoodShopAdapter;

    private NearbyShopAdapter mNearbyShopAdapter;
    private SelectionGoodAdapter mSelectionGoodAdapter;

    /**
     * The committed position used by every request and intent. A value of 0 means there is no
     * position yet, or location is unavailable, and requests send an empty string in its place.
     */
    private double longtitude, latitude;
    /**
     * Coordinates returned from the address picker (result 8001) or from the city-center geocode
     * (result 8002). They are copied into
     * longtitude/latitude only after the reverse geocode succeeds.
     */
    private double longtitude1, latitude1;
    /**
     * Handles to the latest recommended-shop, nearby-shop and goods requests. Each is cancelled
     * before its request is issued again, so only the newest response for each list is applied.
     */
    private Call mCall, mCall1, mCall2;
    /**
     * City name and area code sent to detail, search and shop screens. The location listener sets
     * both, the reverse geocode sets both, and the city picker result sets only the city.
     */
    private String mCity, mAdCode;
    /**
     * Written by the notice callback before it posts LOADED_NOTICE_MSG, because the handler reads
     * this field rather than the message object.
     */
    private List<NoticeBean> mNoticeBeans;
    /**
     * Holds the first picture URL from banner request 1. The handler reads it when it receives
     * arg1 1.
     */
    private String mVipBannerUrl = "";
    /**
     * Set by reloadData so that initBanner removes the old indicator dots before adding new ones.
     * Only message 1006 resets it.
     */
    boolean isRefresh = false;


    @Override
    protected int getContentResourceId() {
        return R.layout.home_fragment_1_5_layout;
    }


    /**
     * Shows the login bar when the application has no user. It loads the user's avatar into the
     * header icon, or an empty path when no one is logged in.
     */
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

    /**
     * Runs when a hide/show transaction shows the fragment again. It clears the search box and
     * refreshes the login bar and avatar, and does nothing while the views are not yet bound.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mLoginView == null) return;
            hideEt();
            UserBean user = PkmbApplication.getInstance().getUser_2();
            if (user == null) {
                mLoginView.setVisibility(View.VISIBLE);
                if (mIvUserIcon != null)
                    GlideUtils.portrait(getContext(), "", mIvUserIcon);
            } else {
                if (mIvUserIcon != null)
                    GlideUtils.portrait(getContext(), user.getHeadPortrait(), mIvUserIcon);
                mLoginView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Updates only the avatar, not the login bar. init calls it before any user check has been
     * made.
     */
    private void showUserInfo() {
        UserBean user_2 = PkmbApplication.getInstance().getUser_2();
        if (user_2 == null) {
            if (mIvUserIcon != null)
                GlideUtils.portrait(getContext(), "", mIvUserIcon);
        } else {
            if (mIvUserIcon != null)
                GlideUtils.portrait(getContext(), user_2.getHeadPortrait(), mIvUserIcon);
        }
    }

    /**
     * Applies the same refresh as onHiddenChanged when the fragment is hosted in a pager. This
     * hint can arrive before the views are bound, which is why mLoginView is checked for null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mLoginView == null) return;
            hideEt();
            UserBean user = PkmbApplication.getInstance().getUser_2();
            if (user == null) {
                mLoginView.setVisibility(View.VISIBLE);
                if (mIvUserIcon != null)
                    GlideUtils.portrait(getContext(), "", mIvUserIcon);
            } else {
                if (mIvUserIcon != null)
                    GlideUtils.portrait(getContext(), user.getHeadPortrait(), mIvUserIcon);
                mLoginView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the search text and hides the keyboard. Every navigation calls it, so the search box
     * is empty when the user comes back.
     */
    private void hideEt() {
        mEtSearch.setText("");
        ShowViewtil.hideSoftKeyboard(getActivity(), mEtSearch);
    }

    /**
     * 切换周边商家和商品
     *
     * @param isSelect 是否是周边商家
     */
    private void selectNearShop(boolean isSelect) {
        // Ignored while a refresh is running, because the handler reads position to decide which
        // list it loads next.
        if (mRefreshRelativeLayout.isRefreshing()) return;
        if (isSelect) {
            position = 0;
            mRlvGood.setVisibility(View.GONE);
            mRlvShop.setVisibility(View.VISIBLE);
            mTvSelectGoodTitle.setTextColor(getResources().getColor(R.color.color_999999));
            mTvNearShopTitle.setTextColor(getResources().getColor(R.color.color_333333));
            mNearView.setVisibility(View.VISIBLE);
            mSelectGoodView.setVisibility(View.GONE);
            // Pull-up stays enabled unless every page of this tab is already loaded. For example,
            // with 3 total pages and a next page of 4, pull-up is disabled.
            if (mShopTotalPage < mCurrentShopPage) {
                mRefreshRelativeLayout.setNegativeEnable(false);
            } else {
                mRefreshRelativeLayout.setNegativeEnable(true);
            }
            // A tab that has never loaded, or that a reload emptied, is filled by starting a
            // pull-up refresh by hand. isRefreshShop makes queryNearList ask for page 1 and
            // replace the list.
            if ((mNearbyShopAdapter.getList() == null || mNearbyShopAdapter.getList().size() == 0)) {
                mLoadingTwoView.setVisibility(View.VISIBLE);
                isRefreshShop = true;
                mRefreshRelativeLayout.setNegativeEnable(true);
                mRefreshRelativeLayout.startNegativeRefresh();
            }
        } else {
            position = 1;
            mRlvGood.setVisibility(View.VISIBLE);
            mRlvShop.setVisibility(View.GONE);
            mTvSelectGoodTitle.setTextColor(getResources().getColor(R.color.color_333333));
            mTvNearShopTitle.setTextColor(getResources().getColor(R.color.color_999999));
            mNearView.setVisibility(View.GONE);
            mSelectGoodView.setVisibility(View.VISIBLE);
            if (mGoodTotalPage < mCurrentGoodPage) {
                mRefreshRelativeLayout.setNegativeEnable(false);
            } else {
                mRefreshRelativeLayout.setNegativeEnable(true);
            }
            // The same first-load path for goods: isRefreshGoods makes queryGoods ask for page 1
            // and replace the list.
            if (mSelectionGoodAdapter.getList() == null || mSelectionGoodAdapter.getList().size() == 0) {
                mLoadingTwoView.setVisibility(View.VISIBLE);
                isRefreshGoods = true;
                mRefreshRelativeLayout.setNegativeEnable(true);
                mRefreshRelativeLayout.startNegativeRefresh();
            }
        }

    }

    /**
     * Sets up views, adapters and listeners, then starts two independent flows: permissions and
     * location, and the content chain. initAdapter must run before the setAdapter calls below,
     * because it creates the adapters they pass.
     */
    @Override
    protected void init() {


        // On a screen with a notch, the top bar is made 15dp taller so its content clears the
        // cutout.
        if (ScreenAdapterUtil.hasNotchInScreen(getActivity())) {
            ViewGroup.LayoutParams layoutParams = mViewTop1.getLayoutParams();
            layoutParams.height = (int) (layoutParams.height + getResources().getDimension(R.dimen.dp_15));
            mViewTop1.setLayoutParams(layoutParams);
        }
        geoCoder = GeoCoder.newInstance();
        mTvNearShopTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "pang_men_zheng_dao.ttf"), Typeface.ITALIC);
        mTvSelectGoodTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "pang_men_zheng_dao.ttf"), Typeface.ITALIC);

        mIvView.getLayoutParams();
        //获取status_bar_height资源的ID
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        getContext().getResources().getDimensionPixelSize(resourceId);


        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        // The application holds this shared location service. The listener is registered in
        // checkPermissionLocation, or later in onRequestPermissionsResult.
        locationService = PkmbApplication.getInstance().locationService;
        showUserInfo();
        initAdapter();
        mLoadingTwoView.setVisibility(View.VISIBLE);
        mRlvShop.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshRelativeLayout.addRefreshListener(this);

        // Goods are shown as a two-column grid with 16dp spacing between items, while shops use
        // the vertical list set above.
        mRlvGood.setLayoutManager(new GridLayoutManager(getContext(),2));
        mRlvGood.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(getContext(),16), false));

        mRlvGood.setAdapter(mSelectionGoodAdapter);
        mRlvShop.setAdapter(mNearbyShopAdapter);
        mGvShop.setAdapter(mHomeGoodShopAdapter);
        mGvShop.setOnItemClickListener(this);
        mTopBanners = new ArrayList<>();
        // Reacts only to an Enter key-down that arrives with a KeyEvent. Editor actions without an
        // event just hide the keyboard. Returning false lets the default editor handling still
        // run.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String s = mEtSearch.getText().toString().trim();
                    LogUtil.i(TAG, "DistrSearchActivity onEditorAction: " + s);
                    // Blank or whitespace-only input starts no search, but the box is still
                    // cleared.
                    if (!DataUtil.isEmpty(s)) {
                        startSearch(s);
                    }
                    hideEt();
                }
                ShowViewtil.hideSoftKeyboard(getActivity(), mEtSearch);
                return false;
            }
        });
        // Starts the permission, version and location flow. The location result later reloads the
        // lists on its own, apart from the banner chain.
        checkPermissionLocation();
        // Starts the content chain. Each step's callback or handler branch triggers the next,
        // ending in queryGoodShops and then the active tab.
        queryBanner(0);
        // One listener handles both geocode directions. A forward geocode of a picked city leads
        // to a reverse geocode, and the reverse result commits the new position and reloads the
        // lists.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                LogUtil.i(TAG, "onGetGeoCodeResult: ..............");
                LogUtil.i(TAG, "onGetGeoCodeResult: " + (result == null) + " dddd    " + (result == null || result.getLocation() == null));
                // A result with no location, or with an error, only hides the loading view and
                // leaves the shown position unchanged.
                if (result != null && result.getLocation() != null) {//返回的数据中地址有可能为空
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        mLoadingTwoView.setVisibility(View.GONE);
                        return;
                    }
                    LatLng latLng = result.getLocation();
                    double tempLatitude = latLng.latitude;
                    double tempLongtitude = result.getLocation().longitude;
                    isRefreshGoods = true;
                    isRefreshShop = true;
                    // If the city center equals the current position, nothing is reloaded.
                    // Otherwise the coordinates go into the pending pair and positionAddr1 takes
                    // the city name, and the reverse result later commits both.
                    if (latitude == tempLatitude && tempLongtitude == longtitude) {
                        mLoadingTwoView.setVisibility(View.GONE);
                        return;
                    }
                    longtitude1 = tempLongtitude;
                    latitude1 = tempLatitude;
                    positionAddr1 = mCity;
                    // The reverse geocode supplies what the forward result lacks: the city of the
                    // first POI and the area code.
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).newVersion(1));
                    LogUtil.i(TAG, "onGetGeoCodeResult: latitude " + latitude + " longitude " + tempLongtitude);
                } else {
                    mLoadingTwoView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

                // Reached from picker result 8001 and from the city-center geocode. An error or an
                // empty POI list leaves the position unchanged.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> list = result.getPoiList();
                    if (list == null || list.size() == 0) {
                        mLoadingTwoView.setVisibility(View.GONE);
                        return;
                    }

                    // The label shows the first POI's city even when the coordinates turn out to
                    // be unchanged below.
                    String city = list.get(0).getCity();
                    mTvLocation.setText(city);
                    isRefreshGoods = true;
                    isRefreshShop = true;
                    // Unchanged coordinates stop here, so picking the current spot again makes no
                    // network requests.
                    if (latitude == latitude1 && longtitude1 == longtitude) {
                        mLoadingTwoView.setVisibility(View.GONE);
                        return;
                    }
                    // Commits the pending pair. From here on, requests and intents use the picked
                    // position and its address.
                    longtitude = longtitude1;
                    latitude = latitude1;
                    positionAddr = positionAddr1;
                    String address = result.getAddress();
                    mCity = city;
                    int adcode = result.getAdcode();
                    // The integer area code is stored as text; for example, an adcode of 100
                    // becomes "100".
                    mAdCode = adcode + "";

                    // Tab 0 reloads through queryGoodShops, whose handler empties the nearby-shop
                    // list and fetches its page 1. Tab 1 empties the shop list and fetches goods
                    // directly. In both cases the refresh flags set above make page 1 replace the
                    // list on screen.
                    if (position == 0) {
                        mSelectionGoodAdapter.addDataList(null);
                        queryGoodShops();
                    } else {
                        mNearbyShopAdapter.addDataList(null);
                        queryGoods();
                    }
                } else {
                    mLoadingTwoView.setVisibility(View.GONE);
                }


            }
        });
    }

    /**
     * 检查权限
     */
    private void checkPermissionLocation() {
        // Below API 23, permissions are granted at install time, so the version check and location
        // start right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION
                    ,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
            List<String> needPermissonList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    needPermissonList.add(permissions[i]);
                }
            }
            // If any of the four permissions is missing, all four are requested together.
            // onRequestPermissionsResult then decides by index what to start.
            if (needPermissonList.size() > 0) {
                requestPermissions(permissions, LOCATION_CODE);
            } else {
                // Runs the version check, starts the location service and registers the listener.
                // The flag keeps the GPS callback from registering the listener a second time.
                getVersino();
                locationService.start();// 定位SDK
                mIsRegisterInterface = true;
                locationService.registerListener(mListener);
            }
        } else {
            getVersino();
            locationService.start();// 定位SDK
            mIsRegisterInterface = true;
            locationService.registerListener(mListener);
        }
    }

    /**
     * Creates every adapter and its click handlers. It must run before any setAdapter call, and
     * before any tab switch reads mNearbyShopAdapter or mSelectionGoodAdapter.
     */
    private void initAdapter() {//初始化适配器
        mNavAdapter = new NavAdapter(getContext(), R.layout.home_type_itme_layout);
        mGvType.setAdapter(mNavAdapter);
        // Sets up the banner item grid, filled from nav list 1. A click needs a logged-in user,
        // then opens the distribution screen with the current coordinates, city and area code.
        mBannerItemAdapter = new DistrBannerItemAdapter(null, getContext(), R.layout.type_items_1_5_layout, new DistrBannerItemAdapter.onClinckBannerLinstener() {
            @Override
            public void onClickBanner(NavBean navBean) {
                LogUtil.i(TAG, "onClickBanner: SecDistributionActivity " + navBean.toString());
                UserBean userBean = DataUtil.judgeUser(getContext());
                if (userBean == null) {
                    DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.logon_failure));
                    return;
                }
                Intent intent = new Intent(getContext(), SecDistributionActivity.class);
                intent.putExtra("pid", navBean.getFlag());
                intent.putExtra("name", navBean.getTitle());
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longtitude);
                // Store nav types 1 and 3 send goodType 3; every other type sends 2.
                String typeId = "2";
                if (navBean.getStoreNavType() == 1 || navBean.getStoreNavType() == 3) {
                    typeId = "3";
                } else {
                    typeId = "2";
                }
                intent.putExtra("goodType", typeId);
                // If the last position came from the location service, the street address is sent.
                // After a bare city pick, the label text, which holds the city name, is sent
                // instead.
                if (isShowLocationData) {
                    intent.putExtra("position", positionAddr);
                } else {
                    intent.putExtra("position", mTvLocation.getText().toString());
                }
                intent.putExtra("city", mCity);
                intent.putExtra("areaId", mAdCode);
                LogUtil.i(TAG, "onClickBanner:mAdCode   " + mAdCode);
                Context context = getContext();
                if (context != null) {
                    context.startActivity(intent);
                }
                hideEt();
            }
        });
        mGvType1.setAdapter(mBannerItemAdapter);
        mGvType.setOnItemClickListener(this);
        // Both list adapters open the shop info screen for the tapped item's shop, with type 2 and
        // the current coordinates. A null user from judgeUser ends the tap.
        mNearbyShopAdapter = new NearbyShopAdapter(getContext());
        mNearbyShopAdapter.setOnSelectNearShopLinstener(new NearbyShopAdapter.onSelectNearShopLinstener() {
            @Override
            public void onSelectNearShop(int position, NearShopBean item) {
                UserBean userBean = DataUtil.judgeUser(getContext());
                if (userBean == null) {
                    return;
                }

                DataUtil.getInstance().startDistrShopInfo(getContext(), item.getShopId(), "2", latitude + "", longtitude + "", "", mAdCode);
                hideEt();
            }
        });
        mHomeGoodShopAdapter = new HomeGoodShopAdapter(getContext(), R.layout.home_goods_item_layout);
        mSelectionGoodAdapter = new SelectionGoodAdapter(getContext());
        mSelectionGoodAdapter.setOnSelectGoodsLinstener(new SelectionGoodAdapter.onSelectGoodsLinstener() {
            @Override
            public void onSelectGoods(int position, GoodBean item) {
                UserBean userBean = DataUtil.judgeUser(getContext());
                if (userBean == null) {
                    return;
                }
                DataUtil.getInstance().startDistrShopInfo(getContext(), item.getShopId(), "2", latitude + "", longtitude + "", "", mAdCode);
                hideEt();
            }
        });

        // Nested scrolling is turned off because both lists sit inside mScrollView, which does the
        // scrolling.
        mRlvShop.setNestedScrollingEnabled(false);
        mRlvGood.setNestedScrollingEnabled(false);

    }

    /**
     * 请求首页轮播图
     *
     * @param flag 类型，0时为轮播图片，1为vip表示图片
     */
    private void queryBanner(int flag) {
        // Flag 0 fetches the carousel and flag 1 the VIP image. A non-empty flag 0 response starts
        // flag 1, and a non-empty flag 1 response starts queryNavList1, so an empty or failed
        // banner list stops the whole chain with message 1006.
        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/menu/getBannerList/" + flag;
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                LogUtil.i(TAG, flag + "  queryBanner onFailure: " + msg);
                sendEmptyMsg(1006);
            }

            @Override
            public void onResponseSuccessful(String data) {
                LogUtil.i(TAG, "onResponseSuccessful:queryBanner  " + flag);
                List<BannerBean> list = GetJsonDataUtil.getBannerLists(data);
                if (list != null && list.size() > 0) {
                    if (flag == 0) {
                        queryBanner(1);
                    } else if (flag == 1) {
                        // Only the first picture of the VIP list is used. The handler receives
                        // arg1 1 with no object and reads this field.
                        mVipBannerUrl = list.get(0).getPicture();
                        queryNavList1();
                    }
                    // mHandler is null after onDestroy, so late responses are dropped here.
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage(SEND_LOADED_BANNER_MSG);
                        msg.arg1 = flag;
                        if (flag == 0) {
                            msg.obj = list;
                        }
                        mHandler.sendMessage(msg);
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

    /**
     * 首页导航列表
     */
    private void queryNavList() {
        // Nav list 0 feeds the icon grid. On success it also starts the notice request and,
        // through the handler's NAV_LIST branch, the recommended shops request.
        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/menu/getStoreNavList/0";
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                LogUtil.i(TAG, "queryNavList onFailure: " + msg);
                sendEmptyMsg(1006);
            }

            @Override
            public void onResponseSuccessful(String data) {
                LogUtil.i(TAG, "queryNavList onResponse: " + data);
                // Notices load alongside the rest of the chain. A notice failure still sends 1006,
                // which stops the spinners.
                queryAnnunciate();
                List<NavBean> list = GetJsonDataUtil.getNavLists(data);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_LOADED_BANNER_MSG);
                    message.arg1 = NAV_LIST;
                    message.obj = list;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    /**
     * Fetches the notice list shown in the marquee. The parsed list goes into mNoticeBeans before
     * the empty message is posted.
     */
    private void queryAnnunciate() {
        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/menu/getNoticeList";
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                LogUtil.i(TAG, "queryAnnunciate onFailure: " + msg);
                sendEmptyMsg(1006);
            }

            @Override
            public void onResponseSuccessful(String data) {
                List<NoticeBean> list = GetJsonDataUtil.getNoticeList(data);
                mNoticeBeans = list;
                sendEmptyMsg(LOADED_NOTICE_MSG);
            }

            @Override
            public void onReLogin() {

            }


        });
    }


    /**
     * Posts nothing once onDestroy has cleared mHandler.
     */
    private void sendEmptyMsg(int what) {
        if (mHandler != null)
            mHandler.sendEmptyMessage(what);
    }

    /**
     * Index of the highlighted indicator dot. The page listener moves the highlight from this
     * index to the newly selected page.
     */
    private int prePostion = 0;
    /**
     * The banner count read by the page listener. Because that listener is created only once, it
     * reads the count from here.
     */
    private int mBannerSize;

    /**
     * Rebuilds the carousel from mTopBanners: one page view per banner, one dot per banner when
     * there are two or more, and a start at the middle page. For example, 5 banners give pages 0
     * to 4; the pager starts at 2 and dot 2 is lit.
     */
    private void initBanner(final HomeFragment_1_5 fragment) {
        final int size = mTopBanners.size();
        View view;
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            view = getLayoutInflater().inflate(R.layout.banner_item_layout, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner);
            GlideUtils.portrait(getContext(), mTopBanners.get(i).getPicture(), imageView);
            views.add(view);
        }
        // With a single banner no dots are added, and the dot row is hidden further down.
        if (size > 1) {
            // On a reload the old dots are removed first; otherwise the row would hold two sets.
            if (isRefresh) {
                if (fragment.mLlBanner != null)
                    fragment.mLlBanner.removeAllViews();
            }
            int marginW = DataUtil.dip2px(getContext(), 6f);
            int margin = DataUtil.dip2px(getContext(), 5f);
            for (int i = 0; i < size; i++) {
                View point = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(marginW, marginW);
                params.leftMargin = margin;
                point.setLayoutParams(params);
                point.setEnabled(false);
                point.setBackgroundResource(R.drawable.home_banner_bg);
                fragment.mLlBanner.addView(point);
            }
        }
        // Keeps every banner page alive, so no page view is rebuilt while the user pages.
        fragment.mBannerVp.setOffscreenPageLimit(size);
        // The adapter is created once; later calls swap its list of views.
        if (mBannerAdpter == null) {
            mBannerAdpter = new BannerAdpter(views);
            fragment.mBannerVp.setAdapter(mBannerAdpter);
        } else {
            mBannerAdpter.setList(views);
        }
        final int center = size / 2;
        fragment.mBannerVp.setCurrentItem(center);
        if (fragment.mLlBanner != null) {
            if (size > 1) {
                // Clears the earlier highlight before lighting the middle dot. getChildAt returns
                // null when the old index is beyond the new dot count, hence the check.
                View preDot = fragment.mLlBanner.getChildAt(prePostion);
                if (preDot != null)
                    preDot.setEnabled(false);
                fragment.mLlBanner.getChildAt(center).setEnabled(true);
                fragment.mLlBanner.setVisibility(View.VISIBLE);
            } else {
                fragment.mLlBanner.setVisibility(View.GONE);
            }
        }
        prePostion = center;
        mBannerSize = size;
        // The listener is added only once. Later calls reuse it; it reads the banner count from
        // mBannerSize, which every call updates.
        if (mChangeListener == null) {
            mChangeListener = new ViewPager.OnPageChangeListener() {
                private boolean flag;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (fragment.mBannerSize > 1 && fragment.mLlBanner != null) {
                        View childAt = fragment.mLlBanner.getChildAt(position);
                        if (childAt != null)
                            childAt.setEnabled(true);
                        childAt = fragment.mLlBanner.getChildAt(prePostion);
                        if (childAt != null)
                            childAt.setEnabled(false);
                        fragment.prePostion = position;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // flag is false while a drag is under way and becomes true once the pager
                    // starts settling. It stays false only when a drag ends in IDLE without
                    // settling, as when the user pulls past the first or last page.
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            flag = false;
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            flag = true;
                            break;
                        case ViewPager.SCROLL_STATE_IDLE:
                            if (mBannerVp == null || mHandler == null) break;
                            int index = mBannerVp.getCurrentItem();
                            boolean changeIndex = false;
                            // Resting on the first or last page after such a drag jumps to the
                            // other end, so the carousel wraps. The autoplay tick is rescheduled
                            // so it does not fire right after the jump.
                            if (index == (fragment.mBannerSize - 1) || index == 0) {
                                changeIndex = true;
                            }
                            // 停在首尾页时跳到另一端，实现循环
                            if (changeIndex && !flag) {
                                flag = true;
                                mHandler.removeMessages(UPDATE_BANNER_IMG_MSG);
                                if (index == 0) {
                                    mBannerVp.setCurrentItem(fragment.mBannerSize - 1);
                                } else {
                                    mBannerVp.setCurrentItem(0);
                                }
                                mHandler.sendEmptyMessageDelayed(UPDATE_BANNER_IMG_MSG, UPDATE_BANNER_IMG_TIME);
                            }
                            break;
                    }
                }
            };
            fragment.mBannerVp.addOnPageChangeListener(mChangeListener);
        }
        // Starts autoplay. The banner message handler removes pending ticks before calling
        // initBanner, so only one tick chain runs.
        if (mHandler != null)
            mHandler.sendEmptyMessageDelayed(UPDATE_BANNER_IMG_MSG, UPDATE_BANNER_IMG_TIME);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's view id tells which of the two grids was tapped.
        switch (parent.getId()) {
            case R.id.gv_type:
                startNav(position);
                break;
            case R.id.gv_shops:
                UserBean userBean = DataUtil.judgeUser(getContext());
                if (userBean == null) {
                    return;

                }
                // Items of the recommended shop grid are NearShopBean objects from the shop list
                // response. The tap requires a login and opens shop info with type 2.
                NearShopBean shopBean = (NearShopBean) mHomeGoodShopAdapter.getDataList().get(position);
                LogUtil.i(TAG, "onItemClick: DistrShoppingCartActivity v latitude " + latitude + "  longtitude  " + longtitude);
                DataUtil.getInstance().startDistrShopInfo(getContext(),
                        shopBean.getShopId(),
                        "2",
                        "" + latitude,
                        "" + longtitude, "", mAdCode);
                hideEt();
                break;
        }
    }

    /**
     * Maps the nav item's navType to a screen. Types outside 0 to 10 leave cls null and do
     * nothing. Any screen needs a login before it opens.
     */
    private void startNav(int position) {
        NavBean navBean = mNavBeans.get(position);
        Class cls = null;
        int navType = navBean.getNavType();
        switch (navType) {
            case 0://抢购
                cls = SnatchActivity.class;
                break;
            case 1://传递到筛选重新请求标签，如美食、服装
                cls = NavItemActivity.class;
                break;
            case 2://更多分类
                cls = SecMoreCateHomeActivity.class;
                break;
            case 3://新品上市
                cls = DayNewActivity.class;
                break;
            case 4://热卖爆款
                cls = DayNewActivity.class;
                break;
            case 5://常用分类
                cls = MoreClassificationActivity.class;
                break;
            case 6://都是一块钱
                cls = CheapGoodsActivity.class;
                break;
            case 7://传递到筛选重新请求标签，如美食、服装:
                cls = NavItemActivity.class;
                break;
            case 8://传递到筛选重新请求标签，如美食、服装:
                cls = NavItemActivity.class;
                break;
            case 9://找店铺
                cls = NavItemActivity.class;
                break;
            case 10://找商品
                cls = NavItemActivity.class;
                break;
        }
        if (cls == null) return;

        UserBean userBean = DataUtil.getInstance().judgeUser(getActivity());
        if (userBean == null) {
            return;
        }
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra("bean", navBean);
        // Type 1 passes its filter id, sort and title. Types 3 and 4 open the same screen and pass
        // navType as position.
        if (navType == 1) {
            intent.putExtra("pid", navBean.getFlag());
            intent.putExtra("sort", navBean.getSort());
            intent.putExtra("name", navBean.getTitle());
        } else if (navType == 3||navType==4) {
            intent.putExtra("position", navType);
        }
        startActivity(intent);
        hideEt();
    }

    //下拉刷新
    @Override
    public void onPositiveRefresh() {
        // Pull-down reloads the whole page, starting from the banner request.
        reloadData();
    }

    /**
     * Cancels every request tagged with this fragment and sets both refresh flags. It resets the
     * page counters to 1 so the next responses replace the lists, then restarts the chain with
     * queryBanner(0).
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
        // Tab 0 empties the goods adapter and tab 1 the shop adapter, which is the tab not on
        // screen. The list on screen is replaced when its page 1 arrives, because the refresh
        // flags are set.
        if (position == 0) {
            if (mSelectionGoodAdapter != null)
                mSelectionGoodAdapter.addDataList(null);

        } else {
            if (mNearbyShopAdapter != null)
                mNearbyShopAdapter.addDataList(null);
        }
        queryBanner(0);
    }


    //上拉加载
    @Override
    public void onNegativeRefresh() {
        // Pull-up loads the next page of the visible tab: nearby shops for tab 0, goods for tab 1.
        if (position == 0) {
            queryNearList();
        } else {
            queryGoods();
        }
    }

    /**
     * 首页导航列表
     */
    private void queryNavList1() {
        // Nav list 1 feeds the banner item grid. On success it posts SEND_LOADED_BANNER_MSG1 and
        // then requests nav list 0.
        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/menu/getStoreNavList/1";
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                LogUtil.i(TAG, "onFailure:queryNavList  " + msg);
                sendEmptyMsg(1006);
            }

            @Override
            public void onResponseSuccessful(String data) {
                LogUtil.i(TAG, " queryNavList1  onResponseSuccessful: " + data);
                ArrayList<NavBean> list = GetJsonDataUtil.getParseList(data, NavBean.class);

                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_LOADED_BANNER_MSG1);
                    message.obj = list;
                    mHandler.sendMessage(message);
                }

                queryNavList();
            }

            @Override
            public void onReLogin() {
                LogUtil.i(TAG, "onReLogin: queryNavList");
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * 查询周边商家
     */
    private void queryGoodShops() {
        // If a location result arrived (isLocation) but left the coordinates at 0, the recommended
        // shops are skipped and 1006 stops the spinners. Before any location result, the request
        // goes out with empty coordinates.
        if (longtitude == 0 && latitude == 0 && isLocation) {
            sendEmptyMsg(1006);
            return;
        }
        // Cancels a request still in flight, so a newer position wins.
        OkHttpUtils.getInstance().cannelRequest(mCall);
        HashMap<String, String> map = new HashMap<>();
        map.put("longitude", longtitude == 0 ? "" : longtitude + "");
        map.put("latitude", latitude == 0 ? "" : latitude + "");
        map.put("page", "1");
        // Always asks for page 1 of 6 shops flagged as good. Its handler then reloads the active
        // tab from page 1.
        map.put("size", "6");
        map.put("isGood", "1");
        map.put("isGoodsList", "1");
        map.put("goodType", "2");
        LogUtil.i(TAG, "queryGoodShops: " + longtitude + "   " + latitude);
        mCall = OkHttpUtils.getInstance().postJson(map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getNearbyShopInfoList", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                sendEmptyMsg(1006);
            }

            @Override
            public void onResponseSuccessful(String data) {
                NearShopList nearShopList = GetJsonDataUtil.getParesBean(data, NearShopList.class);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_LOAD_SHOP_MSG);
                    message.obj = nearShopList;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request 1201, the picker opened by startSelectCity. The result code selects
        // how the new position is obtained.
        switch (requestCode) {

            case 1201:

                switch (resultCode) {
                    case 8000://城市定位成功

                        // Restarts the location service so the listener replaces the position with
                        // a new reading.
                        this.locationService.start();
                        break;
                    case 8001://位置定位成功

                        mLoadingTwoView.setVisibility(View.VISIBLE);
                        // The picked coordinates stay pending in longtitude1/latitude1 until the
                        // reverse geocode confirms them. Missing extras read as 0.
                        longtitude1 = data.getDoubleExtra("longtitude", 0);
                        latitude1 = data.getDoubleExtra("latitude", 0);
                        positionAddr1 = data.getStringExtra("positionAddr");
                        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(new LatLng(latitude1, longtitude1));
                        geoCoder.reverseGeoCode(reverseGeoCodeOption);
                        break;
                    case 8002:
                        // A bare city pick marks the position as not coming from the location
                        // service, so the banner item click sends the label text instead of
                        // positionAddr. The city center is then geocoded to get coordinates.
                        isShowLocationData = false;
                        mLoadingTwoView.setVisibility(View.VISIBLE);
                        mCity = data.getStringExtra("city");
                        mTvLocation.setText(mCity);
                        geoCoder.geocode(new GeoCodeOption().city(mCity).address("市中心"));
                        break;

                }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 12:
                // Handles scan permissions, request 12. Any denied entry shows a toast, and when
                // all are granted ScanActivity opens. An empty result array does nothing.
                if (grantResults.length > 0 ) {
                    boolean permission = false;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            permission = true;
                        }
                    }
                    if (permission) {
                        DataUtil.getInstance().showToast(getContext(), "存储权限或相机权限未允许，请打开设置开启权限，然后再进行扫码");
                    } else {
                        Intent intent = new Intent(getActivity(), ScanActivity.class);
                        startActivity(intent);
                        hideEt();
                    }
                }
                break;
            case LOCATION_CODE:
                isHaveGetPermiss = true;
                boolean isRefusedLocation = false;
                boolean isRefusedStroage = false;
                // Follows the index order of the array in checkPermissionLocation: 0 and 1 are
                // location, 2 and 3 are storage.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                        if (i == 0 || i == 1) {
                            isRefusedLocation = true;
                        } else if (i == 2 || i == 3) {
                            isRefusedStroage = true;
                        }

                    }
                }
                // When both are denied, nothing starts. The toast appears only when the system
                // would no longer show a rationale for at least one of them, which covers the
                // "don't ask again" case.
                if (isRefusedLocation && isRefusedStroage) {
                    LogUtil.i(TAG, "onRequestPermissionsResult: 全部禁止");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                            || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                            || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        //选择了， 我不再询问  && -- 之前选择禁止
                        DataUtil.getInstance().showToast(getContext(), "请前往设置界面打开权限,否则将影响外卖与更新app功能");
                    }
                } else if (isRefusedLocation) {
                    LogUtil.i(TAG, "onRequestPermissionsResult: 禁止定位");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                            || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        //选择了， 我不再询问  && -- 之前选择禁止
                        DataUtil.getInstance().showToast(getContext(), "请前往设置界面打开权限,否则将影响外卖功能");
                    }
                    // When location is denied, only the version check runs.
                    getVersino();
                } else if (isRefusedStroage) {
                    LogUtil.i(TAG, "onRequestPermissionsResult: 禁止读写");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        //选择了， 我不再询问  && -- 之前选择禁止
                        DataUtil.getInstance().showToast(getContext(), "请前往设置界面打开权限,否则将影响更新app功能");
                    }
                    // When storage is denied, location starts but the version check is skipped.
                    locationService.start();// 定位SDK
                    mIsRegisterInterface = true;
                    locationService.registerListener(mListener);
                } else {
                    LogUtil.i(TAG, "onRequestPermissionsResult: ..........同意了");
                    getVersino();
                    locationService.start();// 定位SDK
                    // When all are granted, both start, plus an explicit location request.
                    locationService.requestLocation();
                    mIsRegisterInterface = true;
                    locationService.registerListener(mListener);
                }

                break;
        }

    }

    @OnClick({R.id.tv_location, R.id.ll_near_shop, R.id.ll_select_good, R.id.tv_login1, R.id.ll_scan, R.id.iv_vip, R.id.ll_more, R.id.iv_top})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top:
                // Scrolls the page back to the top.
                mScrollView.fullScroll(View.FOCUS_UP);
                break;
            case R.id.tv_location://切换城市
                startSelectCity();
                break;

            case R.id.ll_near_shop:
                selectNearShop(true);
                break;

            case R.id.ll_select_good:
                selectNearShop(false);
                break;
            case R.id.tv_login1://登录
                startActivity(new Intent(getActivity(), LoginActivity.class));
                hideEt();
                break;

            case R.id.ll_scan:
                // Scanning goes through its own permission check with request code 12.
                checkPermission();

                break;
            case R.id.iv_vip:
                startActivity(new Intent(getActivity().getApplicationContext(), VipActivity.class));
                hideEt();
                break;
            // Opening more recommended shops needs a login; the screen gets the current
            // coordinates and area code.
            case R.id.ll_more:
                UserBean userBean = DataUtil.getInstance().judgeUser(getContext());
                if (userBean == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), RecommentGoodShopAcitvity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longtitude);
                intent.putExtra("areaId", mAdCode);
                startActivity(intent);
                hideEt();
                break;
        }
    }

    /**
     * Opens the address and city picker with the current position. The result comes back to
     * onActivityResult as request 1201 with result code 8000, 8001 or 8002.
     */
    private void startSelectCity() {
        Intent intent = new Intent(getContext(), SelectShippingAddressActivity.class);
        intent.putExtra("city", mCity);
        intent.putExtra("longtitude", longtitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("positionAddr", positionAddr);
        intent.putExtra("type", 2);

        startActivityForResult(intent, 1201);
        hideEt();
    }

    /**
     * Opens the search screen with the keyword, goodType -1, empty filters and the current
     * position, city and area code.
     */
    private void startSearch(String text) {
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
        intent.putExtra("keyWord", text);
        startActivity(intent);
        hideEt();
    }

    /**
     * On API 23 and above, scanning needs storage and camera. All three are requested when any is
     * missing, and case 12 of onRequestPermissionsResult continues from there.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            List<String> needPermissonList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    needPermissonList.add(permissions[i]);
                }
            }
            if (needPermissonList.size() > 0) {
                requestPermissions(permissions, 12);
            } else {
                startActivity(new Intent(getActivity(), ScanActivity.class));
                hideEt();
            }
        } else {
            startActivity(new Intent(getActivity(), ScanActivity.class));
            hideEt();
        }
    }

    /**
     * Loads one page of 10 nearby shops. Pending results and the previous call are dropped first,
     * so an older page cannot land after this one.
     */
    private void queryNearList() {
        if (mHandler != null)
            mHandler.removeMessages(SEND_LOAD_NEAR_SHOP);
        OkHttpUtils.getInstance().cannelRequest(mCall1);
        // A refresh always asks for page 1; otherwise mCurrentShopPage is the next page to fetch.
        int currPage = mCurrentShopPage;
        if (isRefreshShop) currPage = 1;
        HashMap<String, String> param = new HashMap<>();
        param.put("longitude", longtitude == 0 ? "" : longtitude + "");
        param.put("latitude", latitude == 0 ? "" : latitude + "");
        param.put("page", currPage + "");
        param.put("size", "10");
        param.put("goodType", "2");
        mCall1 = OkHttpUtils.getInstance().postJson(param, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getNearbyShopInfoList", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                sendEmptyMsg(1006);
            }

            @Override
            public void onResponseSuccessful(String data) {
                NearShopList nearShopList = GetJsonDataUtil.getParesBean(data, NearShopList.class);
                // After page 1 the next page is 2; otherwise the counter steps by one. For
                // example, with 3 total pages, a refresh leaves the counter at 2, and two pull-ups
                // take it to 4. The handler then disables pull-up because 4 > 3.
                if (isRefreshShop) {
                    mCurrentShopPage = 2;
                } else {
                    mCurrentShopPage++;
                }
                // If parsing returns null, the previous total is kept.
                if (nearShopList != null)
                    mShopTotalPage = nearShopList.getPages();
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_LOAD_NEAR_SHOP);
                    message.obj = nearShopList;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    /**
     * Loads one page of 10 goods with goodType 4, using the same page rules as queryNearList.
     */
    private void queryGoods() {//精选商品
        OkHttpUtils.getInstance().cannelRequest(mCall2);
        if (mHandler != null)
            mHandler.removeMessages(LOADED_GENERAL_GOODS);
        int currPage = mCurrentGoodPage;
        if (isRefreshGoods) currPage = 1;

        HashMap<String, String> param = new HashMap<>();
        param.put("page", "" + currPage);
        param.put("size", "10");
        // Both 0 and Double.MIN_VALUE mean no position and are sent as an empty string.
        param.put("longitude", longtitude == 0 || longtitude == Double.MIN_VALUE ? "" : longtitude + "");
        param.put("latitude", latitude == 0 || latitude == Double.MIN_VALUE ? "" : latitude + "");
        param.put("goodType", "4");
        mCall2 = OkHttpUtils.getInstance().postJson(param, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
                // An empty error code shows the generic unstable-network text; otherwise the
                // server message is shown. 1006 then stops the spinners.
                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                sendEmptyMsg(1006);
            }

            @Override
            public void onResponseSuccessful(String data) {
                LogUtil.i(TAG, "onResponseSuccessful:queryGoods  " + data);
                GoodsList goodsList = GetJsonDataUtil.getParesBean(data, GoodsList.class);
                if (goodsList != null) {
                    mGoodTotalPage = goodsList.getPages();
                }
                if (isRefreshGoods) {
                    mCurrentGoodPage = 2;
                } else {
                    mCurrentGoodPage++;
                }
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(LOADED_GENERAL_GOODS);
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
     * Cancels tagged requests and releases the geocoder, refresh listener, handler and page
     * listener. Clearing mHandler makes every later callback drop its result.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (geoCoder != null)
            geoCoder.destroy();
        if (mRefreshRelativeLayout != null)
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mBannerVp != null)
            if (mChangeListener != null) {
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
    }




    /**
     * Becomes true once the location listener is registered, so the GPS callback does not register
     * it again.
     */
    private boolean mIsRegisterInterface = false;
    private GPSPresenter mGPSPresenter;
    /**
     * GPSPresenter calls this when the GPS switch changes. Turning GPS on starts the location
     * service again.
     */
    private GPSPresenter.GPS_Interface mGPS_interface = new GPSPresenter.GPS_Interface() {
        @Override
        public void gpsSwitchState(boolean gpsOpen) {
            if (gpsOpen) {
                if (!mIsRegisterInterface) {
                    locationService.registerListener(mListener);
                }
                if (locationService != null) {
                    locationService.start();
                }
            }
        }
    };
    /**
     * Set by any location result other than a failure. queryGoodShops uses it to tell a result
     * without coordinates from no result yet.
     */
    private boolean isLocation;
    /**
     * Street-level address of the committed position. positionAddr1 holds the pending address from
     * the picker or the geocode.
     */
    private String positionAddr = "";
    private String positionAddr1 = "";
    /**
     * A single listener instance, so every registration path refers to the same object.
     */
    private MyLocationListener mListener = new MyLocationListener();

    /*****
     *
     * 定位结果回调
     *
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Handles each location result. The service is stopped at every exit, so each start yields
         * one update.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result, or loc type 167, is treated as failure: the label and a toast report
            // it.
            if (location != null && location.getLocType() != 167) {
                isLocation = true;
                if (!DataUtil.isEmpty(location.getCity())) {
                    mCity = location.getCity();
                    mTvLocation.setText(mCity);
                }
                // Marks the position as coming from the service, so the banner item click sends
                // positionAddr.
                isShowLocationData = true;
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                // The street address is built only when a district is present and contains no
                // "null" text; otherwise the previous address stays.
                if (location.getDistrict() != null && !location.getDistrict().contains("null")) {
                    positionAddr = location.getDistrict() + location.getTown() + location.getStreet() + location.getStreetNumber();
                }
                mAdCode = location.getAdCode();

                // Double.MIN_VALUE in either coordinate means no usable position. Any other value
                // is published to DataUtil and both change listeners before the local comparison.
                if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {

                    // 更新定位成功
                    isRefreshGoods = true;
                    isRefreshShop = true;
                    DataUtil.getInstance().setAreaID(mAdCode);
                    DataUtil.getInstance().setLatitude(latitude + "");
                    DataUtil.getInstance().setLongitude(longitude + "");
                    if (DataUtil.getInstance().getNotifiLoactionChangLinstener() != null)
                        DataUtil.getInstance().getNotifiLoactionChangLinstener().onLocationChange(latitude + "", longitude + "", mAdCode);

                    if (DataUtil.getInstance().getLocationChangeLinstener() != null)
                        DataUtil.getInstance().getLocationChangeLinstener().onLocationChange(latitude + "", longitude + "", mAdCode);
                    //判断位置是否变化过
                    if (HomeFragment_1_5.this.latitude == latitude && longitude == HomeFragment_1_5.this.longtitude) {
                        locationService.stop();
                        return;
                    }
                    // Small moves are ignored, because both differences must be under their
                    // limits. For example, stored 30.00000/120.00000 and new 30.00003/120.0000005
                    // differ by 0.00003 and 0.0000005, so nothing reloads; a longitude change of
                    // 0.00001 does reload.
                    double latDif = Math.abs(latitude - HomeFragment_1_5.this.latitude);
                    double lonDif = Math.abs(longitude - HomeFragment_1_5.this.longtitude);
                    if (latDif < 0.00005 && lonDif < 0.000001) {
                        LogUtil.i(TAG, "onReceiveLocation: 绝对值变化了");
                        locationService.stop();
                        return;
                    }
                    longtitude = longitude;
                    HomeFragment_1_5.this.latitude = latitude;

                    // Uses the same reload split as the reverse geocode: tab 0 through
                    // queryGoodShops, tab 1 straight to goods.
                    if (position == 0) {
                        mLoadingTwoView.setVisibility(View.VISIBLE);

                        mSelectionGoodAdapter.addDataList(null);

                        queryGoodShops();
                    } else {
                        mLoadingTwoView.setVisibility(View.VISIBLE);
                        mNearbyShopAdapter.addDataList(null);
                        queryGoods();
                    }
                } else {
                    // gps 开关未启动，或者开启GPS权限

                    if (!Utils.isLocationEnabled(getContext())) {
                        // With location services off, a toast tells the user. A GPSPresenter is
                        // created once to watch for the switch being turned on.
                        DataUtil.getInstance().showToast(getContext(), "请开启定位服务或者开启定位权限");
                        if (mGPSPresenter == null) {
                            mGPSPresenter = new GPSPresenter(getContext(), mGPS_interface);
                        }
                    }
                    // The coordinates fall back to 0, which requests send as empty strings.
                    // queryGoodShops skips its request because isLocation is set.
                    HomeFragment_1_5.this.longtitude = 0;
                    HomeFragment_1_5.this.latitude = 0;
                    DataUtil.getInstance().setAreaID(mAdCode);
                    DataUtil.getInstance().setLatitude(HomeFragment_1_5.this.latitude + "");
                    DataUtil.getInstance().setLongitude(HomeFragment_1_5.this.longtitude + "");
                    if (DataUtil.getInstance().getNotifiLoactionChangLinstener() != null)
                        DataUtil.getInstance().getNotifiLoactionChangLinstener().onLocationChange(HomeFragment_1_5.this.latitude + "", longtitude + "", mAdCode);

                    if (DataUtil.getInstance().getLocationChangeLinstener() != null)
                        DataUtil.getInstance().getLocationChangeLinstener().onLocationChange(HomeFragment_1_5.this.latitude + "", longtitude + "", mAdCode);
                }


                LogUtil.i(TAG, "定位回复 " + positionAddr + "   " + HomeFragment_1_5.this.latitude + "   " + HomeFragment_1_5.this.longtitude);

            } else {

                mTvLocation.setText("定位失败");
                DataUtil.getInstance().sendToastMsg(mHandler, "定位失败");
            }

            locationService.stop();

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            LogUtil.i(TAG, "onConnectHotSpotMessage: .................");
            super.onConnectHotSpotMessage(s, i);
        }

        /**
         * Builds one log line from the diagnostic codes that the location SDK reports. It only
         * logs and changes no state.
         */
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            LogUtil.i(TAG, "onLocDiagnosticMessage: ");
            StringBuffer sb = new StringBuffer(256);
            sb.append("诊断结果: ");
            if (locType == 161) {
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

            } else if (locType == 62) {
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

            } else if (locType == 167) {
                if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + diagnosticMessage);
                }

            }
            LogUtil.e(TAG, sb.toString());
        }
    }

    private boolean isFirst = true;
    private int position = 0;//0 周边商家 1 精选商品


    /**
     * The next page to fetch for nearby shops, not the last one loaded. The handler compares it
     * with mShopTotalPage.
     */
    private int mCurrentShopPage = 1;//当前商家的页数

    /**
     * Total pages from the last response. It is 0 until the first page arrives, and reloadData
     * sets it back to 1.
     */
    private int mShopTotalPage;//商家的总页数
    private int mGoodTotalPage;//精选商品的总页数

    private int mCurrentGoodPage = 1;//当前精选商品的页数

    /**
     * When true, the next request asks for page 1 and its response replaces the list. Location
     * changes, reloads and first tab loads set it; a landed page or a failure clears it.
     */
    private boolean isRefreshShop = true;

    private boolean isRefreshGoods = true;

    private boolean isFistLoc = true;

    private boolean isShowLocationData = true;  //是否显示当前定位的地址


    /**
     * Handler message that carries a GoodsList page.
     */
    private static final int LOADED_GENERAL_GOODS = 1002;

    private boolean isHaveGetPermiss = false;

    /**
     * Asks the server for the latest app version. Failures are ignored, and a success is posted as
     * SEND_VERSION_MSG.
     */
    private void getVersino() {
        Log.i(TAG, "getVersino: ..............");
        HashMap<String, String> param = new HashMap<>();
        OkHttpUtils.getInstance().postJson(param, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/getVersion", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onResponseSuccessful(String data) {
                if (mHandler != null) {
                    AppVersionBean appVersionBean = GetJsonDataUtil.getParesBean(data, AppVersionBean.class);
                    Message message = mHandler.obtainMessage(SEND_VERSION_MSG);
                    message.obj = appVersionBean;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {

            }
        });
    }


    /**
     * Runs every UI update on the main thread. FragmentBaseHandler passes in the fragment, which
     * each branch casts to read and write its fields.
     */
    static class HomeHandler extends FragmentBaseHandler {


        public HomeHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            HomeFragment_1_5 f = (HomeFragment_1_5) fragment;

            int shopId;
            switch (msg.what) {
                // The common failure and cancel path: it clears the refresh flags and stops both
                // refresh spinners and the loading view.
                case 1006:
                    f.isRefresh = false;
                    f.mLoadingTwoView.setVisibility(View.GONE);
                    f.mLoadingTwoView.setVisibility(View.GONE);
                    f.isRefreshGoods = false;
                    f.isRefreshShop = false;
                    f.mRefreshRelativeLayout.positiveRefreshComplete();
                    f.mRefreshRelativeLayout.negativeRefreshComplete();
                    break;
                case SEND_VERSION_MSG:
                    AppVersionBean appVersionBean = (AppVersionBean) msg.obj;
                    if (appVersionBean != null) {//检查版本更新号
                        int versionCode = Utils.getVersionCode(fragment.getContext());
                        // The update dialog appears only when the installed version code is below
                        // versionNum and an APK URL is given. isUpdate 1 sets the forced flag in
                        // Contants.
                        if (versionCode < appVersionBean.getVersionNum()) {
                            Contants.APK_URL = appVersionBean.getAndroidUrl();
                            if (DataUtil.isEmpty(Contants.APK_URL)) return;
                            Contants.IS_FORCED_UPDATING = appVersionBean.getIsUpdate() == 1;
                            UpDateDialog upDateDialog = new UpDateDialog();
                            upDateDialog.show(fragment.getChildFragmentManager(), "updateDialog");
                        }
                    }
                    break;
                // Recommended shops have arrived: the grid is filled, the nearby-shop list is
                // emptied, and the active tab reloads from page 1.
                case SEND_LOAD_SHOP_MSG:
                    NearShopList nearShopList = (NearShopList) msg.obj;
                    if (nearShopList != null && f.mHomeGoodShopAdapter != null) {
                        f.mHomeGoodShopAdapter.addDataList(nearShopList.getList());

                    }
                    f.isRefreshShop = true;
                    f.isRefreshGoods = true;

                    //附近商家
                    if (f.mNearbyShopAdapter != null) {
                        f.mNearbyShopAdapter.addDataList(null);
                    }

                    LogUtil.i(TAG, "handleMsg: ............");
                    if (f.position == 0) {
                        f.queryNearList();
                    } else {
                        f.queryGoods();
                    }

                    break;

                case SEND_LOAD_NEAR_SHOP: //周边商家
                    nearShopList = (NearShopList) msg.obj;
                    if (f.mNearbyShopAdapter != null && nearShopList != null) {
                        // A refresh replaces the list, while a pull-up appends to it with
                        // addNewList.
                        if (f.isRefreshShop) {
                            f.mNearbyShopAdapter.addDataList(nearShopList.getList());
                        } else {
                            f.mNearbyShopAdapter.addNewList(nearShopList.getList());
                        }
                    }
                    f.mRefreshRelativeLayout.negativeRefreshComplete();
                    f.mRefreshRelativeLayout.positiveRefreshComplete();

                    // Pull-up stays enabled while pages remain; queryNearList explains how the
                    // counter moves.
                    if (f.mCurrentShopPage > f.mShopTotalPage) {
                        f.mRefreshRelativeLayout.setNegativeEnable(false);
                    } else {
                        f.mRefreshRelativeLayout.setNegativeEnable(true);
                    }

                    f.isRefreshShop = false;

                    f.mLoadingTwoView.setVisibility(View.GONE);
                    break;

                // The autoplay tick moves to the next page, wraps past the last page to 0, and
                // schedules the next tick. For example, with 3 banners, page 2 goes to page 0.
                case UPDATE_BANNER_IMG_MSG://轮播广告
                    if (f.mTopBanners == null || f.mBannerVp == null) break;
                    shopId = f.mBannerVp.getCurrentItem();
                    shopId++;
                    if (shopId == f.mTopBanners.size()) {
                        shopId = 0;
                    }
                    f.mBannerVp.setCurrentItem(shopId);
                    if (f.mHandler != null)
                        f.mHandler.sendEmptyMessageDelayed(UPDATE_BANNER_IMG_MSG, UPDATE_BANNER_IMG_TIME);
                    break;
                // arg1 selects the payload. 0 replaces mTopBanners (an empty list keeps the old
                // one) and rebuilds the carousel after cancelling pending ticks; 1 loads the VIP
                // image; NAV_LIST fills the icon grid and requests the recommended shops.
                case SEND_LOADED_BANNER_MSG://轮播
                    shopId = msg.arg1;
                    if (shopId == 0) {
                        if (f.mHandler != null) {
                            f.mHandler.removeMessages(UPDATE_BANNER_IMG_MSG);
                        }
                        if (f.mTopBanners != null) {
                            List<BannerBean> list = (List<BannerBean>) msg.obj;
                            if (list != null && list.size() > 0) {
                                f.mTopBanners.clear();
                                f.mTopBanners.addAll(list);
                            }
                        }
                        if (f.mTopBanners != null && f.mTopBanners.size() > 0) {
                            f.initBanner(f);
                        }
                    } else if (shopId == 1) {
                        //初始化Vip图片
                        GlideUtils.portrait(f.getContext(), f.mVipBannerUrl, f.mIvVip);
                    } else if (shopId == NAV_LIST) {//初始化导航
                        f.mNavBeans = (List<NavBean>) msg.obj;
                        if (f.mGvType != null && f.mNavAdapter != null && f.mNavBeans != null) {
                            f.mNavAdapter.addDataList(f.mNavBeans);
                        }
                        f.queryGoodShops();//请求商家列表
                    }
                    break;
                // The relogin message opens the login-again screen.
                case 1110:
                    DataUtil.getInstance().startReloginActivity(fragment.getActivity());
                    break;

                // Feeds the notice texts to the marquee; with no notices, the notice bar is
                // hidden.
                case LOADED_NOTICE_MSG:
                    if (f.mNoticeBeans != null && f.mNoticeBeans.size() > 0) {
                        ArrayList<String> list = new ArrayList<>();
                        for (NoticeBean noticeBean : f.mNoticeBeans) {
                            list.add(noticeBean.getContent());
                        }
                        f.mNoticeMarView.startWithList(list);

                        f.mNoticeView.setVisibility(View.VISIBLE);
                    } else {
                        f.mNoticeView.setVisibility(View.GONE);
                    }
                    break;
                case SEND_LOADED_BANNER_MSG1:
                    ArrayList<NavBean> navBeans1 = (ArrayList<NavBean>) msg.obj;

                    if (f.mBannerItemAdapter != null) {
                        f.mBannerItemAdapter.addDataList(navBeans1);
                    }
                    break;


                // A goods page is replaced or appended depending on isRefreshGoods. Pull-up is
                // then disabled once mCurrentGoodPage passes mGoodTotalPage.
                case LOADED_GENERAL_GOODS:
                    GoodsList goodsList = (GoodsList) msg.obj;
                    if (f.mSelectionGoodAdapter != null && goodsList != null) {
                        if (f.isRefreshGoods) {
                            f.mSelectionGoodAdapter.addDataList(goodsList.getList());
                        } else {
                            f.mSelectionGoodAdapter.addNewList(goodsList.getList());
                        }
                    }
                    f.isRefreshGoods = false;

                    f.mRefreshRelativeLayout.negativeRefreshComplete();
                    f.mRefreshRelativeLayout.positiveRefreshComplete();
                    f.mLoadingTwoView.setVisibility(View.GONE);
                    if (f.mCurrentGoodPage > f.mGoodTotalPage) {
                        f.mRefreshRelativeLayout.setNegativeEnable(false);
                    } else {
                        f.mRefreshRelativeLayout.setNegativeEnable(true);
                    }

                    break;
            }
        }

    }
}
