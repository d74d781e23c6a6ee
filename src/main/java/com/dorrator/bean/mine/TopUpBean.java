package com.dorrator.bean.mine;

import java.util.List;

import lombok.Data;

@Data
public class TopUpBean {

    /**
     * allMoney : number,
     * resultPage : {
     * pageNum : integer(int32),
     * pages : 0,
     * total : 0,
     * list : [{"createTime":"","money":0,"title":""}]
     * }
     */

    private double allMoney;
    private ResultPageBean resultPage;

    /**
     * Static nested classes can be created without an outer TopUpBean instance.
     */
    @Data
    public static class ResultPageBean {

        /**
         * pageNum : integer(int32),
         * pages : 0,
         * total : 0,
         * list : [{"createTime":"","money":0,"title":""}]
         * <p>
         * createTime : string
         * money : 0
         * title : string
         */

        private int pageNum;
        private int pages;
        private long total;
        private List<ListBean> list;

        @Data
        public static class ListBean {
            private String createTime;
            private int money;
            private String title;
        }
    }
}
