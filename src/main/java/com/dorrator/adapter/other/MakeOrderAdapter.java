/*
 * Shows an order-confirmation list grouped by shop, with a header row (shop name), one goods row
 * per product, and a footer row (freight, remark, count, subtotal). Each item's view type picks
 * both its layout and the bind method, which casts the item to the bean class for that type. Taps
 * on marked child views reach the caller through the library's item-child click listener, not
 * through direct listeners.
 */
package com.dorrator.adapter.other;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrator.R;
import com.dorrator.bean.shoppingCart.CartGoodsBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBottomBean;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class MakeOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public MakeOrderAdapter(List<MultiItemEntity> data) {
        super(data);
        // item types: 0 = shop header, 1 = goods, 2 = shop footer
        addItemType(0, R.layout.make_order_top_item_layout);
        addItemType(1, R.layout.make_order_content_item_layout);
        addItemType(2, R.layout.make_order_buttom_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // A view type other than 0, 1 or 2 binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                initTop(helper, item);
                break;
            case 1:
                initContent(helper, item);
                break;
            case 2:
                initButtom(helper, item);
                break;

        }


    }

    private void initContent(BaseViewHolder helper, MultiItemEntity item) {

        // Goods rows must be CartGoodsBean, or the cast throws.
        CartGoodsBean goodsBean = (CartGoodsBean) item;
        ImageView imageView = helper.itemView.findViewById(R.id.iv_goods_icon);
        GlideUtils.portrait(mContext, goodsBean.getGoodsThumb(), imageView);
        helper.setText(R.id.tv_title1, goodsBean.getGoodsName());
        helper.setText(R.id.tv_alteration, goodsBean.getContent());
        helper.setText(R.id.tv_specification, goodsBean.getAttrInputName());
        helper.setText(R.id.tv_rmb, "¥" + goodsBean.getPrice());

        // setGone's flag means visible. A non-empty cartId hides tv1 and the count controls, so
        // the quantity appears only as the "x" count below. An empty cartId shows the editable
        // count with add and subtract taps. A null cartId throws.
        if (!goodsBean.getCartId().equals("")) {
            helper.setGone(R.id.tv1, false);
            helper.setGone(R.id.ll_operation_count, false);
        } else {
            helper.setGone(R.id.tv1, true);
            helper.setGone(R.id.ll_operation_count, true);
            helper.setText(R.id.tv_change_count, "" + goodsBean.getAttrNum());
            helper.addOnClickListener(R.id.tv_change_count);
            helper.addOnClickListener(R.id.iv_add);
            helper.addOnClickListener(R.id.iv_sub);
        }


        helper.setText(R.id.tv_alteration, goodsBean.getContent());
        helper.setText(R.id.tv_specification, goodsBean.getAttrInputName());
        // For example, attrNum 2 shows "x2".
        helper.setText(R.id.tv_chose_count, "x" + goodsBean.getAttrNum());


        // Tapping the whole goods row is reported as a child click on rl_content.
        helper.addOnClickListener(R.id.rl_content);
    }

    private void initTop(BaseViewHolder helper, MultiItemEntity item) {
        ShoppingCartItemBean itemBean = (ShoppingCartItemBean) item;
        helper.setText(R.id.tv_store_name, itemBean.getShopName());

        // The header row's rl_top tap goes to the child-click listener.
        helper.addOnClickListener(R.id.rl_top);
    }

    private void initButtom(BaseViewHolder helper, MultiItemEntity item) {
        ShoppingCartItemBottomBean itemBottomBean = (ShoppingCartItemBottomBean) item;
        // The remark field's tap is reported as a child click, while its text comes from the bean
        // below.
        helper.addOnClickListener(R.id.et_remark);
        helper.setText(R.id.tv_freight, itemBottomBean.getFreight());
        helper.setText(R.id.et_remark, itemBottomBean.getRemark());
        // For example, a totalCount of 3 shows "共3件", and a totalMoney of 12.5 shows "小计:¥12.5".
        helper.setText(R.id.tv_goods_count, "共" + itemBottomBean.getTotalCount() + "件");
        helper.setText(R.id.tv_actually_paid, "小计:¥" + itemBottomBean.getTotalMoney());
    }

}
