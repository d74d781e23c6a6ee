/*
 * Mutable shop record with Lombok-generated accessors, covering opening hours, sales and rating
 * figures, location, delivery pricing, and nested dimension and type objects.
 */
package com.dorrator.bean.home.detail;

import lombok.Data;

/**
 * 商铺信息
 */
@Data
public class ShopBean {
    private String openEndTime;
    private String openStartTime;
    /**
     * Unlike the other strings, these two start as an empty string rather than null, so reading
     * them before assignment never yields null.
     */
    private String openEndTime1 = "";
    private String openStartTime1 = "";
    private String businessLicense;
    private String createTime;
    /**
     * Fan count is a long while goods count is a String, so the two are not directly comparable
     * without parsing.
     */
    private long fansNum;
    private String goodsNum;
    private int isFavorite;
    private String praiseRate;
    private double saleAll;
    private double saleMonth;
    private ShopDimension shopDimension;
    private String shopId;
    private String shopImage;
    private String shopLogo;
    private String shopName;
    private String shopPhone;
    private String shopRole;
    private ShopType shopType;
    private String address;
    private String shopSigns;

    // 开门歇业
    private int openStatus;
    // 纬度
    private double latitude;
    // 经度
    private double longitude;
    // 是否统一配送费
    private int expressPriceType;
    // 统一定价
    private String sendExpressPrice;
}
