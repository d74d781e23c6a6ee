/*
 * Looks up the logistics screen's views in a given root and stores them in the activity's fields,
 * after letting the base binding do its own lookups first. The one-argument constructor uses the
 * window's decor view as that root. unbind clears the same fields and may run only once, because a
 * second call finds the target already null and throws.
 */
package com.dorrator.activity.mine.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class CheckLogisticsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held only until unbind; becoming null afterwards is what marks the binding as cleared.
   */
  private CheckLogisticsActivity target;

  @UiThread
  public CheckLogisticsActivity_ViewBinding(CheckLogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckLogisticsActivity_ViewBinding(CheckLogisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent from the root, so a layout that lacks any of
    // these views fails here rather than at first use.
    target.mLogisticsView = Utils.findRequiredView(source, R.id.ll_logistic, "field 'mLogisticsView'");
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mTvLogisticsName = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'mTvLogisticsName'", TextView.class);
    target.mTvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'mTvLogisticsNum'", TextView.class);
    target.mTvLogisticsPhone = Utils.findRequiredViewAsType(source, R.id.tv_logistics_phone, "field 'mTvLogisticsPhone'", TextView.class);
    target.mIvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'mIvGoodsIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckLogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogisticsView = null;
    target.mRefreshRelativeLayout = null;
    target.mTvLogisticsName = null;
    target.mTvLogisticsNum = null;
    target.mTvLogisticsPhone = null;
    target.mIvGoodsIcon = null;

    super.unbind();
  }
}
