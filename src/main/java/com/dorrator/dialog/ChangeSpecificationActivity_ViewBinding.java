/*
 * Binds the activity's annotated view fields and its onClick method to views in the layout, in the
 * form ButterKnife uses. The constructor looks up each required view, casts it, and assigns it to
 * the target's fields. It also attaches debouncing click listeners to the back and buy views, both
 * of which forward to target.onClick. unbind reverses this, and can run only once.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class ChangeSpecificationActivity_ViewBinding implements Unbinder {
    private ChangeSpecificationActivity target;

    /**
     * Kept so unbind can detach the click listeners from these views.
     */
    private View view2131296821;
    private View view2131297747;

    @UiThread
    public ChangeSpecificationActivity_ViewBinding(ChangeSpecificationActivity target) {
        // With no explicit source, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeSpecificationActivity_ViewBinding(final ChangeSpecificationActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or of the wrong type; the quoted text names the field in
        // the error message.
        target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
        target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvStore'",TextView.class);
        target.mTvRmb = Utils.findRequiredViewAsType(source,R.id.tv_rmb,"field 'mTvRmb'",TextView.class);
        target.mIv = Utils.findRequiredViewAsType(source,R.id.iv_goods_icon,"field 'mIv'",ImageView.class);

        view = Utils.findRequiredView(source, R.id.ll_back,  "method 'onClick'");
        view2131296821 = view;
        // A click arriving before the previous one has been handled is ignored, so the buy action
        // isn't sent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_immdiately_buy,  "method 'onClick'");
        view2131297747 = view;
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
        ChangeSpecificationActivity target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshRelativeLayout = null;
        target.mLv = null;
        target.mTvStore = null;
        target.mTvRmb = null;
        target.mIv = null;
        view2131296821.setOnClickListener(null);
        view2131296821 = null;
        view2131297747.setOnClickListener(null);
        view2131297747 = null;
    }
}
