/*
 * Holds the day cells of one month under its month number.
 */
package com.dorrator.bean.mine.adv.calendar;

import java.util.List;

import lombok.Data;

@Data
public class MonthBean {
    private int month;
    private List<DayBean> list;
}
