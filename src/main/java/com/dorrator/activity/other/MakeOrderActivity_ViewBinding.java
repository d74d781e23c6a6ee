/*
 * Looks up the order screen's views in the activity's view tree and stores them in the activity's
 * fields, on top of the title bar views bound by the base binding, and unbind clears them again.
 * Every lookup is required, so a layout without any of these ids makes construction fail with an
 * exception naming the field.
 */
package com.dorrator.activity.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class MakeOrderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MakeOrderActivity target;

  @UiThread
  public MakeOrderActivity_ViewBinding(MakeOrderActivity target) {
    // With no explicit root the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeOrderActivity_ViewBinding(MakeOrderActivity target, View source) {
    // The base binding runs first so the shared title views exist before this class binds its own.
    super(target, source);

    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mAddAddressView = Utils.findRequiredView(source, R.id.rl_add_address, "field 'mAddAddressView'");
    target.mSelectAddressView = Utils.findRequiredView(source, R.id.rl_select_address, "field 'mSelectAddressView'");
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPhNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhNum'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvResultRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb1, "field 'mTvResultRmb'", TextView.class);
    target.mLoadTwoView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadTwoView'");
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    target.mTvFreight1 = Utils.findRequiredViewAsType(source, R.id.tv_freight1, "field 'mTvFreight1'", TextView.class);
  }

  @Override
  public void unbind() {
    MakeOrderActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mAddAddressView = null;
    target.mSelectAddressView = null;
    target.mTvUserName = null;
    target.mTvPhNum = null;
    target.mTvAddress = null;
    target.mTvResultRmb = null;
    target.mLoadTwoView = null;
    target.mRlv = null;
    target.mTvFreight1 = null;

    // Own fields are cleared before the base releases the shared title views.
    super.unbind();
  }
}
