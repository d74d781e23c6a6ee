/*
 * No-argument callback signalled after a team is created successfully.
 */
package com.dorrator.callback;

/**
 * 说明: 创建团队成功逻辑
 */
public interface CreateTeamSuccessLinstener {

       void onCreateTeamSuccessful();
}
