/*
 * Holds the details of an advertising order as plain fields, with its line items kept as a list of
 * the nested bean type; Lombok generates all accessors.
 */
package com.dorrator.bean.mine.adv;

import java.util.List;

import lombok.Data;

@Data
public class AdvOrderDetail {

    private String cause;
    private String createTime;
    private String end;
    private String id;
    private String industryId;
    private String orderSn;
    private String payPrice;
    private String payTime;
    private String remark;
    private String start;
    private int status;
    private String totalPrice;
    private String userId;
    /**
     * Each element is one line item of this order, described by the nested class below.
     */
    private List<AdvOrderDetailBean> list;
    private int modifyStatus;
    private String modifyRemark;
    private String modifyCause;
    private int invoiceStatus;
    private String invoiceId;
    private String discountPrice;
    private String timesStatisticsTotal;
    private String timesWatchedAvg;
    private String timesWatchedTotal;
    
    @Data
    public static class AdvOrderDetailBean {

        private String adScreenPointId;
        private String attrId;
        private String attrName;
        private int attrType;
        private String createTime;
        private int equipmentCount;
        private String id;
        private String imageUrl;
        private String mediaId;
        private String payPrice;
        private String payTime;
        private String pointId;
        private String pointName;
        private String orderId;
        private String orderSn;
        private String totalPrice;
        private String unitPrice;
        private long day;
        private int second;
        private List<AdvSelectPointBean> devList;
        /**
         * Starts as false; Lombok names this boolean's accessors isExchange() and setExchange().
         */
        private boolean isExchange=false;
        private int selectCount;

    }
}
