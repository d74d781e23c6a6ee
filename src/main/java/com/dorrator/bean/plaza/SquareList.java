package com.dorrator.bean.plaza;

import java.util.ArrayList;

import lombok.Data;

/**
 * One page of square posts, filled by GetJsonDataUtil.getSquareList.
 */
@Data
public class SquareList {
    private int pageNum;
    private int pages;
    private long total;
    private ArrayList<SquareBean> list;
}
