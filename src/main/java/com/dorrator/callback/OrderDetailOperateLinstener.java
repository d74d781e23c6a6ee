/*
 * Callback for an operation on the order-detail item at the given position.
 */
package com.dorrator.callback;

public interface OrderDetailOperateLinstener {

        void onOrderDetailOperate(int position);
}
