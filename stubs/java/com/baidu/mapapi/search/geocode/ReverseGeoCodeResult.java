// Stand-in for Baidu's map search SDK (com.baidu.mapapi.search.geocode), written from the app's
// callers: the address, area code and places found at a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    String mAddress = "";
    int mAdcode;
    List<PoiInfo> mPoiList = new ArrayList<>();

    public String getAddress() {
        return mAddress;
    }

    public int getAdcode() {
        return mAdcode;
    }

    public List<PoiInfo> getPoiList() {
        return mPoiList;
    }
}
