/*
 * A named entry pairing a reached result with a target count; Lombok's @Data generates the
 * accessors.
 */
package com.dorrator.bean.task;

import lombok.Data;

@Data
public class TaskStatVoList {

    private String name;
    private int result;
    private int targetNum;


}
