package com.dorrator.bean.home.detail;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Body of /order/order/payOrder. The password is AES-encrypted with the dynamic key (or empty for
 * WeChat and Alipay); the id list has the same name as in AdvPayBean.
 */
@Data
@AllArgsConstructor
public class PayOrderBean {
    private String payPassword;
    private String payType;
    private String userKey;
    private List<String> orderIdList;
}
