/*
 * Binds RecommentMoreAttentionActivity's RecyclerView and refresh layout, and sends clicks on
 * ll_back and rl_open to the activity's onClick, which switches on the view id. unbind undoes all
 * of this and may run only once.
 */
package com.dorrator.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

/**
 * 更多关注的界面
 *
 */

public class RecommentMoreAttentionActivity_ViewBinding implements Unbinder {
  private RecommentMoreAttentionActivity target;

  /**
   * Kept so unbind can detach the listener from ll_back.
   */
  private View view2131296821;

  /**
   * Kept so unbind can detach the listener from rl_open.
   */
  private View view2131297303;

  @UiThread
  public RecommentMoreAttentionActivity_ViewBinding(RecommentMoreAttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommentMoreAttentionActivity_ViewBinding(final RecommentMoreAttentionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout without rlv or refresh_layout fails here.
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open, "method 'onClick'");
    view2131297303 = view;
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
    RecommentMoreAttentionActivity target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlv = null;
    target.mRefreshRelativeLayout = null;

    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131297303.setOnClickListener(null);
    view2131297303 = null;
  }
}
