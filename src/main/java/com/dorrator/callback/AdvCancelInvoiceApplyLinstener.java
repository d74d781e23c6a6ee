/*
 * Callbacks for applying for, or cancelling, an advertising order's invoice, keyed by order ID.
 */
package com.dorrator.callback;

/**
 * 说明: 广告取消申请发票
 */
public interface AdvCancelInvoiceApplyLinstener {

     void onApplyInvoice(String orderId);

     void onCancelApply(String orderId);

}
