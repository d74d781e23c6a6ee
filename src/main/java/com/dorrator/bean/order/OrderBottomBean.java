/*
 * Holds the summary shown at the bottom of an order: total price, item count, status, exchange
 * code, group-buy counts, end times and the seller's phone. It reports item type 2 for a
 * multi-type list adapter and is Parcelable. writeToParcel and the Parcel constructor handle the
 * twelve fields in one fixed order.
 */
package com.dorrator.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderBottomBean implements MultiItemEntity,Parcelable {
    private double    totalPrice;
    private int       totalNum;
    private int       status;
    /**
     * Starts as an empty string rather than null for beans built in code. After unparcelling it
     * can still be null if null was written.
     */
    private String    exchangeCode="";
    private int       groupNum;//拼团人数
    private int       limitNum;//限制购买最大数量
    private int       orderType;
    private int       groupStatus;
    private int       buyerRate;
    private long      orderEndTime;//订单结束时间
    private long      orderSetEndTime;
    private String    shopPhone;//卖家电话

    public OrderBottomBean() {
    }

    /**
     * The float argument is widened to double. For example, 19.9f is stored as 19.899999618530273,
     * so a displayed total may need rounding.
     */
    public OrderBottomBean(float totalPrice, int totalNum) {
        this.totalPrice = totalPrice;
        this.totalNum = totalNum;
    }


    // Reads the fields in the order writeToParcel writes them
    protected OrderBottomBean(Parcel in) {
        // Each read must use the same type as the matching write. Reading this as a float or int
        // would misalign all the fields after it.
        totalPrice = in.readDouble();
        totalNum = in.readInt();
        status = in.readInt();
        exchangeCode = in.readString();
        groupNum = in.readInt();
        limitNum = in.readInt();
        orderType = in.readInt();
        groupStatus = in.readInt();
        buyerRate = in.readInt();
        // Both end times are 8-byte longs, read in the same order they are written.
        orderEndTime = in.readLong();
        orderSetEndTime = in.readLong();
        shopPhone = in.readString();
    }
    public long getOrderSetEndTime() {
        return orderSetEndTime;
    }

    public void setOrderSetEndTime(long orderSetEndTime) {
        this.orderSetEndTime = orderSetEndTime;
    }

    public long getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(long orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public int getBuyerRate() {
        return buyerRate;
    }

    public void setBuyerRate(int buyerRate) {
        this.buyerRate = buyerRate;
    }




    /**
     * Android looks up this static field by name when it recreates the bean from a Parcel.
     */
    public static final Creator<OrderBottomBean> CREATOR = new Creator<OrderBottomBean>() {
        @Override
        public OrderBottomBean createFromParcel(Parcel in) {
            return new OrderBottomBean(in);
        }

        @Override
        public OrderBottomBean[] newArray(int size) {
            return new OrderBottomBean[size];
        }
    };

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }


    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    @Override
    public int getItemType() {
        // Every instance returns 2, so a multi-type adapter always selects the layout registered
        // for type 2 for this row.
        return 2;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the reference sequence that the Parcel constructor reproduces
        // read by read.
        dest.writeDouble(totalPrice);
        dest.writeInt(totalNum);
        dest.writeInt(status);
        dest.writeString(exchangeCode);
        dest.writeInt(groupNum);
        dest.writeInt(limitNum);
        dest.writeInt(orderType);
        dest.writeInt(groupStatus);
        dest.writeInt(buyerRate);
        dest.writeLong(orderEndTime);
        dest.writeLong(orderSetEndTime);
        dest.writeString(shopPhone);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
