// Stand-in for the PictureSelector library's long-image view (com.luck.picture.lib.widget.longimage),
// written from the app's callers. The tiling renderer is not rebuilt: this is a plain image view that
// shows the given bitmap at the minimum scale (1: whole image inside the view, 2: filling the view),
// placed by the given state (a point off the image is pulled back so the image covers the view), and
// that pans with a finger drag while panning is on. Zoom gestures are not rebuilt; their settings are
// kept.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {
    private static final int SCALE_TYPE_CENTER_CROP = 2;
    private final Matrix mMatrix = new Matrix();
    private ImageViewState mState;
    private int mMinimumScaleType = 1;
    private boolean mPanEnabled = true;
    private boolean mZoomEnabled = true;
    private boolean mQuickScaleEnabled = true;
    private int mDoubleTapZoomDuration;
    private int mDoubleTapZoomDpi;
    private float mScale = 1f;
    private float mTransX;
    private float mTransY;
    private float mLastX;
    private float mLastY;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public final void setImage(ImageSource imageSource, ImageViewState state) {
        mState = state;
        setScaleType(ScaleType.MATRIX);
        setImageBitmap(imageSource.getBitmap());
        place();
    }

    /** 1 shows the whole image inside the view at least; 2 fills the view (cropping). */
    public final void setMinimumScaleType(int scaleType) {
        mMinimumScaleType = scaleType;
        place();
    }

    public final void setPanEnabled(boolean panEnabled) {
        mPanEnabled = panEnabled;
    }

    public final void setZoomEnabled(boolean zoomEnabled) {
        mZoomEnabled = zoomEnabled;
    }

    public final void setQuickScaleEnabled(boolean quickScaleEnabled) {
        mQuickScaleEnabled = quickScaleEnabled;
    }

    public final void setDoubleTapZoomDuration(int durationMs) {
        mDoubleTapZoomDuration = durationMs;
    }

    public final void setDoubleTapZoomDpi(int dpi) {
        mDoubleTapZoomDpi = dpi;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    private void place() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width == 0 || height == 0) return;
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        if (imageWidth <= 0 || imageHeight <= 0) return;
        float fitWidth = width / imageWidth;
        float fitHeight = height / imageHeight;
        float minScale = mMinimumScaleType == SCALE_TYPE_CENTER_CROP
                ? Math.max(fitWidth, fitHeight) : Math.min(fitWidth, fitHeight);
        mScale = mState != null && mState.getScale() > minScale ? mState.getScale() : minScale;
        PointF center = mState != null && mState.getCenter() != null
                ? mState.getCenter() : new PointF(imageWidth / 2, imageHeight / 2);
        mTransX = width / 2f - center.x * mScale;
        mTransY = height / 2f - center.y * mScale;
        apply();
    }

    private void apply() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        mTransX = clamp(mTransX, getWidth(), drawable.getIntrinsicWidth() * mScale);
        mTransY = clamp(mTransY, getHeight(), drawable.getIntrinsicHeight() * mScale);
        mMatrix.setScale(mScale, mScale);
        mMatrix.postTranslate(mTransX, mTransY);
        setImageMatrix(mMatrix);
    }

    /** Centres a side smaller than the view; otherwise keeps the view covered. */
    private static float clamp(float translation, int viewSize, float imageSize) {
        if (imageSize <= viewSize) return (viewSize - imageSize) / 2;
        return Math.max(viewSize - imageSize, Math.min(0, translation));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mPanEnabled || getDrawable() == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mTransX += event.getX() - mLastX;
                mTransY += event.getY() - mLastY;
                apply();
                break;
            default:
                break;
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }
}
