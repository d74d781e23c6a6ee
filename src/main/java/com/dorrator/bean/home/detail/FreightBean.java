/*
 * Holds a shipping cost and an express price for the shop given by shopId; Lombok adds the
 * setters, equals, hashCode and toString.
 */
package com.dorrator.bean.home.detail;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class FreightBean {
    private double shippingCost;
    private String shopId;
    private double expressPrice;

    public double getShippingCost() {
        return shippingCost;
    }

    public String getShopId() {
        return shopId;
    }

    public double getExpressPrice() {
        return expressPrice;
    }
}
