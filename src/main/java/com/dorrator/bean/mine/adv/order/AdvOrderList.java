/*
 * One page of order results: page number, page count, total count and a mixed list of rows.
 */
package com.dorrator.bean.mine.adv.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

import lombok.Data;

@Data
public class AdvOrderList {
    private int pageNum;
    private int pages;
    private long total;
    /**
     * Content and bottom rows sit together here, told apart by getItemType.
     */
    private ArrayList<MultiItemEntity> data;

}
