/*
 * Lets the user pick a delivery location from three sources: saved addresses from the server,
 * places near a located position, or keyword suggestions inside a city. The pick is handed back to
 * the caller. init reads the caller's city, coordinates and page type from the intent, wires a
 * reverse geocoder and a suggestion search, checks location permission and starts the
 * saved-address request. Each asynchronous result is stored in a field list and posted to the
 * static handler, which rebuilds one of the two lists on the main thread. The handler case that
 * stores saved addresses then runs the reverse geocode when permission is confirmed, so nearby
 * places arrive after addresses. Fixes from the shared LocationService reach the same reverse
 * geocode through setData.
 */
package com.dorrator.activity.home.offline;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.offline.SelectShippingAddressAdapter;
import com.dorrator.bean.home.offline.HeaderBean;
import com.dorrator.bean.home.offline.OffAddressBean;
import com.dorrator.bean.home.offline.PositionBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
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
import java.util.List;

/**
 * 地址选择
 */
public class SelectShippingAddressActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Log tag for every LogUtil call here, including those in the nested handler.
     */
    private static final String TAG = "SelectShippingAddressActivity";

    /**
     * Shared location service held by the application; the listener is registered on it here and
     * unregistered in onDestroy so it does not keep calling into a finished screen.
     */
    private LocationService locationService;

    @BindView(R.id.tv_city)
    TextView mTvCity;

    @BindView(R.id.tv_location)
    TextView mTvLocation;

    /**
     * Receives location fixes; set to null in onDestroy after unregistering, which is why later
     * code checks it for null.
     */
    private MyLocationListener mListener = new MyLocationListener();

    /**
     * Static handler that turns network, geocoder and suggestion results into UI updates on the
     * main thread; its queue is cleared and the field nulled in onDestroy.
     */
    private SelectShippingAddressHandler mSelectShippingAddressHandler = new SelectShippingAddressHandler(this);

    /**
     * When true, the next fix is applied through setData; set by the relocation button and the
     * GPS-on callback, and cleared inside setData so each request applies one fix.
     */
    private boolean isFirstLoc = false;//是否第一次定位

    /**
     * Saved addresses from the server, replaced when the address response reaches the handler and
     * shown under the first header.
     */
    private List<OffAddressBean> addressList = new ArrayList<>();

    /**
     * Places from the latest reverse geocode; cleared at the start of each geocode callback and
     * shown under the second header.
     */
    private List<PositionBean> positionList = new ArrayList<>();

    private SelectShippingAddressAdapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Main adapter's list in fixed order: saved-address header (type 0), saved addresses (type 1),
     * nearby header, nearby places (type 2); onActivityResult relies on this order to insert at
     * index 1.
     */
    private List<MultiItemEntity> mData = new ArrayList<>();//地址列表数据

    @BindView(R.id.tv_title1)
    TextView mTvTitle;

    @BindView(R.id.tv_title2)
    TextView mTvAddAddress;

    /**
     * Separate adapter for suggestion rows, so the main list keeps its content while the user
     * types.
     */
    private SelectShippingAddressAdapter mSearchAdapter;//搜索地址列表

    /**
     * Suggestions that carry coordinates, refilled on each suggestion result and copied into
     * mSearchData by the handler.
     */
    private List<PositionBean> positionSearchList = new ArrayList<>();

    private List<MultiItemEntity> mSearchData = new ArrayList<>();

    @BindView(R.id.recyclerView_search)
    RecyclerView mRecyclerViewSearch;

    @BindView(R.id.et)
    EditText mEt;

    private SuggestionSearch mSuggestionSearch;

    /**
     * Set when a suggestion request is sent; the handler's refresh reads it to choose which list
     * to show and then clears it, so one request switches the view once.
     */
    private boolean isSearch = false;

    /**
     * City that limits suggestions; typing does nothing while it is empty. Replaced by each
     * applied fix and by the city picker result.
     */
    private String city;//城市

    /**
     * Caller's page type: 2 retitles the page and hides add-address, 5 skips the prior location
     * extras and reports picks through a listener instead of setResult.
     */
    private int mType;//页面类型

    /**
     * City of the intent or the last applied fix; passed to the city picker, while city may be
     * changed by that picker.
     */
    private String locationCity;//定位城市

    /**
     * Current coordinates; 0 when the intent has none, and both must be non-zero for the intent
     * address to be shown without a location check.
     */
    private double longtitude;//经度

    private double latitude;//纬度

    /**
     * Readable address of the current position; null when the intent has no "positionAddr" extra,
     * for example with type 5.
     */
    private String positionAddr;//定位地址

    /**
     * True once location permission is confirmed; gates the reverse geocode after saved addresses
     * load, and the relocation button.
     */
    private boolean isSearchBaiDuData = false;//是否开始搜索百度地址数据

    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;

    /**
     * Area id forwarded to the city picker; read from the intent, then replaced by the adcode of
     * each applied fix.
     */
    private String mAreaID = "";//地区ID

    /**
     * True between onResume and onPause, so the GPS-on callback starts location only while the
     * screen is visible.
     */
    private boolean isShow = true;

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_select_shipping_address;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    /**
     * Setup order matters: adapters and async listeners are in place before any request is sent,
     * and the address request goes out last, after the extras have filled city and coordinates.
     */
    @Override
    protected void init() {
        initLoadTwoView();
        // Created before anything can call searchLoadShop, which depends on it.
        geoCoder = GeoCoder.newInstance();
        mAreaID = getIntent().getStringExtra("areaId");
        LogUtil.i(TAG, "init:  mAreaID  " + mAreaID);
        // Add-address stays unclickable until the handler rebuilds a list and re-enables it.
        mTvAddAddress.setClickable(false);
        mLoadViewTwo.setVisibility(View.VISIBLE);
        locationService = PkmbApplication.getInstance().locationService;
        mAdapter = new SelectShippingAddressAdapter(mData);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSearchAdapter = new SelectShippingAddressAdapter(mSearchData);
        mSearchAdapter.setOnItemClickListener(this);
        mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewSearch.setAdapter(mSearchAdapter);
        // Each POI becomes a PositionBean with its name and coordinates. A null or failed result
        // leaves positionList empty, but the loader is hidden and a refresh posted in every case,
        // so the nearby section simply shows nothing.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Clearing first means a failed geocode removes previously shown places instead of
                // keeping stale ones.
                if(positionList!=null) {
                    positionList.clear();
                }
                if(result != null){
                    if(result.error == SearchResult.ERRORNO.NO_ERROR){
                        List<PoiInfo> list =  result.getPoiList();
                        if(list!=null){
                            for (PoiInfo poiInfo:list) {
                                PositionBean bean = new PositionBean();
                                bean.setPositionName(poiInfo.name);
                                bean.setLongtitude(poiInfo.location.longitude);
                                bean.setLatitude(poiInfo.location.latitude);
                                positionList.add(bean);
                            }
                        }
                    }
                }
                mLoadViewTwo.setVisibility(View.GONE);
                DataUtil.getInstance().sendRefreshData(mSelectShippingAddressHandler);
                return;
            }
        });

        mSuggestionSearch = SuggestionSearch.newInstance();
        // Suggestions without a point are dropped because a pick must carry coordinates. Names
        // join district and key with no separator, e.g. district "East" and key "Park" give
        // "EastPark". A null result or list posts only a toast and leaves positionSearchList
        // unchanged.
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                if(suggestionResult!=null && suggestionResult.getAllSuggestions()!=null){
                    List<SuggestionResult.SuggestionInfo> list = suggestionResult.getAllSuggestions();
                    if(positionSearchList!=null && positionSearchList.size()>0){
                        positionSearchList.clear();
                    }
                    for (SuggestionResult.SuggestionInfo suggestionInfo : list) {
                        if(suggestionInfo.pt != null) {
                            //详细地址
                            PositionBean bean = new PositionBean();
                            bean.setPositionName(suggestionInfo.district + suggestionInfo.key);
                            bean.setLongtitude(suggestionInfo.pt.longitude);
                            bean.setLatitude(suggestionInfo.pt.latitude);
                            positionSearchList.add(bean);
                        }
                    }
                    mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().sendRefreshData(mSelectShippingAddressHandler);
                }else{
                    DataUtil.getInstance().sendToastMsg(mSelectShippingAddressHandler,"未搜索到相关地址");
                }
            }
        });

        // Registers the location listener now if both permissions are held, otherwise asks for
        // them; a fix that arrives while isFirstLoc is false is not applied, so this alone does
        // not move the position.
        checkPermissionLocation();

        city = getIntent().getStringExtra("city");

        mType = getIntent().getIntExtra("type",0);

        // For type 5 the coordinates stay 0 and positionAddr stays null, although city was still
        // read from the same "city" extra above.
        if(mType!=5) {//5 定位失败入口
            locationCity = getIntent().getStringExtra("city");
            longtitude = getIntent().getDoubleExtra("longtitude", 0);
            latitude = getIntent().getDoubleExtra("latitude", 0);
            positionAddr = getIntent().getStringExtra("positionAddr");
        }

        if(mType==2) {
            mTvTitle.setText("选择地址");
            mTvAddAddress.setVisibility(View.GONE);
        }

        mTvCity.setText(city);

        // With both coordinates non-zero the caller's address is shown directly. Otherwise, with
        // location services off, a GPSPresenter is created whose callback starts a fix once they
        // are turned on; with them on, the intent address is shown as is.
        if(longtitude!=0 && latitude!=0){
            mTvLocation.setText(positionAddr);
        }else {
            if(!Utils.isLocationEnabled(getApplicationContext()))  {
                DataUtil.getInstance().showToast(getApplicationContext(), "请开启定位服务或者开启定位权限");
                mTvLocation.setText("定位中......");
                mGPSPresenter = new GPSPresenter(getApplicationContext(),mGPS_interface);
            }else {
                mTvLocation.setText(positionAddr);
            }
        }
        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // A non-empty field sends a suggestion request limited to city; clearing the field
            // returns to the main list without a request. Nothing happens while city is empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(DataUtil.isEmpty(city)){
                    return;
                }
                if(s.length()>0){
                    isSearch = true;
                    mLoadViewTwo.setVisibility(View.VISIBLE);
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                            .citylimit(true).keyword(s.toString()).city(city));
                }else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRecyclerViewSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts the chain: saved addresses first, then nearby places when permission is
        // confirmed.
        queryAddress();//查询收货地址
    }

    @OnClick({R.id.ll_back,R.id.ll_reLocation,R.id.ll_position_city,R.id.tv_title2,R.id.ll_load_failed})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                ShowViewtil.hideSoftKeyboard(SelectShippingAddressActivity.this);
                finish();
                break;
            case R.id.ll_position_city://定位城市
                Intent intent = new Intent(getApplicationContext(),SelectCityActivity.class);
                intent.putExtra("city",locationCity);
                intent.putExtra("longtitude",longtitude);
                intent.putExtra("latitude",latitude);
                intent.putExtra("positionAddr",positionAddr);
                intent.putExtra("areaId",mAreaID);
                // City picker result arrives in onActivityResult under 1201, and only result 8002
                // is used.
                startActivityForResult(intent,1201);
                break;
            case R.id.ll_reLocation://重新定位
                LocationService locationService = PkmbApplication.getInstance().locationService;
                // Works only after permission was confirmed; setting isFirstLoc makes the coming
                // fix go through setData, which re-runs the reverse geocode.
                if(locationService!=null && isSearchBaiDuData) {
                    mLoadViewTwo.setVisibility(View.VISIBLE);
                    isFirstLoc = true;
                    locationService.start();// 重新开始定位
                    locationService.requestLocation();
                }
                break;
            case R.id.tv_title2://添加收货地址
                intent = new Intent(getApplicationContext(),DistrAddAddressActivity.class);
                intent.putExtra("latitude",latitude);
                intent.putExtra("longitude",longtitude);
                // Result code 112 carries the new address, inserted into the list in
                // onActivityResult.
                startActivityForResult(intent,1000);
                break;
            case R.id.ll_load_failed://重新加载
                mLoadFailedView.setVisibility(View.GONE);
                mLoadViewTwo.setVisibility(View.VISIBLE);
                // loadCount stays 0 until the address request succeeds, so a retry re-sends that
                // request if it never succeeded, and otherwise re-runs the reverse geocode.
                if(loadCount==0){
                    queryAddress();
                }else {
                    searchLoadShop();
                }
                break;
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int LOCATION_CODE = 9000;

    private static final int SEND_LOCATION_MSG = 1123;

    /**
     * Below API 23 the permissions are granted at install, so the listener is registered directly.
     * On newer versions, if either permission is missing, both are requested together, which is
     * why onRequestPermissionsResult can read two results. mIsRegisterInterface records
     * registration so the GPS callback does not register again.
     */
    private void checkPermissionLocation(){
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissionLocationArray = {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};
            List<String> permissionLocationList = new ArrayList<>();
            for (int i = 0; i < permissionLocationArray.length; i++) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), permissionLocationArray[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    permissionLocationList.add(permissionLocationArray[i]);
                }
            }
            if(permissionLocationList.size()>0){
                requestPermissions(permissionLocationArray,LOCATION_CODE);
            }else {
                isSearchBaiDuData = true;
                mIsRegisterInterface = true;
                locationService.registerListener(mListener);
            }
        } else {
            isSearchBaiDuData = true;
            mIsRegisterInterface = true;
            locationService.registerListener(mListener);
        }
    }

    private GeoCoder geoCoder;

    private GPSPresenter mGPSPresenter;

    /**
     * 0 until the first successful address response, then 1; chooses what the reload button
     * retries.
     */
    private int loadCount;//收货地址是否已加载

    /**
     * 获取收货地址列表
     */

    private void queryAddress(){

        // Without a logged-in user no request is sent, and the loader shown by init stays visible.
        UserBean user_2 = PkmbApplication.getInstance().getUser_2();//获取用户信息
        if(user_2==null){
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);

        // GET with user id, token and app version passed as headers; the callbacks only post to
        // the handler, which updates views on the main thread.
        OkHttpUtils.getInstance().requestGetWayAddHeader(user_2.getUserId(),user_2.getToken(),Contants.APP_VERSION,
                HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getUserExpress/0",this,new NetCallback() {
                    @Override
                    public void onFailure(String failureString, String checkUserString) {
                        String msg;
                        // An empty failure string shows the generic unstable-network text; any
                        // other failure shows checkUserString. Both paths also post load-failed,
                        // which reveals the reload view.
                        if(failureString.equals("")){
                            msg = getString(R.string.the_network_is_unstable_please_try_again_later);
                        }else{
                            msg = checkUserString;
                        }
                        DataUtil.getInstance().sendToastMsg(mSelectShippingAddressHandler,msg);
                        DataUtil.sendLoadFailed(mSelectShippingAddressHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String responseString) {
                        LogUtil.i(TAG,"获取收货地址  " + responseString);
                        // Marks success so the reload button retries the geocode instead of this
                        // request.
                        loadCount = 1;
                        // Parsed as a JSON array of OffAddressBean; Gson returns an ArrayList for
                        // a List type, which the cast relies on.
                        ArrayList<OffAddressBean> locationResultList = (ArrayList<OffAddressBean>) GetJsonDataUtil.getGson().fromJson(responseString,new TypeToken<List<OffAddressBean>>(){}.getType());
                        DataUtil.getInstance().sendRefreshData(mSelectShippingAddressHandler,locationResultList);
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.sendLoadFailed(mSelectShippingAddressHandler);
                        DataUtil.getInstance().sendReLoginMsg(mSelectShippingAddressHandler);
                    }
                });
    }

    /**
     * 百度地图反地理编码搜索附近地址
     */
    private void searchLoadShop(){
        // 反Geo搜索
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        // Uses the current coordinates, so with none known the search is made at 0,0; results land
        // in the listener set in init, which fills positionList and posts a refresh.
        reverseGeoCodeOption.location(new LatLng(latitude,longtitude));
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * Applies one fix: clears isFirstLoc so later fixes are ignored, overwrites both city fields
     * (replacing a city picked earlier), the address, area id and coordinates, then re-runs the
     * reverse geocode.
     */
    private void setData(BDLocation location) {
        isFirstLoc = false;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        city = location.getCity();
        locationCity = location.getCity();
        mTvCity.setText(locationCity);
        // Parts are joined with no separator, e.g. "West", "North", "Main St", "8" give
        // "WestNorthMain St8".
        positionAddr = location.getDistrict()+location.getTown()+location.getStreet()+location.getStreetNumber();
        mTvLocation.setText(positionAddr);
        mAreaID = "" + location.getAdCode();
        longtitude = location.getLongitude();
        latitude = location.getLatitude();
        searchLoadShop();//百度地址
    }

    /**
     * 0 is PERMISSION_GRANTED; both results must be granted, and index 1 is read because
     * checkPermissionLocation always requests the two permissions together. On grant the service
     * is started and the listener registered. If either rationale check returns false, as after
     * the user chose not to be asked again, a toast points to settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "onRequestPermissionsResult: adadadadasda");
        if(requestCode==LOCATION_CODE){
            if(grantResults.length>0 && grantResults[0]==0 && grantResults[1]==0){
                isSearchBaiDuData = true;
                if(locationService!=null && mListener!=null) {
                    locationService.start();// 定位SDK
                    mIsRegisterInterface = true;
                    locationService.registerListener(mListener);
                }
                LogUtil.i(TAG, "onRequestPermissionsResult: ..........同意了");
            }else {
                if(!(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION))){
                    DataUtil.getInstance().showToast(this,"请前往设置界面打开权限");
                }
            }
        }
    }

    /**
     * Releases everything that can call back into this activity: the location listener, the GPS
     * watcher and its callback, queued handler messages, the geocoder and the suggestion search.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShowViewtil.hideSoftKeyboard(SelectShippingAddressActivity.this);
        if(locationService!=null && mListener!=null){
            mIsRegisterInterface = false;
            locationService.unregisterListener(mListener); //注销掉监听
            mListener = null;
        }
        if(mGPSPresenter!=null){
            mGPSPresenter.onDestroy();
            mGPSPresenter = null;
        }
        if(mGPS_interface!=null){
            mGPS_interface = null;
        }
        if(mSelectShippingAddressHandler!=null){
            mSelectShippingAddressHandler.removeCallbacksAndMessages(null);
            mSelectShippingAddressHandler = null;
        }
        if(geoCoder!=null){
            geoCoder.destroy();
            geoCoder = null;
        }
        if(mSuggestionSearch!=null){
            mSuggestionSearch.destroy();
            mSuggestionSearch = null;
        }
    }

    /**
     * Request 1000 with result 112 inserts the new address right after the first header, but only
     * when the list has more than one row and its first row is the saved-address header. Request
     * 1201 with 8002 changes only city and its label, so later suggestions use the picked city
     * while the coordinates stay as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1000://添加收货地址
                if(resultCode==112) {
                    OffAddressBean offAddressBean = data.getParcelableExtra("bean");
                    if(mData!=null && mData.size()>1) {
                        MultiItemEntity multiItemEntity = mData.get(0);
                        if(multiItemEntity.getItemType()==0){
                            String strTitle = ((HeaderBean) multiItemEntity).getName();
                            if(strTitle.equals("我的收货地址")){
                                mData.add(1, offAddressBean);
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
                break;
            case 1201:
                if(resultCode==8002){
                    city = data.getStringExtra("city");
                    mTvCity.setText(city);
                }
                break;
        }
    }

    /**
     * Shared by both adapters. Header rows (type 0) have no case and do nothing. Saved addresses
     * (type 1) and places (type 2) are returned the same way: for type 5 through DataUtil's
     * location-failure listener together with the current city, otherwise as result 8001 with
     * longtitude, latitude and positionAddr extras. The screen finishes in both branches, even
     * when that listener is null.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity multiItemEntity = (MultiItemEntity) adapter.getItem(position);
        ShowViewtil.hideSoftKeyboard(SelectShippingAddressActivity.this);
        switch (multiItemEntity.getItemType()){
            case 1://我的收货地址
                LogUtil.i(TAG, "我的收货地址  " + multiItemEntity.toString());
                OffAddressBean offAddressBean = (OffAddressBean) multiItemEntity;
                if (mType == 5) {
                    if(DataUtil.getInstance().getLocationFailureLinsetener()!=null) {
                        DataUtil.getInstance().getLocationFailureLinsetener().onLocationFailureSelect(city, offAddressBean.getLatitude(), offAddressBean.getLongitude(), offAddressBean.getLocationName());
                    }
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("longtitude", offAddressBean.getLongitude());
                    intent.putExtra("latitude", offAddressBean.getLatitude());
                    intent.putExtra("positionAddr", offAddressBean.getLocationName());
                    setResult(8001, intent);
                }
                finish();
                break;
            case 2://定位附近地址
                PositionBean positionBean = (PositionBean) multiItemEntity;
                LogUtil.i(TAG, "poi信息  " + multiItemEntity.toString());
                if (mType == 5) {
                    if(DataUtil.getInstance().getLocationFailureLinsetener()!=null) {
                        DataUtil.getInstance().getLocationFailureLinsetener().onLocationFailureSelect(city, positionBean.getLatitude(), positionBean.getLongtitude(), positionBean.getPositionName());
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("longtitude", positionBean.getLongtitude());
                    intent.putExtra("latitude", positionBean.getLatitude());
                    intent.putExtra("positionAddr", positionBean.getPositionName());
                    setResult(8001, intent);
                }
                finish();
                break;
        }
    }

    /**
     * True once mListener is registered on the location service, so the GPS callback does not
     * register it a second time.
     */
    private boolean mIsRegisterInterface = false;

    /**
     * When GPS turns on, registers the listener if needed and, if the screen is visible, starts
     * location with isFirstLoc set so the fix goes through setData. Turning GPS off does nothing.
     */
    private GPSPresenter.GPS_Interface mGPS_interface = new GPSPresenter.GPS_Interface() {
        @Override
        public void gpsSwitchState(boolean gpsState) {
            if (gpsState) {
                if(!mIsRegisterInterface) {
                    locationService.registerListener(mListener);
                }
                if(locationService != null && isShow) {
                    isFirstLoc = true;
                    locationService.start();// 定位SDK
                }
            }
        }
    };

    /**
     * Each case reaches directly into the activity's fields, which the nested static class can
     * access; the cast assumes the base handler passes the activity it was built with.
     */
    static class SelectShippingAddressHandler extends ActivityBaseHandler{

        public SelectShippingAddressHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity context) {
            SelectShippingAddressActivity activity = (SelectShippingAddressActivity) context;
            switch (msg.what){
                // Hides the loader and shows the text carried in msg.obj.
                case 1001://请求服务器错误或者服务器端错误
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(context.getApplicationContext(), (String) msg.obj);
                    break;
                // Hides the loader and opens the login screen.
                case 1110:
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(context);
                    break;
                // Swaps the loader for the reload view, whose click retries via loadCount.
                case 1006://加载失败刷新
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    activity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                // If a suggestion request is pending, shows the search list filled from
                // positionSearchList and clears the flag; otherwise rebuilds the main list from
                // addressList and positionList under two headers.
                case 1003://刷新列表信息
                    activity.mTvAddAddress.setClickable(true);
                    if(activity.isSearch){
                        activity.isSearch = false;
                        activity.mRecyclerView.setVisibility(View.GONE);
                        activity.mRecyclerViewSearch.setVisibility(View.VISIBLE);
                        if(activity.mSearchData!=null && activity.mSearchData.size()>0){
                            activity.mSearchData.clear();
                        }
                        activity.mSearchData.addAll(activity.positionSearchList);
                        activity.mSearchAdapter.setNewData(activity.mSearchData);
                    }else {
                        activity.mRecyclerView.setVisibility(View.VISIBLE);
                        activity.mRecyclerViewSearch.setVisibility(View.GONE);
                        if(activity.mData!=null && activity.mData.size()>0){
                            activity.mData.clear();
                        }
                        // Headers are created fresh on each refresh; mData is the list the adapter
                        // was built with, so it is cleared and refilled rather than replaced.
                        HeaderBean deliveryGoodsHeaderBean = new HeaderBean();
                        deliveryGoodsHeaderBean.setIcon(R.drawable.icon_address_d);
                        deliveryGoodsHeaderBean.setName("我的收货地址");
                        HeaderBean addressHeaderBean = new HeaderBean();
                        addressHeaderBean.setIcon(R.drawable.icon_near_n);
                        addressHeaderBean.setName("附近地址");
                        activity.mData.add(deliveryGoodsHeaderBean);
                        if (activity.addressList != null)
                            activity.mData.addAll(activity.addressList);
                        activity.mData.add(addressHeaderBean);
                        activity.mData.addAll(activity.positionList);
                        activity.mAdapter.setNewData(activity.mData);
                    }
                   break;
                // Stores the server list and rebuilds the main list at once, using whatever nearby
                // places are already known. Then, if permission was confirmed, runs the reverse
                // geocode, whose result rebuilds the list again; without permission, loading ends
                // here and add-address is enabled.
                case 1002://刷新列表信息
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    activity.addressList = msg.getData().getParcelableArrayList("list");
                    if(activity.mData!=null) {
                        activity.mData.clear();
                        HeaderBean deliveryGoodsHeaderBean1 = new HeaderBean();
                        deliveryGoodsHeaderBean1.setIcon(R.drawable.icon_address_d);
                        deliveryGoodsHeaderBean1.setName("我的收货地址");
                        HeaderBean addressHeaderBean1 = new HeaderBean();
                        addressHeaderBean1.setIcon(R.drawable.icon_near_n);
                        addressHeaderBean1.setName("附近地址");
                        activity.mData.add(deliveryGoodsHeaderBean1);
                        if (activity.addressList != null)
                            activity.mData.addAll(activity.addressList);
                        activity.mData.add(addressHeaderBean1);
                        if (activity.positionList != null)
                            activity.mData.addAll(activity.positionList);
                        activity.mAdapter.setNewData(activity.mData);
                    }
                    LogUtil.i(TAG, "hadleMsg:------------> " + activity.isSearchBaiDuData);
                    if(activity.isSearchBaiDuData) {
                        activity.searchLoadShop();//百度
                    }else{
                        activity.mTvAddAddress.setClickable(true);
                        activity.mLoadViewTwo.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * A null location or locType 167 shows a failure label; any other fix is applied only
         * while isFirstLoc is set. The service is stopped after every callback, so a new fix needs
         * another start call, as the relocation button and GPS callback make.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtil.i(TAG,"onReceiveLocation: ..................");
            if (bdLocation == null || bdLocation.getLocType() == 167) {
                mTvLocation.setText("定位失败");
            }else{
                if(isFirstLoc){
                    // When either coordinate equals Double.MIN_VALUE, the fix is applied only if
                    // location services are on; otherwise a GPSPresenter is created once to wait
                    // for them.
                    if(latitude!=Double.MIN_VALUE && longtitude!=Double.MIN_VALUE){
                        setData(bdLocation);
                    }else {
                        if(!Utils.isLocationEnabled(getApplicationContext()))  {
                            if(mGPSPresenter==null) {
                                mGPSPresenter = new GPSPresenter(getApplicationContext(), mGPS_interface);
                            }
                        }else {
                            setData(bdLocation);
                        }
                    }
                }
            }
            if(locationService!=null){
                locationService.stop();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            LogUtil.i(TAG,"onConnectHotSpotMessage: .................");
            super.onConnectHotSpotMessage(s, i);
        }

        /**
         * Builds a readable diagnosis from locType and diagnosticType and logs it as an error;
         * pairs not listed leave only the prefix.
         */
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            LogUtil.i(TAG,"onLocDiagnosticMessage: ");
            // 根据定位返回的 locType 与 diagnosticType 拼出诊断说明并写入日志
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
            LogUtil.e(TAG,sb.toString());
        }
    }

    /**
     * Stops the GPS callback from starting location while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    /**
     * Re-allows the GPS callback to start location once the screen is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }
}
