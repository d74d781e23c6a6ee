/*
 * Binds VipActivity's loading view, failure view, grid and title icon to its fields. It binds no
 * clicks, since VipActivity sets its listeners itself in init. unbind clears the four fields and
 * then runs the base unbind.
 */
package com.dorrator.activity.mine.gif;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;
import com.dorrator.widget.MyGridViewHeadFoot;

public class VipActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private VipActivity target;

    @UiThread
    public VipActivity_ViewBinding(VipActivity target) {
        // The window's decor view is the root for the lookups below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipActivity_ViewBinding(VipActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLoadView = Utils.findRequiredView(source, R.id.rl_loading, "field 'mLoadView'");
        target.mLoadFailedView = Utils.findRequiredViewAsType(source, R.id.ll_load_failed, "field 'mLoadFailedView'", LinearLayout.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGridView'", MyGridViewHeadFoot.class);
        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'mIvShare'", ImageView.class);
    }

    @Override
    public void unbind() {
        VipActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadView = null;
        target.mLoadFailedView = null;
        target.mGridView = null;
        target.mIvShare = null;

        super.unbind();
    }
}
