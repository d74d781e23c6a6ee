// Stand-in for Baidu's map search SDK (com.baidu.mapapi.search.geocode), written from the app's
// callers: receives GeoCoder's answers.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
