/*
 * Holds one page of activity items with their paging numbers; Lombok @Data generates accessors for
 * both classes.
 */
package com.dorrator.bean.home.snatch;

import java.util.List;

import lombok.Data;

@Data
public class SnatchDayItemBean {

    /**当前页索引*/
    private int pageNum;
    /**总页数*/
    private int pages;
    /**
     * Total is kept as a String, unlike the int paging fields.
     */
    private String total;
    private List<ListBean> list;

    @Data
    public static class ListBean {

        /**活动ID*/
        private String activityGoodsId;
        /**总共需要奖券数*/
        private int awardCouponNum;
        /**开奖时间*/
        private String awardTime;
        /**商品名称*/
        private String goodsName;
        /**商品缩略图*/
        private String goodsThumb;
        /**当前奖券数*/
        private int nowCouponNum;
        /**商品原价*/
        private int originalPrice;

    }
}
