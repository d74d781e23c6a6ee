/*
 * Plain data holder of string and int fields; Lombok's @Data generates getters, setters, equals,
 * hashCode and toString for them.
 */
package com.dorrator.bean.home.snatch;

import lombok.Data;

@Data
public class TreasureAwardUserVoListBean {
    private String code;
    private String createTime;
    private int fpCouponNum;
    private String headPortrait;
    private String nickName;
    private int sendType;
    private String treasureOrderId;
    private String userId;
}
