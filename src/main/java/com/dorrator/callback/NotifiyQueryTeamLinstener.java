/*
 * Callback delivering the updated list of team beans after team data changes.
 */
package com.dorrator.callback;

import com.dorrator.bean.task.TeamBean;

import java.util.List;

/**
 * 说明: 通知团队信息发生变化
 */
public interface NotifiyQueryTeamLinstener {

       void onNotifChange(List<TeamBean> teams);
}
