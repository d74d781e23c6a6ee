/*
 * Callback for taking a task, passing the task type and the team ID.
 */
package com.dorrator.callback;

/**
 * 说明: 任务领取回调
 */
public interface GetTaskLinstener {

       public  void onGetTask(int taskType, String teamId);
}
