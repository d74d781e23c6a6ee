/*
 * Builds an order-confirmation list with three row kinds: a shop header, one row per cart item,
 * and a per-shop footer with fees, discounts and the amount payable. The type string given at
 * construction picks both the header layout and the footer arithmetic. With "2" the delivery
 * header is used and packing fee and freight are added. Any other value uses the pickup header,
 * which can show the address and phone from setShopEnter, and charges the goods total minus
 * discounts only. Quantity buttons and the remark field are reported through the adapter's
 * child-click listener rather than handled here.
 */
package com.dorrator.adapter.home.offline.order;

import android.text.Html;
import android.text.TextUtils;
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

public class DistrMakeOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Overwritten by the constructor; it must not be null, since equals is called on it during
     * binding.
     */
    private String mType = "2";
    private String address;
    private String phone;

    /**
     * type must be non-null, because equals is called on it directly.
     */
    public DistrMakeOrderAdapter(List<MultiItemEntity> data, String type) {
        super(data);

        mType = type;
        // item types: 0 top, 1 content, 2 bottom
        if (type.equals("2")) {

            addItemType(0, R.layout.distr_make_order_top_item_layout);

        } else {

            addItemType(0, R.layout.distr_afhalen_make_order_top_item_layout);

        }

        addItemType(1, R.layout.distr_make_order_content_item_layout);
        addItemType(2, R.layout.distr_make_order_buttom_item_layout);

    }

    /**
     * Affects only header rows bound afterwards in non-"2" mode; no refresh is triggered.
     */
    public void setShopEnter(String address, String phone) {

        this.address = address;
        this.phone = phone;

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:

                // The header layout was fixed in the constructor from the same mType, so the init
                // method picked here always matches the inflated layout.
                if (mType.equals("2")) {
                    initTop(helper, item);
                } else {
                    initAfhalen(helper, item);
                }
                break;
            case 1:
                initContent(helper, item);
                break;
            case 2:
                initButtom(helper, item);
                break;
        }
    }

    private void initAfhalen(BaseViewHolder helper, MultiItemEntity item) {

        ShoppingCartItemBean bean = (ShoppingCartItemBean) item;

        // Only the address is checked, so the phone shown is whatever setShopEnter passed, even if
        // it is empty.
        if (!TextUtils.isEmpty(address)) {
            helper.setText(R.id.tv_shop_phone, Html.fromHtml("商家联系电话：<font color=#D82D11>" + phone + "</font>"));

            helper.setText(R.id.tv_address, address);
        } else {

            // Without a stored address, phone and address come from the bean; the parts are joined
            // with no separator in the order province, area, city, street.
            helper.setText(R.id.tv_shop_phone, Html.fromHtml("商家联系电话：<font color=#D82D11>" + bean.getShopPhone() + "</font>"));

            helper.setText(R.id.tv_address, bean.getProvince() + bean.getArea() + bean.getCity() + bean.getAddress());

        }
        helper.setText(R.id.tv_store_name, bean.getShopName());

    }

    private void initTop(BaseViewHolder helper, MultiItemEntity item) {

        ShoppingCartItemBean bean = (ShoppingCartItemBean) item;
        helper.setText(R.id.tv_store_name, bean.getShopName());

    }


    private void initContent(BaseViewHolder helper, MultiItemEntity item) {
        CartGoodsBean bean = (CartGoodsBean) item;

        GlideUtils.portrait(mContext, bean.getGoodsThumb(), (ImageView) helper.getView(R.id.iv_goods_icon));
        helper.setText(R.id.tv_title1, bean.getGoodsName());
        helper.setText(R.id.tv_rmb, "¥" + bean.getPrice());
        helper.setText(R.id.tv_specification, bean.getAddAttrInputName());
        // The quantity appears twice: as plain "2" here and as "x2" below.
        helper.setText(R.id.tv_change_count, "" + bean.getAttrNum());
        // Taps on these buttons go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_sub);
        helper.addOnClickListener(R.id.iv_add);
        helper.setText(R.id.tv_chose_count, "x" + bean.getAttrNum());
        // An isOneAttr of 0 hides the specification text; any other value shows it.
        if (bean.getIsOneAttr() == 0) {
            helper.setGone(R.id.tv_specification, true);
        } else {
            helper.setGone(R.id.tv_specification, false);
        }


    }

    private void initButtom(BaseViewHolder helper, MultiItemEntity item) {
        ShoppingCartItemBottomBean bean = (ShoppingCartItemBottomBean) item;
        // The combined shop and system discount is subtracted from the total in both modes.
        double full = bean.getShopFullMoney() + bean.getSysFullMoney();

        if (mType.equals("2")) {

            // In this library's BaseViewHolder, setGone with true makes the view visible, so the
            // freight row shows only in mode "2".
            helper.setGone(R.id.rl_2,true);

            String freight;
            // freight must be non-null; an empty string counts as zero.
            if (bean.getFreight().equals("")) {

                freight = "0.00";
            } else {
                freight = bean.getFreight();
            }
            helper.setText(R.id.tv_freight1, "¥" + freight);

            int parentPosition = getParentPosition(item);
            ((ShoppingCartItemBean) mData.get(parentPosition)).getSubItems();
            double totalPackPrice = bean.getTotalPackPrice();

            // The packing fee is shown as the raw double, not rounded to two places.
            helper.setText(R.id.tv_freight, "¥" + bean.getTotalPackPrice());
            // For example, a packing fee of 2.0, a goods total of 50.0 and a freight of "5", minus
            // discounts of 3 + 2, gives 52.0.
            double acctThatShouldBePaid_b = totalPackPrice + bean.getTotalMoney() + Double.valueOf(freight) - full;
            // Going through String.valueOf keeps the decimal text, so HALF_UP rounds 12.345 to
            // "12.35" and 52.0 to "52.00".
            helper.setText(R.id.tv_actually_paid, Html.fromHtml("<small>¥</small>" + new BigDecimal(String.valueOf(acctThatShouldBePaid_b)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()));


        } else {

            helper.setGone(R.id.rl_2,false);

            // For example, a goods total of 50.0 minus discounts of 5.0 shows "45.00".
            double acctThatShouldBePaid_b = bean.getTotalMoney() - full;
            helper.setText(R.id.tv_actually_paid, Html.fromHtml("<small>¥</small>" + new BigDecimal(String.valueOf(acctThatShouldBePaid_b)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()));

        }


        // A zero system discount hides both its label and its amount; a nonzero one such as 2.0
        // shows "-¥2.00".
        if (bean.getSysFullMoney() == 0.0) {
            helper.setGone(R.id.tv7, false);
            helper.setGone(R.id.tv_sys_full_money, false);

        } else {
            helper.setGone(R.id.tv7, true);
            helper.setGone(R.id.tv_sys_full_money, true);
            String sysFullMoney = bean.getSysFullMoney() + "";
            helper.setText(R.id.tv_sys_full_money, "-¥" + new BigDecimal(String.valueOf(sysFullMoney)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }

        // The shop discount uses the same rule with its own label and amount views.
        if (bean.getShopFullMoney() == 0.0) {
            helper.setGone(R.id.tv6, false);
            helper.setGone(R.id.tv_shop_full_money, false);
        } else {
            helper.setGone(R.id.tv6, true);
            helper.setGone(R.id.tv_shop_full_money, true);
            String fullMoney = bean.getShopFullMoney() + "";
            helper.setText(R.id.tv_shop_full_money, "-¥" + new BigDecimal(String.valueOf(fullMoney)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

        }


        // Shows the item count, for example "共3件".
        helper.setText(R.id.tv_goods_count, "共" + bean.getTotalCount() + "件");
        // Taps on the remark field are reported to the child-click listener, and its text is
        // refilled from the bean on each bind.
        helper.addOnClickListener(R.id.et_remark);
        helper.setText(R.id.et_remark, bean.getRemark());
    }


}
