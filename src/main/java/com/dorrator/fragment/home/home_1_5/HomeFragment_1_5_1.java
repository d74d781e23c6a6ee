/*
 * Builds the offline home screen: a single RecyclerView stacks six section adapters (banner,
 * navigation, notices, recommended shops, a sticky tab bar, and a bottom list of nearby shops or
 * goods). Data loads as a chain of requests, each started from the success of the previous one:
 * banners, then two navigation lists, then notices, then recommended shops, then the first page of
 * the active bottom tab. Every network result is posted as a Message to HomeHandler, which writes
 * it into the adapters and drives the next step. Location comes either from the location service
 * listener or from a city or address the user picks. Picked places pass through forward or reverse
 * geocoding before they become the current coordinates and are copied into DataUtil for other
 * screens. The paging counters and the isRefreshShop/isRefreshGoods flags are shared by the query
 * methods, the handler and the tab switch.
 */
package com.dorrator.fragment.home.home_1_5;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Home fragment that acts as pull-to-refresh listener for the whole page and as the callback
 * DataUtil uses when the user picks a place after location fails.
 */
public class HomeFragment_1_5_1 extends BaseFragment implements IRefreshListener, LocationFailureLinsetener {
    private static final String TAG = "HomeFragment_1_5_1";


    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    /**
     * Spinner overlay shown while a location change or tab switch reloads the bottom list; the
     * handler hides it when a bottom page arrives or any request fails (1006).
     */
    @BindView(R.id.ll_loading_two)
    View mLoadingTwoView;
    /**
     * Top header bar; init makes it taller on screens with a notch.
     */
    @BindView(R.id.rl)
    View mViewTop1;
    /**
     * Created only when location fails. It is given mGPS_interface, so turning GPS on later
     * restarts the location service.
     */
    private GPSPresenter mGPSPresenter;
    /**
     * Order of this list is the order of the sections on screen.
     */
    private List<DelegateAdapter.Adapter> mAdapters;

    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;

    private DelegateAdapter mDelegateAdapter;

