/*
 * Multi-type adapter built on BaseMultiItemQuickAdapter that renders a shopping cart as one flat
 * list. Shop header rows, goods rows and a bottom summary row are distinguished by item types 0, 1
 * and 2. convert dispatches on the holder's view type and casts the item to the bean for that
 * type, so each item's type must match its bean class. Clickable children are registered through
 * addOnClickListener, so their taps reach the library's child-click listener rather than being
 * handled here.
 */
package com.dorrator.adapter.shoppingCart;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrator.R;
import com.dorrator.bean.shoppingCart.CartGoodsBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBean;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBottomBean;
import com.dorrator.utils.GlideUtils;

import java.math.BigDecimal;
import java.util.List;

public class ShoppingCartAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ShoppingCartAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.adapter_shopping_cart_shop_info);
        addItemType(1, R.layout.adapter_shopping_cart_goods_info);
        addItemType(2, R.layout.adapter_shopping_cart_bottom_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Marks the holder as not recyclable, so it is not reused for another row.
        helper.setIsRecyclable(false);
        switch (helper.getItemViewType()) {
            case 0: {
                initCartShop(helper, item);
                break;
            }
            case 1: {
                initCartGoods(helper, item);
                break;
            }
            case 2: {
                initCartBottom(helper, item);
                break;
            }
        }

    }

    private void initCartShop(BaseViewHolder helper, MultiItemEntity item) {
        // Registers the shop's select-all checkbox and the go-to-shop area as child-click targets.
        helper.addOnClickListener(R.id.cb_select_top);
        ShoppingCartItemBean bean = (ShoppingCartItemBean) item;
        helper.setChecked(R.id.cb_select_top, bean.isCheck());
        helper.addOnClickListener(R.id.ll_go_to_shop);
        helper.setText(R.id.tv_shop_name, bean.getShopName());

    }

    private void initCartGoods(BaseViewHolder helper, MultiItemEntity item) {
        helper.addOnClickListener(R.id.ll_goods);
        helper.addOnClickListener(R.id.cb_select);
        helper.addOnClickListener(R.id.ll_goods_attr);
        helper.addOnClickListener(R.id.tv_goods_number_del);
        helper.addOnClickListener(R.id.tv_goods_number_add);
        CartGoodsBean bean = (CartGoodsBean) item;
        // Whether the attribute row is shown depends only on whether getIsOneAttr() is 0.
        if (bean.getIsOneAttr() == 0) {
            helper.setGone(R.id.ll_goods_attr, true);
        } else {
            helper.setGone(R.id.ll_goods_attr, false);
        }

        helper.setChecked(R.id.cb_select, bean.isCheck());
        GlideUtils.portrait(mContext, bean.getGoodsThumb(), (ImageView) helper.getView(R.id.iv_goods_icon));

        helper.setText(R.id.tv_goods_price, "¥ " + bean.getPrice());
        helper.setText(R.id.tv_goods_name, bean.getGoodsName());
        helper.setText(R.id.tv_goods_attr_name, bean.getAttrInputName());
        // The quantity text is also registered as a click target, alongside the plus and minus
        // buttons.
        helper.setText(R.id.tv_goods_number, String.valueOf(bean.getAttrNum()));
        helper.addOnClickListener(R.id.tv_goods_number);
    }

    private void initCartBottom(BaseViewHolder helper, MultiItemEntity item) {
        ShoppingCartItemBottomBean bean = (ShoppingCartItemBottomBean) item;
        helper.setText(R.id.tv_total_count, "共" + bean.getTotalCount() + "件商品");
        // Builds the BigDecimal from the total's string form so the rounding works on the decimal
        // digits shown. For example, 12.345 rounds half-up to "12.35" and 10.0 becomes "10.00".
        BigDecimal money = new BigDecimal(String.valueOf(bean.getTotalMoney()));
        money = money.setScale(2, BigDecimal.ROUND_HALF_UP);
        helper.setText(R.id.tv_total_money, money.toString() + "");
    }


}
