/*
 * Content row of an ad order in the same multi-type list: one point's bought attribute, with
 * media, equipment count, prices and order and pay times. Prices are held as strings, so any
 * arithmetic must parse them first. The full constructor sets every field except second, which
 * stays 0 until its setter is called. The no-arg constructor leaves all fields at their defaults.
 */
package com.dorrator.bean.mine.adv.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 广告订单
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class AdvOrderContentBean implements MultiItemEntity {
    private String adScreenPointId;
    private String attrId;// 属性id
    private String attrName;//属性名称
    private String createTime;// 下单时间
    private int equipmentCount;// 设备数量
    private String id;
    private String imageUrl;// 图片
    private String mediaId;
    private String payPrice;// 支付价格
    private String payTime;// 支付时间
    private String pointId;// 点位ID
    private String pointName;//点位名称
    private int attrType;// 属性类型
    private String totalPrice;// 总价
    private String unitPrice;//价格
    private long day;// 时间
    /**
     * Not set by the full constructor; only the Lombok setter writes it.
     */
    private int second;

    public AdvOrderContentBean(String adScreenPointId, String attrId, String attrName, String createTime,
            int equipmentCount, String id, String imageUrl, String mediaId, String payPrice, String payTime,
            String pointId, String pointName, int attrType, String totalPrice, String unitPrice, long day) {
        this.adScreenPointId = adScreenPointId;
        this.attrId = attrId;
        this.attrName = attrName;
        this.createTime = createTime;
        this.equipmentCount = equipmentCount;
        this.id = id;
        this.imageUrl = imageUrl;
        this.mediaId = mediaId;
        this.payPrice = payPrice;
        this.payTime = payTime;
        this.pointId = pointId;
        this.pointName = pointName;
        this.attrType = attrType;
        this.totalPrice = totalPrice;
        this.unitPrice = unitPrice;
        this.day = day;
    }

    @Override
    public int getItemType() {
        // Type 1 marks a content row, against type 2 for the bottom row.
        return 1;
    }
}
