/*
 * Plain data holder for a team's task progress. It holds a team title; a "must" part with a name,
 * a result and a needed result; an "other" part with a name, a result and an expected result; and
 * a list of per-member receive records. It has only getters and setters with no checks, so unset
 * int fields stay zero and the list stays null until it is set.
 */
package com.dorrator.bean.task;

import java.util.List;

public class TeamTaskBean {
    private String mustName;
    private int mustNeedResult;
    private int mustResult;
    private int otherExpectedResult;
    private String otherName;
    private int otherResult;
    private String teamTitle;
    private List<TeamMemberTaskReceiveVoList> teamMemberTaskReceiveVoList;

    @Override
    public String toString() {
        // Int fields are printed inside single quotes like strings, and teamTitle comes last after
        // the list, so the log output does not follow declaration order.
        return "TeamTaskBean{mustName='" + mustName + "', mustNeedResult='" + mustNeedResult + "', mustResult='"
                + mustResult + "', otherExpectedResult='" + otherExpectedResult + "', otherName='" + otherName
                + "', otherResult='" + otherResult + "', teamMemberTaskReceiveVoList=" + teamMemberTaskReceiveVoList
                + ", teamTitle='" + teamTitle + "'}";
    }

    public String getMustName() {
        return mustName;
    }

    public void setMustName(String mustName) {
        this.mustName = mustName;
    }

    public int getMustNeedResult() {
        return mustNeedResult;
    }

    public void setMustNeedResult(int mustNeedResult) {
        this.mustNeedResult = mustNeedResult;
    }

    public int getMustResult() {
        return mustResult;
    }

    public void setMustResult(int mustResult) {
        this.mustResult = mustResult;
    }

    public int getOtherExpectedResult() {
        return otherExpectedResult;
    }

    public void setOtherExpectedResult(int otherExpectedResult) {
        this.otherExpectedResult = otherExpectedResult;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public int getOtherResult() {
        return otherResult;
    }

    public void setOtherResult(int otherResult) {
        this.otherResult = otherResult;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to it show up in this
     * bean.
     */
    public List<TeamMemberTaskReceiveVoList> getTeamMemberTaskReceiveVoList() {
        return teamMemberTaskReceiveVoList;
    }

    /**
     * Stores the given reference as is; passing null leaves the getter returning null.
     */
    public void setTeamMemberTaskReceiveVoList(List<TeamMemberTaskReceiveVoList> teamMemberTaskReceiveVoList) {
        this.teamMemberTaskReceiveVoList = teamMemberTaskReceiveVoList;
    }

    public String getTeamTitle() {
        return teamTitle;
    }

    public void setTeamTitle(String teamTitle) {
        this.teamTitle = teamTitle;
    }
}
