/*
 * Lombok @Data generates the accessors, equals, hashCode and toString for a withdrawal summary. It
 * holds a total amount and one page of withdrawal records, with the page number, page count and
 * total record count.
 */
package com.dorrator.bean.mine;

import java.util.List;

import lombok.Data;

@Data
public class WithdrawBean {

    private double allMoney;
    private ResultPageBean resultPage;

    @Data
    public static class ResultPageBean {

        private int pageNum;
        private int pages;
        private long total;
        private List<ListBean> list;

        @Data
        public static class ListBean {

            private String createTime;
            private int flag;
            private double money;
            private String title;
            private String withdrawalId;
            private String remark;
        }
    }
}
