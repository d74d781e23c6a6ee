package com.dorrator.bean.task;

import lombok.Data;

/**
 * One option of a task filter (/mall/task/getTaskSearchTypeList/{n}): the shown name and the
 * value sent back; select marks the chosen option.
 */
@Data
public class TaskTypeBean {
    private String name;
    private String value;
    private boolean select;
}
