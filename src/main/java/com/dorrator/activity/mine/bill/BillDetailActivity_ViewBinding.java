/*
 * Binds BillDetailActivity's nine annotated views by id when the screen is set up and clears them
 * on unbind. Lookups start from the decor view unless another root is given. Each lookup fails if
 * its view is missing from the layout, with the field name in the message. The fields are
 * package-private, so this class in the same package can assign them directly.
 */
package com.dorrator.activity.mine.bill;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class BillDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Cleared in unbind, so a repeated unbind throws.
   */
  private BillDetailActivity target;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'mIvGoodsIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_pro_info, "field 'mTvInfo'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_state, "field 'mTvStatus'", TextView.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    // Looked up as a plain View, since the activity only changes its visibility and click
    // listener.
    target.mSeeDetailView = Utils.findRequiredView(source, R.id.rl_see_detail, "field 'mSeeDetailView'");
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoodsIcon = null;
    target.mTvName = null;
    target.mTvInfo = null;
    target.mTvStatus = null;
    target.mTvPayWay = null;
    target.mTvTime = null;
    target.mTvCode = null;
    target.mTvRmb = null;
    target.mSeeDetailView = null;

    // Parent cleanup runs last, after this class's fields are nulled.
    super.unbind();
  }
}
