/*
 * Has the same shape as SnatchGoodBean. Here total, originalPrice and userNum are int and status
 * is a String, so the two classes do not read the same data alike.
 */
package com.dorrator.bean.home.snatch;

import java.util.List;

import lombok.Data;

@Data
public class SnatchMineItemBean {

    private int pageNum;
    private int pages;
    private int total;
    private List<ListBean> list;

    @Data
    public static class ListBean {

        private String activityGoodsId;
        private int awardCouponNum;
        private String awardTime;
        private String goodsName;
        private String goodsThumb;
        private int nowCouponNum;
        private int originalPrice;
        private String status;
        private int userNum;
        private List<TreasureAwardUserVoListBean> treasureAwardUserVoList;

    }
}
