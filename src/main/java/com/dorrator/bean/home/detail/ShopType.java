/*
 * Holds one shop category record: an id and a name, creation and update time strings, and three
 * double scores, with a getter and a setter for each field. It moves between Android components as
 * a Parcelable. writeToParcel flattens the seven fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The Parcel constructor
 * is the only constructor shown, so new instances come from unparcelling.
 */
package com.dorrator.bean.home.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopType implements Parcelable {
    private String createTime;
    private double detailPoint;
    private double expressPoint;
    private double serverPoint;
    private String typeId;
    private String typeName;
    private String updateTime;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * reordering or adding a field on one side only shifts every later read, for example a string
     * being read where a double was written.
     */
    protected ShopType(Parcel in) {
        createTime = in.readString();
        detailPoint = in.readDouble();
        expressPoint = in.readDouble();
        serverPoint = in.readDouble();
        typeId = in.readString();
        typeName = in.readString();
        updateTime = in.readString();
    }

    /**
     * The Android framework and Parcel typed-list helpers use this to rebuild instances; newArray
     * only allocates the array, and its slots stay null.
     */
    public static final Creator<ShopType> CREATOR = new Creator<ShopType>() {
        @Override
        public ShopType createFromParcel(Parcel in) {
            return new ShopType(in);
        }

        @Override
        public ShopType[] newArray(int size) {
            return new ShopType[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getDetailPoint() {
        return detailPoint;
    }

    public void setDetailPoint(double detailPoint) {
        this.detailPoint = detailPoint;
    }

    public double getExpressPoint() {
        return expressPoint;
    }

    public void setExpressPoint(double expressPoint) {
        this.expressPoint = expressPoint;
    }

    public double getServerPoint() {
        return serverPoint;
    }

    public void setServerPoint(double serverPoint) {
        this.serverPoint = serverPoint;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "ShopType{" +
                "createTime='" + createTime + '\'' +
                ", detailPoint=" + detailPoint +
                ", expressPoint=" + expressPoint +
                ", serverPoint=" + serverPoint +
                ", typeId='" + typeId + '\'' +
                ", typeName='" + typeName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here; the Parcel records them, so readString in the constructor
        // returns null again.
        dest.writeString(createTime);
        dest.writeDouble(detailPoint);
        dest.writeDouble(expressPoint);
        dest.writeDouble(serverPoint);
        dest.writeString(typeId);
        dest.writeString(typeName);
        dest.writeString(updateTime);
    }
}
