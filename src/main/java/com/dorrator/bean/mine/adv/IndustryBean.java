/*
 * Holds an industry entry's name and id, with Lombok-generated accessors.
 */
package com.dorrator.bean.mine.adv;

import lombok.Data;

@Data
public class IndustryBean {
    private String name;
    private String id;
}
