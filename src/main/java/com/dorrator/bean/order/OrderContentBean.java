/*
 * Order line-item data that Lombok turns into a JavaBean. It shows as one row type in a multi-type
 * list adapter and travels between Android components as a Parcel. A Parcel has no field names, so
 * writeToParcel and the Parcel constructor must keep the same field order. CREATOR calls that
 * constructor when Android rebuilds the object.
 */
package com.dorrator.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import lombok.Data;

@Data
public class OrderContentBean implements MultiItemEntity, Parcelable {
    /**
     * Android uses this to rebuild instances; newArray only allocates, so its elements stay null.
     */
    public static final Parcelable.Creator<OrderContentBean> CREATOR = new Parcelable.Creator<OrderContentBean>() {
        @Override
        public OrderContentBean createFromParcel(Parcel source) {
            return new OrderContentBean(source);
        }

        @Override
        public OrderContentBean[] newArray(int size) {
            return new OrderContentBean[size];
        }
    };

    @Override
    public int getItemType() {
        // Every instance reports type 1, so the adapter gives all of them the same layout.
        return 1;
    }

    private double price;

    private String goodsName = "";
    private int count;
    private int img;
    private boolean isGB;
    private List<String> mSpecifications;

    private int limitNum;
    private String attrId = "";
    private String attrInputName = "";
    private String simAttrInputName = "";

    private int attrNum;
    private String goodsId = "";
    private String orderGoodsId = "";
    private String orderReturnId = "";
    private String picture = "";
    /**
     * Like simAttrInputName, these return fields are never parceled, so an unparceled copy holds
     * 0, null and 0.0.
     */
    private int returnStatus;
    private String returnReason;
    private double returnMoney;

    public OrderContentBean() {

    }

    /**
     * The float price widens to double, and fields not passed keep their defaults, e.g. attrId
     * stays "".
     */
    public OrderContentBean(float price, String goodsName, int count, String picture, int img, boolean isGB) {
        this.price = price;
        this.goodsName = goodsName;
        this.count = count;
        this.picture = picture;
        this.img = img;
        this.isGB = isGB;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fourteen fields, which the Parcel constructor reads back one for one.
        dest.writeDouble(this.price);
        dest.writeString(this.goodsName);
        dest.writeInt(this.count);
        dest.writeInt(this.img);
        // Stored as one byte; the reader treats any nonzero byte as true.
        dest.writeByte(this.isGB ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.mSpecifications);
        dest.writeInt(this.limitNum);
        dest.writeString(this.attrId);
        dest.writeString(this.attrInputName);
        dest.writeInt(this.attrNum);
        dest.writeString(this.goodsId);
        dest.writeString(this.orderGoodsId);
        dest.writeString(this.orderReturnId);
        dest.writeString(this.picture);
    }

    protected OrderContentBean(Parcel in) {
        this.price = in.readDouble();
        this.goodsName = in.readString();
        this.count = in.readInt();
        this.img = in.readInt();
        this.isGB = in.readByte() != 0;
        this.mSpecifications = in.createStringArrayList();
        this.limitNum = in.readInt();
        this.attrId = in.readString();
        this.attrInputName = in.readString();
        this.attrNum = in.readInt();
        this.goodsId = in.readString();
        this.orderGoodsId = in.readString();
        this.orderReturnId = in.readString();
        this.picture = in.readString();
    }
}
