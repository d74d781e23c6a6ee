/*
 * Shows nearby goods that match a search keyword and a sort choice, centred on a position taken
 * from the launching intent or from the location listener. On start it first fetches the sort
 * options. It then runs a one-item summary query and, once that succeeds, the paged goods query.
 * Every network and location callback posts to DisSearchHandler, which updates the views. The
 * request methods and the handler share isRefresh, mCurrentPage, mTotalPage and isLoading, which
 * decide whether a response replaces or extends the list. clearData releases the handler, pending
 * requests, the location listener and the keyboard listener, and runs both on back and in
 * onDestroy.
 */
package com.dorrator.activity.home.offline;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.offline.secdis.DistrSearchAdapter;
import com.dorrator.adapter.task.TaskListPwAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.home.offline.NearTypeBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.service.LocationService;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.SoftKeyBoardListener;
import com.dorrator.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is itself the item-click listener of the sort popup's list, wired in initPw; the
 * goods list uses its own anonymous listener. Pull-down (positive) refresh reloads from page 1 and
 * pull-up (negative) refresh loads the next page.
 */
public class DistrSearchActivity extends BaseActivity  implements IRefreshListener, AdapterView.OnItemClickListener {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_type)
    TextView mTvType;

    @BindView(R.id.rl_offline_top)
    View mTopView;

    @BindView(R.id.cl1)
    View mClView;
    @BindView(R.id.sv)
    ScrollView mSv;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.ll_shadow)
    View mShadowView;
    @BindView(R.id.ll_shop)
    View mShopView;
    @BindView(R.id.ll_goods)
    View mLlGoodView;


    /**
     * Must stay 0, because startPw posts the literal 0 to show the shadow overlay behind the
     * popup.
     */
    private static final int SHOW_BACKGROUND_MSG = 0;
    /**
     * Carries the one-item summary response that fills the "about N goods" line.
     */
    private static final int SEND_LOAD_SHOP_MSG = 112;
    /**
     * Carries a BDLocation from MyLocationListener to the main-thread handler.
     */
    private static final int SEND_LOCATION_MSG = 1123;
    /**
     * Request code for the location permission request, matched in onRequestPermissionsResult.
     */
    private static final int LOCATION_CODE = 9000;
    @BindView(R.id.lv)
    ListView mLv;
    /**
     * Set to null in clearData, so every post elsewhere checks it for null first; callbacks that
     * arrive after teardown are dropped.
     */
    private Handler mHandler = new DisSearchHandler(this);
    /**
     * Popup that lists the sort options below the sort bar; it is built once in initPw and reused.
     */
    private PopupWindow mPw;
    private SoftKeyBoardListener mSoftKeyBoardListener;
    private ListView mPwLv;

 private   DistrSearchAdapter  mAdapter;

    private TaskListPwAdapter mTaskListPwAdapter;
    private LocationService locationService;
    private double mLongitude, mLatitude; // 经纬度
    private String mPositionAddr;// 现在所在的位置信息
    private String mGoodsKeyword = "";//键盘搜索商品关键字
    private String mID = "";// 第二级
    private String mSort = "";// 排序
    private String mSortName = "智能排序";
    /**
     * Set from the response's page count and compared with mCurrentPage to turn pull-up loading
     * off.
     */
    private int mTotalPage = 1;
    /**
     * Holds the next page to request, not the last page loaded; after a refreshed first page it is
     * 2.
     */
    private int mCurrentPage = 1;
    /**
     * When true, queryGoods asks for page 1 and the handler resets the list before adding the
     * response; it is cleared after each handled response and after failures.
     */
    private boolean isRefresh = true;
    /**
     * Page size for queryGoods; the summary query always asks for size 1.
     */
    private int mSize = 10;
    private MyLocationListener mListener = new MyLocationListener();
    private static final String TAG = DistrSearchActivity.class.getSimpleName();
    private String city;
    /**
     * Stays null until queryNearTypes succeeds; onItemClick and startPw read it by index.
     */
    private ArrayList<NearTypeBean> mSortTypeList;

    private int mLoadCount = 0;// 获取搜索分类成功的次数
    /**
     * Starts true, so the keyboard search is ignored until the first location or list response
     * clears it.
     */
    private boolean isLoading = true;// 是否正在刷新
    /**
     * -1 means no sort option is selected; otherwise it is an index into mSortTypeList.
     */
    private int mSelectSortPosition = -1;
    private String mDistance = ""; // 搜索距离
    private String mAreaID;// 区域ID

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this,mTopView);
        locationService = PkmbApplication.getInstance().locationService;
        initLoadTwoView();
        mAdapter = new DistrSearchAdapter (getApplicationContext(), R.layout.distr_search_lv_item_layout);
        mLv.setAdapter(mAdapter);
        // Missing coordinate extras read as 0.
        mLongitude = getIntent().getDoubleExtra("longitude", 0);
        mLatitude = getIntent().getDoubleExtra("latitude", 0);
        mPositionAddr = getIntent().getStringExtra("position");
        mID = getIntent().getStringExtra("id");
        mDistance = getIntent().getStringExtra("distance");
        city = getIntent().getStringExtra("city");
        mSort = getIntent().getStringExtra("sort");
        mSortName = getIntent().getStringExtra("name");
        mGoodsKeyword = getIntent().getStringExtra("keyWord");
        mEtSearch.setText(mGoodsKeyword);
        mAreaID = getIntent().getStringExtra("areaId");
        // When neither coordinate equals Double.MIN_VALUE, the passed address is shown; otherwise
        // the text depends on whether location services are on.
        if (mLongitude != Double.MIN_VALUE && mLatitude != Double.MIN_VALUE) {
            mTvLocation.setText(mPositionAddr);
        } else {
            if (!Utils.isLocationEnabled(getApplicationContext())) {
                DataUtil.getInstance().showToast(getApplicationContext(), "请开启定位服务或者开启定位权限");
                mTvLocation.setText("定位中......");
            } else {
                mTvLocation.setText(mPositionAddr);
            }
        }
        // The results area and the sort bar stay hidden until the handler reveals them on messages
        // 1002 and 1005.
        mSv.setVisibility(View.GONE);
        mClView.setVisibility(View.GONE);
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the key-down Enter event starts a search; returning false lets the editor's
                // default action handling continue.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Ignoring Enter while a request runs stops overlapping searches from mixing
                    // their pages.
                    if (isLoading) {
                        return false;
                    }
                    String input = mEtSearch.getText().toString();
                    // Pressing Enter again on an unchanged keyword does not repeat the search.
                    if (mGoodsKeyword.equals(input)) {
                        return false;
                    }
                    ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
                    mGoodsKeyword = input;
                    isRefresh = true;
                    // Drops any in-flight request tagged with this activity, so a stale response
                    // cannot land after the new search starts.
                    OkHttpUtils.getInstance().cannelRequestTag(DistrSearchActivity.this);
                    mLoadViewTwo.setVisibility(View.VISIBLE);
                    // If the sort options never loaded, queryNearTypes runs first and chains into
                    // the goods queries itself.
                    if (mLoadCount == 0) {
                        queryNearTypes();
                    } else {
                        querSameCityGoodsList();
                    }
                }
                return false;
            }
        });
        initPw();
        checkPermission();
        // The cursor is shown only while the soft keyboard is visible.
        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int i) {
                mEtSearch.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int i) {
                mEtSearch.setCursorVisible(false);
            }
        });

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's own data list, so it must match the rows the
                // ListView shows.
                GoodBean bean = (GoodBean) mAdapter.getDataList().get(position);
                // Opens the shop detail for the tapped item's shop id, passing the current
                // coordinates as strings with the distance and area id.
                DataUtil.getInstance().startDistrShopInfo(getApplicationContext(), bean.getShopId(), "3", mLatitude + "", mLongitude + "", mDistance, mAreaID);
                hideEt();
            }
        });

        // The first load; the goods queries start only after the sort options arrive.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        queryNearTypes();  // 获取搜索分类，获取后再获取同城的列表信息
    }

    /**
     * On Android 6.0 and above, both location permissions are requested together if either is
     * missing, and the listener is then registered in onRequestPermissionsResult. Below that level
     * permissions are granted at install, so the listener is registered at once.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissionArray = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            List<String> permissionList = new ArrayList<String>();
            for (int i = 0; i < permissionArray.length; i++) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), permissionArray[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permissionArray[i]);
                }
            }
            if (permissionList.size() > 0) {
                // 说明有未授权的权限，需要提前申请
                requestPermissions(permissionArray, LOCATION_CODE);
            } else {
                // 已经授权了该权限
                locationService.registerListener(mListener);
            }
        } else {
            // 说明是23以下的版本
            locationService.registerListener(mListener);
        }
    }

    /**
     * The popup is full width, wraps its height and is not focusable. With a background drawable
     * and outside touch enabled, a tap outside dismisses it, and the dismiss listener hides the
     * shadow that startPw showed.
     */
    private void initPw() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.task_pw_layout, null);
        mPwLv = ((ListView) view.findViewById(R.id.lv));
        mPw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPw.setBackgroundDrawable(getResources().getDrawable(R.drawable.pw_bg));
        mPw.setOutsideTouchable(true);
        mTaskListPwAdapter = new TaskListPwAdapter(getApplicationContext(), R.layout.distr_pw_item_layout, 1);
        // -1 starts the popup adapter with no row highlighted; startPw later passes the real
        // selection.
        mTaskListPwAdapter.setSelectPostion(-1);
        mPw .setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mShadowView.setVisibility(View.GONE);
            }
        });
        mPwLv .setOnItemClickListener(this);
    }

    /**
     * Back runs clearData before finish, so pending requests and listeners stop before the
     * activity goes away.
     */
    @OnClick({R.id.ll_back, R.id.cl_location, R.id.ll_city, R.id.tv_type})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                clearData();
                finish();
                break;
            case R.id.ll_city:
                startSearch();
                break;
            case R.id.tv_type:
                startPw();
                break;
            case R.id.cl_location:
                Intent intent = new Intent(this, SelectShippingAddressActivity.class);
                intent.putExtra("city", city);
                // The key is spelled "longtitude" both here and where onActivityResult reads the
                // result back, so the two must change together.
                intent.putExtra("longtitude", mLongitude);
                intent.putExtra("latitude", mLatitude);
                intent.putExtra("positionAddr", mPositionAddr);
                intent.putExtra("areaId", mAreaID);
                // 1201 is the request code that onActivityResult switches on to handle the picked
                // location.
                startActivityForResult(intent, 1201);
                hideEt();
                break;
        }
    }

    /**
     * 隐藏键盘并清除text
     */
    private void hideEt() {
        mEtSearch.setText("");
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
    }

    /**
     * Hands the whole current search state to the shop-and-goods search screen, including keyword,
     * sort, distance and area, and then clears the field and hides the keyboard.
     */
    private void startSearch() {
        Intent intent = new Intent(getApplicationContext(), DistrSearchShopGoodAcitivity.class);
        intent.putExtra("latitude", mLatitude);
        intent.putExtra("longitude", mLongitude);
        intent.putExtra("position", mPositionAddr);
        intent.putExtra("city", city);
        intent.putExtra("keyWord", mGoodsKeyword);
        intent.putExtra("id", mID);
        intent.putExtra("goodType", "2");
        intent.putExtra("distance", mDistance);
        intent.putExtra("sort", mSort);
        intent.putExtra("name", mSortName);
        intent.putExtra("areaId", mAreaID);
        startActivity(intent);
        hideEt();
    }

    /**
     * 只是查询同城
     */
    private void querSameCityGoodsList() {
        // Requests page 1 with size 1 only to learn the total count for the summary line. On
        // success it posts SEND_LOAD_SHOP_MSG and then calls queryGoods, so the list request
        // starts only after the summary has arrived.
        isLoading = true;
        DataUtil.getInstance();
        UserBean bean = DataUtil.judgeUser(getApplicationContext());
        if (bean == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, "登陆失效");
            return;
        }
        // Cancels earlier requests of this activity, so a quick second search replaces the first
        // rather than racing it.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        HashMap<String, String> map = new HashMap<>();
        int page = 1;
        map.put("page", page + "");
        map.put("size", 1 + "");
        // A coordinate of 0 or Double.MIN_VALUE is sent as an empty string; for example 0 becomes
        // "" and 113.5 becomes "113.5".
        map.put("longitude", mLongitude == 0 || mLongitude == Double.MIN_VALUE ? "" : mLongitude + "");
        map.put("latitude", mLatitude == 0 || mLatitude == Double.MIN_VALUE ? "" : mLatitude + "");
        map.put("goodType", 2 + "");
        map.put("distance", mDistance);
        map.put("goodsName", mGoodsKeyword);
        OkHttpUtils.getInstance().postHeaderJson(bean.getUserId(), bean.getToken(), Contants.APP_VERSION, map,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", this, new NetCallback() {
                    @Override
                    public void onFailure(String text, String resultStr) {
                        // An empty text shows the generic unstable-network message; any other text
                        // shows resultStr from the server instead.
                        DataUtil.getInstance().sendToastMsg(mHandler, text.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : resultStr);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "onResponseSuccessful:querNearShopList  " + result);
                        GoodsList responeBean = GetJsonDataUtil.getParesBean(result, GoodsList.class);
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(SEND_LOAD_SHOP_MSG);
                            message.obj = responeBean;
                            mHandler.sendMessage(message);
                        }
                        queryGoods(); // 获取同城的商品信息
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * On a refresh the page is 1; otherwise it is mCurrentPage. For example, after a refresh loads
     * page 1 mCurrentPage becomes 2, the next pull-up asks for page 2 and leaves 3. Unlike the
     * summary query, this request also sends the chosen sort.
     */
    private void queryGoods() {
        DataUtil.getInstance();
        UserBean bean = DataUtil.judgeUser(getApplicationContext());
        if (bean == null) {
            DataUtil.getInstance().sendReLoginMsg(mHandler);
            return;
        }
        int page = isRefresh ? 1 : mCurrentPage;
        isLoading = true;
        HashMap<String, String> param = new HashMap<>();
        param.put("page", page + "");
        param.put("size", mSize + "");
        param.put("longitude", mLongitude == 0 || mLongitude == Double.MIN_VALUE ? "" : mLongitude + "");
        param.put("latitude", mLatitude == 0 || mLatitude == Double.MIN_VALUE ? "" : mLatitude + "");
        param.put("goodType", 3 + "");
        param.put("distance", mDistance);
        param.put("goodsName", mGoodsKeyword);
        param.put("sort", mSort);
        LogUtil.i(TAG, "queryGoods: mLongitude  " + mLongitude + "  mGoodsKeyword  " + mGoodsKeyword + "    mDistance " + mDistance + "   " + mSort);
        OkHttpUtils.getInstance().postHeaderJson(bean.getUserId(), bean.getToken(), Contants.APP_VERSION, param,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsInfoList", this, new NetCallback() {
                    @Override
                    public void onFailure(String text, String resultStr) {
                        // Clearing isRefresh after a failure means the next call requests
                        // mCurrentPage instead of page 1.
                        isRefresh = false;
                        DataUtil.getInstance().sendToastMsg(mHandler, text.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : resultStr);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "onResponseSuccessful:queryGoods  " + result);
                        GoodsList responeBean = GetJsonDataUtil.getParesBean(result, GoodsList.class);
                        if (responeBean != null) {
                            mTotalPage = responeBean.getPages();
                            // The page counter is updated before message 1002 is posted, because the
                            // handler compares it with mTotalPage to decide whether load-more stays
                            // on. A response that did not parse leaves it unchanged.
                            if (isRefresh) {
                                mCurrentPage = 2;
                            } else {
                                mCurrentPage += 1;
                            }
                        }
                        if (mHandler != null) {
                            // The parsed list may be null when the result did not parse; the
                            // handler still ends the loading state in that case.
                            Message message = mHandler.obtainMessage(1002);
                            message.obj = responeBean;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        isRefresh = false;
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearData also runs on the back button, and its null checks let a second call skip the
        // handler, location and keyboard teardown.
        clearData();
    }

    /**
     * The handler is cleared and set to null before the location listener is removed, so callbacks
     * arriving during teardown find mHandler null and post nothing. removeCallbacksAndMessages
     * also drops the delayed shadow message.
     */
    private void clearData() {
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (locationService != null && mListener != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
            mListener = null;
        }
        if (mSoftKeyBoardListener != null) {
            mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            mSoftKeyBoardListener = null;
        }
    }

    /**
     * Pull-down refresh. Until the sort options have loaded it retries that call, which then
     * chains into the goods queries; afterwards it restarts the summary query from page 1.
     */
    @Override
    public void onPositiveRefresh() {
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
        if (mLoadCount == 0) { // 获取搜索分类
            queryNearTypes();
        } else {
            isRefresh = true;
            querSameCityGoodsList();
        }
    }

    @Override
    public void onNegativeRefresh() {
        // Pull-up loads the next page; isRefresh is false here after any handled response, so the
        // result is appended.
        queryGoods();
    }

    /**
     * 获取排序分类，成功后再查询同城
     */
    private void queryNearTypes() {
        // Sends the second-level id with type "2" and expects a list of sort options, each with a
        // display name and a request parameter.
        UserBean bean = DataUtil.judgeUser(getApplicationContext());
        if (bean == null) {
            DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.logon_failure));
            return;
        }
        isLoading = true;
        String url = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/getSearchParam/";
        HashMap<String, String> param = new HashMap<>();
        param.put("id", mID);
        LogUtil.i(TAG, "queryNearTypes:----------> mid  " + mID);
        param.put("type", "2");
        OkHttpUtils.getInstance().postHeaderJson(bean.getUserId(), bean.getToken(), Contants.APP_VERSION, param,
                url, this, new NetCallback() {
                    @Override
                    public void onFailure(String text, String resultStr) {
                        LogUtil.i(TAG, "onFailure: queryNearTypes  " + resultStr);
                        DataUtil.getInstance().sendToastMsg(mHandler, text.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : resultStr);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "queryNearTypes onResponseSuccessful: " + result);
                        // The option matching both the sort parameter and the name from the intent
                        // is preselected. For example, if the intent carries the second option's
                        // parameter and name, mSelectSortPosition becomes 1.
                        mSortTypeList = GetJsonDataUtil.getParseList(result, NearTypeBean.class);
                        for (int i = 0; mSortTypeList != null && i < mSortTypeList.size(); i++) {
                            NearTypeBean typeBean = mSortTypeList.get(i);
                            if (mSort.equals(typeBean.getParam()) && typeBean.getName().equals(mSortName)) {
                                mSelectSortPosition = i;
                                break;
                            }
                        }
                        if (mHandler != null) {
                            // Message 1005 shows the sort bar with the current mSortName.
                            mHandler.sendEmptyMessage(1005);
                        }
                        // 默认选中第一个排序方式
                        if (mSelectSortPosition == -1 && mSortTypeList != null && mSortTypeList.size() > 0) {
                            mSelectSortPosition = 0;
                            mSortName = mSortTypeList.get(0).getName();
                            mSort = mSortTypeList.get(0).getParam();
                        }
                        querSameCityGoodsList();
                        // From here on, searches and pull-down refreshes skip the sort-options
                        // request.
                        mLoadCount++;
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * Runs the location SDK's callbacks and forwards a usable fix to the handler. setData then
     * applies it to the activity's fields and views.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtil.i(TAG, "onReceiveLocation: ..................");
            // A null location or type code 167 shows the failure text and toast directly instead
            // of posting the location.
            if (bdLocation == null || bdLocation.getLocType() == 167) {
                mTvLocation.setText("定位失败");
                DataUtil.getInstance().sendToastMsg(mHandler, "定位失败");
                return;
            }
            if (mHandler != null) {
                Message message = mHandler.obtainMessage(SEND_LOCATION_MSG);
                message.obj = bdLocation;
                mHandler.sendMessage(message);
            }
            LogUtil.e(TAG, "Longitude=" + bdLocation.getLongitude() + " Latitude=" + bdLocation.getLatitude());
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            LogUtil.i(TAG, "onConnectHotSpotMessage: .................");
            super.onConnectHotSpotMessage(s, i);
        }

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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a new option selects it; tapping the selected option again clears the sort. For
        // example, with option 1 selected, tapping 1 gives -1 and an empty sort, while tapping 2
        // selects 2.
        if (mSelectSortPosition != position) {
            mSelectSortPosition = position;
            NearTypeBean typeBean = mSortTypeList.get(position);
            mSort = typeBean.getParam();
            mTvType.setText(typeBean.getName());
            mSortName = typeBean.getName();
        } else {
            mSelectSortPosition = -1;
            mSort = "";
            mTvType.setText("智能排序");
        }
        // Any sort change reloads from page 1 through the summary query, which then calls
        // queryGoods.
        isRefresh = true;
        mPw.dismiss();
        mLoadViewTwo.setVisibility(View.VISIBLE);
        querSameCityGoodsList();
    }

    private void startPw() {
        // While the popup is open, only its rows and highlight are refreshed, without showing it
        // again.
        if (mPw.isShowing()) {
            mTaskListPwAdapter  .setDataList(mSortTypeList,mSelectSortPosition);
            return;
        }
        mPwLv  .setAdapter(mTaskListPwAdapter);
        mTaskListPwAdapter  .setDataList(mSortTypeList,mSelectSortPosition);
        mPw.showAsDropDown(mClView);
        if (mHandler != null) {
            // The shadow is shown 150 ms after the popup through SHOW_BACKGROUND_MSG, and the
            // popup's dismiss listener hides it again.
            mHandler.sendEmptyMessageDelayed(0, 150);
        }
    }

    /**
     * Static handler that gets the activity as ref in hadleMsg and changes the views only from
     * here. Requests and location callbacks never touch the list or the loading views directly.
     */
    static class DisSearchHandler extends ActivityBaseHandler {
        public DisSearchHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity ref) {
            DistrSearchActivity activity = (DistrSearchActivity) ref;
            switch (msg.what) {
                case SHOW_BACKGROUND_MSG:
                    activity.mShadowView.setVisibility(View.VISIBLE);
                    break;
                case 1110:
                    loadComplete(activity);
                    DataUtil.getInstance().startReloginActivity(ref);
                    break;
                case SEND_LOCATION_MSG:
                    // A location result clears isLoading, so keyboard searches are accepted from
                    // then on.
                    activity.isLoading = false;
                    BDLocation bdLocation = (BDLocation) msg.obj;
                    if (bdLocation == null) {
                        return;
                    }
                    // A fix with either coordinate at Double.MIN_VALUE is applied only if location
                    // services are on; otherwise only the toast is shown.
                    if (bdLocation.getLatitude() == Double.MIN_VALUE || bdLocation.getLongitude() == Double.MIN_VALUE) {
                        if (!Utils.isLocationEnabled(ref)) {
                            DataUtil.getInstance().showToast(ref, "请开启定位服务或者开启定位权限");
                        } else {
                            setData(activity, bdLocation);
                        }
                    } else {
                        setData(activity, bdLocation);
                    }
                    break;
                case SEND_LOAD_SHOP_MSG:
                    GoodsList responeBean = (GoodsList) msg.obj;
                    // The summary row hides when the response is null or empty.
                    if (responeBean == null || responeBean.getList() == null || responeBean.getList().size() == 0) {
                        activity.mShopView.setVisibility(View.GONE);
                    } else {
                        activity.mShopView.setVisibility(View.VISIBLE);
                        // The keyword is wrapped in a red font tag. For example, a total of 12 and
                        // the keyword "tea" read "附近约12件与tea相关商品" with "tea" in red.
                        activity.mTvContent.setText(Html.fromHtml("附近约" + responeBean.getTotal() + "件与"+"<font color=#D82D11>"+ activity.mGoodsKeyword+"</font>相关商品"));
                    }
                    break;
                case 1005:
                    LogUtil.i(TAG, "hadleMsg: 显示数据。。。。。。。。。。。");
                    activity.mTvType.setText(activity.mSortName);
                    activity.mClView.setVisibility(View.VISIBLE);
                    break;
                case 1001:
                    activity.isLoading = false;
                    loadComplete(activity);
                    DataUtil.getInstance().showToast(ref.getApplicationContext(), (String) msg.obj);
                    break;
                case 1002:
                    loadComplete(activity);
                    activity.isLoading = false;
                    GoodsList responseBean = (GoodsList) msg.obj;
                    activity.mSv.setVisibility(View.VISIBLE);
                    if (responseBean != null) {
                        // On a refresh, addDataList(null) runs before the new page is added, and
                        // pull-up is enabled again in case the last page had turned it off.
                        if (activity.isRefresh) {
                            if (activity.mAdapter != null) {
                                activity.mAdapter.addDataList(null);
                            }
                            activity.mRefreshRelativeLayout.setNegativeEnable(true);
                        }
                        if (activity.mAdapter != null) {
                            activity.mAdapter.addNewList(responseBean.getList());
                        }
                        // Cleared only for a parsed response, so a later pull-up appends to this
                        // list.
                        activity.isRefresh = false;
                    }
                    if (activity.mAdapter != null) {
                        // The goods section shows only while the adapter holds at least one item.
                        List<GoodBean> list = activity.mAdapter.getDataList();
                        if (list != null && list.size() > 0) {
                            activity.mLlGoodView.setVisibility(View.VISIBLE);
                        } else {

                            activity.mLlGoodView.setVisibility(View.GONE);
                        }
                    }
                    // 已加载完所有页时关闭上拉加载
                    if (activity.mTotalPage < activity.mCurrentPage) {
                        // Example: with 3 pages in total, loading page 3 sets mCurrentPage to 4,
                        // and 3 < 4 turns pull-up off.
                        activity.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    break;
            }
        }
    }

    /**
     * Ends both refresh animations and hides the loading view; used by the list, error and
     * re-login messages.
     */
    private static void loadComplete(DistrSearchActivity activity) {
        activity .mRefreshRelativeLayout.positiveRefreshComplete();
        activity.mRefreshRelativeLayout.negativeRefreshComplete();
        activity.mLoadViewTwo.setVisibility(View.GONE);
    }

    /**
     * Replaces the city, the coordinates and an address joined from district, town, street and
     * street number. It then starts a pull-down refresh so results follow the new position.
     */
    private static void setData(DistrSearchActivity activity, BDLocation bdLocation) {
        activity.city = bdLocation.getCity();
        activity.mLongitude = bdLocation.getLongitude();
        activity.mLatitude = bdLocation.getLatitude();
        activity.mPositionAddr = bdLocation.getDistrict() + bdLocation.getTown() + bdLocation.getStreet() + bdLocation.getStreetNumber();
        activity.mTvLocation.setText(activity.mPositionAddr);
        activity.mRefreshRelativeLayout.startPositiveRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1201:
                switch (resultCode) {
                    // Restarting the location service leads to a new fix through
                    // MyLocationListener.
                    case 8000:// 打开定位
                        locationService.start();
                        break;
                    case 8001:// 选择了地址
                        // Reads the picked coordinates and address back and reloads from page 1 at
                        // the new place.
                        mLongitude = data.getDoubleExtra("longtitude", 0);
                        mLatitude = data.getDoubleExtra("latitude", 0);
                        mPositionAddr = data.getStringExtra("positionAddr");
                        mTvLocation.setText(mPositionAddr);
                        isRefresh = true;
                        mLoadViewTwo.setVisibility(View.VISIBLE);
                        mRefreshRelativeLayout.startPositiveRefresh();
                        break;
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "onRequestPermissionsResult: adadadadasda");
        if (requestCode == LOCATION_CODE) {
            //判断是否同意权限
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (locationService != null && mListener != null) {
                    locationService.start();
                    locationService.registerListener(mListener);
                }
                LogUtil.i(TAG, "onRequestPermissionsResult: ..........同意了");
            } else {
                // When the system will not show the rationale for both permissions, the user is
                // sent to Settings by a toast; when it will, nothing more happens here.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        && ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                } else {
                    DataUtil.getInstance().showToast(this, "请前往设置界面打开权限");
                }
            }
        }
    }


    @Override
    protected int getContentResourceId() {
        return R.layout.distr_search_activity_layout;
    }


    @Override
    protected boolean isSarkColor() {
        return true;
    }
}
