package com.dorrator.bean.mine;

import java.util.List;

import lombok.Data;

/**
 * One page of gift-package orders (/order/product/getProductOrderList).
 */
@Data
public class GifOrderList {
    private int pages;
    private List<GifOrderBean> list;

    /**
     * status 1 paid, 3 shipped, 4 received; isExchange 1 marks an exchange order, whose
     * isExchangeUsed tells whether the exchange code was used.
     */
    @Data
    public static class GifOrderBean {
        private String productOrderId;
        private String exchangeCode;
        private int status;
        private int isExchange;
        private int isExchangeUsed;
        private String productName;
        private String productPicture;
        private double totalPrice;
    }
}
