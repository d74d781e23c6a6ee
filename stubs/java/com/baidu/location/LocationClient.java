// Stand-in for Baidu's location SDK (com.baidu.location), written from the app's callers. The
// location device is not rebuilt: it reports the place that the system property
//     dorrator.location = "lat,lng[,adcode[,city[,district[,town[,street[,streetNumber]]]]]]"
// gives (BD09LL degrees, then the address parts; parts may be left empty), for example
//     -Ddorrator.location=39.9151,116.4040,110101,北京市,东城区,,东长安街,1号
// and a failed fix (locType TypeServerError, coordinates Double.MIN_VALUE) while it is unset or
// unreadable. The property is read at each fix, so it may change during a run. Fixes reach the
// registered listeners asynchronously on the main looper: one after start() and after each
// requestLocation(), and then every scanSpan milliseconds while a scanSpan of 1000 or more is set.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    /** The system property that holds the device's place; also read by the geocoder stand-ins. */
    public static final String PLACE_PROPERTY = "dorrator.location";
    private static final String TAG = "LocationClient";
    private static final int REQUEST_OK = 0;
    private static final int REQUEST_NOT_STARTED = 1;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            report();
        }
    };
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        if (mStarted) return;
        mStarted = true;
        schedule(0);
    }

    public void stop() {
        mStarted = false;
        mMainHandler.removeCallbacks(mReport);
    }

    /** Asks for a fix now; 1 when the client is not started. */
    public int requestLocation() {
        if (!mStarted) return REQUEST_NOT_STARTED;
        schedule(0);
        return REQUEST_OK;
    }

    private void schedule(long delayMillis) {
        mMainHandler.removeCallbacks(mReport);
        mMainHandler.postDelayed(mReport, delayMillis);
    }

    private void report() {
        if (!mStarted) return;
        BDLocation location = readPlace();
        if (location == null) {
            location = new BDLocation();
        } else if (!mOption.isNeedAddress()) {
            location.mAdCode = location.mCity = location.mDistrict = "";
            location.mTown = location.mStreet = location.mStreetNumber = "";
        }
        for (BDAbstractLocationListener listener : mListeners) {
            listener.onReceiveLocation(location);
        }
        int span = mOption.getScanSpan();
        if (mStarted && span >= 1000) schedule(span);
    }

    /** The place that PLACE_PROPERTY gives, or null when it is unset or unreadable. */
    public static BDLocation readPlace() {
        String value = System.getProperty(PLACE_PROPERTY);
        if (value == null || value.trim().isEmpty()) return null;
        String[] parts = value.split(",", -1);
        BDLocation location = new BDLocation();
        try {
            location.mLatitude = Double.parseDouble(parts[0].trim());
            location.mLongitude = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            Log.w(TAG, PLACE_PROPERTY + " is not \"lat,lng[,adcode,city,...]\": " + value);
            return null;
        }
        if (Math.abs(location.mLatitude) > 90 || Math.abs(location.mLongitude) > 180) {
            Log.w(TAG, PLACE_PROPERTY + " is out of range: " + value);
            return null;
        }
        location.mLocType = BDLocation.TypeNetWorkLocation;
        location.mAdCode = part(parts, 2);
        location.mCity = part(parts, 3);
        location.mDistrict = part(parts, 4);
        location.mTown = part(parts, 5);
        location.mStreet = part(parts, 6);
        location.mStreetNumber = part(parts, 7);
        return location;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }
}
