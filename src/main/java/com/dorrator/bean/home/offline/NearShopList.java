/*
 * Carries one page of nearby shops with paging counters; the total is a string, page numbers ints.
 */
package com.dorrator.bean.home.offline;

import java.util.List;

import lombok.Data;

@Data
public class NearShopList {
    /**
     * 当前页数
     */
    private int pageNum;
    /**
     * 总页数
     */
    private int pages;
    /**
     * 总条数
     */
    private String total;

    private List<NearShopBean> list;
}
