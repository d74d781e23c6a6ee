package com.dorrator.bean.order;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Title row of an order in the order lists (item type 0, level 0); its goods are the
 * OrderContentBean sub-items. orderSetEndTime is the payment deadline in epoch milliseconds,
 * orderEndTime the seconds that were left when the list was read.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderTitleBean extends AbstractExpandableItem<OrderContentBean> implements MultiItemEntity {
    private String orderId;
    private String orderSn;
    private String shopId;
    private String shopName;
    private String shopQrCode;
    private int status;
    private int orderType;
    private int groupStatus;
    private long orderEndTime;
    private long orderSetEndTime;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
