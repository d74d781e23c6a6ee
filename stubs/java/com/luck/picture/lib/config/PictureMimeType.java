// Stand-in for the PictureSelector library (com.luck.picture.lib.config), written from the app's
// callers: the kinds of media (0 all, 1 image, 2 video, 3 audio) and the kind of a MIME type.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** 2 for a video type, 3 for audio, 1 otherwise (an image). */
    public static int isPictureType(String pictureType) {
        if (pictureType == null) return ofImage();
        if (pictureType.startsWith("video")) return ofVideo();
        if (pictureType.startsWith("audio")) return ofAudio();
        return ofImage();
    }

    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }
}
