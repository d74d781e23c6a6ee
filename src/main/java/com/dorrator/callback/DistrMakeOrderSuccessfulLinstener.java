/*
 * Groups two nested callbacks that share the method name onShoppingCartChange: one receives the
 * affected shop IDs, the other carries no data.
 */
package com.dorrator.callback;

import java.util.List;

/**
 * 说明: 下单成功逻辑
 */
public interface DistrMakeOrderSuccessfulLinstener {

             interface DistrShopInfoChangeLinstener{
                   void onShoppingCartChange(List<String> shopIds);
             }

             interface DistrShoppingCartChangLinstener{
                   void onShoppingCartChange();
             }

}
