/*
 * Holds a user's coin, coupon counts, frozen and real money, and user id, all kept as strings.
 */
package com.dorrator.bean.mine.adv;

import lombok.Data;

/**
 * 我的页面资产信息
 */
@Data
public class UserPropertyBean {

    private String coin;
    private String fpCouponNum;
    private String freezeFpCouponNum;
    private String freezeMoney;
    private String realMoney;
    private String userId;
}
