/*
 * Represents one page of cart entries: paging counters plus a list of CartBean rows. Lombok @Data
 * generates getters, setters, equals, hashCode and toString for both the page and each row, so
 * callers read and write the private fields only through those generated methods.
 */
package com.dorrator.bean.home.offline;

import java.util.List;

import lombok.Data;

@Data
public class CartList {

    private int pageNum;
    private int pages;
    private long total;
    /**
     * Entries of the current page; the field stays null until a setter or other code assigns it.
     */
    private List<CartBean> cartLists;



    @Data
    public static class CartBean {

        private int orderType;
        private String shopId;
        private String shopName;
        private String attrId;
        private String attrInputName;
        private int attrNum;
        private String cartId;
        private String goodsId;
        private String goodsName;
        private double goodsPrice;
        private String goodsThumb;
        private String inviteNumber;
        private String receiveId;
        private int status;
        private int store;
      private  double packPrice;
      private  double packPriceNum;//餐盒的数量
      private  int isOneAttr;

        /**
         * Written out because declaring the 15-argument constructor removes Java's implicit no-arg
         * constructor; this one leaves every field at 0, 0.0 or null.
         */
        public CartBean() {
        }

        // packPrice, packPriceNum and isOneAttr are left at their defaults
        public CartBean(int orderType, String shopId, String shopName, String attrId, String attrInputName,
                        int attrNum, String cartId, String goodsId, String goodsName, double goodsPrice,
                        String goodsThumb, String inviteNumber, String receiveId, int status, int store) {
            // Copies each argument into the field of the same name, in parameter order.
            this.orderType = orderType;
            this.shopId = shopId;
            this.shopName = shopName;
            this.attrId = attrId;
            this.attrInputName = attrInputName;
            this.attrNum = attrNum;
            this.cartId = cartId;
            this.goodsId = goodsId;
            this.goodsName = goodsName;
            this.goodsPrice = goodsPrice;
            this.goodsThumb = goodsThumb;
            this.inviteNumber = inviteNumber;
            this.receiveId = receiveId;
            this.status = status;
            this.store = store;
        }
    }
}
