/*
 * Holds one page of MaterialBean results with page number, page count and total.
 */
package com.dorrator.bean.mine.adv;

import java.util.List;

import lombok.Data;

@Data
public class MaterialList {

    private int pageNum;
    private int pages;
    private long total;
    private List<MaterialBean> list;

}
