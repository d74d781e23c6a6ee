// Stand-in for Baidu's map SDK (com.baidu.mapapi.map), written from the app's callers: a marker
// image. The app passes none (null) and makes none, so the type has no members.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private BitmapDescriptor() {
    }
}
