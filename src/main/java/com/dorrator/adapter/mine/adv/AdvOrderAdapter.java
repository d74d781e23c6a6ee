/*
 * Renders an order list as a flat run of rows with BaseMultiItemQuickAdapter. Each order is a
 * title row (type 0), content rows (type 1) and a bottom row (type 2), and each type is backed by
 * its own bean class. convert dispatches on the view type to initTop, initContent or initButtom,
 * which cast the item to the matching bean and fill the registered layout. Taps on the content
 * area and the bottom buttons are registered as child clicks, so they reach the adapter's
 * item-child click listener instead of being handled here.
 */
package com.dorrator.adapter.mine.adv;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrator.R;
import com.dorrator.bean.mine.adv.order.AdvOrderBottomBean;
import com.dorrator.bean.mine.adv.order.AdvOrderContentBean;
import com.dorrator.bean.mine.adv.order.AdvOrderTitleBean;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class AdvOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public AdvOrderAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type numbers must match each item's getItemType, since the init methods cast by
        // type; a type 1 item that is not an AdvOrderContentBean would throw ClassCastException.
        addItemType(0, R.layout.adv_order_top_layout);
        addItemType(1, R.layout.adv_order_content_layout);
        addItemType(2, R.layout.adv_order_bottom_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // A view type outside 0 to 2 matches no case, and the row is left unbound.
        switch (helper.getItemViewType()) {
            case 0://顶部
                initTop(helper, item);
                break;
            case 1://内容
                initContent(helper, item);
                break;
            case 2:
                initButtom(helper, item);
                break;
        }
    }

    private void initContent(BaseViewHolder helper, MultiItemEntity item) {
        AdvOrderContentBean advOrderContentBean = (AdvOrderContentBean) item;
        ImageView iv = helper.itemView.findViewById(R.id.iv_goods_icon);
        GlideUtils.portrait(mContext, advOrderContentBean.getImageUrl(), iv);
        helper.setText(R.id.tv_title, advOrderContentBean.getPointName());
        helper.setText(R.id.tv_lab, "¥" + advOrderContentBean.getUnitPrice() + "/天/台");
        helper.setText(R.id.tv_lab_1, advOrderContentBean.getEquipmentCount() + "台");
        helper.setText(R.id.tv_lab_2, advOrderContentBean.getDay() + "天");
        helper.setText(R.id.tv_price, "合计：¥" + advOrderContentBean.getTotalPrice());
        // attrType 0 and 2 read as landscape; any other value reads as portrait.
        helper.setText(R.id.tv_screen, advOrderContentBean.getAttrType() == 0 || advOrderContentBean.getAttrType() == 2 ? "横屏" : "竖屏");
        helper.addOnClickListener(R.id.ll_content);
        // A second count of 0 hides the duration label; any other value shows it with an s suffix,
        // so 15 shows as 15s.
        if (advOrderContentBean.getSecond() == 0) {
            helper.setGone(R.id.tv_lab_3, false);
        } else {
            helper.setText(R.id.tv_lab_3, advOrderContentBean.getSecond() + "s");
            helper.setGone(R.id.tv_lab_3, true);
        }

    }

    private void initTop(BaseViewHolder helper, MultiItemEntity item) {
        AdvOrderTitleBean advOrderTitleBean = (AdvOrderTitleBean) item;
        // Shows the period as start time, 至, end time, next to the label chosen by getStatus.
        helper.setText(R.id.tv_time, advOrderTitleBean.getStartTime() + "至" + advOrderTitleBean.getEndTime());
        helper.setText(R.id.tv_status, getStatus(advOrderTitleBean.getStatus(), advOrderTitleBean.getModifyStatus()));
    }

    private void initButtom(BaseViewHolder helper, MultiItemEntity item) {
        AdvOrderBottomBean advOrderBottomBean = (AdvOrderBottomBean) item;
        // The if/else below sets both buttons for every status, so it decides the result. Status 2
        // shows only the change button, 4 and 5 show change and invoice, 6 shows only invoice, and
        // 0, 1, 3 or any other value hide both.
        if (advOrderBottomBean.getStatus() == 1 || advOrderBottomBean.getStatus() == 3 || advOrderBottomBean.getStatus() == 0) {
            helper.setGone(R.id.tv_apply, false);
            helper.setGone(R.id.tv_change, false);
        }
        if (advOrderBottomBean.getStatus() == 4 || advOrderBottomBean.getStatus() == 5 || advOrderBottomBean.getStatus() == 2) {
            helper.setGone(R.id.tv_change, true);
            if (advOrderBottomBean.getStatus() == 2) {
                helper.setGone(R.id.tv_apply, false);
            } else {
                helper.setGone(R.id.tv_apply, true);
            }
        } else {
            helper.setGone(R.id.tv_change, false);
            if (advOrderBottomBean.getStatus() == 6) {
                helper.setGone(R.id.tv_apply, true);
            } else {
                helper.setGone(R.id.tv_apply, false);
            }
        }
        // invoiceStatus 3 turns the invoice button into viewing the issued invoice; any other
        // value offers to apply for one.
        if (advOrderBottomBean.getInvoiceStatus() == 3) {
            helper.setText(R.id.tv_apply,"查看发票");
        } else {
            helper.setText(R.id.tv_apply,"申请发票");
        }
        helper.addOnClickListener(R.id.tv_change);
        helper.addOnClickListener(R.id.tv_apply);
        helper.addOnClickListener(R.id.tv_put);
        helper.setText(R.id.tv_total, "实付金额：¥" + advOrderBottomBean.getPayPrice());
        // A null or empty value hides the discount label, and only the exact string "0" also
        // counts as no discount; anything else shows the amount.
        if (!TextUtils.isEmpty(advOrderBottomBean.getDiscountPrice()) && !advOrderBottomBean.getDiscountPrice().equals("0")) {
            helper.setText(R.id.tv_discount, "已优惠¥" + advOrderBottomBean.getDiscountPrice());
            helper.setGone(R.id.tv_discount, true);
        } else {
            helper.setGone(R.id.tv_discount, false);
        }
    }

    // Maps the order status to its label; modifyStatus == 1 shows as awaiting review
    private String getStatus(int status, int modifyStatus) {
        // Status 2 is always awaiting review, whatever modifyStatus is. Otherwise 1 means awaiting
        // payment, 3 review failed, 4 awaiting playback, 5 playing and 6 ended. A status outside 1
        // to 6 yields an empty label.
        switch (status) {
            case 1:
                if (modifyStatus == 1) {
                    return "待审核";
                } else {
                    return "待付款";
                }
            case 2:
                return "待审核";
            case 3:
                if (modifyStatus == 1) {
                    return "待审核";
                } else {
                    return "审核失败";
                }
            case 4:
                if (modifyStatus == 1) {
                    return "待审核";
                } else {
                    return "待播放";
                }
            case 5:
                if (modifyStatus == 1) {
                    return "待审核";
                } else {
                    return "播放中";
                }
            case 6:
                if (modifyStatus == 1) {
                    return "待审核";
                } else {
                    return "已结束";
                }
        }
        return "";
    }
}
