/*
 * Bottom row of an ad order in a multi-type list, holding order and invoice status, IDs and the
 * total and discount prices.
 */
package com.dorrator.bean.mine.adv.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class AdvOrderBottomBean implements MultiItemEntity {
    private int status;// 订单状态
    private int invoiceStatus;// 发票状态
    private String invoiceId;// 发票ID
    private String orderID;// 订单ID
    private String payPrice;// 合计价格
    private String discountPrice;// 优惠价格

    public AdvOrderBottomBean(int status) {
        this.status = status;
    }

    /**
     * RecyclerView含有item策略类型
     */
    @Override
    public int getItemType() {
        // Fixed type 2 keeps this row apart from content rows of type 1 in the same list.
        return 2;
    }
}
