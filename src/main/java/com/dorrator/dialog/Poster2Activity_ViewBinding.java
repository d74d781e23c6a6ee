/*
 * Connects Poster2Activity's annotated fields and its click handler to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id and fails with a
 * message naming the field or method if one is absent. It routes the four clickable views to
 * target.onClick. It keeps the target and the clickable views so that unbind can clear the fields
 * and remove the listeners; after unbind the instance cannot be used again.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class Poster2Activity_ViewBinding implements Unbinder {
    private Poster2Activity target;

    private View llCloseView;
    private View llDownloadView;
    private View llWxView;
    private View llWxChatView;

    @UiThread
    public Poster2Activity_ViewBinding(Poster2Activity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Poster2Activity_ViewBinding(final Poster2Activity target, View source) {
        this.target = target;

        View view;
        target.mView = Utils.findRequiredView(source, R.id.rl, "field 'mView'");
        target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
        target.mIvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'mIvGoodsIcon'",
                ImageView.class);
        target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvName'", TextView.class);
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'",
                TextView.class);
        // DebouncingOnClickListener drops further clicks until a re-enable it posts to the main
        // thread has run, so a quick double tap triggers onClick only once.
        view = Utils.findRequiredView(source, R.id.ll_close, "method 'onClick'");
        llCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'onClick'");
        llDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
        llWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx_chat, "method 'onClick'");
        llWxChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        Poster2Activity target = this.target;
        // A second unbind fails fast instead of silently clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mView = null;
        target.mIvCode = null;
        target.mIvGoodsIcon = null;
        target.mTvRmb = null;
        target.mTvName = null;
        target.mTvShopName = null;

        // Removing the listeners stops the views from holding references back to the activity
        // through the anonymous click classes.
        this.llCloseView.setOnClickListener(null);
        llCloseView = null;

        this.llDownloadView.setOnClickListener(null);
        llDownloadView = null;

        this.llWxView.setOnClickListener(null);
        llWxView = null;

        this.llWxChatView.setOnClickListener(null);
        llWxChatView = null;

    }
}
