// Stand-in for the PictureSelector library (com.luck.picture.lib.config), written from the app's
// callers: selection modes and the usual request code.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
