/*
 * Looks up the list, loading view and refresh layout that the activity marks with BindView inside
 * a source view, and assigns them to its fields. Utils throws if an id is missing or has the wrong
 * type. unbind clears those fields once, throws on a second call, and then lets the base binding
 * clear its own views.
 */
package com.dorrator.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class ManageAddressManageActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ManageAddressManageActivity target;

  @UiThread
  public ManageAddressManageActivity_ViewBinding(ManageAddressManageActivity target) {
    // Uses the window's decor view as the source, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageAddressManageActivity_ViewBinding(ManageAddressManageActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.rl_loading, "field 'mLoadingView'");
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
  }

  @Override
  public void unbind() {
    ManageAddressManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mLoadingView = null;
    target.mRefreshRelativeLayout = null;

    super.unbind();
  }
}
