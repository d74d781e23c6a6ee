// Stand-in for the PictureSelector library (com.luck.picture.lib.widget.longimage), written from the
// app's callers: the image a SubsamplingScaleImageView shows.
package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;

public final class ImageSource {
    private final Bitmap mBitmap;

    private ImageSource(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /** A bitmap owned by the caller: the view shows it and never recycles it. */
    public static ImageSource cachedBitmap(Bitmap bitmap) {
        return new ImageSource(bitmap);
    }

    Bitmap getBitmap() {
        return mBitmap;
    }
}
