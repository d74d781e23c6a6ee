/*
 * Holds short crazy-grab goods info as two lists, tomorrowList and topList, whose element classes
 * share the same field names. Lombok generates the accessors, equality and toString for all three
 * classes. Only TomorrowListBean has a hand-written constructor, and the two element classes
 * differ in the type of originalPrice.
 */
package com.dorrator.bean.home;

import java.util.List;

import lombok.Data;

/**
 * 疯抢商品简略信息
 */
@Data
public class CrazyRecommentBean {

    private List<TomorrowListBean> tomorrowList;
    private List<TopListBean> topList;

    @Data
    public static class TomorrowListBean {

        private double basePrice;
        private int beGroup;
        private String goodsId;
        private String goodsName;
        private String goodsThumb;
        private String label;
        private String originalPrice;
        private long sellNum;
        private String shopId;

        public TomorrowListBean(double basePrice, int beGroup, String goodsId, String goodsName, String goodsThumb, String label, String originalPrice, long sellNum, String shopId) {
            this.basePrice = basePrice;
            this.beGroup = beGroup;
            this.goodsId = goodsId;
            this.goodsName = goodsName;
            this.goodsThumb = goodsThumb;
            this.label = label;
            this.originalPrice = originalPrice;
            this.sellNum = sellNum;
            this.shopId = shopId;
        }
    }

    @Data
    public static class TopListBean {

        private double basePrice;
        private int beGroup;
        private String goodsId;
        private String goodsName;
        private String goodsThumb;
        private String label;
        /**
         * A double here, whereas TomorrowListBean keeps originalPrice as a String.
         */
        private double originalPrice;
        private long sellNum;
        private String shopId;
    }
}
