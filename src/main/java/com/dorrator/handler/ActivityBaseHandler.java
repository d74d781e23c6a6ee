package com.dorrator.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler of a screen: holds the activity weakly and hands messages on only while it is alive,
 * so late network results neither leak nor touch a destroyed screen.
 */
public abstract class ActivityBaseHandler<T extends Activity> extends Handler {

    private final WeakReference<Activity> mActivity;

    public ActivityBaseHandler(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = mActivity.get();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        hadleMsg(msg, activity);
    }

    protected abstract void hadleMsg(Message msg, Activity activity);
}
