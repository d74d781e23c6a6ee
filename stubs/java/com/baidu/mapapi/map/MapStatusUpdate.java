// Stand-in for Baidu's map SDK (com.baidu.mapapi.map), written from the app's callers: a change of
// the map's status, made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng mTarget;
    private final float mZoom;

    MapStatusUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    /** The status after this change; a null target or a NaN zoom keeps the current one. */
    MapStatus applyTo(MapStatus current) {
        LatLng target = mTarget != null ? mTarget : current.target;
        float zoom = Float.isNaN(mZoom) ? current.zoom : mZoom;
        return new MapStatus(target, zoom);
    }
}
