package com.dorrator.bean.task;

import java.util.List;

import lombok.Data;

/**
 * One page of the user's received tasks (/mall/task/getTaskReceiveList).
 */
@Data
public class UserTastInfoList {
    private int pages;
    private List<UserTaskInfoBean> list;
}
