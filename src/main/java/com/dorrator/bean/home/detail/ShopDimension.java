/*
 * Parcelable holder of a shop's three double-valued figures (detail, express, sever) plus a count
 * string, shop id and two timestamps, so it can be passed between Android components. The Parcel
 * constructor and writeToParcel must handle the same seven fields in the same order, because a
 * Parcel is read back sequentially with no field names.
 */
package com.dorrator.bean.home.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopDimension implements Parcelable {
    private String createTime;
    private double detail;
    private double express;
    private String num;
    private double sever;
    private String shopId;
    private String updateTime;

    /**
     * No other constructor is declared, so code outside this package or its subclasses can obtain
     * instances only through CREATOR.
     */
    protected ShopDimension(Parcel in) {
        createTime = in.readString();
        detail = in.readDouble();
        express = in.readDouble();
        num = in.readString();
        sever = in.readDouble();
        shopId = in.readString();
        updateTime = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray returns an array of
     * nulls for the framework to fill.
     */
    public static final Creator<ShopDimension> CREATOR = new Creator<ShopDimension>() {
        @Override
        public ShopDimension createFromParcel(Parcel in) {
            return new ShopDimension(in);
        }

        @Override
        public ShopDimension[] newArray(int size) {
            return new ShopDimension[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getDetail() {
        return detail;
    }

    public void setDetail(double detail) {
        this.detail = detail;
    }

    public double getExpress() {
        return express;
    }

    public void setExpress(double express) {
        this.express = express;
    }

    public double getSever() {
        return sever;
    }

    public void setSever(double sever) {
        this.sever = sever;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is string, double, double, string, double, string, string, mirroring the
        // constructor; a new field must go in at the same position in both places.
        dest.writeString(createTime);
        dest.writeDouble(detail);
        dest.writeDouble(express);
        dest.writeString(num);
        dest.writeDouble(sever);
        dest.writeString(shopId);
        dest.writeString(updateTime);
    }
}
