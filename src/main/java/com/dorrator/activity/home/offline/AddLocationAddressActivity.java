/*
 * Lets the user pick a place on a map or by keyword search, and hands it back to the calling
 * screen as an Intent with name, area, areaId and usually latitude and longitude. Location fixes
 * arrive in MyLocationListener; the first one centres the map and starts a reverse geocode. Each
 * time a map move finishes, another reverse geocode starts, and every successful result fills the
 * nearby-POI list. Typing swaps the map panel for a suggestion list limited to mSelectCity, and
 * choosing a suggestion sets isSelect so the next geocode result ends the screen. acStateIsMap
 * tracks which panel is visible, and isFirstLoc gates the one-time handling of a fix.
 */
package com.dorrator.activity.home.offline;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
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
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.offline.order.PoiAdapter;
import com.dorrator.adapter.home.offline.order.SearchPoiAdapter;
import com.dorrator.callback.PromptLinstener;
import com.dorrator.service.LocationService;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * onConfirm and onCanncel are the PromptLinstener callbacks; the listener held by DataUtil is
 * cleared on back and in onDestroy.
 */
public class AddLocationAddressActivity extends BaseActivity implements PromptLinstener{
    private static final String TAG = AddLocationAddressActivity.class.getSimpleName();
    private LocationService locationService;
    //定位声明
    private boolean isFirstLoc = true;
    /**
     * True while the map panel is shown and false while the search panel is; ll_back uses it to
     * choose between going back to the map and leaving the screen.
     */
    private boolean acStateIsMap = true;
    /**
     * Result Intent being built for the caller; null means nothing has been chosen, and onConfirm
     * only sets a result when it is non-null.
     */
    private Intent mSelectIntent;
    /**
     * When set, the next successful reverse geocode with at least one POI adds area and areaId to
     * mSelectIntent and finishes, instead of refreshing the POI list.
     */
    private boolean isSelect; //是否已选中地址，true为是
    private MyLocationListener mListener = new MyLocationListener();
    /**
     * Adcode of the latest successful reverse geocode, sent back as areaId; it stays 0 until the
     * first result arrives.
     */
    private int mCityCode = 0;
    private double mLatitude;
    private double mLongitude;
    private String mLocName;
    private String mLocationCity;
    /**
     * Request code matched again in onRequestPermissionsResult.
     */
    private static final int LOCATION_CODE = 9000;
    private String mLocationAdCode;
    /**
     * Coordinates passed in by the caller, or -1 when the extra is absent; used to centre the map
     * at start and, when mAreaID matches the located adcode, as the first point to geocode.
     */
    private double mEditLatitude;
    private double mEditLongitude;
    private String mAreaID;
    /**
     * Scopes suggestion searches; it comes from DataUtil when location is off, from the first fix,
     * or from the city picker.
     */
    private String mSelectCity; //用户选中的城市
    @BindView(R.id.et) EditText mEt;
    @BindView(R.id.lv_result) ListView mLvResult;
    @BindView(R.id.lv_search) ListView mLvSearch;
    @BindView(R.id.map_view) MapView mMapView;
    @BindView(R.id.tv_city) TextView mTvSelectedCity;
    private GeoCoder geoCoder;
    private BaiduMap mBaiduMap;
    private SuggestionSearch mSuggestionSearch;
    private SearchPoiAdapter mSugAdapter;
    private PoiAdapter mPoiAdapter;

