/*
 * Single-flag callback passing a boolean isShort to the listener.
 */
package com.dorrator.callback;

public interface AdvPriceShortLinstener {

       void onShort(boolean isShort);
}
