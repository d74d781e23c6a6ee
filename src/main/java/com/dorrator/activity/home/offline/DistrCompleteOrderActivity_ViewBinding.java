/*
 * Binds the grid, the top view and the refresh layout to fields of DistrCompleteOrderActivity, and
 * sends clicks on the home, back and see views to its onClikc; unbind undoes both. Lookups search
 * source, which is the window's decor view when only the activity is given, and a required lookup
 * throws when its id is missing. The three clickable views are kept in fields only so that unbind
 * can remove their listeners. unbind works once and then throws IllegalStateException.
 */
package com.dorrator.activity.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class DistrCompleteOrderActivity_ViewBinding implements Unbinder {
  private DistrCompleteOrderActivity target;

  private View view2131297704;

  private View view2131296821;

  private View view2131297917;

  @UiThread
  public DistrCompleteOrderActivity_ViewBinding(DistrCompleteOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistrCompleteOrderActivity_ViewBinding(final DistrCompleteOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.mGv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGv'", GridView.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.rl, "field 'mViewTop'");
    // The typed lookup casts the view to RefreshRelativeLayout, so a view of another type under
    // this id makes it throw.
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    // All three views call the same onClikc, which tells them apart with a switch on the view id.
    view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onClikc'");
    view2131297704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClikc'");
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see, "method 'onClikc'");
    view2131297917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClikc(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrCompleteOrderActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGv = null;
    target.mViewTop = null;
    target.mRefreshRelativeLayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view fields are cleared.
    view2131297704.setOnClickListener(null);
    view2131297704 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131297917.setOnClickListener(null);
    view2131297917 = null;
  }
}
