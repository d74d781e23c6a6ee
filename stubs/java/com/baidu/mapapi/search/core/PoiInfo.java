// Stand-in for Baidu's map search SDK (com.baidu.mapapi.search.core), written from the app's
// callers: a named place in a search answer.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;

    public String getCity() {
        return city;
    }
}
