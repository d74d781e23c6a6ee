/*
 * Three purchase actions on a chosen SKU and count: add to cart, buy immediately, or submit as a
 * group order.
 */
package com.dorrator.callback;

import com.dorrator.bean.home.detail.SpecificationSku;

/**
 * 说明: 商品购买操作
 */
public interface GoodsOperationLinstener {

       void goodsAddShoppingCart(SpecificationSku specificationSku, int goodCount);

       void goodsImmBuy(SpecificationSku specificationSku, int goodCount);

       void  goodsSumbitGroup(SpecificationSku specificationSku, int goodCount);
}
