/*
 * No-argument callback signalled when the home page's cart data changes.
 */
package com.dorrator.callback;

/**
 * 说明: 首页购物车数据变化
 */
public interface ShoppingCartChangeLinstener {
       void onShoppingCartChange();
}
