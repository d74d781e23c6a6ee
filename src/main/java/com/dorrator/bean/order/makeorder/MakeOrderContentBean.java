/*
 * Holds one goods line of an order being placed: picture, spec, quantity, stock, price and note.
 * It reports list item type 1, and Lombok generates its accessors, equality and toString.
 */
package com.dorrator.bean.order.makeorder;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

/**
 * The spec id, spec names and goods id start as empty strings, so they are non-null until set;
 * picture, note, name and price start as null.
 */
@Data
public class MakeOrderContentBean implements MultiItemEntity {


    /**
     * 商品图片Uri
     */
    private String goodsPic;

    /**
     * 商品规格属性Id
     */
    private String attrId = "";

    /**
     * 下单单项名称
     */
    private String attrInputName = "";
    /**
     * 简要attr_input_name
     */
    private String simAttrInputName = "";

    /**
     * 下单数量
     */
    private int attrNum;

    /**
     * 商品Id
     */
    private String goodsId = "";

    /**
     * 商品库存
     */
    private int store;

    /**
     * 商品留言
     */
    private String content;

    /**
     * 商品名
     */
    private String goodName;

    /**
     * 商品价格
     */
    private String goodsPrice;


    /**
     * Type 1 lets the adapter pick the goods-row layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
