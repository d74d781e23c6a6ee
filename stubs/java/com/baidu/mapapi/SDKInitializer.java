// Stand-in for Baidu's map SDK (com.baidu.mapapi), written from the app's callers: the SDK's
// start-up. The map and search stand-ins need no set-up, so it only keeps what it was given.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private static Context sContext;
    private static CoordType sCoordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setCoordType(CoordType coordType) {
        sCoordType = coordType;
    }
}
