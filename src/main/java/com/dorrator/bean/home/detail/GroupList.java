/*
 * One page of open group buys with page count, total and entries.
 */
package com.dorrator.bean.home.detail;

import java.util.List;

import lombok.Data;

/**
 * One page of /mall/goods/getOrderGroupList.
 */
@Data
public class GroupList {
    private int pages;
    private long total;
    private List<GroupInfoBean> list;
}
