/*
 * One page of PonitBean results with page number, page count and total.
 */
package com.dorrator.bean.mine.adv;

import java.util.ArrayList;

import lombok.Data;

@Data
public class PonitList {

    private int pageNum;
    private int pages;
    private long total;
    private ArrayList<PonitBean> list;

}
