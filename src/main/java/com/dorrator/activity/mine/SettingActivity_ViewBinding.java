/*
 * Binds the settings screen's views into its fields and clears them again. The constructors first
 * let the base title binding bind its own views, then look up each required view under source by
 * id and cast it. A missing id or a wrong type makes the lookup fail with a message that names the
 * field. unbind reverses this: it nulls every field it set, then calls the base unbind, and a
 * second call throws.
 */
package com.dorrator.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Holds the activity only until unbind; null afterwards marks the bindings as cleared.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvUserID = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserID'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhone'", TextView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    target.mTvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'mTvRegisterTime'", TextView.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
    target.mTvVersions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'mTvVersions'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.mIvIcon = null;
    target.mTvUserID = null;
    target.mTvUserName = null;
    target.mTvSex = null;
    target.mTvArea = null;
    target.mTvSignature = null;
    target.mTvPhone = null;
    target.mTvWx = null;
    target.mTvRegisterTime = null;
    target.mLoadingView = null;
    target.mTvVersions = null;

    super.unbind();
  }
}
