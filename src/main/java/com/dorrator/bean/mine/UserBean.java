/*
 * Holds one user's profile as a plain data object: account identity and token, the inviting user's
 * details, money totals, order counts and a set of page URLs. It has no logic of its own, and
 * Lombok generates all accessors and object methods, so its values come from whatever sets them.
 */
package com.dorrator.bean.mine;

import lombok.Data;

@Data
public class UserBean {

    private String address;
    private long afterSaleOrderNum;
    /**
     * Money amounts are mixed types here: these three are floats, while money, rewardMoneyTotal
     * and the sale totals are Strings.
     */
    private float estimateMoneyDay;
    private float estimateMoneyMonth;
    private float freeMoney;
    private String expressUrl;
    private int goodsShareNum;
    private String goodsUrl;
    private int groupNum;
    private String groupUrl;
    private String headPortrait;
    private String indexUrl;
    private String inviteHeadPortrait;
    private String inviteInviteNumber;
    private String inviteNickName;
    private String inviteNumber;
    private String inviteUserId;
    private int isBindWx;
    private int isSetPayPassword;
    private int isVip;
    private String loginTime;
    private String loginUrl;
    private String money;
    private String nickName;
    private String phone;
    private String pickUpUrl;
    private String productDetailUrl;
    private String productIndexUrl;
    private String registerTime;
    private String registerUrl;
    private String rewardMoneyTotal;
    private int roleGrade;
    private String roleName;
    private String saleMoneyDay;
    private String saleMoneyMonth;
    private int sex;
    private String signature;
    private String token;
    private String treasureDetailUrl;
    private String treasureUrl;
    private String userId;
    /**
     * This is the only nested object, and it stays null until it is set. The generated equals and
     * hashCode call into it.
     */
    private UserStatisticBean userStatistic;
    private int userStatus;
    private int userType;
    private int waitPayOrderNum;
    private int waitReceiveOrderNum;
    private int waitSendOrderNum;
    private String weChatNum;
    private int adVip;
    private String inviteAdUserId;

}
