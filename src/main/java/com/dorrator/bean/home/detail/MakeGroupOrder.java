package com.dorrator.bean.home.detail;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Body of /order/order/createGroupOrder: one goods line of one shop. The all-args constructor
 * follows the field order; most fields are Strings, so reordering them swaps values silently.
 */
@Data
@AllArgsConstructor
public class MakeGroupOrder {
    private String expressId;
    private String invoiceId;
    private OrderGoodsInfoBean orderGoodsInfo;
    private String orderGroupId;
    private String orderId;
    private String payType;
    private String receiveId;
    private String remark;
    private String shopId;
}
