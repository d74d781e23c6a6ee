/*
 * Carries one point's location, attribute, price and viewing-count values, with Lombok @Data
 * generating accessors, equals, hashCode and toString. As a Parcelable, writeToParcel flattens
 * sixteen fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.dorrator.bean.mine.adv;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class PonitBean implements Parcelable {

    private String address;
    private String areaName;
    private String attrId;
    private String attrName;
    private int attrType;
    private String cartId;
    private String cityName;
    private int equipmentCount;
    private String id;
    private List<String> picPath;
    private String pointId;
    private String pointName;
    private String provinceName;
    private String timesWatchedAvg;
    private String timesWatchedTotal;
    private String unitPrice;

    // Not written to the parcel
    private String mac;
    private String adScreenPointId;
    private String updateTime;
    private String name;
    private String descText;
    private String description;
    private List<LabBean> labs;
    private String timesStatisticsTotal;

    /**
     * Written out because declaring the Parcel constructor stops Lombok from adding one; every
     * field keeps its default.
     */
    public PonitBean() {
    }

    /**
     * Parcel stores no field names, so reads must match writeToParcel's order exactly; adding or
     * moving a field on one side only shifts every later value.
     */
    protected PonitBean(Parcel in) {
        address = in.readString();
        areaName = in.readString();
        attrId = in.readString();
        attrName = in.readString();
        attrType = in.readInt();
        cartId = in.readString();
        cityName = in.readString();
        equipmentCount = in.readInt();
        id = in.readString();
        // Pairs with writeStringList, so a null list written there comes back as null here.
        picPath = in.createStringArrayList();
        pointId = in.readString();
        pointName = in.readString();
        provinceName = in.readString();
        timesWatchedAvg = in.readString();
        timesWatchedTotal = in.readString();
        unitPrice = in.readString();
    }

    public static final Creator<PonitBean> CREATOR = new Creator<PonitBean>() {
        @Override
        public PonitBean createFromParcel(Parcel in) {
            return new PonitBean(in);
        }

        @Override
        public PonitBean[] newArray(int size) {
            return new PonitBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(areaName);
        dest.writeString(attrId);
        dest.writeString(attrName);
        dest.writeInt(attrType);
        dest.writeString(cartId);
        dest.writeString(cityName);
        dest.writeInt(equipmentCount);
        dest.writeString(id);
        dest.writeStringList(picPath);
        dest.writeString(pointId);
        dest.writeString(pointName);
        dest.writeString(provinceName);
        dest.writeString(timesWatchedAvg);
        dest.writeString(timesWatchedTotal);
        dest.writeString(unitPrice);
    }
}
