// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from the app's callers: the content
// of a share (title, text, thumbnail and one media object).
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject object) {
        mediaObject = object;
    }

    /** Keeps a JPEG copy of the bitmap, so the caller may recycle it afterwards. */
    public final void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }

    /** What a share carries: a web page or an image. */
    public interface IMediaObject {
    }
}
