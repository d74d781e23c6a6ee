/*
 * Holds month entries under a year, above months and days.
 */
package com.dorrator.bean.mine.adv.calendar;

import java.util.List;

import lombok.Data;

@Data
public class YearBean {
    private int year;
    private List<MonthBean> list;
}
