/*
 * Binds the category screen's views into the activity's fields and routes clicks on the search
 * box, back button and load-failed view to the activity's single onClick, which tells them apart
 * by view id. The three clicked views are kept so unbind can detach their listeners; unbind
 * releases every field and listener once.
 */
package com.dorrator.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class MoreClassificationActivity_ViewBinding implements Unbinder {
  private MoreClassificationActivity target;

  private View etClickView;
  private View llBackClickView;
  private View llLoadFailedClickView;

  @UiThread
  public MoreClassificationActivity_ViewBinding(MoreClassificationActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreClassificationActivity_ViewBinding(final MoreClassificationActivity target,
      View source) {
    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mRLv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRLv'", RecyclerView.class);
    View view;
    // The search box is both a field and a click target, so it is found once, cast to EditText for
    // the field and kept as a click view.
    view = Utils.findRequiredView(source, R.id.et, "field 'mEt' and method 'onClick'");
    target.mEt = Utils.castView(view, R.id.et, "field 'mEt'", EditText.class);
    etClickView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap does
    // not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSetView = Utils.findRequiredView(source, R.id.rl_set_top, "field 'mSetView'");
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
    llLoadFailedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreClassificationActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mRLv = null;
    target.mEt = null;
    target.mSetView = null;

    // Listeners are removed so the released views no longer call into the activity.
    etClickView.setOnClickListener(null);
    etClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    llLoadFailedClickView.setOnClickListener(null);
    llLoadFailedClickView = null;
  }
}
