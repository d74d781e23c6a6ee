/*
 * Holds the details of one advertising device entry: its location, ad point, device type and
 * count, play counts, unit price, picture list and two text fields. Lombok generates getters,
 * setters, equals, hashCode and toString, so the class has no logic of its own.
 */
package com.dorrator.bean.mine.adv;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok's generated equals and hashCode compare every instance field, including the picture list
 * and both text fields.
 */
@Data
@ToString
@EqualsAndHashCode
public class AdvDevDetailBean {
    /**
     * 详细地址
     */
    private String address;
    /**
     * 所属地区
     */
    private String areaName;
    /**
     * 设备id
     */
    private String attrId;
    /**
     * 设备名称
     */
    private String attrName;
    /**
     * 设备类型
     */
    private int attrType;
    /**
     * 购物车
     */
    private String cartId;
    /**
     * 所属城市
     */
    private String cityName;
    /**
     * 设备数量
     */
    private int equipmentCount;
    /**
     * id
     */
    private String id;
    /**
     * 广告点id
     */
    private String pointId;
    /**
     * 广告点名称
     */
    private String pointName;
    /**
     * 所属省
     */
    private String provinceName;
    /**
     * 平均播出次数
     */
    private String timesWatchedAvg;
    /**
     * 总计播出次数
     */
    private String timesWatchedTotal;
    /**
     * 单价
     */
    private double unitPrice;


    /**
     * 广告点图片
     */
    private List<String> picPath;

    private String descText;

    private String description;


}
