/*
 * One page of task-goods results: the current page number, the page count, the overall total and
 * that page's entries.
 */
package com.dorrator.bean.task;

import java.util.List;

import lombok.Data;

@Data
public class TaskGoodList {

    private int pageNum;
    private int pages;
    private long total;
    private List<TaskGoodBean> list;


}
