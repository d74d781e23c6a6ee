/*
 * Per-item goods actions from a list: increase or decrease the count, click, or choose a
 * specification, each passing the goods bean and its position.
 */
package com.dorrator.callback;

import com.dorrator.bean.home.detail.GoodBean;

public interface onShopGoodsLinstener {
    /**
     * 添加数量
     */
    void onAddCount(GoodBean goodsBean, int position);

    /**
     * 减去数量
     */
    void onSubCount(GoodBean goodsBean, int position);

    /**
     * 商品点击
     */
    void onClickitem(GoodBean goodsBean, int position);
    /**
     * 选择规格
     */
    void onSelectSpecification(GoodBean goodsBean, int position);

}
