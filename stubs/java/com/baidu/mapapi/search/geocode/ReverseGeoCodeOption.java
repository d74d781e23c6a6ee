// Stand-in for Baidu's map search SDK (com.baidu.mapapi.search.geocode), written from the app's
// callers: a point to name.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng mLocation;
    int mNewVersion;

    public ReverseGeoCodeOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    /** 1 asks for the newer answer with a POI list; the stand-in always gives the list. */
    public ReverseGeoCodeOption newVersion(int newVersion) {
        mNewVersion = newVersion;
        return this;
    }
}
