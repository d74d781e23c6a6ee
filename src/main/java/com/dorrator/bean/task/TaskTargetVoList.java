/*
 * A named target count, with its accessors generated by Lombok's @Data.
 */
package com.dorrator.bean.task;

import lombok.Data;

@Data
public class TaskTargetVoList {

    private String name;
    private int targetNum;


}
