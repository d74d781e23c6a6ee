/*
 * One page of GoodBean results with page number, page count and total.
 */
package com.dorrator.bean.home.detail;

import java.util.ArrayList;

import lombok.Data;

@Data
public class GoodsList {
    private int pageNum;
    private int pages;
    private long total;
    private ArrayList<GoodBean> list;
}
