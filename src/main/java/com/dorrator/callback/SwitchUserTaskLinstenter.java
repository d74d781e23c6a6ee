/*
 * Groups five nested callbacks, one for each task filter (all, unpaid, in progress, completed,
 * finished). Each passes a user ID so that the listener can rerun the network query for that
 * filter.
 */
package com.dorrator.callback;

/**
 * 说明: 切换个人任务查询状态
 */
public interface SwitchUserTaskLinstenter {

       /**
        * 切换全部任务网络查询
        */
       interface  SwitchAllTaskLinstener{
              public  void onSwitchAllTask(String userId);
       }

      /**
       * 切换未支付任务网络查询
       */
       interface  SwitchUnpaidTaskLinstener{
              public  void onSwitchUnpaidTask(String userId);
       }

      /**
       *  切换进行中网络查询
       */
       interface  SwitchLoadingTaskLinstener{
               public   void onSwitchLoadingTask(String userId);
       }

      /**
       * 切换已完成网络查询
       */
       interface SwitchCompletedTaskLinstener{
              public  void onSwitchCompletedTask(String userId);

       }

      /**
       * 切换已结束网络查询
       */
       interface  SwitchFinishedTaskLinstener{
              public  void onSwitchFinishTask(String userId);
       }

}
