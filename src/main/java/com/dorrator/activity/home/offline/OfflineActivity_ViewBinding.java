/*
 * Connects OfflineActivity's view fields and click handlers to its layout views, and undoes that
 * in unbind. The one-argument constructor searches the window's decor view. Each lookup is
 * required, so a missing id fails at bind time rather than later. Clicks on the search box and the
 * back button go through debouncing listeners to the activity's onClick.
 */
package com.dorrator.activity.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class OfflineActivity_ViewBinding implements Unbinder {
  private OfflineActivity target;

  private View viewEtSearch;

  private View viewLlBack;

  @UiThread
  public OfflineActivity_ViewBinding(OfflineActivity target) {
    // Binds against the whole window, so all ids must be in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineActivity_ViewBinding(final OfflineActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    // The search view is both a field and a click source, so it is found once, then cast to
    // EditText.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onClick'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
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
    OfflineActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRelativeLayout = null;
    target.mRlTop = null;
    target.rlv = null;
    target.mEtSearch = null;

    // The listeners are removed so the views stop reaching the activity through them.
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
