/*
 * Links the activity's three annotated view fields to the views with the matching ids, searching
 * from the window's decor view when no other root is given. unbind nulls those fields and clears
 * the stored target, so a second call throws IllegalStateException.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class CreateTeamDialogActivity_ViewBinding implements Unbinder {
  private CreateTeamDialogActivity target;

  @UiThread
  public CreateTeamDialogActivity_ViewBinding(CreateTeamDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTeamDialogActivity_ViewBinding(CreateTeamDialogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType takes the field description for its error message when the id is
    // absent or the view has the wrong type.
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTeamDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails at the check above instead
    // of nulling twice.
    this.target = null;

    target.mTv = null;
    target.mRefreshRelativeLayout = null;
    target.mTvSubmit = null;
  }
}
