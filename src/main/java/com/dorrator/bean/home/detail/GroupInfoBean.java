package com.dorrator.bean.home.detail;

import lombok.Data;

/**
 * An open group buy of a goods item: its starter, how many joined of the limit, and the end time
 * in epoch milliseconds.
 */
@Data
public class GroupInfoBean {
    private String headPortrait;
    private String nickName;
    private int limitNum;
    private int num;
    private long endTime;
}
