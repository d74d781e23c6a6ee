/*
 * Callback for a signing click on the item at the given position.
 */
package com.dorrator.callback;

/**
 * 说明: 签约
 */
public interface OnSingLinsenter {

      void singClick(int position);

}
