/*
 * Reads the shop's coordinates from the intent in init(), moves the Baidu map there and turns on
 * its location layer. It then passes the activity's resume, pause and destroy on to the map view,
 * so the map stops and frees its resources along with the screen.
 */
package com.dorrator.activity.home.offline;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.utils.ShowViewtil;

/**
 * Shows the shop on the map: centred at zoom 18 on the extras "latitude" / "longitude" (doubles)
 * with the location marker on it.
 */
public class ShowShopLocationActitity extends BaseActivity {

    @BindView(R.id.map_view)
    MapView mMapView;

    @Override
    protected int getContentResourceId() {
        return R.layout.show_shop_location_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, findViewById(R.id.rl_top));
        // A missing extra gives 0, so the map then centres on 0,0 instead of failing.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        BaiduMap baiduMap = mMapView.getMap();
        LatLng latLng = new LatLng(latitude, longitude);
        MapStatus mapStatus = new MapStatus.Builder().zoom(18).target(latLng).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        // The location layer is switched on before the data is set, so the supplied shop point is
        // drawn as the location marker.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationData(new MyLocationData.Builder().latitude(latitude).longitude(longitude).build());
    }

    @OnClick(R.id.ll_back)
    void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is destroyed once and then nulled; the null checks in onResume and onPause
        // guard this field.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }
}
