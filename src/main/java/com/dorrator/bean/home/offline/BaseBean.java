/*
 * Holds a numeric code and a message string; CityPickerBean extends it.
 */
package com.dorrator.bean.home.offline;

public class BaseBean {


    /**
     * code : 0
     * msg :
     */

    public int code = 0;
    public String msg = "";
}
