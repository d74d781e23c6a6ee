package com.dorrator.bean.task;

import lombok.Data;

/**
 * A row of a task's ranking: the participant with the expected and the reached result.
 */
@Data
public class TaskRankVoList {
    private String nickName;
    private String expectedResult;
    private String result;
}
