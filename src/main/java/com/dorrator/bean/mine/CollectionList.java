package com.dorrator.bean.mine;

import java.util.ArrayList;

import lombok.Data;

/**
 * One page of favourite goods, filled by GetJsonDataUtil.getRecommentCollectionList.
 */
@Data
public class CollectionList {
    private int pageNum;
    private int pages;
    private long total;
    private ArrayList<CollectionBean> list;
}
