/*
 * Shows a shopping cart as a flat list of three row kinds through BaseMultiItemQuickAdapter: a
 * shop title, goods content rows and a bottom total. The constructor binds item type 0, 1 and 2 to
 * their layouts, and convert sends each row to the initializer for its view type, which casts the
 * item to its bean. Taps on the minus, plus and goods areas go out through the library's child
 * click mechanism.
 */
package com.dorrator.adapter.mine;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrator.R;
import com.dorrator.bean.order.OrderBottomBean;
import com.dorrator.bean.order.OrderContentBean;
import com.dorrator.bean.order.OrderTitleBean;

import java.util.List;

public class ShoppingCatAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ShoppingCatAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each entity's getItemType must return 0, 1 or 2, and its class must match the cast in
        // the initializer for that type.
        addItemType(0, R.layout.shopping_cat_top_item_layout);
        addItemType(1, R.layout.shopping_cat_content_item_layout);
        addItemType(2, R.layout.shopping_cat_buttom_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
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
        OrderContentBean  content = (OrderContentBean)item;
        helper.setText(R.id.tv_title,content.getGoodsName());
        helper.setText(R.id.tv_specification,content.getAttrInputName());
        // getImg is used as a drawable resource id, not a URL.
        helper.setImageResource(R.id.iv_goods_icon,content.getImg());
        // Converted to a String so the count is shown as text instead of being taken as a string
        // resource id.
        helper.setText(R.id.tv_count_num,content.getCount()+"");
        // Registered child clicks reach the host's item child click listener, which tells sub, add
        // and goods taps apart by view id.
        helper.addOnClickListener(R.id.tv_sub);
        helper.addOnClickListener(R.id.tv_add);
        helper.setText(R.id.tv_rmb,"￥"+content.getPrice());
         helper.addOnClickListener(R.id.ll_goods);
    }

    private void initTop(BaseViewHolder helper, MultiItemEntity item) {
        OrderTitleBean  title = (OrderTitleBean)item;
        helper.setText(R.id.tv_store_name,title.getShopName());
    }

    private void initButtom(BaseViewHolder helper, MultiItemEntity item) {
        OrderBottomBean  bottom = (OrderBottomBean)item;
        // Example: a total of 3 gives "共3件商品".
        helper.setText(R.id.tv_count1,"共"+bottom.getTotalNum()+"件商品");
        helper.setText(R.id.tv_total,"￥"+bottom.getTotalPrice());

    }
}
