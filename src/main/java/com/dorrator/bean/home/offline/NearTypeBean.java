/*
 * Holds a name and a param string with Lombok-generated accessors.
 */
package com.dorrator.bean.home.offline;

import lombok.Data;

@Data
public class NearTypeBean {

    private String param;
    private String name;
}
