package com.dorrator.bean;

import lombok.Data;

/**
 * A store row of the follow list (PSFragment). Stores to follow show goods and fans counts,
 * followed stores show their site.
 */
@Data
public class StoreBean {
    private String storeName;
    private String storeIcon;
    private int goodsCount;
    private int fansCount;
    private String site;

    public StoreBean(String storeName, String storeIcon, int goodsCount, int fansCount) {
        this.storeName = storeName;
        this.storeIcon = storeIcon;
        this.goodsCount = goodsCount;
        this.fansCount = fansCount;
    }

    public StoreBean(String storeName, String storeIcon, int goodsCount, int fansCount, String site) {
        this(storeName, storeIcon, goodsCount, fansCount);
        this.site = site;
    }
}
