// Stand-in for Baidu's map SDK (com.baidu.mapapi.map), written from the app's callers: how the
// my-location layer is shown.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        /** The layer shows the place; the map does not follow it. */
        NORMAL
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    /** The marker image; null for the map's own dot. */
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
