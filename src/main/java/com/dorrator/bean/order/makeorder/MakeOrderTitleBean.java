/*
 * Represents a shop header row that the adapter library's AbstractExpandableItem can expand to
 * show OrderContentBean children. It reports item type 0.
 */
package com.dorrator.bean.order.makeorder;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrator.bean.order.OrderContentBean;

import lombok.Data;

@Data
public class MakeOrderTitleBean extends AbstractExpandableItem<OrderContentBean> implements MultiItemEntity {


    /**
     * 商家名
     */
    private String shopName;

    /**
     * 商家Id
     */
    private String shopID;

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 makes the shop header a top-level row in the expandable list.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
