/*
 * Holds four string values as a Parcelable so Android can pass them between components. The Parcel
 * constructor and writeToParcel must handle the fields in the same order.
 */
package com.dorrator.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class RedPacketBean implements Parcelable {

    private String maxMoney;
    private String packetListId;
    private String packetMoney;
    private String title;

    /**
     * Reads maxMoney, packetListId, packetMoney and title in the same order writeToParcel writes
     * them. Reordering either side puts values into the wrong fields.
     */
    protected RedPacketBean(Parcel in) {
        maxMoney = in.readString();
        packetListId = in.readString();
        packetMoney = in.readString();
        title = in.readString();
    }

    public static final Creator<RedPacketBean> CREATOR = new Creator<RedPacketBean>() {
        @Override
        public RedPacketBean createFromParcel(Parcel in) {
            return new RedPacketBean(in);
        }

        @Override
        public RedPacketBean[] newArray(int size) {
            // Returns an array of nulls with the requested length.
            return new RedPacketBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(maxMoney);
        dest.writeString(packetListId);
        dest.writeString(packetMoney);
        dest.writeString(title);
    }
}
