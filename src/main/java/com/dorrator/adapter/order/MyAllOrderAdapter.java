/*
 * Turns a flat list of order rows into a three-part order card: type 0 is the shop header, type 1
 * a goods line and type 2 the footer. The constructor's isAfterSale flag picks both the layout set
 * and the bind path, so one adapter shows either regular orders or after-sale requests. convert
 * sends each row to a bind method, and that method casts the item to the bean matching its type.
 * Integer status codes become Chinese labels and button visibility. Each click is only registered
 * on the holder, so the host screen handles it through the adapter's child-click callback.
 */
package com.dorrator.adapter.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrator.R;
import com.dorrator.bean.order.OrderBottomBean;
import com.dorrator.bean.order.OrderContentBean;
import com.dorrator.bean.order.OrderTitleBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.DateUtil;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class MyAllOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Set once in the constructor; it must stay in step with the registered layouts, because the
     * two layout sets carry different view ids.
     */
    private boolean isAfterSale;

    public MyAllOrderAdapter(List<MultiItemEntity> data, boolean isAfterSale) {
        super(data);
        this.isAfterSale = isAfterSale;
        if (isAfterSale) {
            addItemType(0, R.layout.after_sale_top_layout);
            addItemType(1, R.layout.after_sale_content_layout);
            addItemType(2, R.layout.after_sale_bonttom_layout);
        } else {
            addItemType(0, R.layout.my_order_top_item_layout);
            addItemType(1, R.layout.my_order_content_item_layout);
            addItemType(2, R.layout.my_order_buttom_item_layout);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each row's type comes from its getItemType; the bind methods cast type 0 to
        // OrderTitleBean, 1 to OrderContentBean and 2 to OrderBottomBean, so a row whose type does
        // not match its bean class throws ClassCastException, and other type values bind nothing.
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 0:
                if (isAfterSale) {
                    initAfterSaleTop(helper, item);
                } else {
                    initTop(helper, item);
                }
                break;
            case 1:
                if (isAfterSale) {
                    initAfterSaleContent(helper, item);
                } else {
                    initContent(helper, item);
                }
                break;
            case 2:
                if (isAfterSale) {
                    initAfterSaleButtom(helper, item);
                } else {
                    initButtom(helper, item);
                }
                break;
        }
    }

    private void initAfterSaleButtom(BaseViewHolder helper, MultiItemEntity item) {
        // The after-sale footer reads nothing from its item; it only exposes these two buttons to
        // the host's click handling.
        helper.addOnClickListener(R.id.tv_relation_after);
        helper.addOnClickListener(R.id.tv_see_detail);
    }

    /**
     * 售后订单详情状态
     * 0: 待同意 1: 请退货 2: 退款失败 3: 退款成功 4: 已撤销申请,5: 待退款
     */
    private void initAfterSaleContent(BaseViewHolder helper, MultiItemEntity item) {
        OrderContentBean bean = (OrderContentBean) item;
        helper.setText(R.id.tv_title, bean.getGoodsName());
        helper.setText(R.id.tv_specification, bean.getSimAttrInputName());
        helper.setText(R.id.tv_price, "退款:¥" + bean.getReturnMoney());
        // Both labels come from the same returnStatus, e.g. 2 gives red "退款失败" with gray
        // "商家拒绝您的退款申请"; an unlisted code leaves both empty.
        helper.setText(R.id.tv_red_status,initRedStatus( bean.getReturnStatus()));
        helper.setText(R.id.tv_black_status,initBlackStatus( bean.getReturnStatus()));

        helper.addOnClickListener(R.id.ll_goods);
    }
    //售后订单的状态
    private void initAfterSaleTop(BaseViewHolder helper, MultiItemEntity item) {
        OrderTitleBean bean = (OrderTitleBean) item;
        helper.setText(R.id.tv_store_name, bean.getShopName());
        // Status 5 or 6 reads "退款", 7 to 9 reads "退货", and any other value gives an empty header
        // label.
        helper.setText(R.id.tv_payment_state, initTopStatus(bean.getStatus()));
    }


    //底部按钮是否显示
    private void showButtoom(BaseViewHolder helper, OrderBottomBean bean) {
        // Rows are recycled, so every branch sets the visibility of all four buttons
        // (tv_go_to_pay, tv_cancel, tv_relation, tv1) instead of relying on the layout defaults.
        switch (bean.getStatus()) {
            case 0:
                //待付款
                helper.setGone(R.id.tv_go_to_pay, true);
                helper.setText(R.id.tv_go_to_pay, "去支付");
                helper.setText(R.id.tv_relation, "联系卖家");
                helper.setGone(R.id.tv_relation, true);
                helper.setTextColor(R.id.tv_go_to_pay, mContext.getResources().getColor(R.color.color_D82D11));
                helper.setBackgroundRes(R.id.tv_go_to_pay, R.drawable.pay_red_4_bg);
                helper.setText(R.id.tv_cancel, "取消订单");
                helper.setGone(R.id.tv_cancel, true);
                helper.setGone(R.id.tv1, false);
                break;
            case 1:
                // 待发货
                helper.setGone(R.id.tv_go_to_pay, true);
                helper.setTextColor(R.id.tv_go_to_pay, mContext.getResources().getColor(R.color.color_D82D11));
                helper.setBackgroundRes(R.id.tv_go_to_pay, R.drawable.pay_red_4_bg);
                // orderType 0 is a single purchase and any other value a group purchase; both hide
                // every button except tv_go_to_pay and differ only in its text.
                if (bean.getOrderType() == 0) {//一次购买
                    helper.setText(R.id.tv_go_to_pay, " 催发货 ");
                    helper.setText(R.id.tv_cancel, "扫码核销");
                    helper.setGone(R.id.tv1, false);
                    helper.setGone(R.id.tv_relation, false);
                    helper.setGone(R.id.tv_cancel, false);
                } else {//拼团购买
                    helper.setText(R.id.tv_go_to_pay, "邀请好友");
                    helper.setGone(R.id.tv1, false);
                    helper.setGone(R.id.tv_relation, false);
                    helper.setGone(R.id.tv_cancel, false);
                }
                break;
            // Statuses 2, 6 and 8 share the same layout; setVisible toggles visible and invisible,
            // while setGone also frees the space.
            case 2:
            case 6:
            case 8:
                //交易关闭
                helper.setVisible(R.id.tv_go_to_pay, true);
                helper.setTextColor(R.id.tv_go_to_pay, mContext.getResources().getColor(R.color.color_4D4D4D));
                helper.setGone(R.id.tv1, false);
                helper.setGone(R.id.tv_relation, false);
                helper.setGone(R.id.tv_cancel, false);
                helper.setBackgroundRes(R.id.tv_go_to_pay, R.drawable.pay_white_4_bg);
                helper.setText(R.id.tv_go_to_pay, "再次购买");
                break;
            case 3:
                //待收货
                helper.setGone(R.id.tv_go_to_pay, true);
                helper.setTextColor(R.id.tv_go_to_pay, mContext.getResources().getColor(R.color.color_4D4D4D));
                helper.setGone(R.id.tv1, false);
                helper.setGone(R.id.tv_relation, true);
                helper.setGone(R.id.tv_cancel, true);
                helper.setBackgroundRes(R.id.tv_go_to_pay, R.drawable.pay_red_4_bg);
                helper.setTextColor(R.id.tv_go_to_pay, mContext.getResources().getColor(R.color.color_D82D11));
                helper.setText(R.id.tv_go_to_pay, "确认收货");
                helper.setText(R.id.tv_cancel, "查看物流");
                helper.setText(R.id.tv_relation, "延长收货");
                helper.setText(R.id.tv1, "扫码核销");
                break;
            case 4://待评价
            //已完成
            case 10:
                helper.setTextColor(R.id.tv_go_to_pay, mContext.getResources().getColor(R.color.color_4D4D4D));
                helper.setGone(R.id.tv1, false);
                helper.setGone(R.id.tv_relation, false);
                if (bean.getBuyerRate() == 0) {//未评论
                    helper.setBackgroundRes(R.id.tv_go_to_pay, R.drawable.pay_white_4_bg);
                    helper.setGone(R.id.tv_go_to_pay, true);
                    helper.setText(R.id.tv_go_to_pay, "评价");
                    helper.setText(R.id.tv_cancel, "查看物流");
                    helper.setGone(R.id.tv_cancel, true);

                } else {
                    helper.setVisible(R.id.tv_go_to_pay, true);
                    helper.setBackgroundRes(R.id.tv_go_to_pay, R.drawable.pay_white_4_bg);
                    helper.setText(R.id.tv_go_to_pay, "再次购买");
                    helper.setGone(R.id.tv_cancel, false);
                }
                break;
            case 9:
                //退款中
                helper.setText(R.id.tv_relation, "联系卖家");
                helper.setGone(R.id.tv_go_to_pay, false);
                helper.setGone(R.id.tv_cancel, false);
                helper.setGone(R.id.tv_relation, true);
                helper.setGone(R.id.tv1, false);
                break;
            default:
                // Statuses without a case (for example 5 and 7) show all four buttons with
                // whatever text the views already hold.
                helper.setGone(R.id.tv_go_to_pay, true);
                helper.setGone(R.id.tv_cancel, true);
                helper.setGone(R.id.tv_relation, true);
                helper.setGone(R.id.tv1, true);
        }
    }

    /**
     * Example: status 0 and num 3 give "拼团中(已有3人)"; an unknown status returns an empty string.
     */
    private String showGroupStatus(int status, int num) {
        String strStatus = "";
        switch (status) {
            case 0:
                strStatus = "拼团中(已有" + num + "人)";
                break;
            case 1:
                strStatus = "拼团成功";
                break;
            case 2:
                strStatus = "拼团失败";
                break;
            case 3:
                strStatus = "未成团";
                break;
        }
        return strStatus;
    }


    private void initButtom(BaseViewHolder helper, MultiItemEntity item) {
        OrderBottomBean bean = (OrderBottomBean) item;
        helper.addOnClickListener(R.id.tv_relation);
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_go_to_pay);
        helper.addOnClickListener(R.id.tv1);
        helper.setText(R.id.tv_total, "合计：¥ " + bean.getTotalPrice());
        helper.setText(R.id.tv_count1, "共" + bean.getTotalNum() + "件商品");//商品数量
        // The group block ll_gb appears only when orderType is 1, and the button states are
        // applied last by showButtoom.
        if (bean.getOrderType() == 1) {//拼团购
            helper.setGone(R.id.ll_gb, true);
            helper.setText(R.id.tv_pin_tuan_state, showGroupStatus(bean.getGroupStatus(), bean.getGroupNum()));//拼团状态
        } else {
            helper.setGone(R.id.ll_gb, false);
        }
        showButtoom(helper, bean);
    }

    /**
     * Reassigned on every content bind, so it refers only to the icon of the row bound most
     * recently.
     */
    private ImageView mIvGoodIcon;

    /**
     * 详情内容
     */
    private void initContent(BaseViewHolder helper, MultiItemEntity item) {
        OrderContentBean bean = (OrderContentBean) item;

        // Group-buy rows show a size tag in tv_count, and the title prefix passed to DataUtil
        // changes with that size.
        if (bean.isGB()) {
            helper.setGone(R.id.tv_count, true);
            //根据字的位数出来叫法
            if (bean.getLimitNum() == 0) {
                helper.setText(R.id.tv_count, "拼团");
                helper.setText(R.id.tv_title, DataUtil.getInstance().getSpannableText("几人团", bean.getGoodsName()));
            } else {
                String s;
                // The prefix gets one trailing q per digit of limitNum, e.g. 25 has two digits and
                // gives "几人团qq", 150 gives "几人团qqq"; values below 10, negatives included, get one
                // q.
                if (bean.getLimitNum() >= 1000) {
                    s = "几人团qqqq";
                } else if (bean.getLimitNum() >= 100) {
                    s = "几人团qqq";
                } else if (bean.getLimitNum() >= 10) {
                    s = "几人团qq";
                } else {
                    s = "几人团q";
                }
                helper.setText(R.id.tv_title, DataUtil.getInstance().getSpannableText(s, bean.getGoodsName()));

                //设置拼团的数量
                helper.setText(R.id.tv_count, bean.getLimitNum() + "人团");
            }

        } else {
            helper.setGone(R.id.tv_count, false);
            helper.setText(R.id.tv_title, bean.getGoodsName());
        }


        helper.setText(R.id.tv_specification, bean.getSimAttrInputName());
        // The icon view is looked up on each bind, and GlideUtils loads the bean's picture URL or
        // path into it.
        mIvGoodIcon = helper.itemView.findViewById(R.id.iv_goods_icon);
        GlideUtils.portrait(mContext, bean.getPicture(), mIvGoodIcon);
        helper.setText(R.id.tv_count2, "x" + bean.getAttrNum());
        helper.setText(R.id.tv_rmb, "¥" + bean.getPrice());
        helper.addOnClickListener(R.id.ll_goods);
    }

    /**
     * 订单顶部内容
     */
    private void initTop(BaseViewHolder helper, MultiItemEntity item) {
        OrderTitleBean bean = (OrderTitleBean) item;
        helper.setText(R.id.tv_store_name, bean.getShopName());

        //计时器
        if (bean.getStatus() == 0) {
            long time = bean.getOrderSetEndTime() - System.currentTimeMillis();
            if (time <= 0) {
                helper.setText(R.id.tv_time, "00:00:00");
            } else {
                helper.setText(R.id.tv_time, DateUtil.formatTime(time, true));
            }
        } else {
            helper.setText(R.id.tv_time, "");
        }

        // The delete button is shown only for statuses 2, 6, 8 and 10, the states showDelete
        // treats as finished.
        helper.setGone(R.id.rl_delete, showDelete(bean.getStatus()));//根据状态判断是否显示
        helper.setText(R.id.tv_payment_state, showTopTransactionStatus(bean));
        helper.addOnClickListener(R.id.rl_delete);
    }

    /**
     * 订单顶部交易状态文字
     */
    private String showTopTransactionStatus(OrderTitleBean bean) {
        String str = "";
        // Status 9 and any unlisted code leave the label empty.
        switch (bean.getStatus()) {
            case 0:
                str = "待付款";
                break;
            case 1://拼团中
                // Example: orderType 1 with groupStatus 0 reads "等待成团"; a single purchase, or a
                // group that has left status 0, reads "待发货".
                if ((bean.getOrderType() == 0 || bean.getGroupStatus() != 0))
                    str = "待发货";
                else
                    str = "等待成团";
                break;
            case 2:
                str = "交易取消";
                break;
            case 3:
                str = "卖家已发货";
                break;
            case 4:
                str = "买家已收货";
                break;
            case 5:
                str = "退款中";
                break;
            case 6:
                str = "交易关闭";
                break;
            case 7:
                str = "退款中";
                break;
            case 8:
                str = "交易关闭";
                break;
            case 10:
                str = "交易完成";
                break;
        }
        return str;
    }

    /**
     * 是否显示删除按钮
     */
    private boolean showDelete(int status) {
        if (status == 2 || status == 6 || status == 8 || status == 10) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 红色状态
     *
     * @return 0:待同意 1:请退货 2:退款失败 3:退款成功 4:已撤销申请, 5.待退款,
     */
    private String initRedStatus(int orderRedStatus) {
        // Codes outside 0 to 5 fall through to an empty string.
        switch (orderRedStatus) {
            case 0:
                return "待同意";
            case 1:
                return "请退货";
            case 2:
                return "退款失败";
            case 3:
                return "退款成功";
            case 4:
                return "已撤销申请";
            case 5:
                return "待退款";
        }
        return "";
    }

    /**
     * 灰色状态
     */
    private String initBlackStatus(int orderRedStatus) {
        // Codes 0 and 5 share the same gray text, so only the red label tells them apart.
        switch (orderRedStatus) {
            case 0:
                return "等待商家处理";
            case 1:
                return "请填写物流信息";
            case 2:
                return "商家拒绝您的退款申请";
            case 3:
                return "已退款";
            case 4:
                return "退款关闭";
            case 5:
                return "等待商家处理";
        }
        return "";
    }

    /**
     * 售后订单顶部状态
     */
    private String initTopStatus(int status) {
        // Only 5 to 9 have a label; every other status gives an empty string.
        String orderTopStatus = "";

        switch (status) {
            case 5:
            case 6:
                orderTopStatus = "退款";
                break;
            case 7:
            case 8:
            case 9:
                orderTopStatus = "退货";
                break;
        }
        return orderTopStatus;
    }
}
