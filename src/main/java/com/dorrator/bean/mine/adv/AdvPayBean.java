/*
 * Holds a payment request for a list of order ids; @AllArgsConstructor takes all six fields in
 * declaration order, so reordering fields changes constructor arguments.
 */
package com.dorrator.bean.mine.adv;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

//支付订单
@Data
@AllArgsConstructor
public class AdvPayBean {

    /**
     * aliPayType : 0
     * payPassword : string
     * payType : 0
     * userKey : string
     * wxPayType : 0
     * orderIdList : []
     */

    private int aliPayType;
    private String payPassword;
    private int payType;
    private String userKey;
    private int wxPayType;
    private List<String> orderIdList;

}
