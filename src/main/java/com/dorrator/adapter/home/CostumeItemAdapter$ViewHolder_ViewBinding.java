/*
 * Connects the views of one inflated product row to the fields of CostumeItemAdapter.ViewHolder,
 * and later releases them. The constructor fills every field, and unbind clears every field.
 */
package com.dorrator.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.CustomShapeImageView;

public class CostumeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CostumeItemAdapter.ViewHolder target;

  @UiThread
  public CostumeItemAdapter$ViewHolder_ViewBinding(CostumeItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // class, and it names the quoted field in the message.
    target.jigsawIcon = Utils.findRequiredViewAsType(source, R.id.jigsaw_icon, "field 'jigsawIcon'", CustomShapeImageView.class);
    target.beautyItemName = Utils.findRequiredViewAsType(source, R.id.beauty_item_name, "field 'beautyItemName'", TextView.class);
    target.beautyItemMany = Utils.findRequiredViewAsType(source, R.id.beauty_item_many, "field 'beautyItemMany'", TextView.class);
    target.beautyItemNumber = Utils.findRequiredViewAsType(source, R.id.beauty_item_number, "field 'beautyItemNumber'", TextView.class);
    target.tvGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale, "field 'tvGoodsSale'", TextView.class);
    target.tvOrPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOrPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CostumeItemAdapter.ViewHolder target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind call reaches this
    // check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jigsawIcon = null;
    target.beautyItemName = null;
    target.beautyItemMany = null;
    target.beautyItemNumber = null;
    target.tvGoodsSale = null;
    target.tvOrPrice = null;
  }
}
