package com.dorrator.bean.mine;

import java.util.List;

import lombok.Data;

/**
 * Reply of /order/reward/getRewardList: the count and sum of rewards in the chosen range, and one
 * page of the reward rows.
 */
@Data
public class EarningBean {
    private int total;
    private double totalMoney;
    private OrderListVoResultPageBean orderListVoResultPage;

    @Data
    public static class OrderListVoResultPageBean {
        private int pages;
        private List<ListBean> list;

        /**
         * The times default to "" because the adapter compares them with equals("").
         */
        @Data
        public static class ListBean {
            private String goodsName;
            private double rewardMoney;
            private String flagName;
            private double orderGoodsPrice;
            private String createTime = "";
            private String sendTime = "";
        }
    }
}
