/*
 * Callback for a cart item edit, passing the cart ID, goods ID and count as strings.
 */
package com.dorrator.callback;

/**
 * 说明: 购物车商品编辑
 */
public interface DistrShopCartEditLinstener {

       void onGoodDataChange(String cartId,String goodId,String goodCount);
}
