package com.dorrator.bean.plaza;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A recommended goods row of the sample lists (InformationActivity, GroupBookingDetailActivity);
 * only the name is shown.
 */
@Data
@AllArgsConstructor
public class FoodBean {
    private int foodId;
    private int count;
    private int price;
    private String foodIcon;
    private String foodName;
    private String userIcon;
    private String userName;
    private boolean isAdd;
    private int sales;
}
