/*
 * Connects three CreateNewTeamActivity fields to views: the submit TextView, the team-name
 * EditText, and the view with id ll_loading_two, which is bound as a plain View without a type
 * check. Views are looked up in the given source or, from the one-argument constructor, the
 * window's decor view, after the base class binds its own. unbind nulls all three fields and
 * throws if called a second time.
 */
package com.dorrator.activity.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class CreateNewTeamActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CreateNewTeamActivity target;

  @UiThread
  public CreateNewTeamActivity_ViewBinding(CreateNewTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNewTeamActivity_ViewBinding(CreateNewTeamActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mEtTeamName = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'mEtTeamName'", EditText.class);
    target.mLoadinView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadinView'");
  }

  @Override
  public void unbind() {
    CreateNewTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubmit = null;
    target.mEtTeamName = null;
    target.mLoadinView = null;

    super.unbind();
  }
}
