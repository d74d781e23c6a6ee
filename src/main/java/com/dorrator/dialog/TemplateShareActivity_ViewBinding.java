/*
 * Wires the four tappable views of TemplateShareActivity to its onClick and keeps each view in a
 * field so unbind can detach its listener. Each listener is a DebouncingOnClickListener whose
 * doClick passes the tapped view to target.onClick. unbind clears target first, so a second call
 * throws IllegalStateException, and then removes every listener and view reference.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class TemplateShareActivity_ViewBinding implements Unbinder {
    private TemplateShareActivity target;

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View tvCancelView;
    private View llWxView;
    private View llWxChatView;
    private View llSaveView;

    @UiThread
    public TemplateShareActivity_ViewBinding(TemplateShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TemplateShareActivity_ViewBinding(final TemplateShareActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView is asked for each id in turn; the description string names the
        // bound method for its error message.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
        llWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx_chat, "method 'onClick'");
        llWxChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClick'");
        llSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the listeners are removed; the listeners use the target
        // captured in the constructor, not this field.
        target = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        llWxView.setOnClickListener(null);
        llWxView = null;
        llWxChatView.setOnClickListener(null);
        llWxChatView = null;
        llSaveView.setOnClickListener(null);
        llSaveView = null;
    }
}
