// Stand-in for Baidu's map search SDK (com.baidu.mapapi.search.geocode), written from the app's
// callers. The geocoding service is not rebuilt: it knows only the one place of the location
// device's setting (LocationClient.PLACE_PROPERTY). An address in that place's city is found at
// that point; a point within 50 km of it is named with that place's address, area code and one
// POI at the point; anything else, or no setting, is RESULT_NOT_FOUND. Answers reach the listener
// asynchronously on the main looper, and none after destroy().
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private static final double AREA_RADIUS_METRES = 50000;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (mDestroyed || option == null) return false;
        final GeoCodeResult result = new GeoCodeResult();
        BDLocation place = LocationClient.readPlace();
        if (place != null && sameCity(option.mCity, place.getCity())) {
            result.mLocation = new LatLng(place.getLatitude(), place.getLongitude());
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) mListener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (mDestroyed || option == null) return false;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        BDLocation place = LocationClient.readPlace();
        LatLng point = option.mLocation;
        if (place == null || point == null || distance(place, point) > AREA_RADIUS_METRES) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            String local = place.getDistrict() + place.getTown() + place.getStreet() + place.getStreetNumber();
            result.mAddress = place.getCity() + local;
            try {
                result.mAdcode = Integer.parseInt(place.getAdCode());
            } catch (NumberFormatException e) {
                result.mAdcode = 0;
            }
            PoiInfo poi = new PoiInfo();
            poi.name = !TextUtils.isEmpty(place.getStreet()) ? place.getStreet() + place.getStreetNumber()
                    : !TextUtils.isEmpty(local) ? local : place.getCity();
            poi.address = !TextUtils.isEmpty(local) ? local : place.getCity();
            poi.city = place.getCity();
            poi.location = point;
            result.mPoiList.add(poi);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) mListener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }

    /** Same city, with or without the trailing 市; an unknown city matches nothing. */
    private static boolean sameCity(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) return false;
        return trimCity(a).equals(trimCity(b));
    }

    private static String trimCity(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static double distance(BDLocation place, LatLng point) {
        double cosLat = Math.cos(Math.toRadians((place.getLatitude() + point.latitude) / 2));
        double dx = (point.longitude - place.getLongitude()) * 111320 * cosLat;
        double dy = (point.latitude - place.getLatitude()) * 110540;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
