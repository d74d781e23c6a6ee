/*
 * Payment callbacks: a chosen payment mode, the entered password, or a cancelled password entry.
 */
package com.dorrator.callback;

import com.dorrator.bean.mine.PaymentModeBean;

/**
 * 说明: 支付操作
 */
public interface PayOperationLinstener {

       void onSelectPay(PaymentModeBean paymentModeBean);

       void onInputPassword(String inputPassword);

       void onUserCannelIntPsw();

}
