// Stand-in for Baidu's map SDK (com.baidu.mapapi.map), written from the app's callers. The map
// renderer is not rebuilt: this is a plain view that keeps its BaiduMap's state and draws no tiles,
// only a plain ground, the centre (red) and the my-location dot (blue) placed by a simple
// projection, and the centre's coordinates.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Locale;

public class MapView extends FrameLayout {
    private static final int GROUND_COLOR = Color.rgb(0xE8, 0xF0, 0xE0);
    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mPaused;
    private boolean mDestroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(GROUND_COLOR);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void onResume() {
        mPaused = false;
        invalidate();
    }

    public void onPause() {
        mPaused = true;
    }

    public void onDestroy() {
        mDestroyed = true;
    }

    boolean isDestroyed() {
        return mDestroyed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MapStatus status = mMap.getMapStatus();
        if (mDestroyed || mPaused || status.target == null) return;
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        MyLocationData me = mMap.getShownLocation();
        if (me != null) {
            // Web-Mercator-like scale: 256 dp per world width at zoom 0, doubling each level.
            double pxPerDegree = 256 * density * Math.pow(2, status.zoom) / 360;
            double cosLat = Math.max(0.01, Math.cos(Math.toRadians(status.target.latitude)));
            float x = (float) (cx + (me.longitude - status.target.longitude) * pxPerDegree);
            float y = (float) (cy - (me.latitude - status.target.latitude) * pxPerDegree / cosLat);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(0x1E, 0x6F, 0xE8));
            canvas.drawCircle(x, y, 7 * density, mPaint);
        }
        mPaint.setColor(Color.rgb(0xD8, 0x2D, 0x11));
        canvas.drawCircle(cx, cy, 5 * density, mPaint);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(12 * density);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f", status.target.latitude,
                status.target.longitude), 8 * density, getHeight() - 8 * density, mPaint);
    }
}
