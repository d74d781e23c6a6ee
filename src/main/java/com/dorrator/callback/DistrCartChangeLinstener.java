/*
 * Callbacks for delivery-cart changes: add, edit and subtract each pass the changed ids, a count
 * and the current cart list, while a SKU add and a pay action have their own methods.
 */
package com.dorrator.callback;

import com.dorrator.bean.home.detail.SpecificationSku;
import com.dorrator.bean.home.offline.CartList;

import java.util.List;

/**
 * 说明: 配送购物车数据发生变化
 */
public interface DistrCartChangeLinstener {

       /**
        *
        * @param ids 变化的那个ids
        * @param count 数量
        */
       void onAddGoods(String ids, int count,  List<CartList.CartBean> carts);

       /**
        * Takes the same arguments as onAddGoods, but for an edited quantity.
        */
       void onEditeGoods(String ids,int count,List<CartList.CartBean> carts);
       /**
        *
        * @param ids 变化的那个id
        *
        */
       void onSubGoods(String ids, int count, List<CartList.CartBean> carts);

       void onAddSubCart(SpecificationSku specificationSku, int goodCount);

       void onPayGood();
}
