package com.dorrator.bean.mine;

import java.util.List;

import lombok.Data;

/**
 * One page of /user/userSales/getChildren: the users invited by a member.
 */
@Data
public class SubordinateBean {
    private int pages;
    private List<ListBean> list;

    @Data
    public static class ListBean {
        private String userId;
        private String headPortrait;
        private String nickName;
        private String roleName;
        private int roleGrade;
        private String registerTime;
        private double allRewardMoney;
    }
}
