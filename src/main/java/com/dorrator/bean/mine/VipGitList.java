/*
 * Pairs the page count with the packages of one page, each identified by productId with its name,
 * picture and price.
 */
package com.dorrator.bean.mine;

import java.util.List;

import lombok.Data;

/**
 * One page of VIP gift packages (/order/product/getProductList).
 */
@Data
public class VipGitList {
    private int pages;
    private List<VipGifBean> list;

    @Data
    public static class VipGifBean {
        private String productId;
        private String productName;
        private String productPicture;
        private double productPrice;
    }
}
