/*
 * Runs a home screen for offline business that shows the user's located address, a paged banner of
 * menu entries and a grid of recommended goods with pull-down refresh and pull-up paging. init
 * starts location (after a permission check) and fetches the menu. The menu reply reaches
 * OfflineBusHandler, which builds the banner and starts a pull-down refresh that loads the first
 * goods page. Location results arrive in MyLocationListener, which stores city, coordinates,
 * address and area code in fields that the search, banner, shop and address-picker intents read,
 * and then reloads goods. Network callbacks update the paging fields and post messages to the
 * handler, which changes the grid and the refresh layout; clearData tears all of this down.
 */
package com.dorrator.fragment.home.offline;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.home.ScanActivity;
import com.dorrator.activity.home.offline.DistrSearchActivity;
import com.dorrator.activity.home.offline.SecDistributionActivity;
import com.dorrator.activity.home.offline.SelectShippingAddressActivity;
import com.dorrator.adapter.home.BannerAdpter;
import com.dorrator.adapter.home.offline.secdis.DistrBannerItemAdapter;
import com.dorrator.adapter.home.offline.secdis.DistrRecomGoodsAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.home.NavBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.BaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.net.GPSPresenter;
import com.dorrator.service.LocationService;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineBusinessHomeFragment extends BaseFragment implements IRefreshListener {

    private static final String TAG = OfflineBusinessHomeFragment.class.getSimpleName();
    @BindView(R.id.rl_offline_top)
    View mTopView;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.ll_vp)
    LinearLayout mLlBanner;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.gv)
    GridView mGv;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.ll_loading_two)
    View mLoadingView;
    /**
     * Request code for the two location permissions, matched again in onRequestPermissionsResult.
     */
    private final static int LOCATION_CODE = 9000;
    /**
     * Request code for the address picker; onActivityResult handles result codes 8000 and 8001
     * only when they come back under this code.
     */
    private static final int LOCATION_SUCCESS = 1201;
    /**
     * Set when any of the scan permissions comes back denied; reset before each check.
     */
    boolean hasePermissionDismiss = false;
    /**
     * Public and nulled in clearData; the network callbacks check it for null before they post, so
     * replies that arrive after teardown are dropped.
     */
    public Handler mHandler = new OfflineBusHandler(this);
    private LocationService locationService;
    private GPSPresenter mGPSPresenter;//检测GPS
    /**
     * Registered with the shared location service and nulled on teardown, which also stops
     * clearData from unregistering it a second time.
     */
    private MyLocationListener mListener = new MyLocationListener();
    private String city;
    /**
     * Stays 0 until a location or a picked address arrives; queryGoods sends an empty string for 0
     * or Double.MIN_VALUE instead of a coordinate.
     */
    private double longtitude;
    private double latitude;
    /**
     * Address text shown in the location label and passed to the search, banner and address-picker
     * screens.
     */
    private String positionAddr = "";
    /**
     * Sent as goodsName in every goods query; nothing in this class changes it, so it stays empty.
     */
    private String mKeyword = "";
    /**
     * Index of the indicator dot that is currently drawn as the wide bar; onPageSelected restores
     * it to a circle before it moves the bar.
     */
    private int prePostion = 0;
    /**
     * Menu entries per banner page. For example, 12 entries give 3 pages holding 5, 5 and 2
     * entries.
     */
    private int mBannerCount = 5;
    /**
     * True once the menu has been handled; onPositiveRefresh uses it to choose between retrying
     * the menu and loading goods.
     */
    private boolean mIsQueryNavList = false;
    private boolean isRegister = false;
    /**
     * Page count reported by the server; load-more is disabled once mCurrentPage goes past it.
     */
    private int mTotalPage = 1;
    /**
     * Next page to request when not refreshing; each successful reply sets or advances it.
     */
    private int mCurrentPage = 1;
    /**
     * When true, the next goods request asks for page 1 and its result replaces the grid instead
     * of being appended.
     */
    private boolean isRefresh = true;
    private int mSize = 10;
    private boolean isLoading = true;
    private DistrRecomGoodsAdapter mAdapter;
    private BannerAdpter mBannerAdpter;
    private ViewPager.OnPageChangeListener mChangeListener;
    /**
     * True once mListener has been registered; the GPS switch callback registers it only when this
     * is still false.
     */
    private boolean mIsRegisterInterface = false;
    /**
     * Set true in onResume and when the fragment is shown again, and false only while the address
     * picker is open; the GPS switch callback restarts location only while it is true.
     */
    private boolean isShow = false;

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_offline_business_home;
    }

    /**
     * Sets up the views and listeners, starts locating and requests the menu. Goods are not
     * requested here; they follow from the menu handler's refresh or from a location result.
     */
    @Override
    protected void init() {
        ShowViewtil.goWithBangs(getActivity(), mTopView);
        mTvLocation.setText("定位中......");
        // The service comes from the application instance and must be assigned before
        // checkPermissionLocation, which may start it at once.
        locationService = PkmbApplication.getInstance().locationService;
        //请求定位
        checkPermissionLocation();
        // Only an ENTER key-down event starts a search, and only when the trimmed keyword is
        // non-empty. The field is cleared and the keyboard hidden either way, and returning false
        // leaves the event unconsumed.
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                        String keyword = mEt.getText().toString().trim();
                        LogUtil.i(TAG, "DistrSearchActivity onEditorAction: " + keyword);
                        if (!DataUtil.isEmpty(keyword)) {
                            startSearch(keyword);
                        }
                        mEt.setText("");
                        ShowViewtil.hideSoftKeyboard(getActivity(), mEt);
                    }
                }
                return false;
            }
        });
        mAdapter = new DistrRecomGoodsAdapter(getContext(), R.layout.distr_recom_good_item_layout);
        mGv.setAdapter(mAdapter);
        // Opens the shop info of the tapped good with type "2" and the current coordinates turned
        // into strings, which are "0.0" before any location arrives.
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodBean goodBean = mAdapter.getDataList().get(position);
                LogUtil.i(TAG, "onItemClick: DistrShoppingCartActivity v latitude " + latitude + "  longtitude  " + longtitude);
                DataUtil.getInstance().startDistrShopInfo(getContext(), goodBean.getShopId(),
                        "2", latitude + "", longtitude + "", "", mAdCode);
            }
        });
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        // Makes this fragment receive onPositiveRefresh and onNegativeRefresh from the layout.
        mRefreshRelativeLayout.addRefreshListener(this);
        // The loading view stays visible until the menu handler or loadComplete hides it.
        mLoadingView.setVisibility(View.VISIBLE);
        queryNavList();
    }

    /**
     * Opens the search screen with the current location and keyword. The other filters get fixed
     * defaults: empty id, distance, sort and name, and goodType "-1".
     */
    private void startSearch(String keyword) {
        Intent in = new Intent(getContext(), DistrSearchActivity.class);
        in.putExtra("latitude", latitude);
        in.putExtra("longitude", longtitude);
        in.putExtra("position", positionAddr);
        in.putExtra("city", city);
        in.putExtra("id", "");
        in.putExtra("goodType", "-1");
        in.putExtra("distance", "");
        in.putExtra("sort", "");
        in.putExtra("name", "");
        in.putExtra("areaId", mAdCode);
        in.putExtra("keyWord", keyword);
        startActivity(in);
    }

    /**
     * Splits the menu entries into banner pages, each a GridView of up to mBannerCount items, then
     * rebuilds the indicator dots. It creates the pager adapter on the first call and replaces its
     * list on later calls, and adds the page listener once. A null list leaves the banner
     * untouched.
     */
    private void initBanner(List<NavBean> isList, OfflineBusinessHomeFragment fragment) {
        if (isList == null) {
            return;
        }
        ArrayList<View> list = new ArrayList<>();
        int size = isList.size();
        // Rounds up the page count: 12 entries give 12 / 5 = 2 with remainder 2, so 3 pages; 10
        // entries give exactly 2 pages; 0 entries give 0 pages and no dots.
        int count = (size % mBannerCount == 0) ? size / mBannerCount : (size / mBannerCount) + 1;
        for (int i = 0; i < count; ++i) {
            View inflate = getLayoutInflater().inflate(R.layout.banner_items_layout, null);
            GridView gv = (GridView) inflate.findViewById(R.id.gv);
            //分页
            int end = Math.min(fragment.mBannerCount * (i + 1), size);
            List<NavBean> items = isList.subList(i * 5, end);
            gv.setAdapter(new DistrBannerItemAdapter(items, getContext(), R.layout.distr_banner_items_layout,
                    new DistrBannerItemAdapter.onClinckBannerLinstener() {
                        @Override
                        public void onClickBanner(NavBean navBean) {
                            LogUtil.i(TAG, "onClickBanner: SecDistributionActivity " + navBean.toString());
                            if (DataUtil.judgeUser(getContext()) == null) {
                                DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.logon_failure));
                                return;
                            }
                            Intent intent = new Intent(getContext(), SecDistributionActivity.class);
                            intent.putExtra("pid", navBean.getFlag());
                            intent.putExtra("name", navBean.getTitle());
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("longitude", longtitude);
                            String type;
                            if ((navBean.getStoreNavType() == 1) || (navBean.getStoreNavType() == 3))
                                type = "3";
                            else type = "2";
                            intent.putExtra("goodType", type);
                            intent.putExtra("position", positionAddr);
                            intent.putExtra("city", city);
                            intent.putExtra("areaId", mAdCode);
                            LogUtil.i(TAG, "onClickBanner:mAdCode   " + mAdCode);
                            Context context = getContext();
                            if (context != null) {
                                context.startActivity(intent);
                            }
                        }
                    }));
            list.add(inflate);
        }
        //适配轮播指示点
        int dip = 4;
        int dip2px = DataUtil.dip2px(getContext(), dip);
        int dip2px2 = DataUtil.dip2px(getContext(), 3.0f);
        int dip3px = DataUtil.dip2px(getContext(), 12.0f);
        // The dots and adapter are set only when both views are bound; otherwise the pages built
        // above are dropped.
        if (fragment.mVp != null && fragment.mLlBanner != null) {
            fragment.mLlBanner.removeAllViews();
            for (int i = 0; i < count; ++i) {
                LinearLayout.LayoutParams layoutParams;
                View view = new View(getContext());
                // The first dot starts as the bar to match page 0.
                if (i == 0) {
                    layoutParams = new LinearLayout.LayoutParams(dip3px, dip2px);
                    view.setBackgroundResource(R.drawable.distr_banner_rec_bg);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(dip2px, dip2px);
                    view.setBackgroundResource(R.drawable.distr_banner_cir_bg);
                }
                layoutParams.leftMargin = dip2px2;
                view.setLayoutParams(layoutParams);
                fragment.mLlBanner.addView(view);
            }
            // Setting the offscreen limit to the page count keeps every banner page alive while
            // swiping.
            fragment.mVp.setOffscreenPageLimit(count);
            if (fragment.mBannerAdpter == null) {
                fragment.mBannerAdpter = new BannerAdpter(list);
                fragment.mVp.setAdapter(fragment.mBannerAdpter);
            } else {
                fragment.mBannerAdpter.setList(list);
            }
            // The listener is created once, so it keeps the count and pixel sizes captured when it
            // was made.
            if (fragment.mChangeListener == null) {
                fragment.mChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // With a single page there is nothing to switch. Otherwise the old dot
                        // shrinks back to a 4dp circle, the new one widens to the 12dp bar, and
                        // prePostion moves to it.
                        if (count > 1 && fragment.mLlBanner != null) {
                            View childAt1 = fragment.mLlBanner.getChildAt(fragment.prePostion);
                            if (childAt1 != null) {
                                ViewGroup.LayoutParams layoutParams1 = childAt1.getLayoutParams();
                                layoutParams1.width = dip2px;
                                childAt1.setBackgroundResource(R.drawable.distr_banner_cir_bg);
                                childAt1.setLayoutParams(layoutParams1);
                            }
                            View childAt = fragment.mLlBanner.getChildAt(position);
                            if (childAt != null) {
                                ViewGroup.LayoutParams layoutParams1 = childAt.getLayoutParams();
                                layoutParams1.width = dip3px;
                                childAt.setLayoutParams(layoutParams1);
                                childAt.setBackgroundResource(R.drawable.distr_banner_rec_bg);
                            }
                            fragment.prePostion = position;
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };
                fragment.mVp.addOnPageChangeListener(fragment.mChangeListener);
            }
        }

    }

    /**
     * 获取banner
     */
    private void queryNavList() {
        // With no logged-in user no request is made; a re-login message is queued instead.
        UserBean userBean = DataUtil.getInstance().judgeUser(getContext());
        if (userBean == null) {
            DataUtil.getInstance().sendReLoginMsg(mHandler);
            return;
        }
        // Sends a GET with the user id, token and app version as headers. It passes this as the
        // request tag, the same object later given to cannelRequestTag.
        OkHttpUtils.getInstance()
                .requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                        HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/menu/getStoreNavList/1", this, new NetCallback() {
                            @Override
                            public void onResponseSuccessful(String response) {
                                LogUtil.i(TAG, "onResponseSuccessful: " + response);
                                List<NavBean> list = GetJsonDataUtil.getParseList(response, NavBean.class);
                                // A non-empty menu is marked loaded here; any other result is
                                // marked loaded by the handler, so the pull-down refresh it
                                // starts asks for goods.
                                if (list != null && list.size() > 0) {
                                    mIsQueryNavList = true;
                                }
                                if (mHandler != null) {
                                    // The list may be null after a failed parse; initBanner
                                    // returns early in that case, but the handler still marks the
                                    // menu loaded.
                                    Message message = mHandler.obtainMessage(115);
                                    message.obj = list;
                                    mHandler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                // On failure no 115 message is posted, so mIsQueryNavList stays
                                // false and the next pull-down retries the menu. An empty code
                                // swaps in a generic network message.
                                isLoading = false;
                                LogUtil.i(TAG, "onFailure:queryNavList  " + msg);
                                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                            }

                            @Override
                            public void onReLogin() {
                                isLoading = false;
                                LogUtil.i(TAG, "onReLogin: queryNavList");
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                            }
                        });
    }

    /**
     * Handles result messages for the fragment it was built with; handleMsg casts that fragment
     * back to this class.
     */
    @SuppressLint("HandlerLeak")
    static class OfflineBusHandler extends FragmentBaseHandler {

        public OfflineBusHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            OfflineBusinessHomeFragment fragment1 = (OfflineBusinessHomeFragment) fragment;
            switch (msg.what) {
                // Menu reply: builds the banner, marks the menu loaded, hides the loading view,
                // closes both refresh indicators and then starts a new pull-down refresh.
                case 115:
                    fragment1.initBanner((List<NavBean>) msg.obj, fragment1);
                    fragment1.mIsQueryNavList = true;
                    fragment1.mLoadingView.setVisibility(View.GONE);
                    fragment1.mRefreshRelativeLayout.positiveRefreshComplete();
                    fragment1.mRefreshRelativeLayout.negativeRefreshComplete();
                    fragment1.mRefreshRelativeLayout.startPositiveRefresh();
                    break;
                // Goods reply. On a refresh the grid is emptied and load-more re-enabled before
                // the new list is appended, and isRefresh is cleared so later pages append. A null
                // list changes no data but still closes the indicators.
                case 1002:
                    loadComplete(fragment1);
                    GoodsList goodsList = (GoodsList) msg.obj;
                    if (goodsList != null) {
                        if (fragment1.isRefresh) {
                            if (fragment1.mAdapter != null) {
                                fragment1.mAdapter.addDataList(null);
                            }
                            fragment1.mRefreshRelativeLayout.setNegativeEnable(true);
                        }
                        if (fragment1.mAdapter != null) {
                            fragment1.mAdapter.addNewList(goodsList.getList());
                        }
                        fragment1.isRefresh = false;
                    }
                    // With 3 pages, the first reply leaves mCurrentPage at 2 and the third leaves
                    // it at 4; since 3 < 4, pull-up loading is turned off.
                    if (fragment1.mTotalPage < fragment1.mCurrentPage) {
                        fragment1.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    break;
                // 1001 shows msg.obj as the toast text, and 1110 opens the re-login screen; both
                // first close the refresh indicators.
                case 1001:
                    loadComplete(fragment1);
                    DataUtil.getInstance().showToast(fragment.getContext(), (String) msg.obj);
                    break;
                case 1110:
                    loadComplete(fragment1);
                    DataUtil.getInstance().startReloginActivity(fragment.getActivity());
                    break;
            }
        }
    }

    /**
     * 权限回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array does nothing. For the scan request any denied permission shows a
        // toast, and if all are granted the scanner opens. For location both grants start the
        // service and register the listener.
        switch (requestCode) {
            case 12:
                if (grantResults.length > 0) {
                    hasePermissionDismiss = false;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            hasePermissionDismiss = true;
                        }
                    }
                    //如果有权限没有被允许
                    if (hasePermissionDismiss)
                        DataUtil.getInstance().showToast(getContext(), "您的获取存储和相机权限未允许，请打开设置开启权限，然后再进行扫码");
                    else {
                        startActivity(new Intent(getActivity(), ScanActivity.class));
                    }
                }
                break;
            case LOCATION_CODE:
                //                判断权限请求
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                ) {
                    //打开定位
                    locationService.start();
                    mIsRegisterInterface = true;
                    //注册监听
                    locationService.registerListener(mListener);
                    LogUtil.i(TAG, "onRequestPermissionsResult: ..........同意了");
                } else {
                    // The settings toast appears when the system would not show a rationale for
                    // either location permission, as after a permanent denial.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ||
                            !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        DataUtil.getInstance().showToast(getContext(), "请前往设置界面打开权限");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clearData also runs from the back button, so each of its steps is guarded and a second
        // call does little.
        clearData();
    }

    /**
     * Releases the GPS watcher, unregisters the location listener, cancels tagged requests, and
     * then drops queued handler messages and the handler itself. With mHandler null, the
     * callbacks' own null checks keep later replies from posting.
     */
    private void clearData() {
        if (mGPSPresenter != null) {
            mGPSPresenter.onDestroy();
            mGPSPresenter = null;
        }
        if (mGPS_interface != null) {
            mGPS_interface = null;
        }
        if (locationService != null && mListener != null) {
            // 注销掉监听
            locationService.unregisterListener(mListener);
            mIsRegisterInterface = false;
            mListener = null;
        }
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        }
        if (mVp != null) {
            if (mChangeListener != null) {
                mVp.removeOnPageChangeListener(mChangeListener);
                mChangeListener = null;
            }
        }
        ShowViewtil.hideSoftKeyboard(getContext(), mEt);
    }

    /**
     * Scan checks permissions first, and back finishes the activity and clears at once. Location
     * opens the picker with the current values, and isShow is set false so the GPS callback does
     * not restart location while the picker is open.
     */
    @OnClick({R.id.ll_scan, R.id.ll_back, R.id.cl_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_scan:
                checkPermissionScan();
                break;
            case R.id.ll_back:
                getActivity().finish();
                clearData();
                break;
            case R.id.cl_location:
                isShow = false;
                Intent intent = new Intent(getContext(), SelectShippingAddressActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("longtitude", longtitude);
                intent.putExtra("latitude", latitude);
                intent.putExtra("positionAddr", positionAddr);
                intent.putExtra("areaId", mAdCode);
                LogUtil.i(TAG, "onClick: SecDistributionActivity city   " + city + "  longtitude  " + longtitude + " latitude  " + latitude + "  positionAddr " + positionAddr + " mAreaID  " + mAdCode);
                startActivityForResult(intent, LOCATION_SUCCESS);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8000 restarts location, and the listener's next result reloads goods. 8001 takes the
        // chosen coordinates and address and reloads goods; city and mAdCode are not taken from
        // the result.
        if (requestCode == LOCATION_SUCCESS) {
            switch (resultCode) {
                case 8000:
                    //重新开始定位
                    locationService.start();
                    break;
                case 8001:
                    longtitude = data.getDoubleExtra("longtitude", 0.0);
                    latitude = data.getDoubleExtra("latitude", 0.0);
                    positionAddr = data.getStringExtra("positionAddr");
                    mTvLocation.setText(positionAddr);
                    reloadGoods();
                    break;

            }
        }
    }

    /**
     * Paging is reset only when the adapter exists. The request that follows asks for page 1
     * because isRefresh is true.
     */
    private void reloadGoods() {
        mLoadingView.setVisibility(View.VISIBLE);
        LogUtil.i(TAG, "onActivityResult: ................");
        if (mAdapter != null) {
            mAdapter.addDataList(null);
            mCurrentPage = 1;
            mTotalPage = 1;
            isRefresh = true;
        }
        queryGoods();
    }

    /**
     * Loads one goods page using the stored coordinates; the reply is posted as message 1002.
     */
    private void queryGoods() {
        UserBean userBean = DataUtil.getInstance().judgeUser(getContext());
        if (userBean == null) {
            DataUtil.getInstance().sendReLoginMsg(mHandler);
            return;
        }
        // Cancels earlier tagged requests and removes any queued 1002, so a stale page cannot be
        // appended after this request.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeMessages(1002);
        }
        // A refresh always asks for page 1; otherwise it asks for mCurrentPage, the page after the
        // last one loaded.
        int page = isRefresh ? 1 : mCurrentPage;
        isLoading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", mSize + "");
        params.put("longitude", (longtitude == 0 || longtitude == Double.MIN_VALUE) ? "" : (longtitude + ""));
        params.put("latitude", (latitude == 0 || latitude == Double.MIN_VALUE) ? "" : (latitude + ""));
        params.put("goodType", "2");
        params.put("goodsName", mKeyword);
        OkHttpUtils.getInstance()
                .postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params,
                        HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", this, new NetCallback() {
                            @Override
                            public void onResponseSuccessful(String response) {
                                // mTotalPage changes only when the reply parses. mCurrentPage
                                // becomes 2 after a refresh and otherwise advances, so a refresh
                                // followed by two load-mores asks for pages 1, 2 and 3 and leaves
                                // it at 4. The message is posted even when goodsList is null.
                                isLoading = false;
                                LogUtil.i(TAG, "onResponseSuccessful:queryGoods  ");
                                GoodsList goodsList = GetJsonDataUtil.getParesBean(response, GoodsList.class);
                                if (goodsList != null) {
                                    mTotalPage = goodsList.getPages();
                                }
                                if (isRefresh) {
                                    mCurrentPage = 2;
                                } else {
                                    mCurrentPage++;
                                }
                                if (mHandler != null) {
                                    Message message = mHandler.obtainMessage(1002);
                                    message.obj = goodsList;
                                    mHandler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                // Failure clears isRefresh, so the next request uses mCurrentPage
                                // instead of page 1.
                                isRefresh = false;
                                isLoading = false;
                                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                            }

                            @Override
                            public void onReLogin() {
                                isLoading = false;
                                isRefresh = false;
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                            }
                        });
    }

    /**
     * Pull-down sets the refresh flags, then retries the menu if it has not loaded, or else
     * requests page 1 of the goods.
     */
    @Override
    public void onPositiveRefresh() {
        isRefresh = true;
        isLoading = true;
        if (!mIsQueryNavList) {
            queryNavList();
        } else {
            queryGoods();
        }
    }

    /**
     * Pull-up asks for mCurrentPage with isRefresh as it stands, which is normally false after the
     * first page.
     */
    @Override
    public void onNegativeRefresh() {
        queryGoods();
    }

    /**
     * Shows the address and starts a page-1 goods query, then stores the area code and coordinates
     * in DataUtil and notifies its location-change listener if one is set. queryGoods does not
     * send mAdCode, so it does not matter that the code is stored after the query starts.
     */
    private void setData(BDLocation location) {
        mTvLocation.setText(positionAddr);
        mLoadingView.setVisibility(View.VISIBLE);
        isRefresh = true;
        queryGoods();
        mAdCode = location.getAdCode();
        DataUtil.getInstance().setAreaID(mAdCode);
        DataUtil.getInstance().setLatitude(latitude + "");
        DataUtil.getInstance().setLongitude(longtitude + "");
        if (DataUtil.getInstance().getNotifiLoactionChangLinstener() != null) {
            DataUtil.getInstance().getNotifiLoactionChangLinstener().onLocationChange(latitude + "", longtitude + "", mAdCode);
        }
    }

    /**
     * Receives results from the location service. Each result is handled once, and the service is
     * stopped afterwards.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            LogUtil.i(TAG, "onReceiveLocation: ..................");
            // A null result or loc type 167 shows the failure text and reloads goods with whatever
            // coordinates are already stored.
            if (location == null || location.getLocType() == 167) {
                mTvLocation.setText("定位失败");
                DataUtil.getInstance().sendToastMsg(mHandler, "定位失败");
                reloadGoods();
            } else {
                city = location.getCity();
                longtitude = location.getLongitude();
                latitude = location.getLatitude();
                // The address is the district, town, street and street number joined with no
                // separators.
                positionAddr = location.getDistrict() + location.getTown() +
                        location.getStreet() + location.getStreetNumber();
                LogUtil.i(TAG, "定位回复 " + positionAddr + "   " + latitude + "   " + longtitude);
                // Valid coordinates go to setData. Otherwise, if system location is off, a toast
                // is shown, a GPSPresenter is created with mGPS_interface to watch for the switch,
                // and goods load without coordinates; if location is on, setData runs anyway.
                if (latitude != Double.MIN_VALUE && longtitude != Double.MIN_VALUE) {
                    setData(location);
                } else {
                    if (!Utils.isLocationEnabled(getContext())) {
                        //如果定位失败了
                        DataUtil.getInstance().showToast(getContext(), "请开启定位服务或者开启定位权限");
                        if (mGPSPresenter == null) {
                            mGPSPresenter = new GPSPresenter(getContext(), mGPS_interface);
                        }
                        queryGoods();
                    } else {
                        setData(location);
                    }
                }
                LogUtil.e(TAG, "Longitude=" + location.getLongitude() + " Latitude=" + location.getLatitude() + " mAreaID  " + mAdCode);
            }
            // Stopping here gives one fix per start. Later fixes come from the picker's 8000
            // result or from the GPS switch callback.
            locationService.stop();
        }

        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
            LogUtil.i(TAG, "onConnectHotSpotMessage: .................");
            super.onConnectHotSpotMessage(connectWifiMac, hotSpotState);
        }

        /**
         * 返回定位错误码等相关的错误信息
         *
         * @param locType        定位类型
         * @param diagnosticType 诊断类型
         * @param diagMessage    错误信息
         */
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagMessage) {
            // Builds a message from the loc type and diagnostic type pair and only logs it;
            // nothing is shown to the user. Pairs not listed log just the prefix.
            super.onLocDiagnosticMessage(locType, diagnosticType, diagMessage);
            LogUtil.i(TAG, "onLocDiagnosticMessage: ");
            StringBuffer militaryBuffer = new StringBuffer(256);
            militaryBuffer.append("诊断结果: ");
            if (locType == 161) {
                if (diagnosticType == 1) {
                    militaryBuffer.append(
                            "网络定位成功，没有开启GPS，建议打开GPS会更好");
                    militaryBuffer.append("\n" + diagMessage);
                } else if (diagnosticType == 2) {
                    militaryBuffer.append(
                            "网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    militaryBuffer.append("\n" + diagMessage);
                }
            } else if (locType == 67) {
                if (diagnosticType == 3) {
                    militaryBuffer.append("定位失败，请您检查您的网络状态");
                    militaryBuffer.append("\n" + diagMessage);
                }
            } else if (locType == 62) {
                if (diagnosticType == 4) {
                    militaryBuffer.append("定位失败，无法获取任何有效定位依据");
                    militaryBuffer.append("\n" + diagMessage);
                }else if (diagnosticType == 5){
                    militaryBuffer.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    militaryBuffer.append(diagMessage);
                }else if (diagnosticType == 6){
                    militaryBuffer.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    militaryBuffer.append("\n" + diagMessage);
                }else if (diagnosticType == 7){
                    militaryBuffer.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    militaryBuffer.append("\n" + diagMessage);
                }else if (diagnosticType ==9){
                    militaryBuffer.append("定位失败，无法获取任何有效定位依据");
                    militaryBuffer.append("\n" + diagMessage);
                }
            } else if (locType == 167){
                if (diagnosticType ==8){
                    militaryBuffer.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    militaryBuffer.append("\n" + diagMessage);
                }
            }
            LogUtil.e(TAG, militaryBuffer.toString());
        }
    }

    /**
     * Area code from the last location, null until the first fix. It is passed to the shop,
     * search, banner and picker screens.
     */
    private String mAdCode;

    /**
     * On Android M and above, both permissions are requested again if either is missing, and the
     * result arrives under LOCATION_CODE. Below M, permissions are granted at install, so the
     * service starts directly.
     */
    private void checkPermissionLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] premissions =
                    {
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    };
            List<String> willGo = new ArrayList<>();
            for (int i = 0; i < premissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getActivity(), premissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    willGo.add(premissions[i]);
                }
            }
            if (willGo.size() > 0) {
                // The request passes the full array, not just the missing permissions collected in
                // willGo.
                requestPermissions(premissions, LOCATION_CODE);
            } else {
                //打开定位
                locationService.start();
                mIsRegisterInterface = true;
                //注册监听
                locationService.registerListener(mListener);
            }
        } else {
            locationService.start();
            mIsRegisterInterface = true;
            //注册监听
            locationService.registerListener(mListener);
        }
    }

    /**
     * When GPS is switched on, this registers the listener if it was never registered, and
     * restarts location only while the fragment is showing.
     */
    private GPSPresenter.GPS_Interface mGPS_interface = new GPSPresenter.GPS_Interface() {
        @Override
        public void gpsSwitchState(boolean enable) {
            if (enable) {
                if (!mIsRegisterInterface) {
                    //注册监听
                    locationService.registerListener(mListener);
                }
                if (locationService != null && isShow) {
                    locationService.start();// 定位SDK
                }
            }
        }
    };

    /**
     * Closes both refresh indicators and hides the loading view. It is static and takes the
     * fragment from the handler.
     */
    private static void loadComplete(OfflineBusinessHomeFragment fragment) {
        fragment.mRefreshRelativeLayout.positiveRefreshComplete();
        fragment.mRefreshRelativeLayout.negativeRefreshComplete();
        fragment.mLoadingView.setVisibility(View.GONE);
    }

    /**
     * 权限检测
     */
    private void checkPermissionScan() {
        // Request code 12 here matches the scan case in onRequestPermissionsResult, which opens
        // the scanner once every permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] premissions =
                    {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    };
            List<String> willGo = new ArrayList<>();
            for (int i = 0; i < premissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getActivity(), premissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    willGo.add(premissions[i]);
                }
            }
            if (willGo.size() > 0) {
                requestPermissions(premissions, 12);
            } else {
                startActivity(new Intent(getActivity(), ScanActivity.class));
            }
        } else {
            startActivity(new Intent(getActivity(), ScanActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the fragment as showing so that a GPS switch can restart location.
        isShow = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the fragment sets isShow; hiding it does not clear the flag.
        if (!hidden) {
            isShow = true;
        }
    }
}
