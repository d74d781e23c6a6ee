package com.dorrator.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrator.R;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载 (Glide)
 */
public class GlideUtils {

    private static final ExecutorService sVideoExecutor = Executors.newFixedThreadPool(2);
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Loads a picture (URL or local path); the ImageView's scale type decides the fit.
     */
    public static void portrait(Context context, String url, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * Loads a picture whole, fitted inside the ImageView.
     */
    public static void portrait1(Context context, String url, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url).apply(RequestOptions.fitCenterTransform()).into(imageView);
        }
    }

    /**
     * Loads a picture cropped to fill the ImageView.
     */
    public static void portrait2(Context context, String url, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
        }
    }

    public static void load(Context context, String url, ImageView imageView) {
        portrait(context, url, imageView);
    }

    /**
     * Shows the first frame of a video (URL or local path), cropped to fill the ImageView when
     * centerCrop, else fitted inside it.
     */
    public static void showVideoImg(Context context, ImageView imageView, String url, boolean centerCrop) {
        showFrame(context, imageView, url, centerCrop ? RequestOptions.centerCropTransform()
                : RequestOptions.fitCenterTransform());
    }

    /**
     * As showVideoImg, with the ImageView's own scale type when fitByView.
     */
    public static void showVideoImg1(Context context, ImageView imageView, String url, boolean fitByView) {
        showFrame(context, imageView, url, fitByView ? new RequestOptions() : RequestOptions.centerCropTransform());
    }

    /**
     * The frame is read off the main thread; the ImageView's tag keeps a late frame out of a view
     * that has since been given another video.
     */
    private static void showFrame(final Context context, final ImageView imageView, final String url,
                                  final RequestOptions options) {
        if (!canLoad(context, imageView) || url == null) {
            return;
        }
        imageView.setTag(R.id.glide_video_url, url);
        sVideoExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap frame = getFirstFrame(url);
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (frame == null || !url.equals(imageView.getTag(R.id.glide_video_url))
                                || !canLoad(context, imageView)) {
                            return;
                        }
                        Glide.with(context).load(frame).apply(options).into(imageView);
                    }
                });
            }
        });
    }

    private static Bitmap getFirstFrame(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            LogUtil.e("GlideUtils", "getFirstFrame: " + e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }
}
