/*
 * Holds a page of AdvDevBean items with the pageNum, pages and total counters; Lombok generates
 * the accessors.
 */
package com.dorrator.bean.mine.adv;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class AdvDevList {
    private int pageNum;
    private int pages;
    private int total;
    private List<AdvDevBean> list;
}
