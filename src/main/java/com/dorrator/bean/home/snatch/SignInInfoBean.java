/*
 * Holds a user's sign-in state and counts; Lombok @Data generates accessors and value methods.
 */
package com.dorrator.bean.home.snatch;

import java.util.List;

import lombok.Data;

/**
 * 签到信息bean
 */
@Data
public class SignInInfoBean {

    /**
     * Kept as a long, wider than the int counters.
     */
    private long fpCouponNum;
    //是否已签到
    private int isSign;
    private String methodPic;
    //累计签到总次数
    private int signAllNum;
    //连续签到总次数
    private int signContinueNum;
    private int signTomorrowNum;
    private String treasureBannerPic;
    private List<String> rewardInfo;

}
