/*
 * Shows a short toast from any thread: on the main thread directly, otherwise posted to a handler
 * on the main looper, since a toast needs a looper thread. A null context shows nothing.
 */
package com.dorrator.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast that may be shown from any thread.
 */
public class ToastUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void showSafeToast(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            // Posting returns at once, so the toast appears after the caller moves on, and the
            // context stays referenced until the main thread runs it.
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
