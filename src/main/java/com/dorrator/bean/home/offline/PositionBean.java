package com.dorrator.bean.home.offline;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

/**
 * A nearby or searched place of the shipping-address picker list, item type 2. The
 * "longtitude" spelling matches the extras the picker hands back.
 */
@Data
public class PositionBean implements MultiItemEntity {
    private String positionName;
    private double longtitude;
    private double latitude;

    @Override
    public int getItemType() {
        return 2;
    }
}
