package com.dorrator.bean.mine.adv;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of /order/adscreen/orderModify/save: the new material for each screen slot of an order.
 */
@Data
@NoArgsConstructor
public class ChangeAdvBean {
    private String orderId;
    private List<DetailsListBean> detailsList;

    @Data
    @NoArgsConstructor
    public static class DetailsListBean {
        private String detailsId;
        private String mediaId;
    }
}
