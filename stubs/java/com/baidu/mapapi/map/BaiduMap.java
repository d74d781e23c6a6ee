// Stand-in for Baidu's map SDK (com.baidu.mapapi.map), written from the app's callers: the state of
// one MapView's map (status, my-location layer). A change of status is drawn by the view and told
// to the status listener asynchronously on the main looper, once the map has a centre.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

public class BaiduMap {
    private static final float START_ZOOM = 12f;
    /** Reason given to onMapStatusChangeStart for a change the app asked for. */
    private static final int REASON_API_ANIMATION = 2;

    private final MapView mView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private MapStatus mStatus = new MapStatus(null, START_ZOOM);
    private OnMapStatusChangeListener mListener;
    private boolean mMyLocationEnabled;
    private MyLocationConfiguration mMyLocationConfiguration;
    private MyLocationData mMyLocationData;

    BaiduMap(MapView view) {
        mView = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        move(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        move(update);
    }

    private void move(MapStatusUpdate update) {
        if (update == null) return;
        final MapStatus status = update.applyTo(mStatus);
        mStatus = status;
        mView.invalidate();
        if (status.target == null) return;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = mListener;
                if (listener == null || mView.isDestroyed()) return;
                listener.onMapStatusChangeStart(status);
                listener.onMapStatusChangeStart(status, REASON_API_ANIMATION);
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
            }
        });
    }

    MapStatus getMapStatus() {
        return mStatus;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        mView.invalidate();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
        mView.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
        mView.invalidate();
    }

    /** The place the my-location layer shows, or null while the layer is off or has none. */
    MyLocationData getShownLocation() {
        return mMyLocationEnabled ? mMyLocationData : null;
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
