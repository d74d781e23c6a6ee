/*
 * Carries coupon totals and sign-in counts; Lombok @Data supplies accessors and value methods.
 */
package com.dorrator.bean.home.snatch;

import lombok.Data;

@Data
public class SingBean {

    /**当前奖券数*/
    private long fpCouponNum;
    /**签到所获得的奖券数*/
    private int fpCouponSignNum;
    private int signAllNum;
    private int signContinueNum;
    private int signTomorrowNum;
}
