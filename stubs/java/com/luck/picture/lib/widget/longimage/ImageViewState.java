// Stand-in for the PictureSelector library (com.luck.picture.lib.widget.longimage), written from the
// app's callers: the scale and the image point at the view's centre to start with
// (the orientation is taken as shown).
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {
    private final float mScale;
    private final PointF mCenter;

    public ImageViewState(float scale, PointF center, int orientation) {
        mScale = scale;
        mCenter = center;
    }

    float getScale() {
        return mScale;
    }

    PointF getCenter() {
        return mCenter;
    }
}
