/*
 * Holds the details of one return request (deadlines, goods, receiver, shipping and shop data,
 * amount, status and type) and lets Android pass it between components as a Parcelable. Lombok's
 * @Data supplies accessors, equals, hashCode and toString. The parcel constructor rebuilds an
 * instance by reading fields in exactly the order writeToParcel wrote them, and CREATOR is the
 * entry point Android uses to call that constructor.
 */
package com.dorrator.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class ReturnDetailBean implements Parcelable {

    /**
     * The three long fields are the first values in the parcel, so moving them would shift every
     * later read.
     */
    private long orderSetHandleEndTime;
    private long orderSetReturnEndTime;
    private long orderSetShippingEndTime;

    private String agreeTime;
    private String attrInputName;
    private int attrNum;
    private String createTime;
    private String finishTime;
    private String goodsName;
    private String goodsPic;
    private String goodsStatus;
    private String orderGoodsId;
    private String orderReturnId;
    private String phone;
    private String receiverAddress;
    private String receiverCity;
    private String receiverName;
    private String receiverPhone;
    private String receiverProvince;
    private String receiverTown;
    /**
     * The amount is stored as a double and travels with writeDouble/readDouble, so it keeps binary
     * floating-point precision rather than exact decimal cents.
     */
    private double returnMoney;
    private String returnReason;
    private int returnStatus;
    private int returnType;
    private String shippingCode;
    private String shippingName;
    private String shippingSn;
    private long shopHandleTime;
    private String shopId;
    private String shopLogo;
    private String shopName;
    private String shopQrCode;
    private long shopReturnTime;
    private String userId;
    private long userShippingTime;

    /**
     * A Parcel stores no field names, so each read here must match the type and position of the
     * matching write in writeToParcel. A new field must be added at the same spot in both methods,
     * or every later field gets the wrong bytes.
     */
    protected ReturnDetailBean(Parcel parcel) {
        orderSetHandleEndTime = parcel.readLong();
        orderSetReturnEndTime = parcel.readLong();
        orderSetShippingEndTime = parcel.readLong();
        // Parcel carries null strings through writeString/readString, so any String field may come
        // back null.
        agreeTime = parcel.readString();
        attrInputName = parcel.readString();
        attrNum = parcel.readInt();
        createTime = parcel.readString();
        finishTime = parcel.readString();
        goodsName = parcel.readString();
        goodsPic = parcel.readString();
        goodsStatus = parcel.readString();
        orderGoodsId = parcel.readString();
        orderReturnId = parcel.readString();
        phone = parcel.readString();
        receiverAddress = parcel.readString();
        receiverCity = parcel.readString();
        receiverName = parcel.readString();
        receiverPhone = parcel.readString();
        receiverProvince = parcel.readString();
        receiverTown = parcel.readString();
        returnMoney = parcel.readDouble();
        returnReason = parcel.readString();
        returnStatus = parcel.readInt();
        returnType = parcel.readInt();
        shippingCode = parcel.readString();
        shippingName = parcel.readString();
        shippingSn = parcel.readString();
        shopHandleTime = parcel.readLong();
        shopId = parcel.readString();
        shopLogo = parcel.readString();
        shopName = parcel.readString();
        shopQrCode = parcel.readString();
        shopReturnTime = parcel.readLong();
        userId = parcel.readString();
        userShippingTime = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orderSetHandleEndTime);
        dest.writeLong(orderSetReturnEndTime);
        dest.writeLong(orderSetShippingEndTime);
        dest.writeString(agreeTime);
        dest.writeString(attrInputName);
        dest.writeInt(attrNum);
        dest.writeString(createTime);
        dest.writeString(finishTime);
        dest.writeString(goodsName);
        dest.writeString(goodsPic);
        dest.writeString(goodsStatus);
        dest.writeString(orderGoodsId);
        dest.writeString(orderReturnId);
        dest.writeString(phone);
        dest.writeString(receiverAddress);
        dest.writeString(receiverCity);
        dest.writeString(receiverName);
        dest.writeString(receiverPhone);
        dest.writeString(receiverProvince);
        dest.writeString(receiverTown);
        dest.writeDouble(returnMoney);
        dest.writeString(returnReason);
        dest.writeInt(returnStatus);
        dest.writeInt(returnType);
        dest.writeString(shippingCode);
        dest.writeString(shippingName);
        dest.writeString(shippingSn);
        dest.writeLong(shopHandleTime);
        dest.writeString(shopId);
        dest.writeString(shopLogo);
        dest.writeString(shopName);
        dest.writeString(shopQrCode);
        dest.writeLong(shopReturnTime);
        dest.writeString(userId);
        dest.writeLong(userShippingTime);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks this up by reflection, so it must stay public static final and keep the name
     * CREATOR.
     */
    public static final Creator<ReturnDetailBean> CREATOR = new Creator<ReturnDetailBean>() {
        @Override
        public ReturnDetailBean createFromParcel(Parcel parcel) {
            return new ReturnDetailBean(parcel);
        }

        @Override
        public ReturnDetailBean[] newArray(int i) {
            // The array has i slots, all null until the caller fills them.
            return new ReturnDetailBean[i];
        }
    };
}
