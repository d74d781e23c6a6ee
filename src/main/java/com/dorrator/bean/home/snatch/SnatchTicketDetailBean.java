/*
 * Holds paging counters and a list of log entries, each with a creation time, id, integer num and
 * remark. The total is a String.
 */
package com.dorrator.bean.home.snatch;

import java.util.List;

import lombok.Data;

@Data
public class SnatchTicketDetailBean {

    private int pageNum;
    private int pages;
    private String total;
    private List<ListBean> list;

    @Data
    public static class ListBean {

        private String createTime;
        private String fpCouponLogId;
        private int num;
        private String remark;

    }
}
