/*
 * Holds one attribute variant of a goods item, with its prices, stock and picture; Lombok @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.dorrator.bean.home.detail;

import lombok.Data;

/**
 * 商品的属性
 */
@Data
public class GoodsAttrList {
    private String attrData;
    private String attrId;
    private String attrInputName;
    private int attrNum;
    private String attributeId;
    private double basePrice;
    private String goodsId;
    private double goodsPrice;
    private double groupPrice;
    private String picture;
    private double saleReward;
    private double saleRewardGroup;
    private int store;
}
