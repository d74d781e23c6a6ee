/*
 * Wires the views of a SquareDetailActivity layout into the activity's fields and routes clicks on
 * five of them to the activity's onClick. The constructor looks up each id under a root view and
 * assigns each match to a field on the target. It also keeps the five clickable views in its own
 * fields so unbind can reach them later. unbind nulls every bound field on the target, then
 * detaches each click listener, and may run only once. Every lookup is required, so a missing id
 * or a view of the wrong class makes the constructor throw.
 */
package com.dorrator.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class SquareDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is null after unbind, which is how a second unbind call is
     * detected.
     */
    private SquareDetailActivity target;

    /**
     * Clickable views kept only so unbind can clear their listeners; each is set in the
     * constructor.
     */
    private View view7f090235;
    private View view7f09073b;
    private View view7f090234;
    private View view7f09028c;
    private View view7f0902cf;

    /**
     * Binds against the window's decor view, so it finds views anywhere in the activity's content;
     * the layout must already be set, or the required lookups throw.
     */
    @UiThread
    public SquareDetailActivity_ViewBinding(SquareDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any given root, and every lookup searches below source; target is final
     * because the click listeners capture it.
     */
    @UiThread
    public SquareDetailActivity_ViewBinding(final SquareDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.exl, "field 'mExpandableListView'", ExpandableListView.class);
        // One lookup serves both the field and the listener: the found view is cast for mLlBack
        // and also stored for unbinding.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
        target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        view7f090235 = view;
        // The debouncing listener drops a click that arrives before the previous click's reset has
        // run, so a quick double tap reaches onClick once; p0 is the clicked view, which lets
        // onClick tell the five sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
        target.mIvLove = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLove'", ImageView.class);
        target.mButtonView = Utils.findRequiredView(source, R.id.ll, "field 'mButtonView'");
        target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
        // mSoftKeyboardView is typed as a plain View, so it is stored without a cast step.
        view = Utils.findRequiredView(source, R.id.view_softkeyboard, "field 'mSoftKeyboardView' and method 'onClick'");
        target.mSoftKeyboardView = view;
        view7f09073b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvLoveCount = Utils.findRequiredViewAsType(source, R.id.tv_love_count, "field 'mTvLoveCount'", TextView.class);
        target.mTvFellowedCount = Utils.findRequiredViewAsType(source, R.id.tv_fellowed_count, "field 'mTvFellowedCount'", TextView.class);
        target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
        target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
        // These three views have no field on the activity; they are found only to attach a
        // listener and kept only for unbind.
        view = Utils.findRequiredView(source, R.id.ll_attention, "method 'onClick'");
        view7f090234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_love, "method 'onClick'");
        view7f09028c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_star, "method 'onClick'");
        view7f0902cf = view;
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
        SquareDetailActivity target = this.target;
        // A second call finds target already null and throws, instead of failing later on the
        // nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field resets, so a failure during them still leaves this
        // binding marked as unbound.
        this.target = null;

        target.mExpandableListView = null;
        target.mLlBack = null;
        target.mIvCollection = null;
        target.mIvLove = null;
        target.mButtonView = null;
        target.mIvUserIcon = null;
        target.mTvUserName = null;
        target.mEt = null;
        target.mSoftKeyboardView = null;
        target.mTvLoveCount = null;
        target.mTvFellowedCount = null;
        target.mTvAttention = null;
        target.mRefreshRelativeLayout = null;

        // Removing each listener makes the view drop the anonymous listener object, which holds a
        // reference to the activity.
        view7f090235.setOnClickListener(null);
        view7f090235 = null;
        view7f09073b.setOnClickListener(null);
        view7f09073b = null;
        view7f090234.setOnClickListener(null);
        view7f090234 = null;
        view7f09028c.setOnClickListener(null);
        view7f09028c = null;
        view7f0902cf.setOnClickListener(null);
        view7f0902cf = null;
    }
}
