/*
 * Binds ShareActivity's poster entry by id and releases it on unbind; the one-argument constructor
 * searches the window's decor view. unbind works once: a second call throws IllegalStateException
 * because target is already null.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;

        target.mHaiBaoView = Utils.findRequiredView(source, R.id.ll_haibao, "field 'mHaiBaoView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHaiBaoView = null;
    }
}
