// Stand-in for Baidu's map search SDK (com.baidu.mapapi.search.geocode), written from the app's
// callers: the point found for an address (null when none was found).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    LatLng mLocation;

    public LatLng getLocation() {
        return mLocation;
    }
}
