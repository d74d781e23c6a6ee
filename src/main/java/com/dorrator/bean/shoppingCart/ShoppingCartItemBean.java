/*
 * Groups cart goods under a shop row: as an expandable level-0 item its CartGoodsBean children sit
 * below it, and both constructors fill only shop data, leaving the check flag false.
 */
package com.dorrator.bean.shoppingCart;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Shop header of the cart and order lists (item type 0, level 0); its goods are the CartGoodsBean
 * sub-items. check is the shop's "select all" box.
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class ShoppingCartItemBean extends AbstractExpandableItem<CartGoodsBean> implements MultiItemEntity {
    private String shopId;
    private String shopName;
    private int orderType;
    private String address;
    private String shopPhone;
    private String area;
    private String city;
    private String province;
    /**
     * With Lombok the boolean named isCheck gets the accessors isCheck() and setCheck().
     */
    private boolean isCheck;

    public ShoppingCartItemBean(String shopId, String shopName, int orderType) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.orderType = orderType;
    }

    /**
     * Chains to the three-argument constructor, then adds the shop's contact and region fields;
     * the short form leaves these null.
     */
    public ShoppingCartItemBean(String shopId, String shopName, int orderType, String address, String shopPhone,
                                String area, String city, String province) {
        this(shopId, shopName, orderType);
        this.address = address;
        this.shopPhone = shopPhone;
        this.area = area;
        this.city = city;
        this.province = province;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 and item type 0 together mark this as a top-level header, the same values
     * OrderTitleBean returns.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
