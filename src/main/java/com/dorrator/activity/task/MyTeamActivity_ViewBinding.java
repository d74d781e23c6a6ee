/*
 * Binds eleven views from a source view into MyTeamActivity's fields after the base title
 * activity's bindings have been made, and clears them again in unbind. No click listeners are set
 * here. unbind nulls this class's fields before handing over to the base class, and a second call
 * throws IllegalStateException.
 */
package com.dorrator.activity.task;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class MyTeamActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private MyTeamActivity target;

    @UiThread
    public MyTeamActivity_ViewBinding(MyTeamActivity target) {
        // Searches the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
        // The base bindings are made first, so a missing base view fails before any of these
        // lookups run.
        super(target, source);
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing or the view has the
        // wrong type.
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
        target.mRlInvite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'mRlInvite'", RelativeLayout.class);
        target.mTvMustName = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTvMustName'", TextView.class);
        target.mTvMustNeedResult = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvMustNeedResult'", TextView.class);
        target.mTvMustResult = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvMustResult'", TextView.class);
        target.mTvOtherResult = Utils.findRequiredViewAsType(source, R.id.tv_current_count, "field 'mTvOtherResult'", TextView.class);
        target.mTvOtherName = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTvOtherName'", TextView.class);
        target.mOtherView = Utils.findRequiredView(source, R.id.ll_other, "field 'mOtherView'");
        target.mTvOtherExpectedResult = Utils.findRequiredViewAsType(source, R.id.tv_predict_total, "field 'mTvOtherExpectedResult'", TextView.class);
        target.mSb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'mSb'", SeekBar.class);
        target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    }

    @Override
    public void unbind() {
        MyTeamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the fields are cleared makes any repeated call fail at the
        // check above.
        this.target = null;

        target.mLv = null;
        target.mRlInvite = null;
        target.mTvMustName = null;
        target.mTvMustNeedResult = null;
        target.mTvMustResult = null;
        target.mTvOtherResult = null;
        target.mTvOtherName = null;
        target.mOtherView = null;
        target.mTvOtherExpectedResult = null;
        target.mSb = null;
        target.mTvTeamName = null;

        // The base class is unbound last, after this class's own references are dropped.
        super.unbind();
    }
}
