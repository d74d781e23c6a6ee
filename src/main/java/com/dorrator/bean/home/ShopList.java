/*
 * One page of shop entries with Lombok accessors: pageNum and pages give the position and page
 * count, total is kept as text, and list holds the ShopBean items.
 */
package com.dorrator.bean.home;

import java.util.List;

import lombok.Data;

@Data
public class ShopList {

    private int pageNum;
    private int pages;
    private String total;
    private List<ShopBean> list;

    @Data
    public static class ShopBean {

        private long monthSales;
        private String onLineShop;
        private String shopId;
        private String shopImage;
        private String shopLogo;
        private String shopName;
        private String shopPosition;
        private String shopRole;
        private String typeName;
    }
}
