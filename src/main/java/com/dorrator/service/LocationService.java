/*
 * Wraps one Baidu LocationClient set up for bd09ll coordinates with address, GPS allowed and no
 * periodic scanning. Callers register a BDAbstractLocationListener, call start to get a fix, may
 * call requestLocation for more fixes while the client runs, and call stop when done; results
 * arrive only through the listeners. mLock serialises creation, start, stop and requestLocation,
 * while listener registration runs without it.
 */
package com.dorrator.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：one Baidu LocationClient for the whole app, giving bd09ll fixes with their address.
 */
public class LocationService {

    private final Object mLock = new Object();
    private LocationClient mClient;

    public LocationService(Context context) {
        // Creating and configuring the client under mLock means a thread that later enters start,
        // stop or requestLocation under the same lock sees the fully set options.
        synchronized (mLock) {
            mClient = new LocationClient(context);
            mClient.setLocOption(getDefaultLocationClientOption());
        }
    }

    private static LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // Below 1000 ms one fix is made per start (or requestLocation).
        option.setScanSpan(0);
        return option;
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        // A null listener is refused with false instead of being handed to the client; any other
        // listener is added and true returned.
        if (listener == null) {
            return false;
        }
        mClient.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            mClient.unRegisterLocationListener(listener);
        }
    }

    public void start() {
        synchronized (mLock) {
            // The isStarted check makes start a no-op while the client already runs, so repeated
            // calls do not restart it.
            if (!mClient.isStarted()) {
                mClient.start();
            }
        }
    }

    public void stop() {
        synchronized (mLock) {
            // Likewise stop does nothing on a client that is not running.
            if (mClient.isStarted()) {
                mClient.stop();
            }
        }
    }

    /**
     * Asks the running client for a new fix.
     */
    public void requestLocation() {
        synchronized (mLock) {
            // No isStarted check here, so callers start the client before asking for a fix.
            mClient.requestLocation();
        }
    }
}
