/*
 * Holds one page of plain string entries with its page index, page count and total.
 */
package com.dorrator.bean.home.snatch;

import java.util.List;

import lombok.Data;

@Data
public class LuckNumberBean {

    private int pageNum;
    private int pages;
    private String total;
    private List<String> list;
}
