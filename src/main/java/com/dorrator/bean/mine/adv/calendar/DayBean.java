/*
 * A calendar day cell with day, month and year plus select and gray flags, sorted by date through
 * compareTo.
 */
package com.dorrator.bean.mine.adv.calendar;

import lombok.Data;

@Data
public class DayBean implements Comparable<DayBean>{
    /**
     * Lombok names this field's accessors isSelect() and setSelect().
     */
    private boolean isSelect=false;
    private int day;
    private boolean isGray;
    private int year;
    private int month;

    public DayBean(int day, boolean isGray, int year, int month) {
        this.day=day;
        this.isGray=isGray;
        this.year=year;
        this.month=month;
    }

    @Override
    public int compareTo(DayBean o) {
        // Compares year, then month, then day by subtraction; in the same year, month 3 against
        // month 4 returns -1.
        int i=this.getYear()-o.getYear();
        if(i!=0){
            return i;
        }
        i=this.getMonth()-o.getMonth();
        if(i!=0){
            return i;
        }
        return this.getDay()-o.getDay();
    }
}
