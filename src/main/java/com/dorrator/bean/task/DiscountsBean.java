/*
 * Plain data holder for a shop discount payment; Lombok generates its accessors.
 */
package com.dorrator.bean.task;

import lombok.Data;

@Data
public class DiscountsBean {
    private double discountMoney;
    private String discountPayId;
    private int fpCouponNum;
    private double payMoney;
    private String shopId;
    private int status;
    private String userId;
}
