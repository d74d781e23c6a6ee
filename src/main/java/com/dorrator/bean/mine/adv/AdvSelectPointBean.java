package com.dorrator.bean.mine.adv;

import lombok.Data;

@Data
public class AdvSelectPointBean {

    /**
     * adScreenPointId : string
     * adScreenPointName : string
     * attrId : string
     * attrName : string
     * attrType : 0
     * createTime : string
     * id : string
     * mac : string
     * name : string
     * pointId : string
     * pointName : string
     * updateTime : string
     * isSelect:默认是false
     *
     * detailsId:广告点位详情id
     * orderId:订单id
     * orderSn:订单编号
     *
     */

    private String adScreenPointId;
    private String adScreenPointName;
    private String attrId;
    private String attrName;
    private int attrType;//播放类型
    private String createTime;
    private String id;
    private String mac;
    private String name;
    private String pointId;
    private String pointName;
    private String updateTime;
    /**
     * Lombok names this boolean's accessors isSelect() and setSelect(), not isIsSelect(). Anything
     * mapping data by property name sees "select".
     */
    private boolean isSelect=false;

    private String detailsId;
    private String orderId;
    private String orderSn;

}
