/*
 * Binds pending-payment orders as header, goods and footer rows through fixed layouts for view
 * types 0, 1 and 2. convert sends each row to the bind method for its type, which casts it to the
 * matching order bean. The goods row exposes quantity minus and plus buttons, and the footer
 * exposes its action buttons, as child clicks for the host to handle.
 */
package com.dorrator.adapter.order;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrator.R;
import com.dorrator.bean.order.OrderBottomBean;
import com.dorrator.bean.order.OrderContentBean;
import com.dorrator.bean.order.OrderTitleBean;
import com.dorrator.utils.DataUtil;

import java.util.List;

public class WaitOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public WaitOrderAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.wait_order_top_item_layout);
        addItemType(1, R.layout.wait_order_content_item_layout);
        addItemType(2, R.layout.wait_order_bottom_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Item types other than 0 to 2 bind nothing; each bind method casts its item, so a type
        // and bean mismatch throws ClassCastException.
        int itemType = helper.getItemViewType();
        switch (itemType) {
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

    /**
     * 待支付订单底部数据
     */
    private void initButtom(BaseViewHolder helper, MultiItemEntity item) {
        OrderBottomBean bean = (OrderBottomBean) item;
        helper.addOnClickListener(R.id.tv_relation);
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_go_to_pay);
        helper.setText(R.id.tv_count1, "共" + bean.getTotalNum() + "件商品");
        helper.setText(R.id.tv_total, "￥" + bean.getTotalPrice());
    }

    /**
     * 待支付订单详情
     */
    private void initContent(BaseViewHolder helper, MultiItemEntity item) {
        OrderContentBean bean = (OrderContentBean) item;
        // The adapter only displays getCount and registers the tv_sub and tv_add clicks, so the
        // shown quantity changes only when the row is rebound after the bean changes.
        helper.setText(R.id.tv_count_num, bean.getCount() + "");
        if (bean.isGB()) {
            helper.setGone(R.id.tv_count, true);
            // Every group-buy row here gets the same single-q prefix, whatever the group size.
            helper.setText(R.id.tv_title, DataUtil.getInstance().getSpannableText("几人团q", bean.getGoodsName()));
        } else {
            helper.setGone(R.id.tv_count, false);
            helper.setText(R.id.tv_title, bean.getGoodsName());
        }
        helper.setText(R.id.tv_specification, bean.getSimAttrInputName());
        // getImg is used as a drawable resource id, not a picture URL loaded through Glide.
        helper.setImageResource(R.id.iv_goods_icon, bean.getImg());
        helper.addOnClickListener(R.id.tv_sub);
        helper.addOnClickListener(R.id.tv_add);

        helper.setText(R.id.tv_rmb, "￥" + bean.getPrice());
        helper.addOnClickListener(R.id.ll_goods);
    }

    /**
     * 待支付订单头部信息
     */
    private void initTop(BaseViewHolder helper, MultiItemEntity item) {
        OrderTitleBean bean = (OrderTitleBean) item;
        helper.setText(R.id.tv_store_name, bean.getShopName());
    }
}
