/*
 * Connects a PrizeListDialogActivity to its layout. The constructor looks up four views into the
 * activity's fields. It also routes clicks on the close, accept and share views to the activity's
 * single onClick. The three view fields keep those clickable views only so that unbind can detach
 * their listeners. The constructor must run before unbind, and unbind may run only once.
 */
package com.dorrator.dialog.snatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class PrizeListDialogActivity_ViewBinding implements Unbinder {
  private PrizeListDialogActivity target;

  private View view2131296666;

  private View view2131297749;

  private View view2131297937;

  @UiThread
  public PrizeListDialogActivity_ViewBinding(PrizeListDialogActivity target) {
    // With no explicit source, views are searched in the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeListDialogActivity_ViewBinding(final PrizeListDialogActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the layout lacks the id or the view has another type; the
    // tv_rmb view lands in mTvPrice and tv_title1 in mTvGoodsName.
    target.mIvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'mIvGoodsIcon'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvPrice'", TextView.class);
    target.priceIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'priceIvCode'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvGoodsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_immediately_accept, "method 'onClick'");
    view2131297749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view2131297937 = view;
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
    PrizeListDialogActivity target = this.target;
    // A null target marks bindings already released, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoodsIcon = null;
    target.mTvPrice = null;
    target.priceIvCode = null;
    target.mTvGoodsName = null;

    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131297749.setOnClickListener(null);
    view2131297749 = null;
    view2131297937.setOnClickListener(null);
    view2131297937 = null;
  }
}
