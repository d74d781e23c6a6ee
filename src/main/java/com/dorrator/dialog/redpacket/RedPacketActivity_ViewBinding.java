/*
 * Attaches the views of the red packet dialog to the fields of RedPacketActivity, sends clicks on
 * submit and close to its onClick, and undoes both in unbind. The one-argument constructor
 * searches under the window's decor view. The two-argument constructor searches under a given
 * root. The two click targets are also kept in fields here, so their listeners can be detached.
 * unbind may run only once, because a second call throws.
 */
package com.dorrator.dialog.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

/**
 * 领取红包dialog Activity 【RedPacketActivity】
 */
public class RedPacketActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null means the bindings are cleared.
   */
  private RedPacketActivity target;

  /**
   * The submit view, kept so unbind can remove its listener.
   */
  private View view2131296750;

  /**
   * The close view, kept only for listener removal.
   */
  private View view2131296834;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    // Looks up views under the decor view, which contains the whole dialog layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvRedPrice = Utils.findRequiredViewAsType(source, R.id.tv_red_price, "field 'mTvRedPrice'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_submit, "field 'mIvSubmit' and method 'onClick'");
    // The view is fetched untyped so it can take a listener, then cast to ImageView for the field.
    // A wrong type makes the cast throw.
    target.mIvSubmit = Utils.castView(view, R.id.iv_submit, "field 'mIvSubmit'", ImageView.class);
    view2131296750 = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mLoadView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadView'");
    // The close view has no field in the activity, only a click route into onClick.
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onClick'");
    view2131296834 = view;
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
    RedPacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above.
    this.target = null;

    target.mTvPrice = null;
    target.mTvRedPrice = null;
    target.mTvTitle = null;
    target.mIvSubmit = null;
    target.mIv = null;
    target.mLoadView = null;

    // Removes the listeners, which capture target, so the views stop referring to the activity.
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
  }
}
