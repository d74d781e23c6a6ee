// Stand-in for Baidu's map search SDK (com.baidu.mapapi.search.geocode), written from the app's
// callers: an address to find, within a city.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    String mCity;
    String mAddress;

    public GeoCodeOption city(String city) {
        mCity = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        mAddress = address;
        return this;
    }
}
