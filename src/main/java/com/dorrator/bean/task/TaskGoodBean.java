/*
 * Holds one task-goods entry and lets Android pass it between components inside a Parcel. Lombok's
 * @Data generates the accessors, equals, hashCode and toString. The Parcel constructor rebuilds an
 * instance by reading values in exactly the order writeToParcel wrote them, so any field added,
 * removed or moved must be changed in both places together.
 */
package com.dorrator.bean.task;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class TaskGoodBean implements Parcelable {

    private String beginTime;
    private String endTime;
    private String goodsId;
    private String goodsName;
    private String goodsThumb;
    private int status;
    private String taskId;
    private int taskLimit;
    private String taskName;
    private int taskReceiveNum;
    private String taskReward;
    private int taskType;
    private String taskTypeDict;


    /**
     * Reads values by position, with strings and ints mixed, so it must mirror writeToParcel
     * exactly. For example, swapping the status and taskId reads would misread those two slots and
     * leave every later field wrong.
     */
    protected TaskGoodBean(Parcel in) {
        beginTime = in.readString();
        endTime = in.readString();
        goodsId = in.readString();
        goodsName = in.readString();
        goodsThumb = in.readString();
        status = in.readInt();
        taskId = in.readString();
        taskLimit = in.readInt();
        taskName = in.readString();
        taskReceiveNum = in.readInt();
        taskReward = in.readString();
        taskType = in.readInt();
        taskTypeDict = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild instances from a Parcel; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<TaskGoodBean> CREATOR = new Creator<TaskGoodBean>() {
        @Override
        public TaskGoodBean createFromParcel(Parcel in) {
            return new TaskGoodBean(in);
        }

        @Override
        public TaskGoodBean[] newArray(int size) {
            return new TaskGoodBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order sets the parcel layout that the Parcel constructor reads back; flags is
        // not used.
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeString(goodsThumb);
        dest.writeInt(status);
        dest.writeString(taskId);
        dest.writeInt(taskLimit);
        dest.writeString(taskName);
        dest.writeInt(taskReceiveNum);
        dest.writeString(taskReward);
        dest.writeInt(taskType);
        dest.writeString(taskTypeDict);
    }
}
