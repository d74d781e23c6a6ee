/*
 * Binds the activity's three goods views after the base title binding has run, and clears them
 * again on unbind. The one-argument constructor binds against the window's decor view.
 */
package com.dorrator.activity.mine.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class ApplyReimburseAcitvity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private ApplyReimburseAcitvity target;

  @UiThread
  public ApplyReimburseAcitvity_ViewBinding(ApplyReimburseAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyReimburseAcitvity_ViewBinding(ApplyReimburseAcitvity target, View source) {
    super(target, source);

    this.target = target;

    target.mIvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'mIvGoodsIcon'", ImageView.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodName'", TextView.class);
    target.mTvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'mTvSpecification'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyReimburseAcitvity target = this.target;
    // A second unbind call throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoodsIcon = null;
    target.mTvGoodName = null;
    target.mTvSpecification = null;

    // Fields of this class are cleared first, then the base binding clears its own.
    super.unbind();
  }
}
