/*
 * Models an order submission in which each OrderInfoList entry groups goods for a shopId with
 * express, invoice, remark and phone values.
 */
package com.dorrator.bean.home.detail;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 提交订单实体
 */
@Data
@AllArgsConstructor
public class MakeOrderBean {
    private List<OrderInfoList> orderInfoList;

    /**
     * The generated constructor takes arguments in field order, so reordering these fields changes
     * every call site.
     */
    @Data
    @AllArgsConstructor
    public static class OrderInfoList {
        private String expressId;
        private String invoiceId;
        private List<OrderGoodsInfoBean> orderGoodsInfoList;
        private String remark;
        private String shopId;
        private String customPhone;
        private int orderType;
    }
}
