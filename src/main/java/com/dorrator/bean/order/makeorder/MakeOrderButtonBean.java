/*
 * Holds the order-total row of a multi-type order list, with freight, invoice choice and remark.
 */
package com.dorrator.bean.order.makeorder;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MakeOrderButtonBean implements MultiItemEntity {

    /**
     * 合计金额
     */
    private String totalPrice;

    /**
     * 运费
     */
    private String freight;

    /**
     * 是否开具发票
     */
    private boolean isInvoice;

    /**
     * 订单留言
     */
    private String remark;

    /**
     * Type 2 keeps this row apart from shop rows (0) and goods rows (1).
     */
    @Override
    public int getItemType() {
        return 2;
    };
}
