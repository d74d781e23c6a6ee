/*
 * Holds one task's details as a plain data bean, covering task, goods, shop, reward and receive
 * fields plus nested rank, user-receive, stat and target objects; it has no logic of its own.
 */
package com.dorrator.bean.task;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from these fields, so renaming
 * a field renames the accessors callers use.
 */
@Data
public class TaskDetailBean {

    /**
     * Unset int fields stay 0, indistinguishable from an explicit zero.
     */
    private int basePrice;
    private String beGroup;
    private String beginTime;
    private String endTime;
    //完成要求
    private int finishDemand;
    private String goodsId;
    private String goodsName;
    private String goodsPrice;
    private String goodsThumb;
    private String groupPrice;
    private int isFavorite;
    private int isPayTaskCash;

    private int isReceive;
    private int joinType;
    private String joinTypeDict;
    private String receiveId;
    private String receiveJoinId;
    private int receiveJoinType;

    private String shopId;
    private String status;
    private String statusDict;
    private String taskCash;
    private String taskCondition;
    private String taskConditionDict;
    private String taskContent;
    private String taskId;
    private String taskLimit;
    private String taskName;
    private TaskRankAllVo taskRankAllVo;
    private int taskReceiveNum;
    private int taskReward;
    private int taskType;
    private String taskTypeDict;
    private int threshold;
    private UserTaskReceiveVo userTaskReceiveVo;
    private int thresholdResult;

    private int result;
    /**
     * Both lists stay null until set, not empty.
     */
    private List<TaskStatVoList> taskStatVoList;
    private List<TaskTargetVoList> taskTargetVoList;
    private String goodType;

}
