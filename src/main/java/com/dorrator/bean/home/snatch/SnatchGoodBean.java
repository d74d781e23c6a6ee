/*
 * Holds paging counters and a list of nested goods entries. Lombok @Data generates the accessors,
 * equals, hashCode and toString for both classes.
 */
package com.dorrator.bean.home.snatch;

import java.util.List;

import lombok.Data;

@Data
public class SnatchGoodBean {

    private int pageNum;
    private int pages;
    /**
     * The total is kept as a String, unlike the int counters beside it.
     */
    private String total;
    private List<ListBean> list;

    @Data
    public static class ListBean {

        private String activityGoodsId;
        private int awardCouponNum;
        private String awardTime;
        private String goodsName;
        private String goodsThumb;
        private int nowCouponNum;
        private String originalPrice;
        private int status;
        private long userNum;
        private List<TreasureAwardUserVoListBean> treasureAwardUserVoList;

    }
}
