/*
 * Flat holder of counts stored as strings and sales totals stored as doubles for one userId, with
 * Lombok accessors.
 */
package com.dorrator.bean.mine;

import lombok.Data;

@Data
public class ChildSalesBean {

    private String childNum;
    private String inviteNum;
    private String orderNum;
    private double salesAll;
    private double salesDay;
    private double salesExtDay;
    private double salesExtMonth;
    private double salesMonth;
    private String userId;

}
