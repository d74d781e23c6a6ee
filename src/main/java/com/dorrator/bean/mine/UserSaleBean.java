/*
 * Holds a user id and two amounts, reward and sales, stored as doubles. The setters take int
 * arguments, which Java widens to double on assignment. Passing 5, for example, makes the getter
 * return 5.0.
 */
package com.dorrator.bean.mine;

/**
 * @Description：用户销售实体类
 */
public class UserSaleBean {

    /**
     * rewardMoney : 0,
     * sales : 0,
     * userId : string
     */
    private double rewardMoney;
    private double sales;
    private String userId;

    public double getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(int rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public double getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
