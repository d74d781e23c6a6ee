/*
 * Holds an expected result and an actual result, each with a display name, plus a list of rank
 * entries; Lombok generates the getters and setters.
 */
package com.dorrator.bean.task;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TaskRankAllVo {

    private String expectedResult;
    private String expectedResultName;
    private String result;
    private String resultName;
    private List<TaskRankVoList> taskRankVoList;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while the list is printed through its own
        // toString without quotes.
        return "TaskRankAllVo{expectedResult='" + expectedResult + "', expectedResultName='" + expectedResultName
                + "', result='" + result + "', resultName='" + resultName + "', taskRankVoList=" + taskRankVoList + "}";
    }
}
