package com.dorrator.bean.task;

import lombok.Data;

/**
 * A member of a task team with the results per condition. position 1 is the team leader; an
 * empty conditionName2 or expectedConditionName hides that block, so both default to "".
 * createTime is in epoch milliseconds.
 */
@Data
public class TeamMemberTaskReceiveVoList {
    private int position;
    private String nickName;
    private String headPortrait;
    private long createTime;
    private String conditionName1;
    private int result1;
    private String conditionName2 = "";
    private int result2;
    private String expectedConditionName = "";
    private int expectedResult;
}
