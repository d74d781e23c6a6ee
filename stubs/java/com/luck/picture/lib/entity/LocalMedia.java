// Stand-in for the PictureSelector library (com.luck.picture.lib.entity), written from the app's
// callers: one picked file (path, MIME type, size in pixels, length in ms).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String mPath;
    private final String mCutPath;
    private final String mPictureType;
    private final int mWidth;
    private final int mHeight;
    private final long mDuration;

    public LocalMedia(String path, String cutPath, String pictureType, int width, int height, long duration) {
        mPath = path;
        mCutPath = cutPath;
        mPictureType = pictureType;
        mWidth = width;
        mHeight = height;
        mDuration = duration;
    }

    public String getPath() {
        return mPath;
    }

    /** The cropped file; the stand-in gallery crops nothing, so it is the picked file. */
    public String getCutPath() {
        return mCutPath;
    }

    public String getPictureType() {
        return mPictureType;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public long getDuration() {
        return mDuration;
    }
}