    private OfflineTopAdapter mOfflineTopAdapter;
    private OffNavAdapter mOffNavAdapter;
    private OfflineNoticeAdapter mOfflineNoticeAdapter;
    private OfflineGoodShopAdapter mOfflineGoodShopAdapter;
    private HomeTabAdapter mHomeTabAdapter;
    private HomeBottomAdapter mBottomAdapter;
    /**
     * Written by the queryAnnunciate callback and read only when LOADED_NOTICE_MSG is handled, so
     * the field must be set before that message is sent.
     */
    private List<NoticeBean> mNoticeBeans;
    /**
     * Set from the NAV_LIST form of message 115; startNav indexes into it with the clicked item's
     * position, so it must be loaded before a navigation item can be clicked.
     */
    private List<NavBean> mNavBeans;
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.iv_top)
    View mIvTopView;

    /**
     * Message codes for HomeHandler. The switch also uses literal codes: 1002 for a goods page,
     * 115 for banner, promotion or navigation data (told apart by arg1), 1006 for a failed request
     * and 1110 to open the relogin screen.
     */
    private static final int SEND_VERSION_MSG = 10000;
    private static final int SEND_LOAD_SHOP_MSG = 112;
    private static final int SEND_LOAD_NEAR_SHOP = 113;
    private static final int UPDATE_BANNER_IMG_MSG = 114;
    private static final int LOADED_NOTICE_MSG = 116;
    private static final int LOADED_PROMOTION_MSG = 117;
    /**
     * Used as arg1 of message 115, not as a message code.
     */
    private static final int NAV_LIST = 3;
    /**
     * Carries the list from getStoreNavList/1, which fills slot 0 of the navigation adapter.
     */
    public static final int SEND_LOADED_BANNER_MSG1 = 1151;


    /**
     * 经纬度
     */

    private double longtitude, latitude;
    /**
     * Pending place from a picker or geocode result. onGetReverseGeoCodeResult copies it into the
     * current fields only if it differs from them.
     */
    private String positionAddr1 = "";
    private double longtitude1, latitude1;
    /**
     * Request code for the location-plus-storage permission request; the scan permission request
     * uses 12.
     */
    private static final int LOCATION_CODE = 9000;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.rl_login)
    View mLoginView;
    private String mVipBannerUrl = "";
    /**
     * Set true once mListener has been registered, so gpsSwitchState does not register it a second
     * time.
     */
    private boolean mIsRegisterInterface = false;
    /**
     * Set to null in onDestroy. Every posting path checks for null, so responses that arrive after
     * destroy are dropped.
     */
    private Handler mHandler = new HomeHandler(this);

    /**
     * Static nested class, so it holds no implicit reference to the fragment; FragmentBaseHandler
     * hands the fragment to handleMsg instead.
     */
    static class HomeHandler extends FragmentBaseHandler {
        public HomeHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            // Each case reads and writes private fields of the fragment through this reference.
            HomeFragment_1_5_1 home = (HomeFragment_1_5_1) fragment;
            switch (msg.what) {
                case SEND_VERSION_MSG:
                    //判断版本
                    AppVersionBean appBean = (AppVersionBean) msg.obj;
                    if (appBean != null) {

                        // The dialog opens only when the installed version code is lower than the
                        // server's; for example local 12 and server 13 opens it, while 13 and 13
                        // does nothing.
                        if (Utils.getVersionCode(fragment.getContext()) < appBean.getVersionNum()) {
                            Contants.APK_URL = appBean.getAndroidUrl();
                            if (DataUtil.isEmpty(Contants.APK_URL)) {
                                // Returns from handleMsg, so no dialog is shown without a download
                                // address.
                                return;
                            }
                            // The forced flag and the download address are stored in shared static
                            // fields before the dialog is shown; isUpdate 1 means forced.
                            Contants.IS_FORCED_UPDATING = appBean.getIsUpdate() == 1;
                            new UpDateDialog().show(fragment.getChildFragmentManager(), "updateDialog");

                        }
                    }
                    break;
                case SEND_LOADED_BANNER_MSG1:
                    //收到导航数据
                    ArrayList<NavBean> navBeans = (ArrayList<NavBean>) msg.obj;
                    if (home.mOffNavAdapter != null) {
                        // Slot 0 of the navigation adapter; the NAV_LIST message fills slot 1 with
                        // the getStoreNavList/0 list.
                        home.mOffNavAdapter.addDataChange(navBeans, 0);
                    }

                    break;
                case 1002:
                    //商品列表
                    GoodsList goodsList = (GoodsList) msg.obj;

                    if (home.mBottomAdapter != null && goodsList != null) {
                        // isRefreshGoods decides whether the page replaces or extends the list;
                        // type 1 is the code used with goods here and 0 with shops.
                        home.mBottomAdapter.addDataList(home.isRefreshGoods, 1, null, goodsList.getList());

                    }
                    // Cleared after delivery, so the next pull-up requests mCurrentGoodPage and
                    // appends it.
                    home.isRefreshGoods = false;
                    // Both indicators are completed because either a pull-down (reloadData) or a
                    // pull-up (onNegativeRefresh) may have started this load.
                    home.mRefreshRelativeLayout.negativeRefreshComplete();
                    home.mRefreshRelativeLayout.positiveRefreshComplete();
                    home.mLoadingTwoView.setVisibility(View.GONE);
                    // mCurrentGoodPage was already advanced in the request callback. With 3 server
                    // pages, loading page 3 sets it to 4, and 4 > 3 turns pull-up off.
                    if (home.mCurrentGoodPage > home.mGoodTotalPage) {
                        home.mRefreshRelativeLayout.setNegativeEnable(false);
                    } else {
                        home.mRefreshRelativeLayout.setNegativeEnable(true);
                    }

                    break;
                case SEND_LOAD_NEAR_SHOP:
                    //附近店铺
                    NearShopList nearShopList = (NearShopList) msg.obj;
                    if (home.mBottomAdapter != null && nearShopList != null) {
                        // Shops go in with type 0 and a null goods list, the mirror of case 1002.
                        home.mBottomAdapter.addDataList(home.isRefreshShop, 0, nearShopList.getList(), null);
                    }
                    home.mRefreshRelativeLayout.negativeRefreshComplete();
                    home.mRefreshRelativeLayout.positiveRefreshComplete();
                    // Same end-of-list test as for goods. With 2 pages, after page 2 the counter
                    // is 3 and pull-up is disabled.
                    if (home.mCurrentShopPage > home.mShopTotalPage) {
                        home.mRefreshRelativeLayout.setNegativeEnable(false);
                    } else {
                        home.mRefreshRelativeLayout.setNegativeEnable(true);
                    }
                    home.isRefreshShop = false;
                    home.mLoadingTwoView.setVisibility(View.GONE);

                    break;
                case 115:
                    int arg1 = msg.arg1;
                    // arg1 0 carries banner pictures, arg1 1 only triggers the promotion slot, and
                    // NAV_LIST carries the main navigation list.
                    if (arg1 == 0) {
                        //上部分数据
                        if (home.mHandler != null) {
                            home.mHandler.removeMessages(UPDATE_BANNER_IMG_MSG);
                        }
                        List<BannerBean> list2 = (List<BannerBean>) msg.obj;
                        // A null or empty banner list leaves the current banner unchanged.
                        if (list2 != null && list2.size() > 0) {
                            ArrayList<String> bannerUrlList = new ArrayList<>();
                            for (BannerBean banner : list2) {
                                bannerUrlList.add(banner.getPicture());
                            }
                            home.mOfflineTopAdapter.init(bannerUrlList);
                        }
                    } else if (arg1 == 1) {
                        //活动推广
                        if (home.mOfflineNoticeAdapter != null) {
                            // Promotion is slot 1 of the notice adapter; it gets no list, only the
                            // VIP banner URL.
                            home.mOfflineNoticeAdapter.addDataChange(null, 1, home.mVipBannerUrl);
                        }
                    } else if (arg1 == NAV_LIST) {
                        //导航数据
                        home.mNavBeans = (List<NavBean>) msg.obj;
                        if (home.mOffNavAdapter != null && home.mNavBeans != null) {
                            home.mOffNavAdapter.addDataChange(home.mNavBeans, 1);
                        }
                        // Recommended shops are requested only after the navigation list arrives.
                        // Their result in turn starts the bottom list, so this call keeps the load
                        // chain going.
                        home.queryGoodShops();
                    }
                    break;
                case LOADED_NOTICE_MSG:
                    // Each notice contributes its content text. A null or empty list still updates
                    // slot 0, with null, so the adapter gets a result either way.
                    if (home.mNoticeBeans != null && home.mNoticeBeans.size() > 0) {
                        ArrayList<String> newstList = new ArrayList<>();
                        for (NoticeBean noticeBean : home.mNoticeBeans) {
                            newstList.add(noticeBean.getContent());
                        }
                        if (home.mOfflineNoticeAdapter != null) {
                            home.mOfflineNoticeAdapter.addDataChange(newstList, 0, "");
                        }

                    } else {
                        if (home.mOfflineNoticeAdapter != null) {
                            home.mOfflineNoticeAdapter.addDataChange(null, 0, "");
                        }

                    }

                    break;


                case 1006:
                    // Failure path for any request: every refresh flag is cleared and both
                    // indicators stop. Page counters are not touched, so the next pull-up asks for
                    // the same page again.
                    home.isRefresh = false;
                    home.mLoadingTwoView.setVisibility(View.GONE);
                    home.mLoadingTwoView.setVisibility(View.GONE);
                    home.isRefreshGoods = false;
                    home.isRefreshShop = false;
                    home.mRefreshRelativeLayout.positiveRefreshComplete();
                    home.mRefreshRelativeLayout.negativeRefreshComplete();

                    break;
                case 1110:
                    DataUtil.getInstance().startReloginActivity(fragment.getActivity());
                    break;
                case SEND_LOAD_SHOP_MSG:
                    //优质店铺
                    NearShopList goodShopList = (NearShopList) msg.obj;
                    if (goodShopList != null && home.mOfflineGoodShopAdapter != null) {
                        home.mOfflineGoodShopAdapter.addDataChange(goodShopList.getList());
                    }
                    // Both flags are forced true so whichever bottom query follows requests page 1
                    // and replaces the list.
                    home.isRefreshShop = true;
                    home.isRefreshGoods = true;
                    // The active tab picks the next request: 0 loads nearby shops, anything else
                    // loads goods.
                    if (home.position == 0) {
                        home.queryNearList();
                    } else {
                        home.queryGoods();
                    }
                    break;
            }
        }
    }

    //进入主页轮播图
    private void queryBanner(final int categoryId) {
        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/menu/getBannerList/" + categoryId;
        OkHttpUtils.getInstance().requestGetWay(url, Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String result) {
                List<BannerBean> bannerLists = GetJsonDataUtil.getBannerLists(result);

                if (categoryId == 0) {
                    // Started before the banner messages are posted, so the navigation requests
                    // run while the banner is being drawn.
                    queryNavList1();
                }
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(115);
                    msg.arg1 = categoryId;
                    if (categoryId == 0) {

                        msg.obj = bannerLists;
                    }
                    mHandler.sendMessage(msg);
                }
                if (categoryId == 0 && mHandler != null) {
                    Message msg2 = mHandler.obtainMessage(115);
                    msg2.arg1 = 1;
                    if (categoryId == 0) {

                        msg2.obj = bannerLists;
                    }
                    mHandler.sendMessage(msg2);
                }
            }

            @Override
            public void onFailure(String apiCode, String errMsg) {
                LogUtil.i(TAG, categoryId + "  queryBanner onFailure: " + errMsg);
                // A banner failure stops the chain here, and message 1006 clears the refresh
                // state.
                sendEmptyMsg(1006);
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    @Override
    public void onPositiveRefresh() {
        reloadData();
    }

    @Override
    public void onNegativeRefresh() {
        if (position == 0) {
            //附近店铺
            queryNearList();
        } else {
            //商品
            queryGoods();
        }
    }


    /**
     * Active bottom tab: 0 for nearby shops, 1 for goods; set in selectNearShop.
     */
    private int position = 0;
    /**
     * Page counters hold the next page to request, starting at 1. Totals come from the server's
     * page count, and reloadData resets both to 1.
     */
    private int mCurrentShopPage = 1;
    private int mCurrentGoodPage = 1;
    private int mShopTotalPage;
    private int mGoodTotalPage;
    /**
     * When true, the next nearby-shop query asks for page 1 and the handler replaces the list
     * instead of appending.
     */
    private boolean isRefreshShop = true;
    boolean isRefresh = false;
    private boolean isRefreshGoods = true;


    /**
     * Cancels every request tagged with this fragment first, so an older page cannot land after
     * the reset. It then resets paging, clears the active bottom list and restarts the chain at
     * queryBanner(0).
     */
    private void reloadData() {
        OkHttpUtils.getInstance().cannelRequestTag(this);
        isRefresh = true;

        isRefreshGoods = true;
        isRefreshShop = true;


        // Pull-up is turned back on because totals were reset to 1 and the real count is not known
        // until the first page returns.
        mRefreshRelativeLayout.setNegativeEnable(true);
        mCurrentGoodPage = 1;
        mGoodTotalPage = 1;
        mCurrentShopPage = 1;
        mShopTotalPage = 1;

        if (position == 0) {
            //附近店铺
            if (mBottomAdapter != null) {
                mBottomAdapter.addDataList(true, 1, null, null);

            }
        } else {
            //商品
            if (mBottomAdapter != null) {
                mBottomAdapter.addDataList(true, 0, null, null);

            }
        }
        queryBanner(0);

    }

    /**
     * City shown and sent to other screens; set by a location fix, by reverse geocoding or by the
     * city picker.
     */
    private String mCity;

    /**
     * Area code sent as areaId by the near-shop query and by shop or search screens.
     */
    private String mAdCode;

    /**
     * Called once the views are bound. locationService must be assigned before
     * checkPermissionLocation, because that method may start it straight away.
     */
    @Override
    protected void init() {

        if (ScreenAdapterUtil.hasNotchInScreen(getActivity())) {
            ViewGroup.LayoutParams layoutParams = mViewTop1.getLayoutParams();
            // On a notched screen the header grows by dp_15 on top of its layout height.
            layoutParams.height = (int) (layoutParams.height + getResources().getDimension(R.dimen.dp_15));
            mViewTop1.setLayoutParams(layoutParams);
        }

        //设置刷新
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);

        geoCoder = GeoCoder.newInstance();

        // false loads only the avatar and leaves the login prompt's visibility alone.
        showUserIncon(false);


        locationService = PkmbApplication.getInstance().locationService;
        mLoadingTwoView.setVisibility(View.GONE);
        initRlvAdapter();
        checkPermissionLocation();
        queryBanner(0);
        // One listener serves both directions: forward geocoding of a picked city (result 8002)
        // and reverse geocoding of any pending coordinates.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                LogUtil.i(TAG, "onGetGeoCodeResult: ..............");
                LogUtil.i(TAG, "onGetGeoCodeResult: " + (geoCodeResult == null) + " dddd    " + (geoCodeResult == null || geoCodeResult.getLocation() == null));
                // A failed or empty forward result only hides the spinner; the current location is
                // kept.
                if (geoCodeResult == null || geoCodeResult.getLocation() == null) {
                    mLoadingTwoView.setVisibility(View.GONE);
                    return;
                }
                if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    mLoadingTwoView.setVisibility(View.GONE);
                    return;
                }
                LatLng location = geoCodeResult.getLocation();
                double v = location.latitude;
                double v1 = geoCodeResult.getLocation().longitude;
                isRefreshGoods = true;
                isRefreshShop = true;

                // If the city centre equals the current point nothing reloads. Otherwise it
                // becomes the pending point and is reverse-geocoded so its area code and POIs can
                // be read.
                if (latitude == v && v1 == longtitude) {
                    mLoadingTwoView.setVisibility(View.GONE);
                    return;
                }
                longtitude1 = v1;
                latitude1 = v;
                // The picked city name is used as the pending address, since a city pick has no
                // street address.
                positionAddr1 = mCity;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location).newVersion(1));
                LogUtil.i(TAG, "onGetGeoCodeResult: latitude " + latitude + " longitude " + v1);

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                // A reverse result must have no error and at least one POI; the city name is taken
                // from the first POI.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    mLoadingTwoView.setVisibility(View.GONE);
                    return;
                }
                List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
                if (poiList == null || poiList.size() == 0) {
                    mLoadingTwoView.setVisibility(View.GONE);
                    return;
                }
                String city = poiList.get(0).getCity();

                // The label is updated even when the coordinates below turn out to be unchanged.
                mTvLocation.setText(city);


                isRefreshGoods = true;
                isRefreshShop = true;

                // Pending coordinates in latitude1/longtitude1 come from onActivityResult (result
                // 8001), onGetGeoCodeResult (result 8002) or onLocationFailureSelect. They are
                // made current only when they differ
                // from the current ones; otherwise the spinner is hidden and nothing reloads.
                if (latitude == latitude1 && longtitude1 == longtitude) {
                    mLoadingTwoView.setVisibility(View.GONE);
                    return;

                }
                // Promotes the pending point to current and copies coordinates, area code and
                // address into DataUtil so other screens see the new place.
                longtitude = longtitude1;
                latitude = latitude1;
                positionAddr = positionAddr1;

                mCity = city;
                // The area code is converted to a string for the areaId parameter and DataUtil.
                mAdCode = reverseGeoCodeResult.getAdcode() + "";
                DataUtil.getInstance().setAreaID(mAdCode);
                DataUtil.getInstance().setLatitude("" + latitude);
                DataUtil.getInstance().setLongitude("" + longtitude);
                DataUtil.getInstance().setDefaultAddress(positionAddr);

                // On the shop tab the reload goes through queryGoodShops, whose result then loads
                // nearby shops. The goods tab is queried directly.
                if (position == 0) {
                    if (mBottomAdapter != null) {
                        mBottomAdapter.addDataList(true, 1, null, null);
                    }
                    queryGoodShops();
                } else {
                    if (mBottomAdapter != null) {
                        mBottomAdapter.addDataList(true, 0, null, null);

                    }
                    queryGoods();
                }


            }
        });
    }


    private GeoCoder geoCoder;


    /**
     * Called by GPSPresenter when the GPS switch changes. Only the enabled state matters: it
     * registers the listener if that has not been done, then starts the service and asks for a
     * fresh fix.
     */
    private GPSPresenter.GPS_Interface mGPS_interface = new GPSPresenter.GPS_Interface() {
        @Override
        public void gpsSwitchState(boolean gpsEnable) {

            if (gpsEnable) {
                if (!mIsRegisterInterface)
                    locationService.registerListener(mListener);

                if (locationService != null) {
                    locationService.start();
                    locationService.requestLocation();
                }

            }

        }
    };


    private LocationService locationService;


    @OnClick({R.id.ll_scan, R.id.tv_location, R.id.tv_login1, R.id.iv_top})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scan:
                checkPermission();
                break;
            case R.id.tv_location:
                startSelectCity(1);
                break;
            case R.id.tv_login1:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                hideEt();
                break;
            case R.id.iv_top:
                mRlv.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }


    /**
     * On Android 6.0 and later, any missing permission causes all three to be requested with code
     * 12, and onRequestPermissionsResult finishes the job. Below 6.0 permissions are granted at
     * install, so the scanner opens at once.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                requestPermissions(permissions, 12);
            } else {
                //说明权限都已经通过，可以做你想做的事情去
                startActivity(new Intent(getActivity(), ScanActivity.class));
                hideEt();
            }
        } else {
            //这个说明系统版本在6.0之下，不需要动态获取权限。
            startActivity(new Intent(getActivity(), ScanActivity.class));
            hideEt();

        }
    }

    //开启定位选择
    private void startSelectCity(int state) {
        Intent intent;
        if (state == 0) {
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


    @Override
    protected int getContentResourceId() {

        return R.layout.home_fragment_1_5_1_layout;
    }


    /**
     * The RecyclerView gets a virtual layout manager and its own view pool, which keeps up to 10
     * views of type 0.
     */
    private void initRlvAdapter() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        mRlv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRlv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        mRlv.setAdapter(initAdapter(layoutManager));
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (keyEvent != null) {
                    //表示按的是回车键
                    if (keyEvent.getKeyCode() == 66 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                        String key = mEtSearch.getText().toString().trim();
                        if (!DataUtil.isEmpty(key)) {
                            startSearch(key);
                        }
                        mEtSearch.setText("");
                        ShowViewtil.hideSoftKeyboard(getActivity(), mEtSearch);

                    }

                }
                // The keyboard is hidden for every editor action, including IME actions that
                // arrive with no KeyEvent; returning false leaves the event unconsumed.
                ShowViewtil.hideSoftKeyboard(getActivity(), mEtSearch);
                return false;
            }
        });

    }


    /**
     * Opens the search screen with the current place and the typed keyword; the other filters are
     * empty and goodType is -1.
     */
    private void startSearch(String key) {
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
        intent.putExtra("keyWord", key);

        startActivity(intent);
    }


    /**
     * Every section except the tab bar uses a SingleLayoutHelper; the tab bar uses a
     * StickyLayoutHelper so it stays pinned at the top while the bottom list scrolls. All adapters
     * start with null data and are filled from HomeHandler.
     */
    private RecyclerView.Adapter initAdapter(VirtualLayoutManager layoutManager) {

        DataUtil.getDpValue(15, getContext());
        DataUtil.getDpValue(5, getContext());
        SingleLayoutHelper layoutHelper0 = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, 0, 0, 0, 0);
        SingleLayoutHelper layoutHelper1 = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, 0, 0, 0, 0);
        SingleLayoutHelper layoutHelper2 = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, 0, 0, 0, 0);
        SingleLayoutHelper layoutHelper3 = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, 0, 0, 0, 0);
        SingleLayoutHelper layoutHelper5 = DataUtil.getInstance().initSingleLayout(1, 0, 0, 0, 0, 0, 0, 0, 0);
        StickyLayoutHelper layoutHelper4 = new StickyLayoutHelper();
        mOfflineTopAdapter = new OfflineTopAdapter(getContext(), layoutHelper0, null);
        mOffNavAdapter = new OffNavAdapter(getContext(), layoutHelper1, null
                , new DistrBannerItemAdapter.onClinckBannerLinstener() {
            @Override
            public void onClickBanner(NavBean navBean) {
                // Without a logged-in user this click shows a toast; the other shop and goods
                // clicks just return.
                if (DataUtil.judgeUser(getContext()) == null) {
                    DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.logon_failure));
                    return;
                }
                Intent intent = new Intent(getContext(), SecDistributionActivity.class);
                intent.putExtra("pid", navBean.getFlag());
                intent.putExtra("name", navBean.getTitle());
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longtitude);
                // Navigation types 1 and 3 send goodType "3" and every other type sends "2"; for
                // example type 2 sends "2".
                intent.putExtra("goodType", navBean.getStoreNavType() == 1 || navBean.getStoreNavType() == 3 ? "3" : "2");
                // After a city is picked by name (result 8002) isShowLocationData is false, and
                // the label text is sent instead of the stored street address.
                intent.putExtra("position", isShowLocationData ? positionAddr : mTvLocation.getText().toString());
                intent.putExtra("city", mCity);
                intent.putExtra("areaId", mAdCode);
                LogUtil.i(TAG, "onClickBanner:mAdCode   " + mAdCode);
                Context context = getContext();
                if (context != null) {
                    context.startActivity(intent);
                }
                hideEt();


            }
        }, new NavAdapter.onSelectNavItemClickLinstener() {
            @Override
            public void onSelectNavClick(int id, NavBean bean) {
                // id is the clicked index into mNavBeans.
                startNav(id);
            }
        });

        mOfflineNoticeAdapter = new OfflineNoticeAdapter(getContext(), layoutHelper2, null, mEtSearch);
        mOfflineGoodShopAdapter = new OfflineGoodShopAdapter(getContext(), layoutHelper3, null,
                new OfflineGoodShopAdapter.onClickMoreLinstener() {
                    @Override
                    public void onClickMore() {
                        if (DataUtil.judgeUser(getContext()) == null) return;

                        Intent intent = new Intent(getContext(), RecommentGoodShopAcitvity.class);
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("longitude", longtitude);
                        intent.putExtra("areaId", mAdCode);
                        startActivity(intent);
                        hideEt();

                    }

                    @Override
                    public void onClickGoodShop(int type, NearShopBean nearShopBean) {


                        if (DataUtil.judgeUser(getContext()) == null) return;

                        DataUtil.getInstance().startDistrShopInfo(getContext(), nearShopBean.getShopId(), "2", latitude + "", longtitude + "", "", mAdCode);
                        hideEt();

                    }
                });

        mHomeTabAdapter = new HomeTabAdapter(getContext(), layoutHelper4, null, new HomeTabAdapter.onTabLinstener() {
            @Override
            public void onSelectTab(int position) {
                // Tab 0 is nearby shops, any other tab is goods.
                selectNearShop(position == 0);
            }
        });

        mBottomAdapter = new HomeBottomAdapter(getContext(), layoutHelper5, null, new HomeBottomAdapter.onHomeBottomLinstener() {
            @Override
            public void onSelectNearShop(int type, NearShopBean nearShopBean) {
                if (DataUtil.judgeUser(getContext()) == null) return;

                DataUtil.getInstance().startDistrShopInfo(getContext(), nearShopBean.getShopId(), "2", latitude + "", longtitude + "", "", mAdCode);
                hideEt();
            }

            @Override
            public void onSelectGoods(int type, GoodBean goodBean) {
                if (DataUtil.judgeUser(getContext()) == null) return;
                DataUtil.getInstance().startDistrShopInfo(getContext(), goodBean.getShopId(), "2", latitude + "", longtitude + "", "", mAdCode);
                hideEt();

            }

            @Override
            public void onEmptyRefresh(boolean isShop) {

                // An empty-state retry re-selects the same tab, which starts a load if that tab
                // has no data yet.
                selectNearShop(isShop);
            }

            @Override
            public void onPhone() {
                Utils.callPhone("19900000000", getContext());

            }

            @Override
            public void onSaveQrCode(ImageView ivQrCode) {

            }
        });


        // The sticky tab bar sits between the recommended shops and the bottom list, so the list
        // scrolls beneath it.
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        mAdapters = new LinkedList<>();
        mAdapters.add(mOfflineTopAdapter);
        mAdapters.add(mOffNavAdapter);
        mAdapters.add(mOfflineNoticeAdapter);
        mAdapters.add(mOfflineGoodShopAdapter);
        mAdapters.add(mHomeTabAdapter);
        mAdapters.add(mBottomAdapter);
        mDelegateAdapter.setAdapters(mAdapters);
        return mDelegateAdapter;

    }

    //选择附近商户
    private void selectNearShop(boolean isNearShop) {
        if (mRefreshRelativeLayout.isRefreshing()) return;


        if (isNearShop) {
            //选择附近店铺
            position = 0;
            if (mBottomAdapter != null) {
                mBottomAdapter.showView(isNearShop);
            }
            if (mHomeTabAdapter != null) {
                mHomeTabAdapter.selectNearShop(isNearShop);
            }
            // Pull-up availability follows the tab being shown; for example 2 shop pages with the
            // counter at 3 disables it.
            if (mShopTotalPage < mCurrentShopPage) {
                mRefreshRelativeLayout.setNegativeEnable(false);
            } else {
                mRefreshRelativeLayout.setNegativeEnable(true);

            }
            // When the adapter reports this tab is still loading, a pull-up starting at page 1 is
            // triggered programmatically, with the spinner shown.
            if (mBottomAdapter != null && mBottomAdapter.isShopLoading()) {
                mLoadingTwoView.setVisibility(View.VISIBLE);
                //刷新店铺
                isRefreshShop = true;
                mRefreshRelativeLayout.setNegativeEnable(true);
                mRefreshRelativeLayout.startNegativeRefresh();
            }

        } else {
            position = 1;
            //选择商品
            if (mBottomAdapter != null) {
                mBottomAdapter.showView(isNearShop);
            }
            if (mHomeTabAdapter != null) {
                mHomeTabAdapter.selectNearShop(isNearShop);
            }
            if (mGoodTotalPage < mCurrentGoodPage) {
                mRefreshRelativeLayout.setNegativeEnable(false);
            } else {
                mRefreshRelativeLayout.setNegativeEnable(true);
            }
            if (mBottomAdapter.isGoodLoading()) {
                mLoadingTwoView.setVisibility(View.VISIBLE);
                //刷新商品
                isRefreshGoods = true;
                mRefreshRelativeLayout.setNegativeEnable(true);
                mRefreshRelativeLayout.startNegativeRefresh();
            }

        }
    }

    /**
     * One listener instance, so the same object is registered in init or on permission grant and
     * unregistered in onDestroy.
     */
    private MyLocationListener mListener = new MyLocationListener();


    /**
     * Handles each fix. A valid fix updates coordinates, DataUtil and listeners and reloads the
     * bottom list when the point moved. A fix with no coordinates while location services are off
     * starts the failure flow: the city picker plus the DataUtil failure callback.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // Double.MIN_VALUE is the value this code treats as a missing coordinate; a real
                // pair clears the failure flag so a later failure can prompt again.
                if (bdLocation.getLongitude() != Double.MIN_VALUE && bdLocation.getLatitude() != Double.MIN_VALUE) {
                    isLocationFailure = false;
                } else if (!Utils.isLocationEnabled(getContext())) {//定位服务未开启
                    // The failure flow runs once until a valid fix clears isLocationFailure. The
                    // service is stopped, and this fragment is registered so a picked place comes
                    // back through onLocationFailureSelect.
                    if (!isLocationFailure) {
                        positionAddr = "无法定位";
                        mTvLocation.setText("无法定位");
                        isLocationFailure = true;
                        DataUtil.getInstance().showToast(getContext(), "请开启定位服务或者开启定位权限");
                        if (mGPSPresenter == null) {
                            mGPSPresenter = new GPSPresenter(getContext(), mGPS_interface);
                        }
                        startSelectCity(0);


                        positionAddr = "无法定位";
                        mTvLocation.setText("无法定位");
                        if (locationService != null) {
                            locationService.stop();
                        }
                        DataUtil.getInstance().setLocationFailureLinsetener(HomeFragment_1_5_1.this);

                    }
                }
            }
            // Any non-null result whose type is not 167 is processed, even with missing
            // coordinates; a null result or type 167 shows the failure text instead.
            if (bdLocation != null && bdLocation.getLocType() != 167) {
                // Once set, queryGoodShops refuses to run while the coordinates are still 0.
                isLocation = true;
                if (!DataUtil.isEmpty(bdLocation.getCity())) {
                    mCity = bdLocation.getCity();
                    mTvLocation.setText(mCity);
                }
                isShowLocationData = true;
                double lontitude = bdLocation.getLongitude();
                double latitude2 = bdLocation.getLatitude();
                // The street address is rebuilt only when a district is present and does not
                // contain the text "null"; otherwise the previous address is kept.
                if (bdLocation.getDistrict() != null && !bdLocation.getDistrict().contains("null")) {
                    positionAddr = bdLocation.getDistrict() + bdLocation.getTown() + bdLocation.getStreet() + bdLocation.getStreetNumber();
                }
                mAdCode = bdLocation.getAdCode();
                // With valid coordinates, the area and coordinates are published before the move
                // check, so both registered change listeners are notified even when nothing
                // reloads.
                if (latitude2 != Double.MIN_VALUE && lontitude != Double.MIN_VALUE) {
                    isRefreshGoods = true;
                    isRefreshShop = true;

                    DataUtil.getInstance().setAreaID(mAdCode);
                    DataUtil.getInstance().setLatitude("" + latitude2);
                    DataUtil.getInstance().setLongitude("" + lontitude);

                    if (DataUtil.getInstance().getNotifiLoactionChangLinstener() != null) {
                        DataUtil.getInstance().getNotifiLoactionChangLinstener().onLocationChange(latitude2 + "",
                                lontitude + "", mAdCode);
                    }
                    if (DataUtil.getInstance().getLocationChangeLinstener() != null) {
                        DataUtil.getInstance().getLocationChangeLinstener().onLocationChange(latitude2 + "",
                                lontitude + "", mAdCode);
                    }

                    // An identical point stops the service and returns before the shared address
                    // and city are written below.
                    if (HomeFragment_1_5_1.this.latitude == latitude2 && lontitude == longtitude) {
                        locationService.stop();
                        return;
                    } else {
                        double v = Math.abs(latitude2 - HomeFragment_1_5_1.this.latitude);
                        double v1 = Math.abs(lontitude - HomeFragment_1_5_1.this.longtitude);
                        // Both differences must be under their limits to count as no move. For
                        // example a latitude change of 0.00003 with a longitude change of
                        // 0.0000005 is ignored, while a longitude change of 0.00001 reloads.
                        if (v < 0.00005 && v1 < 0.000001) {
                            LogUtil.i(TAG, "onReceiveLocation: 绝对值变化了");
                            locationService.stop();
                            return;
                        }
                        longtitude = lontitude;
                        latitude = latitude2;
                        // The new point reloads the active tab: shops go through recommended shops
                        // first, goods are queried directly.
                        if (position == 0) {
                            mLoadingTwoView.setVisibility(View.VISIBLE);
                            if (mBottomAdapter != null) {
                                mBottomAdapter.addDataList(true, 1, null, null);

                            }

                            queryGoodShops();

                        } else {
                            mLoadingTwoView.setVisibility(View.VISIBLE);
                            if (mBottomAdapter != null) {
                                mBottomAdapter.addDataList(true, 0, null, null);

                            }
                            queryGoods();
                        }

                    }

                } else {
                    // Without coordinates the current point is reset to 0 and zeros are published;
                    // queries then send empty coordinates.
                    longtitude = 0;
                    latitude = 0;
                    DataUtil.getInstance().setAreaID(mAdCode);
                    DataUtil.getInstance().setLatitude("" + latitude);
                    DataUtil.getInstance().setLongitude("" + longtitude);
                    DataUtil.getInstance().setDefaultAddress(positionAddr);
                    if (DataUtil.getInstance().getNotifiLoactionChangLinstener() != null) {
                        DataUtil.getInstance().getNotifiLoactionChangLinstener().onLocationChange(latitude + "",
                                longtitude + "", mAdCode);
                    }
                    if (DataUtil.getInstance().getLocationChangeLinstener() != null) {
                        DataUtil.getInstance().getLocationChangeLinstener().onLocationChange(latitude + "",
                                longtitude + "", mAdCode);
                    }
                }


                DataUtil.getInstance().setLatitude("" + latitude);
                DataUtil.getInstance().setLongitude("" + longtitude);
                DataUtil.getInstance().setDefaultAddress(positionAddr);
                DataUtil.getInstance().setCity(mCity);

                LogUtil.i(TAG, "定位回复 " + positionAddr + "   " + latitude + "   " + longtitude);

            } else {
                mTvLocation.setText("定位失败");
                DataUtil.getInstance().sendToastMsg(mHandler, "定位失败");
            }
            // The service is stopped after each fix, so location is one-shot until something calls
            // start again.
            locationService.stop();

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);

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
        }
    }

    /**
     * True after the first non-failure fix; from then on queryGoodShops skips calls made with zero
     * coordinates.
     */
    private boolean isLocation;
    private String positionAddr = "";

    /**
     * Guards the failure flow so the toast and city picker appear once per failure rather than on
     * every fix.
     */
    private boolean isLocationFailure = false;

    /**
     * Does nothing once onDestroy has cleared the handler.
     */
    private void sendEmptyMsg(int what) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }

    private int totalDy = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Scan permissions: any entry equal to -1 (denied) shows a toast; an empty result array,
        // as when the dialog is dismissed, does nothing.
        if (requestCode == 12) {
            if (grantResults.length > 0) {
                boolean hasPermissionDismiss = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == -1) {
                        hasPermissionDismiss = true;
                    }
                }

                if (hasPermissionDismiss) {
                    DataUtil.getInstance().showToast(getContext(), "存储权限或相机权限未允许，请打开设置开启权限，然后再进行扫码");
                } else {
                    //说明权限都已经通过，可以做你想做的事情去
                    startActivity(new Intent(getActivity(), ScanActivity.class));
                    hideEt();
                }
            }

        } else if (requestCode == LOCATION_CODE) {
            boolean hasLocationPermission = false;
            boolean hasWritePermission = false;

            // Indexes match the request order in checkPermissionLocation: 0 and 1 are location, 2
            // and 3 are storage. For example [0, -1, 0, 0] counts as location denied only.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    if (i == 0 || i == 1) {
                        hasLocationPermission = true;
                    } else if (i == 2 || i == 3) {
                        hasWritePermission = true;
                    }
                }
            }
            if (hasLocationPermission && hasWritePermission) {
                LogUtil.i(TAG, "onRequestPermissionsResult: 全部禁止");
                // A false rationale check is taken as "don't ask again", so the user is pointed to
                // system settings.
                if (
                        !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ||
                                !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)

                ) {
                    DataUtil.getInstance().showToast(getContext(), "请前往设置界面打开权限,否则将影响外卖与更新app功能");
                }

                if (!isLocationFailure) {
                    positionAddr = "无法定位";
                    mTvLocation.setText("无法定位");
                    isLocationFailure = true;
                    DataUtil.getInstance().showToast(getContext(), "请开启定位服务或者开启定位权限");
                    if (mGPSPresenter == null) {
                        mGPSPresenter = new GPSPresenter(getContext(), mGPS_interface);
                    }
                    startSelectCity(0);


                    positionAddr = "无法定位";
                    mTvLocation.setText("无法定位");
                    if (locationService != null) {
                        locationService.stop();
                    }
                    DataUtil.getInstance().setLocationFailureLinsetener(HomeFragment_1_5_1.this);

                }
            } else if (hasLocationPermission) {
                LogUtil.i(TAG, "onRequestPermissionsResult: 禁止定位");
                if (
                        !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    DataUtil.getInstance().showToast(getContext(), "请前往设置界面打开权限,否则将影响外卖功能");
                }
                if (!isLocationFailure) {
                    positionAddr = "无法定位";
                    mTvLocation.setText("无法定位");
                    isLocationFailure = true;
                    DataUtil.getInstance().showToast(getContext(), "请开启定位服务或者开启定位权限");
                    if (mGPSPresenter == null) {
                        mGPSPresenter = new GPSPresenter(getContext(), mGPS_interface);
                    }
                    startSelectCity(0);


                    positionAddr = "无法定位";
                    mTvLocation.setText("无法定位");
                    if (locationService != null) {
                        locationService.stop();
                    }
                    DataUtil.getInstance().setLocationFailureLinsetener(HomeFragment_1_5_1.this);

                }
                // The version check runs whenever storage is allowed. When only storage is denied,
                // location still starts but no version check and no immediate fix are requested.
                getVersino();
            } else if (hasWritePermission) {
                LogUtil.i(TAG, "onRequestPermissionsResult: 禁止读写");
                if (
                        !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)

                ) {
                    DataUtil.getInstance().showToast(getContext(), "请前往设置界面打开权限,否则将影响更新app功能");
                }
                // The service is started before the listener is registered, and
                // mIsRegisterInterface is set so gpsSwitchState will not register it again.
                locationService.start();/**注册监听函数*/
                mIsRegisterInterface = true;
                locationService.registerListener(mListener);
            } else {
                LogUtil.i(TAG, "onRequestPermissionsResult: ..........同意了");
                getVersino();
                locationService.start();/**注册监听函数*/
                locationService.requestLocation();

                mIsRegisterInterface = true;
                locationService.registerListener(mListener);
            }
        }
    }


    /**
     * If all four location and storage permissions are already held, the version check runs and
     * location starts at once; otherwise all four are requested together with LOCATION_CODE.
     */
    private void checkPermissionLocation() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String Permissions1 = Manifest.permission.ACCESS_FINE_LOCATION;  //定位精确位置
            String Permissions2 = Manifest.permission.ACCESS_COARSE_LOCATION;  //定位大概位置
            String Permissions3 = Manifest.permission.WRITE_EXTERNAL_STORAGE;  //写内存权限
            String Permissions4 = Manifest.permission.READ_EXTERNAL_STORAGE;  //读内存权限

            String[] permissions = new String[]{Permissions1, Permissions2, Permissions3, Permissions4};
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                requestPermissions(permissions, LOCATION_CODE);
            } else {
                //说明权限都已经通过，可以做你想做的事情去
                getVersino();
                locationService.start();/**注册监听函数*/
                mIsRegisterInterface = true;
                locationService.registerListener(mListener);

            }
        } else {
            //这个说明系统版本在6.0之下，不需要动态获取权限。
            getVersino();
            locationService.start();/**注册监听函数*/
            mIsRegisterInterface = true;
            locationService.registerListener(mListener);
        }
    }

    /**
     * Posts an empty body to the version endpoint and passes the parsed bean to SEND_VERSION_MSG;
     * failures are ignored, so no update dialog appears.
     */
    private void getVersino() {


        Map<String, String> params = new HashMap<>();

        OkHttpUtils.getInstance().postJson(params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/getVersion", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String response) {
                if (mHandler != null) {
                    AppVersionBean appVersionBean = GetJsonDataUtil.getParesBean(response, AppVersionBean.class);
                    Message message = mHandler.obtainMessage(SEND_VERSION_MSG);
                    message.obj = appVersionBean;
                    mHandler.sendMessage(message);
                }


            }

            @Override
            public void onFailure(String apiCode, String errMsg) {

            }

            @Override
            public void onReLogin() {

            }
        });

    }

    /**
     * Last calls of queryGoodShops, queryNearList and queryGoods; each query cancels its own
     * previous call so only the newest response is used.
     */
    private Call mCall, mCall1, mCall2;

    private boolean isFirst = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        } else {
            if (mLoginView == null) {
                return;
            }
            hideEt();
            showUserIncon(true);
        }
    }

    /**
     * isLogined only decides whether the login prompt's visibility is changed; the avatar is
     * loaded either way, with an empty URL for a guest.
     */
    private void showUserIncon(boolean isLogined) {
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null) {
            if (isLogined) {
                mLoginView.setVisibility(View.VISIBLE);
            }
            if (mIvUserIcon != null) {
                GlideUtils.portrait(getContext(), "", mIvUserIcon);

            }
        } else {
            if (mIvUserIcon != null) {
                GlideUtils.portrait(getContext(), user.getHeadPortrait(), mIvUserIcon);
            }
            if (isLogined) {
                mLoginView.setVisibility(View.GONE);
            }
        }
    }

    //开启导航页
    private void startNav(int postion) {
        NavBean navBean = mNavBeans.get(postion);

        int navType = navBean.getNavType();
        Class demoClass = null;
        switch (navType) {

            case 0:
                demoClass = SnatchActivity.class;
                break;
            case 1:
                demoClass = NavItemActivity.class;
                break;
            case 2:
                demoClass = SecMoreCateHomeActivity.class;
                break;
            case 3:
                demoClass = DayNewActivity.class;
                break;
            case 4:
                demoClass = DayNewActivity.class;
                break;
            case 5:
                demoClass = MoreClassificationActivity.class;
                break;
            case 6:
                demoClass = CheapGoodsActivity.class;
                break;
            case 8:
                demoClass = AdvPromotionHomeActivity.class;
                break;
        }
        if (demoClass == null) return;

        // The login check runs only after a target screen was found, so unknown types never
        // trigger it.
        if (DataUtil.judgeUser(getActivity()) == null) return;

        Intent intent = new Intent(getContext(), demoClass);
        intent.putExtra("bean", navBean);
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


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mLoginView == null) {
                return;
            }
            hideEt();
            showUserIncon(true);
        }
    }

    /**
     * Chooses between the stored street address and the label text when a navigation item is
     * opened.
     */
    private boolean isShowLocationData = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);

        }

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
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    /**
     * Cancels the previous goods call and any queued 1002 message so an older page cannot be
     * shown. Coordinates of 0 or Double.MIN_VALUE are sent as empty strings.
     */
    private void queryGoods() {
        OkHttpUtils.getInstance().cannelRequest(mCall2);
        if (mHandler != null)
            mHandler.removeMessages(1002);

        // A refresh always asks for page 1; otherwise the stored next page.
        int page = isRefreshGoods ? 1 : mCurrentGoodPage;
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", 10 + "");
        map.put("longitude", longtitude == 0 || longtitude == Double.MIN_VALUE ? "" : longtitude + "");
        map.put("latitude", latitude == 0 || latitude == Double.MIN_VALUE ? "" : latitude + "");
        map.put("goodType", "4");

        Log.i(TAG, "queryGoods: url.........." + HttpContants.REQUEST_MALL_BASE_HEADER_URL);
        mCall2 = OkHttpUtils.getInstance().postJson(map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String result) {
                GoodsList goodsList = GetJsonDataUtil.getParesBean(result, GoodsList.class);
                if (goodsList != null) {
                    mGoodTotalPage = goodsList.getPages();
                }
                // After a refresh the next page is 2, otherwise it advances by one; for example
                // refreshing loads page 1 and sets the counter to 2.
                if (isRefreshGoods) {
                    mCurrentGoodPage = 2;
                } else {
                    mCurrentGoodPage++;
                }
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(1002);
                    message.obj = goodsList;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(String apiCode, String errMsg) {
                // An empty apiCode is shown as the generic unstable-network text; otherwise the
                // server's message is shown.
                DataUtil.getInstance().sendToastMsg(mHandler, apiCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errMsg);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null) {
            mLoginView.setVisibility(View.VISIBLE);
            GlideUtils.portrait(getContext(), "", mIvUserIcon);

        } else {
            mLoginView.setVisibility(View.GONE);
            GlideUtils.portrait(getContext(), user.getHeadPortrait(), mIvUserIcon);

        }
    }

    /**
     * Cancels the previous nearby-shop call and any queued result before asking for page 1 on
     * refresh or the stored next page otherwise.
     */
    private void queryNearList() {
        if (mHandler != null) {
            mHandler.removeMessages(SEND_LOAD_NEAR_SHOP);
        }
        OkHttpUtils.getInstance().cannelRequest(mCall1);
        int shopPage = isRefreshShop ? 1 : mCurrentShopPage;
        Map<String, String> mParams = new HashMap<>();
        mParams.put("longitude", longtitude == 0 ? "" : longtitude + "");
        mParams.put("latitude", latitude == 0 ? "" : latitude + "");
        mParams.put("page", shopPage + "");
        mParams.put("size", "10");
        mParams.put("goodType", "2");
        mParams.put("areaId", mAdCode);

        mCall1 = OkHttpUtils.getInstance().postJson(mParams, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getNearbyShopInfoList", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String result) {
                NearShopList nearShopList = GetJsonDataUtil.getParesBean(result, NearShopList.class);
                // The page counter advances even when parsing returns null; only the total waits
                // for a parsed list.
                if (isRefreshShop) {
                    mCurrentShopPage = 2;
                } else {
                    mCurrentShopPage++;
                }
                if (nearShopList != null) {
                    mShopTotalPage = nearShopList.getPages();
                }
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(SEND_LOAD_NEAR_SHOP);
                    msg.obj = nearShopList;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(String apiCode, String errMsg) {
                sendEmptyMsg(1006);
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    /**
     * Clears the search box and hides the keyboard; called before leaving the screen.
     */
    private void hideEt() {
        mEtSearch.setText("");
        ShowViewtil.hideSoftKeyboard(getActivity(), mEtSearch);
    }


    //选择位置返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8000 restarts location. 8001 gives exact coordinates, which are reverse-geocoded and
        // promoted in that callback. 8002 gives only a city, which is geocoded to its "市中心" (city
        // centre) point first.
        if (requestCode == 1201) {
            switch (resultCode) {
                case 8000:
                    locationService.start();
                    break;
                case 8001:
                    //采用百度地图
                    mLoadingTwoView.setVisibility(View.VISIBLE);
                    // Missing extras default to 0, which the reverse-geocode callback then
                    // compares against the current point.
                    longtitude1 = data.getDoubleExtra("longtitude", 0);
                    latitude1 = data.getDoubleExtra("latitude", 0);
                    positionAddr1 = data.getStringExtra("positionAddr");
                    ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                    reverseGeoCodeOption.location(new LatLng(latitude1, longtitude1));
                    geoCoder.reverseGeoCode(reverseGeoCodeOption);

                    break;
                case 8002:
                    // From now on, navigation clicks send the label text as the position.
                    isShowLocationData = false;
                    mLoadingTwoView.setVisibility(View.VISIBLE);
                    mCity = data.getStringExtra("city");
                    mTvLocation.setText(mCity);
                    geoCoder.geocode(new GeoCodeOption().city(mCity).address("市中心"));

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onLocationFailureSelect(String city, double latitude1, double longtitude1, String positionAddr1) {
        LogUtil.i(TAG, "onLocationFailureSelect: " + city + "   " + latitude1 + "   " + longtitude1);
        mLoadingTwoView.setVisibility(View.VISIBLE);
        this.longtitude1 = longtitude1;
        this.latitude1 = latitude1;
        this.positionAddr1 = positionAddr1;
        DataUtil.getInstance().setLatitude("" + latitude1);
        DataUtil.getInstance().setLongitude("" + longtitude1);
        DataUtil.getInstance().setDefaultAddress(positionAddr1);

        DataUtil.getInstance().setCity(city);

        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(new LatLng(this.latitude1, this.longtitude1));
        geoCoder.reverseGeoCode(option);
    }


    /**
     * Skipped only when both coordinates are 0 and a fix has already been processed; before any
     * fix it still runs, sending empty coordinates.
     */
    private void queryGoodShops() {
        if (longtitude == 0 && latitude == 0) {
            if (isLocation) {
                return;
            }
        }

        OkHttpUtils.getInstance().cannelRequest(mCall);
        Map<String, String> params = new HashMap<>();
        params.put("longitude", longtitude == 0 ? "" : longtitude + "");
        params.put("latitude", latitude == 0 ? "" : latitude + "");
        // Always page 1 with 6 items; isGood 1 asks for recommended shops. The result goes to
        // SEND_LOAD_SHOP_MSG, which then starts the bottom list.
        params.put("page", "1");
        params.put("size", "6");
        params.put("isGood", "1");
        params.put("isGoodsList", "2");
        params.put("goodType", "2");
        LogUtil.i(TAG, "queryGoodShops: " + longtitude + "   " + latitude + "   ");
        mCall = OkHttpUtils.getInstance().postJson(params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/shop/getNearbyShopInfoList", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String result) {

                NearShopList nearShopList = GetJsonDataUtil.getParesBean(result, NearShopList.class);
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(SEND_LOAD_SHOP_MSG);
                    msg.obj = nearShopList;
                    mHandler.sendMessage(msg);
                }


            }

            @Override
            public void onFailure(String apiCode, String errMsg) {

                sendEmptyMsg(1006);
            }

            @Override
            public void onReLogin() {

            }
        });

    }


    /**
     * Loads the category-1 navigation list into slot 0 and then chains to queryNavList; the chain
     * continues even if the handler is already gone.
     */
    private void queryNavList1() {

        OkHttpUtils.getInstance().requestGetWay(HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/menu/getStoreNavList/1", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String result) {

                LogUtil.i(TAG, " queryNavList1  onResponseSuccessful: " + result);
                ArrayList<NavBean> navLists = GetJsonDataUtil.getParseList(result, NavBean.class);
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(SEND_LOADED_BANNER_MSG1);
                    msg.obj = navLists;
                    mHandler.sendMessage(msg);
                }
                queryNavList();

            }

            @Override
            public void onFailure(String apiCode, String errMsg) {

                LogUtil.i(TAG, "onFailure:queryNavList  " + errMsg);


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
     * Starts the notice request before posting the main navigation list. The NAV_LIST message in
     * turn starts recommended shops, so notices and shops load in parallel.
     */
    private void queryNavList() {

        OkHttpUtils.getInstance().requestGetWay(HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/menu/getStoreNavList/0", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String result) {
                queryAnnunciate();

                List<NavBean> navLists = GetJsonDataUtil.getNavLists(result);
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(115);
                    msg.arg1 = NAV_LIST;
                    msg.obj = navLists;
                    mHandler.sendMessage(msg);
                }


            }

            @Override
            public void onFailure(String apiCode, String errMsg) {

                LogUtil.i(TAG, "queryNavList onFailure: " + errMsg);


                sendEmptyMsg(1006);
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    //查询公告
    private void queryAnnunciate() {

        OkHttpUtils.getInstance().requestGetWay(HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/menu/getNoticeList", Contants.APP_VERSION, this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String result) {
                List<NoticeBean> noticeBeans = GetJsonDataUtil.getNoticeList(result);
                mNoticeBeans = noticeBeans;
                sendEmptyMsg(LOADED_NOTICE_MSG);


            }

            @Override
            public void onFailure(String apiCode, String errMsg) {

                LogUtil.i(TAG, "queryAnnunciate onFailure: " + errMsg);


                sendEmptyMsg(1006);
            }

            @Override
            public void onReLogin() {

            }
        });
    }


}
