/*
 * Lombok-generated data holder for an ad order: integer start and end values, industry id,
 * referral code or phone, advertiser phone, and a list of detail entries, each tying a screen
 * point to cart, media and MAC addresses.
 */
package com.dorrator.bean.mine.adv;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AdvOrderBean {
    private int end;
    private String industryId;
    private int start;
    private List<DetailsListBean> detailsList;
    private String inviteNumOrPhone; //邀请码或推荐手机号
    private String adUserPhone;

    @Data
    @NoArgsConstructor
    public static class DetailsListBean {
        private String adScreenPointId; //点位id
        private String cartId;

        /**
         * Sets only point and cart ids; mediaId and macList stay null until their setters are
         * called.
         */
        public DetailsListBean(String adScreenPointId, String cartId) {
            this.adScreenPointId = adScreenPointId;
            this.cartId = cartId;
        }

        private String mediaId;
        private List<String> macList;
    }
}
