package com.dorrator.bean.plaza;

import lombok.Data;

/**
 * A goods line of GoodsOrderAdapter: its picture, count and unit price.
 */
@Data
public class ShoppingCart {
    private String imgUrl;
    private int count;
    private double price;
}
