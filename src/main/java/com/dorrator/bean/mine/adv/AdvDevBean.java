/*
 * Holds one advertising device or screen point record with pricing, selection and timing fields,
 * and lets it pass between Android components as a Parcelable. Lombok's @Data supplies the
 * getters, setters, equals, hashCode and toString. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them, so a field added to one must be added at the same position
 * in the other.
 */
package com.dorrator.bean.mine.adv;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * desc:广告的设备
 */
@Data
public class AdvDevBean implements Parcelable {

    private String description;
    private String adScreenPointId;
    private String adScreenPointName;
    private String attrId;
    private String attrName;
    private int attrType;
    private String createTime;
    private String id;
    private String name;
    private String mac;
    private int equipmentCount;
    private List<String> picPath;
    private String pointId;
    private String pointName;
    private String updateTime;
    private double unitPrice;
    private String userId;
    private boolean isSelect;
    /**
     * Starts as the text "0" rather than null, so a bean built by either public constructor
     * already carries a numeric-looking total.
     */
    private String totalPrice = "0";
    private long day;
    private String orderId;
    private String mediaID;
    private List<AdvSelectPointBean> devList;
    private List<AdvSelectPointBean> subList;
    private boolean isExchange = false;
    private int selectCount;
    private boolean isSearch;
    private int second;

    /**
     * Leaves every field at its Java default except totalPrice and isExchange, which keep their
     * initial values.
     */
    public AdvDevBean(){}

    /**
     * Fills only the eight given fields; all others keep their defaults.
     */
    public AdvDevBean(String adScreenPointId, int equipmentCount, String id, List<String> picPath, String attrName, int attrType, double unitPrice, String pointName) {
        this.adScreenPointId = adScreenPointId;
        this.equipmentCount = equipmentCount;
        this.id = id;
        this.picPath = picPath;
        this.attrName = attrName;
        this.attrType = attrType;
        this.unitPrice = unitPrice;
        this.pointName = pointName;
    }

    /**
     * Used by Android to rebuild single beans and arrays of beans from a Parcel.
     */
    public static final Creator<AdvDevBean> CREATOR = new Creator<AdvDevBean>() {
        @Override
        public AdvDevBean createFromParcel(Parcel in) {
            return new AdvDevBean(in);
        }

        @Override
        public AdvDevBean[] newArray(int size) {
            return new AdvDevBean[size];
        }
    };

    /**
     * Each read must match the type and position of its write; reading out of order shifts every
     * later field.
     */
    protected AdvDevBean(Parcel in) {
        description = in.readString();
        adScreenPointId = in.readString();
        adScreenPointName = in.readString();
        attrId = in.readString();
        attrName = in.readString();
        attrType = in.readInt();
        createTime = in.readString();
        id = in.readString();
        name = in.readString();
        mac = in.readString();
        equipmentCount = in.readInt();
        // Pairs with writeStringList; a null list written there comes back as null.
        picPath = in.createStringArrayList();
        pointId = in.readString();
        pointName = in.readString();
        updateTime = in.readString();
        unitPrice = in.readDouble();
        userId = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isSelect = in.readByte() != 0;
        totalPrice = in.readString();
        day = in.readLong();
        orderId = in.readString();
        mediaID = in.readString();
        isExchange = in.readByte() != 0;
        selectCount = in.readInt();
        isSearch = in.readByte() != 0;
        second = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(adScreenPointId);
        dest.writeString(adScreenPointName);
        dest.writeString(attrId);
        dest.writeString(attrName);
        dest.writeInt(attrType);
        dest.writeString(createTime);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mac);
        dest.writeInt(equipmentCount);
        dest.writeStringList(picPath);
        dest.writeString(pointId);
        dest.writeString(pointName);
        dest.writeString(updateTime);
        dest.writeDouble(unitPrice);
        dest.writeString(userId);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(totalPrice);
        dest.writeLong(day);
        dest.writeString(orderId);
        dest.writeString(mediaID);
        dest.writeByte((byte) (isExchange ? 1 : 0));
        dest.writeInt(selectCount);
        dest.writeByte((byte) (isSearch ? 1 : 0));
        dest.writeInt(second);
    }
}
