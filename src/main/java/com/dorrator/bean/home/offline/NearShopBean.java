/*
 * Holds one entry of a nearby-shop result: display fields such as name, images, rating and
 * distance, delivery pricing, the shop's goods and its offer activities. Prices, sales, rating and
 * distance are kept as strings, while the online-shop flag and the delivery price type are ints.
 */
package com.dorrator.bean.home.offline;

import java.util.ArrayList;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString for every field; for the boolean
 * isExpand it yields isExpand() and setExpand(), not isIsExpand().
 */
@Data
public class NearShopBean {
    /**
     * 平均价格
     */
    private String avgMoney;
    /**
     * 评分
     */
    private String grade;
    /**
     * 月销量
     */
    private String monthSales;
    /**
     * 是否开启外卖服务
     */
    private int onLineShop;
    /**
     * 商店id
     */
    private String shopId;
    /**
     * 商店封面
     */
    private String shopImage;
    /**
     * logo
     */
    private String shopLogo;
    /**
     * 商店名
     */
    private String shopName;
    /**
     * 商店地点
     */
    private String shopPosition;
    /**
     * 商店标签
     */
    private String shopRole;
    /**
     * 商店类型名
     */
    private String typeName;
    /**
     * 到商店距离
     */
    private String distance;
    /**
     * 商品列表
     */
    private ArrayList<GoodsBean> goodsInfoShopListVo;
    /**
     * 送货价格类型
     */
    private int expressPriceType;
    /**
     * 起送价
     */
    private String sendExpressPrice;
    /**
     * 配送费
     */
    private String expressPrice;
    /**
     * 自定义字段  是否展开
     */
    private boolean isExpand;
    
    /**
     * 优惠活动数组
     */
    private ArrayList<FullActivityListVo> fullActivityListVo;


    /**
     * Static nested, so goods entries can exist without an enclosing shop; each repeats its shop's
     * id.
     */
    @Data
    public static class GoodsBean {
        /**
         * 价格
         */
        private String basePrice;
        /**
         * 商品id
         */
        private String goodsID;
        /**
         * 商品名
         */
        private String goodsName;
        /**
         * 商品图片
         */
        private String goodsPicture;
        /**
         * 商品缩略图片
         */
        private String goodsThumb;
        /**
         * 商品原价
         */
        private String originalPrice;
        /**
         * 商店id
         */
        private String shopId;
    }
}
