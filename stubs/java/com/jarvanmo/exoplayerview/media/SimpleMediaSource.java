// Stand-in for the ExoVideoView library (com.jarvanmo.exoplayerview.media), written from the app's
// callers: the address of a video to play.
package com.jarvanmo.exoplayerview.media;

public class SimpleMediaSource {
    private final String mUrl;

    public SimpleMediaSource(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
