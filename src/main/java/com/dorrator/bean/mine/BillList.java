/*
 * Holds income and payment totals plus one page of BillBean entries, with Lombok @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.dorrator.bean.mine;

import java.util.ArrayList;

import lombok.Data;

@Data
public class BillList {

    private double incomeAllMoney;
    private double payAllMoney;
    private ResultPage resultPage;

    @Data
    public  static class ResultPage {

        private int pageNum;
        private int pages;
        private long total;
        private ArrayList<BillBean> list;

    }

}
