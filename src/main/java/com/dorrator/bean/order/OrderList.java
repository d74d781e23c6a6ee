package com.dorrator.bean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

import lombok.Data;

/**
 * One page of orders, filled by GetJsonDataUtil.getOrderList / getAfterSaleOrderList: data holds
 * each order's title row (with its goods as sub-items) followed by its bottom row.
 */
@Data
public class OrderList {
    private int pageNum;
    private int pages;
    private long total;
    private ArrayList<MultiItemEntity> data;
}
