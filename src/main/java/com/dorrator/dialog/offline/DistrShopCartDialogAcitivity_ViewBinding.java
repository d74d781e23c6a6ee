/*
 * Binds DistrShopCartDialogAcitivity's cart views to its fields and sends taps on the submit and
 * back views to its single onClick. The two clicked views are also kept here so unbind can detach
 * their listeners. Binding happens in the constructor, and unbind undoes it exactly once.
 */
package com.dorrator.dialog.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.mbg.library.RefreshRelativeLayout;

/**
 * ButterKnife binding of DistrShopCartDialogAcitivity:
 * finds its bound views and sends their clicks to it.
 */
public class DistrShopCartDialogAcitivity_ViewBinding implements Unbinder {
  private DistrShopCartDialogAcitivity target;

  /**
   * Kept only so unbind can remove this view's listener; the activity has no field for the back
   * view.
   */
  private View llBackView;

  private View tvSubmitView;

  @UiThread
  public DistrShopCartDialogAcitivity_ViewBinding(DistrShopCartDialogAcitivity target) {
    // Searches the activity window's decor view, so this must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistrShopCartDialogAcitivity_ViewBinding(final DistrShopCartDialogAcitivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field if the id is missing
    // from the layout, so every id below must exist in it.
    target.mIvShopCart = Utils.findRequiredViewAsType(source, R.id.iv_shop_cart, "field 'mIvShopCart'", ImageView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    // Bound as a plain View with no cast, since the field is used only as a whole view.
    target.mLoadingTwo = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingTwo'");
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvPackPrice = Utils.findRequiredViewAsType(source, R.id.tv_packing_price, "field 'mTvPackPrice'", TextView.class);
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mTvGoodsCount1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_count1, "field 'mTvGoodsCount1'", TextView.class);
    target.mPayOutsideView = Utils.findRequiredView(source, R.id.rl_pay_outside, "field 'mPayOutsideView'");
    target.mTvCloseShop = Utils.findRequiredViewAsType(source, R.id.tv_close_shop, "field 'mTvCloseShop'", TextView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    // tv_submit is both a field and a click target. The uncast view is kept for unbind and the
    // cast one goes to the field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops a click that arrives before the re-enable it posted after the
    // previous click has run. This damps double taps on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view routes to the same onClick as submit, so onClick has to tell the two apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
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
    DistrShopCartDialogAcitivity target = this.target;
    // Guards against a second unbind; the target is nulled before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShopCart = null;
    target.mLv = null;
    target.mLoadingTwo = null;
    target.mTvTotal = null;
    target.mTvPackPrice = null;
    target.mTvGoodsCount = null;
    target.mTvGoodsCount1 = null;
    target.mPayOutsideView = null;
    target.mTvCloseShop = null;
    target.mRefreshRelativeLayout = null;
    target.mTvSubmit = null;

    // Detaching the listeners stops the kept views from still holding the activity through their
    // click closures.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
