/*
 * Holds one page of joined users (page index, page count, total and the user entries), with Lombok
 * @Data generating accessors, equals, hashCode and toString.
 */
package com.dorrator.bean.home.snatch;

import java.util.List;

import lombok.Data;

@Data
public class JoinSnatchUserList {

    private int pageNum;
    private int pages;
    private String total;
    private List<SnatchUserInfoBean> list;

    @Data
    public static class SnatchUserInfoBean {

        private String createTime;
        private String fpCouponNum;
        private String headPortrait;
        private String nickName;
        private String userId;
    }
}
