/*
 * Holds one discount record with a double rate, integer intervalMin and intervalMax bounds,
 * integer codes and string time stamps; Lombok generates the accessors.
 */
package com.dorrator.bean.mine.adv;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class AdvDiscountBean {
    private String createTime;
    private double discount;
    private String id;
    private int intervalMax;
    private int intervalMin;
    private int adVip;
    private String name;
    private String updateTime;
    private int sysAdUser;
    private int type;
}
