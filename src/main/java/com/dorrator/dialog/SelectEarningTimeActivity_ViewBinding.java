/*
 * Connects SelectEarningTimeActivity's two text fields to its layout and routes taps on those
 * fields, on cancel and on confirm to the activity's onClick. The start and end fields are both
 * bound fields and click targets, so each is found once, cast to TextView for the field and kept
 * as a plain View for unbinding. The one-argument constructor searches the window's decor view,
 * and every lookup is required, so a missing id fails at bind time. unbind clears both text fields
 * and all four listeners and throws if the bindings were already cleared.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class SelectEarningTimeActivity_ViewBinding implements Unbinder {
  private SelectEarningTimeActivity target;

  private View view2131297974;

  private View view2131297675;

  private View view2131297615;

  private View view2131297824;

  @UiThread
  public SelectEarningTimeActivity_ViewBinding(SelectEarningTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectEarningTimeActivity_ViewBinding(final SelectEarningTimeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onClick'");
    // castView checks that the view found above is a TextView before it is stored in the activity
    // field.
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    view2131297974 = view;
    // The debouncing listener ignores a click that comes before it has re-armed after the previous
    // one, so one burst of taps is less likely to open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view2131297675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131297615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131297824 = view;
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
    SelectEarningTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStartTime = null;
    target.mTvEndTime = null;

    // Listeners are removed from the held views so they no longer call into the activity after
    // unbinding.
    view2131297974.setOnClickListener(null);
    view2131297974 = null;
    view2131297675.setOnClickListener(null);
    view2131297675 = null;
    view2131297615.setOnClickListener(null);
    view2131297615 = null;
    view2131297824.setOnClickListener(null);
    view2131297824 = null;
  }
}
