package com.dorrator.bean.home.detail;

import java.util.List;

import lombok.Data;

/**
 * Reply of order creation: one entry per created order (one per shop).
 */
@Data
public class OrderInfoBean {
    private List<OrderInfoVoListBean> orderInfoVoList;

    @Data
    public static class OrderInfoVoListBean {
        private String orderId;
    }
}
