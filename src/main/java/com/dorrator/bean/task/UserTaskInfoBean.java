package com.dorrator.bean.task;

import lombok.Data;

/**
 * 说明: 任务实体类
 */
@Data
public class UserTaskInfoBean {
    private String             beginTime;		//开始时间
    private String             endTime;			//截止时间
    private int                taskType;		//任务类型
    private int                receiveJoinType;	//接收参与类型
    private String             taskReward;		//任务奖励
    private int                status;			//状态
    private String             taskId;			//任务id
    private String             taskName;		//任务名称
    private String             statusDict;		//状态字典
    private String             taskTypeDict;	//任务类型字典
}
