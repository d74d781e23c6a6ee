/*
 * Reports each change of the device's location switch to a GPS_Interface callback. The constructor
 * registers a GpsReceiver for PROVIDERS_CHANGED_ACTION on the application context. Each broadcast
 * is answered by reading the current on/off state through Utils.isLocationEnabled and passing it
 * to the callback. The owner calls onDestroy when done, which unregisters the receiver and drops
 * the callback.
 */
package com.dorrator.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import com.dorrator.utils.Utils;

/**
 * Watches the location switch and tells the screen each time it is turned on or off.
 */
public class GPSPresenter {

    private final Context mContext;
    private GPS_Interface mGpsInterface;
    private GpsReceiver mReceiver;

    public GPSPresenter(Context context, GPS_Interface gpsInterface) {
        // The application context outlives any screen, so the registration does not hold an
        // activity; it still has to be undone in onDestroy.
        mContext = context.getApplicationContext();
        mGpsInterface = gpsInterface;
        mReceiver = new GpsReceiver();
        mContext.registerReceiver(mReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public void onDestroy() {
        // unregisterReceiver throws for a receiver that is not registered, so the field is nulled
        // after the first call and a second onDestroy skips it.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        mGpsInterface = null;
    }

    private class GpsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The callback field is read on each broadcast, so a broadcast that finds it null
            // after onDestroy is dropped. The state is read fresh from the location manager for
            // every broadcast rather than taken from the intent.
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction()) && mGpsInterface != null) {
                mGpsInterface.gpsSwitchState(Utils.isLocationEnabled(context));
            }
        }
    }

    public interface GPS_Interface {
        void gpsSwitchState(boolean gpsOpen);
    }
}
