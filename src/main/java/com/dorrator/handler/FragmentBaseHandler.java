package com.dorrator.handler;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Handler of a fragment: holds it weakly and hands messages on only while it is added to its
 * activity.
 */
public abstract class FragmentBaseHandler extends Handler {

    private final WeakReference<Fragment> mFragment;

    public FragmentBaseHandler(Fragment fragment) {
        mFragment = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        Fragment fragment = mFragment.get();
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        handleMsg(msg, fragment);
    }

    protected abstract void handleMsg(Message msg, Fragment fragment);
}