    @OnClick({R.id.ll_back,R.id.ll_reLocation,R.id.tv_city,R.id.et}) void onClick(View view){
        switch (view.getId()){
            case R.id.tv_city:
                //跳转到城市搜索列表
                Intent selectcity = new Intent(getApplicationContext(), SelectCityActivity.class);
                // Sends the located city to the picker; its answer comes back in onActivityResult
                // under request code 1201.
                selectcity.putExtra("city", mLocationCity);
                startActivityForResult(selectcity, 1201);
                break;
            case R.id.ll_reLocation:
                acStateIsMap = true;
                mLlMap.setVisibility(View.VISIBLE);
                mLlSearch.setVisibility(View.GONE);
                // Resetting isFirstLoc makes the next fix recentre the map, reset the city and
                // geocode again, as at launch.
                isFirstLoc = true;
                locationService.requestLocation();
                locationService.start();
                break;
            case R.id.ll_back:
                // Back first closes an open search panel; only from the map panel does it leave
                // the screen, without setting a result.
                if (!acStateIsMap){
                    mLlMap.setVisibility(View.VISIBLE);
                    mLlSearch.setVisibility(View.GONE);
                    acStateIsMap = true;
                    ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
                }
                else{
                    // Drops the prompt listener and the pending result so nothing reaches the
                    // caller.
                    DataUtil.getInstance().setPromptLinstener(null);
                    ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
                    mSelectIntent = null;
                    finish();
                }
                break;
            case R.id.et:
                // Tapping the field only switches panels; suggestions are requested by the text
                // watcher below.
                if (acStateIsMap){
                    mLlMap.setVisibility(View.GONE);
                    mLlSearch.setVisibility(View.VISIBLE);
                    acStateIsMap = false;
                }
                break;
        }
    }
    @BindView(R.id.ll_map) View mLlMap;
    @BindView(R.id.ll_search_keyword) View mLlSearch;
    @BindView(R.id.rl_top) View mTopView;
    @Override
    protected int getContentResourceId() {
        return R.layout.add_location_address_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        initLoadTwoView();
        // With location services off no fix will come, so the search city falls back to the one
        // stored in DataUtil; with them on, the second loading view stays visible until a later
        // geocode hides it.
        boolean locationEnabled = Utils.isLocationEnabled(getApplicationContext());
        if (locationEnabled){
            mLoadViewTwo.setVisibility(View.VISIBLE);
        }
        else {
            mSelectCity = DataUtil.getInstance().getCity();
            mTvSelectedCity.setText(mSelectCity);
        }
        mBaiduMap = mMapView.getMap();
        // Hides the map view's child at index 1 only when it is an ImageView or ZoomControls; any
        // other child is left alone.
        View childAt = mMapView.getChildAt(1);
        if (childAt != null && (childAt instanceof ImageView || childAt instanceof ZoomControls)) {
            childAt.setVisibility(View.INVISIBLE);
        }
        //是否传递了经纬度
        mEditLatitude = getIntent().getDoubleExtra("latitude", -1);
        mEditLongitude = getIntent().getDoubleExtra("longitude", -1);
        mAreaID = getIntent().getStringExtra("areaId");
        MapStatus mapStatus;
        // Only positive coordinates count as passed; the default -1 and 0 both fall to the else
        // branch. E.g. latitude 31.2 and longitude 121.5 centre the map there at zoom 18, while
        // missing extras set just the zoom.
        if (mEditLongitude > -1 && mEditLatitude > -1 && mEditLongitude > 0 && mEditLatitude > 0){
            LatLng latLng = new LatLng(mEditLatitude, mEditLongitude);
            mapStatus = new MapStatus.Builder().zoom(18).target(latLng).build();
        }
        else {
            mapStatus = new MapStatus.Builder().zoom(18).build();
        }
        MapStatusUpdate mapStatusUpdat = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.setMapStatus(mapStatusUpdat);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
             *
             * @param status 地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            /**
             * 地图状态变化开始时，因某种原因导致地图状态改变，例如手势导致地图状态改变。
             *
             * @param status 地图状态改变开始时的地图状态
             * @param reason 地图状态改变的原因
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            /**
             * 地图状态改变时触发此方法
             *
             * @param status 变化中的地图状态
             */
            @Override
            public void onMapStatusChange(MapStatus status) {


            }

            /**
             * 地图状态改变结束.
             * @param status 地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                LatLng target = status.target;
                LogUtil.i(TAG, "最后停止点:" + target.latitude + "," + target.longitude);
                // Geocoding the new centre refreshes the POI list, or completes a pending
                // suggestion choice when isSelect is set.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target).newVersion(1));
            }
        });
        // Turns on the position marker that each fix updates through setMyLocationData.
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null));
        //定位初始化
        locationService = PkmbApplication.getInstance().locationService;
        // Needs locationService from the line above; it starts location only when locationEnabled
        // is true and registers mListener once both permissions are held.
        checkPermission(locationEnabled);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // 处理sug检索结果
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null){
                    return;
                }
                List<SuggestionResult.SuggestionInfo> dataList = suggestionResult.getAllSuggestions();
                // New suggestions are added to the adapter with addDataList; a null result or list
                // is ignored.
                if (dataList != null && mSugAdapter != null){
                    mSugAdapter.addDataList(dataList);
                }
            }
        });
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Failed geocodes are dropped, leaving the POI list and mCityCode unchanged.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                List<PoiInfo> poiInfos = result.getPoiList();
                LogUtil.i(TAG, "这里的值:" + poiInfos);
                // Stored before the branch so both the suggestion path and later POI taps use this
                // result's adcode.
                mCityCode =result.getAdcode();
                // With a null or empty POI list the suggestion path is skipped and the list is
                // refreshed instead, leaving isSelect set for the next result.
                if (isSelect && mSelectIntent != null && poiInfos != null && poiInfos.size() > 0){
                    //已选中地址，将地址返给上一页
                    PoiInfo poiInfo = poiInfos.get(0);
                    // Only the first POI's city is used as area; name and coordinates were already
                    // put in when the suggestion was tapped.
                    mSelectIntent.putExtra("area", poiInfo.city);
                    mSelectIntent.putExtra("areaId", mCityCode);
                    setResult(RESULT_OK, mSelectIntent);
                    finish();
                }
                else {
                    if (mPoiAdapter != null)mPoiAdapter.setDataList(poiInfos);
                    // Results that arrive while isFirstLoc is still true leave the loading view
                    // shown; the first fix clears the flag before starting its geocode, so that
                    // result and any later one hide it.
                    if (!isFirstLoc){
                        mLoadViewTwo.setVisibility(View.GONE);  //移动后就隐藏
                    }
                }
            }
        });
        mSugAdapter = new SearchPoiAdapter(this, R.layout.search_poi_item_laytout);
        mLvSearch.setAdapter(mSugAdapter);
        mLvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's data list directly, so that list holds
                // SuggestionInfo items.
                SuggestionResult.SuggestionInfo suggestionInfo = (SuggestionResult.SuggestionInfo) mSugAdapter.getDataList().get(position);
                mLlSearch.setVisibility(View.GONE);
                mLlMap.setVisibility(View.VISIBLE);
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
                acStateIsMap = true;
                isSelect = true; //逆地理编码返回后直接把选中地址返给上一页
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                LatLng latLng = new LatLng(suggestionInfo.pt.latitude, suggestionInfo.pt.longitude);
                // The name joins district and key with no separator, e.g. district "A" and key "B"
                // give "AB".
                mLocName = suggestionInfo.district + suggestionInfo.key;
                mLatitude = suggestionInfo.pt.latitude;
                mLongitude = suggestionInfo.pt.longitude;
                reverseGeoCodeOption.location(latLng);
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
                // name and coordinates come from the suggestion; area and areaId are added when
                // the geocode result arrives.
                mSelectIntent = new Intent();
                mSelectIntent.putExtra("name", mLocName);
                mSelectIntent.putExtra("latitude", suggestionInfo.pt.latitude);
                mSelectIntent.putExtra("longitude", suggestionInfo.pt.longitude);
            }
        });
        mPoiAdapter = new PoiAdapter(getApplicationContext(), R.layout.locationpois_item_layout);
        mLvResult.setAdapter(mPoiAdapter);
        mLvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A POI tap returns at once with the current mCityCode as areaId; latitude and
                // longitude are left out when the POI has no location.
                PoiInfo poiInfo = (PoiInfo) mPoiAdapter.getDataList().get(position);
                LogUtil.i(TAG, "onItemClick " + poiInfo.address + "  " + poiInfo.name);
                mSelectIntent = new Intent();
                mSelectIntent.putExtra("name", poiInfo.name);
                mSelectIntent.putExtra("area", poiInfo.city);
                mSelectIntent.putExtra("areaId", mCityCode);
                LatLng location = poiInfo.location;
                if (location != null){
                    mSelectIntent.putExtra("latitude", location.latitude);
                    mSelectIntent.putExtra("longitude", location.longitude);
                }
                setResult(RESULT_OK, mSelectIntent);
                finish();
            }
        });
        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the text goes back to the map panel without a request; any non-empty
                // text sends a new suggestion search, one per change.
                int length = s.length();
                if (length <= 0) {
                    mLlMap.setVisibility(View.VISIBLE);
                    mLlSearch.setVisibility(View.GONE);
                    acStateIsMap = true;
                    return;
                }
                mLlMap.setVisibility(View.GONE);
                mLlSearch.setVisibility(View.VISIBLE);
                acStateIsMap = false;
                // citylimit(true) keeps suggestions inside mSelectCity.
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).citylimit(true).keyword(s.toString()).city(mSelectCity));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onConfirm() {
        // Finishes whether or not a result was built; with no mSelectIntent the caller receives
        // the default canceled result.
        if (mSelectIntent != null)setResult(RESULT_OK, mSelectIntent);
        finish();
        mSelectIntent = null;
    }

    @Override
    public void onCanncel() {
        // mSelectIntent is kept, but the next geocode now refreshes the list instead of returning
        // it.
        isSelect = false; //取消选中
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView needs its host's pause, resume and destroy calls forwarded.
        if (mMapView != null)mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the map, location listener and search objects and nulls them, so the null
        // checks in the lifecycle methods skip them afterwards.
        super.onDestroy();
        mSelectIntent = null;
        DataUtil.getInstance().setPromptLinstener(null);
        if (mMapView != null){
            mMapView.onDestroy();
            mMapView = null;
        }
        if (locationService != null && mListener != null){
            // The listener is unregistered before stopping, and only when both the service and the
            // listener are still set.
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
            mListener = null;
            locationService = null;
        }
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
        if (geoCoder != null){
            geoCoder.destroy();
            geoCoder = null;
        }
        if (mSuggestionSearch != null){
            mSuggestionSearch.destroy();
            mSuggestionSearch = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null)mMapView.onResume();
    }

    /**
     * 移动
     *
     */
    public void setPosition2Center(double latitude, double longitude) {
        // Moves the centre to the given point without changing the zoom.
        LatLng point = new LatLng(latitude, longitude);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
        mBaiduMap.setMapStatus(u);
    }

    /**
     * Each fix updates the position marker; only the first fix after isFirstLoc is set does the
     * rest.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) return;
            if (mBaiduMap == null){
                return;
            }
            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection()).latitude(latitude)
                    .longitude(longitude).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                // Cleared first so later fixes only move the marker.
                isFirstLoc = false;
                LatLng ll = new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 18);
                mBaiduMap.animateMapStatus(u);
                mSelectCity = bdLocation.getCity();
                mLatitude = bdLocation.getLatitude();
                String adCode = bdLocation.getAdCode();
                mLocationCity = bdLocation.getCity();
                mLongitude = bdLocation.getLongitude();
                // A city name ending in 市 loses that last character, e.g. a five-character name
                // ending in 市 becomes four characters before it is shown and used for searches.
                if (mSelectCity != null && mSelectCity.endsWith("市")){
                    mSelectCity = mSelectCity.substring(0, mSelectCity.length() - 1);
                }
                mTvSelectedCity.setText(mSelectCity);
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                mLocationAdCode = adCode;
                LatLng latLng;
                // The caller's coordinates are used only when its areaId equals the located adcode
                // and neither coordinate is -1; otherwise the device position is geocoded.
                if (mAreaID != null && mAreaID.equals(adCode) && mEditLatitude != -1 && mEditLongitude != -1){
                    latLng = new LatLng(mEditLatitude, mEditLongitude);
                    setPosition2Center(mEditLatitude, mEditLongitude);
                }
                else{
                    latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                }
                reverseGeoCodeOption.location(latLng);
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
            }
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
            } else if (locType == 167 &&
                    diagnosticType == 8) {
                sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                sb.append("\n" + diagnosticMessage);
            }
            LogUtil.e(TAG, sb.toString());
        }
    }

    /**
     * On API 23 and up, if either location permission is missing both are requested and starting
     * is left to onRequestPermissionsResult; otherwise location starts when isStartLocation is
     * true and mListener is registered at once.
     */
    private void checkPermission(boolean isStartLocation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 如果 API level 是大于等于 23(Android 6.0) 时
            // 判断是否具有权限
            String[] ps = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            List<String> partionsList = new ArrayList<>();
            for (int i = 0; i < ps.length; i++) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), ps[i]) != PackageManager.PERMISSION_GRANTED) {
                    partionsList.add(ps[i]);
                }
            }
            if (partionsList.size() > 0) {
                requestPermissions(ps, LOCATION_CODE);
            }
            else {
                if (isStartLocation)locationService.start();
                locationService.registerListener(mListener);
            }
        } else {
            if (isStartLocation)locationService.start();
            locationService.registerListener(mListener);
        }

    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        if ( permsRequestCode == LOCATION_CODE) {
            String[] permissionsTemp = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            // Both grants are needed; on this path the service starts whatever isStartLocation
            // was.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                locationService.start();
                locationService.registerListener(mListener);
            } else {
                // The settings hint shows when either permission no longer offers a rationale,
                // which includes a denial marked "don't ask again".
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsTemp[0])
                        || !ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsTemp[1])) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "请前往设置界面打开权限");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 8002 from the city picker is handled, and an empty city keeps the
        // current one.
        if (requestCode ==1201 && resultCode == 8002){
            String city = data.getStringExtra("city");
            if (TextUtils.isEmpty(city))return;
            mSelectCity = city;
            mTvSelectedCity.setText(mSelectCity);
        }
    }
}
