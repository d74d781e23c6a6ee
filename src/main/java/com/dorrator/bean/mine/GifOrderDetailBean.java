package com.dorrator.bean.mine;

import lombok.Data;

/**
 * A gift-package order (/order/product/getProductOrder/{id}) with its receiver, prices, times and
 * parcel. The times default to "" because the detail screen compares them with equals("").
 */
@Data
public class GifOrderDetailBean {
    private int status;
    private int isExchange;
    private int isExchangeUsed;
    private String exchangeCode;
    private String orderSn;
    private String receiverAddress;
    private String receiverName;
    private String receiverPhone;
    private double shippingCost;
    private double totalPrice;
    private double needPayment;
    private String createTime = "";
    private String paymentTime = "";
    private String sendTime = "";
    private String productId;
    private String productName;
    private String productPicture;
    private int productNum;
    private String shippingCode;
    private String shippingSn;
}
