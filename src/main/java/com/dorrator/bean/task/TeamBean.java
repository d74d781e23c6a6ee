/*
 * Carries a team's id, title, creation time and a count, and can be passed between Android
 * components as a Parcelable. Callers can build it with the public no-arg constructor and the
 * setters. CREATOR rebuilds it from a Parcel through the protected constructor, which must read
 * fields in the same order writeToParcel writes them.
 */
package com.dorrator.bean.task;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamBean implements Parcelable {

    private String createTime;
    private int num;
    private String teamId;
    private String teamTitle;

    public TeamBean() {
    }

    /**
     * Reads createTime, num, teamId and teamTitle by position; num is the only int and sits
     * second, so moving it on either side shifts every read after it.
     */
    protected TeamBean(Parcel in) {
        createTime = in.readString();
        num = in.readInt();
        teamId = in.readString();
        teamTitle = in.readString();
    }

    /**
     * Android finds this by the name CREATOR; newArray yields an array of nulls.
     */
    public static final Creator<TeamBean> CREATOR = new Creator<TeamBean>() {
        @Override
        public TeamBean createFromParcel(Parcel in) {
            return new TeamBean(in);
        }

        @Override
        public TeamBean[] newArray(int size) {
            return new TeamBean[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamTitle() {
        return teamTitle;
    }

    public void setTeamTitle(String teamTitle) {
        this.teamTitle = teamTitle;
    }

    @Override
    public String toString() {
        return "TeamBean{createTime='" + createTime + "', num=" + num + ", teamId='" + teamId + "', teamTitle='"
                + teamTitle + "'}";
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout mirrored by the Parcel constructor; flags is
        // ignored.
        dest.writeString(createTime);
        dest.writeInt(num);
        dest.writeString(teamId);
        dest.writeString(teamTitle);
    }
}
