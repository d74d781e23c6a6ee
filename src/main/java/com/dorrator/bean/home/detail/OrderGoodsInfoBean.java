/*
 * Describes one goods line of an order: goods, attribute, quantity and related ids, built empty or
 * with every field.
 */
package com.dorrator.bean.home.detail;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 下单的商品列表
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderGoodsInfoBean {
    private String attrId;
    /**
     * Primitive, so it stays zero when not set.
     */
    private int attrNum;
    private String goodsId;
    private String receiveId;
    private String userInviteNum;
    private String cartId;
}
