/*
 * Binds all eight @BindView fields of SnatchBaseFragment. The constructor looks each one up by id
 * in the given root view, using ButterKnife's required lookups, which throw when an id is not
 * found, and casts the typed ones. unbind nulls every bound field and then the target. mEditText
 * is not a bound field, so neither method touches it.
 */
package com.dorrator.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;

public class SnatchBaseFragment_ViewBinding implements Unbinder {
  private SnatchBaseFragment target;

  @UiThread
  public SnatchBaseFragment_ViewBinding(SnatchBaseFragment target, View source) {
    this.target = target;

    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    // Fields declared as plain View need no cast, so the untyped lookup is used.
    target.mLoadView = Utils.findRequiredView(source, R.id.rl_loading, "field 'mLoadView'");
    target.mLoadFailedView = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView'");
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRlTop'", RelativeLayout.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", CustomScrollView.class);
    target.mIvView = Utils.findRequiredView(source, R.id.iv, "field 'mIvView'");
    target.mRlvTab = Utils.findRequiredViewAsType(source, R.id.rlv_tab, "field 'mRlvTab'", RecyclerView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnatchBaseFragment target = this.target;
    // A second unbind throws, as the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRelativeLayout = null;
    target.mLoadView = null;
    target.mLoadFailedView = null;
    target.mRlTop = null;
    target.mSv = null;
    target.mIvView = null;
    target.mRlvTab = null;
    target.mLv = null;
  }
}
