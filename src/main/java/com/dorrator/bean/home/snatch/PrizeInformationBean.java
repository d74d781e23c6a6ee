/*
 * Data holder for one prize record: goods details, receiver address, shipping details, an int
 * status and a nested TreasureShopAddressVoBean, with Lombok @Data generating its accessors and
 * value methods.
 */
package com.dorrator.bean.home.snatch;

import lombok.Data;

@Data
public class PrizeInformationBean {

    private String activityGoodsId;
    private String createTime;
    private String exchangeCode;
    private String expireTime;
    private String goodsName;
    private String goodsThumb;
    private String originalPrice;
    private String receiverAddress;
    private String receiverCity;
    private String receiverName;
    private String receiverPhone;
    private String receiverProvince;
    private String receiverTown;
    private String shippingCode;
    private String shippingName;
    private String shippingSn;
    private int status;
    private String treasureOrderId;
    private TreasureShopAddressVoBean treasureShopAddressVo;
}
