/*
 * Carries one bill row from the list to the detail screen by flattening its ten fields into a
 * Parcel and rebuilding them in the same order.
 */
package com.dorrator.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One row of the monthly bill (/order/recharge/billList). logType 1 is money out; payType 1
 * Alipay, 2 WeChat, 3 balance, 4 UnionPay; isOrder 0 means no order to open (allId is the order
 * id otherwise). Passed to BillDetailActivity as a Parcelable.
 */
@Data
@NoArgsConstructor
public class BillBean implements Parcelable {
    private String allId;
    private String picture;
    private String title;
    private String createTime;
    private String remark;
    /**
     * Defaults to "" for rows built with the no-args constructor; rebuilding from a Parcel
     * overwrites it with whatever was written, which can be null.
     */
    private String statusName = "";
    private int payType;
    private int isOrder;
    private int logType;
    private double money;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method without the other shifts every later value.
     */
    protected BillBean(Parcel in) {
        allId = in.readString();
        picture = in.readString();
        title = in.readString();
        createTime = in.readString();
        remark = in.readString();
        statusName = in.readString();
        payType = in.readInt();
        isOrder = in.readInt();
        logType = in.readInt();
        money = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(allId);
        dest.writeString(picture);
        dest.writeString(title);
        dest.writeString(createTime);
        dest.writeString(remark);
        dest.writeString(statusName);
        dest.writeInt(payType);
        dest.writeInt(isOrder);
        dest.writeInt(logType);
        dest.writeDouble(money);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild a BillBean from an Intent extra; newArray only allocates the typed
     * array.
     */
    public static final Creator<BillBean> CREATOR = new Creator<BillBean>() {
        @Override
        public BillBean createFromParcel(Parcel in) {
            return new BillBean(in);
        }

        @Override
        public BillBean[] newArray(int size) {
            return new BillBean[size];
        }
    };
}
