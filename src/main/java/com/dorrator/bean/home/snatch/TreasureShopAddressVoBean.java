/*
 * Plain data holder for an address whose province, city and town each come as a name string paired
 * with an int id; Lombok generates accessors.
 */
package com.dorrator.bean.home.snatch;

import lombok.Data;

@Data
public class TreasureShopAddressVoBean {
    private String address;
    private String city;
    private int cityId;
    private String contact;
    private String phone;
    private String province;
    private int provinceId;
    private String town;
    private int townId;
    private String treasureShopAddressId;
}
