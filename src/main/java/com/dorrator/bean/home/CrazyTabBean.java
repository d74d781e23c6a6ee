/*
 * Lombok @Data holder for a tab's id, icon and type name.
 */
package com.dorrator.bean.home;

import lombok.Data;

@Data
public class CrazyTabBean {
    private String halfTypeId;
    /**
     * Starts as empty text rather than null.
     */
    private String icon="";
    private String typeName="w12";
}
