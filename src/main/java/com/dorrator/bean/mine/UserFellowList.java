package com.dorrator.bean.mine;

import java.util.ArrayList;

import lombok.Data;

/**
 * One page of users (followed, fans or recommended), parsed with Gson or filled by
 * GetJsonDataUtil.getUserFollwedList.
 */
@Data
public class UserFellowList {
    private int pageNum;
    private int pages;
    private long total;
    private ArrayList<UserFellowBean> list;
}
