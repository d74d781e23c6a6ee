/*
 * Binds the team name text and avatar image of InviteFriendActivity on top of the fields that
 * BaseTitleActivity_ViewBinding binds, and releases both layers on unbind.
 */
package com.dorrator.activity.task;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class InviteFriendActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private InviteFriendActivity target;

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
        // Parent bindings run first, so a missing id in the base title layout fails before these
        // two lookups.
        super(target, source);
        this.target = target;

        target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        InviteFriendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTeamName = null;
        target.mIvIcon = null;

        // Own fields are cleared first. super.unbind then clears the fields the parent bound.
        super.unbind();
    }
}
