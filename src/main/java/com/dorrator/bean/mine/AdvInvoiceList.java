/*
 * One page of invoice detail beans with its page number, page count and total.
 */
package com.dorrator.bean.mine;

import com.dorrator.bean.mine.adv.AdvInvoiceDetailBean;

import java.util.List;

import lombok.Data;

@Data
public class AdvInvoiceList {
    private int pageNum;
    private int pages;
    private int total;
    private List<AdvInvoiceDetailBean> list;
}
