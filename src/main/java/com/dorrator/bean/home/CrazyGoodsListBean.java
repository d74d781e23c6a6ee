/*
 * Holds one page of crazy-grab goods: page number, page count, total count and the page's items,
 * each a nested value class whose accessors Lombok generates.
 */
package com.dorrator.bean.home;

import java.util.List;

import lombok.Data;

/**
 * 疯抢商品列表
 */
@Data
public class CrazyGoodsListBean {

    private int pageNum;
    private int pages;
    private long total;
    private List<CrazyGoodBean> list;

    @Override
    public String toString() {
        return "CrazyGoodsListBean{pageNum=" + pageNum + ", pages=" + pages + ", total='" + total + "', list=" + list
                + "}";
    }

    @Data
    public static class CrazyGoodBean {

        private double basePrice;
        private int beGroup;
        private String goodsId;
        private String goodsName;
        private String goodsThumb;
        private String label;
        private String originalPrice;
        private long sellNum;
        private String shopId;
    }
}
