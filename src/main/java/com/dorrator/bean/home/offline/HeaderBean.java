package com.dorrator.bean.home.offline;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

/**
 * Section header (icon and title) of the shipping-address picker list, item type 0.
 */
@Data
public class HeaderBean implements MultiItemEntity {
    private int icon;
    private String name;

    @Override
    public int getItemType() {
        return 0;
    }
}
