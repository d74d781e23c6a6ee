package com.dorrator.bean.mine;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The referrer of a gift-package order: the user's own inviter, or the one found by invite code
 * (/user/user/getInviteUserInfo/{code}). select marks the one the order is sent with.
 */
@Data
@NoArgsConstructor
public class InviteUserBean {
    private String headPortrait;
    private String inviteNumber;
    private String nickName;
    private String phone;
    private String userId;
    private boolean select;

    public InviteUserBean(String headPortrait, String inviteNumber, String nickName, String phone, String userId) {
        this.headPortrait = headPortrait;
        this.inviteNumber = inviteNumber;
        this.nickName = nickName;
        this.phone = phone;
        this.userId = userId;
    }
}
