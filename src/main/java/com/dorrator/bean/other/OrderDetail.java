/*
 * Holds one order's details (buyer, receiver, shop, driver, amounts, times and status) together
 * with its goods lines and shipping records. All three classes are Parcelable, so an order can be
 * passed between Android components. Lombok's @Data generates the accessors, equals, hashCode and
 * toString. Because each class declares a Parcel constructor, Lombok adds no other constructor, so
 * the only constructor in this code takes a Parcel. In each class, writeToParcel and the Parcel
 * constructor form a pair that must handle the same fields, in the same order, with matching
 * types. The outer class hands each list element to the nested class's own pair.
 */
package com.dorrator.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * 订单详情
 *
 */
@Data
public class OrderDetail implements Parcelable {

    /**
     * Fields are declared in the same order they are parcelled. Each field's declared type decides
     * which Parcel read and write calls it needs, so changing a type means changing both methods.
     */
    private int buyerRate;
    private String buyerRemark;
    private String createTime;
    private String customPhone;
    private String driverMobile;
    private String driverName;
    private String driverPhoto;
    private String exchangeCode;
    private String expireTime;
    private String expressPrice;
    private int groupNum;
    private int groupStatus;
    private int limitNum;
    private double needPayment;
    private long orderEndTime;
    private String orderId;
    private String orderSn;
    private int orderType;
    private double payment;
    private String paymentTime;
    private String receiverAddress;
    private String receiverName;
    private String receiverPhone;
    private String redPacketDiscount;
    private String sendTime;
    private double shippingCost;
    private double shopDiscount;
    private String shopId;
    private String shopLogo;
    private String shopName;
    private String shopPhone;
    private String shopQrCode;
    private String silverDiscount;
    private int status;
    private int totalNum;
    private int totalPackPrice;
    private double totalPrice;
    private String uuptState;
    /**
     * Each element is written through OrderGoodsVoListBean.writeToParcel. A null list comes back
     * as null after the round trip, not as an empty list.
     */
    private List<OrderGoodsVoListBean> orderGoodsVoList;
    /**
     * Each element is parcelled by OrderShippingVoListBean's own writeToParcel and Parcel
     * constructor, so that pair must stay in sync too.
     */
    private List<OrderShippingVoListBean> orderShippingVoList;
    /**
     * Declared last and also parcelled last, after both lists. A new field must sit at the same
     * position in both writeToParcel and the Parcel constructor.
     */
    private long orderSetEndTime;


    /**
     * One shipping record of the order. Its five strings are parcelled in declaration order, and a
     * null string stays null after reading.
     */
    @Data
    public static class OrderShippingVoListBean implements Parcelable {

        private String sendTime;
        private String shippingCode;
        private String shippingId;
        private String shippingName;
        private String shippingSn;

        /**
         * Returning 0 means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sendTime);
            dest.writeString(this.shippingCode);
            dest.writeString(this.shippingId);
            dest.writeString(this.shippingName);
            dest.writeString(this.shippingSn);
        }

        /**
         * Reads the strings back in exactly the order writeToParcel wrote them. Parcel keeps no
         * field names, so swapping two lines would silently put each value into the wrong field.
         */
        protected OrderShippingVoListBean(Parcel in) {
            this.sendTime = in.readString();
            this.shippingCode = in.readString();
            this.shippingId = in.readString();
            this.shippingName = in.readString();
            this.shippingSn = in.readString();
        }

        /**
         * Android finds this field by the name CREATOR when unparcelling. OrderDetail's
         * createTypedArrayList also uses it to rebuild each shipping element.
         */
        public static final Creator<OrderShippingVoListBean> CREATOR = new Creator<OrderShippingVoListBean>() {
            @Override
            public OrderShippingVoListBean createFromParcel(Parcel source) {
                return new OrderShippingVoListBean(source);
            }

            @Override
            public OrderShippingVoListBean[] newArray(int size) {
                return new OrderShippingVoListBean[size];
            }
        };
    }

    /**
     * One goods line of the order. It mixes int, double and String fields, so each position in the
     * parcel has a fixed type.
     */
    @Data
    public static class OrderGoodsVoListBean implements Parcelable {

        private String attrId;
        private String attrInputName;
        private int attrNum;
        private String goodsId;
        private String goodsName;
        private String orderGoodsId;
        private String orderId;
        private String orderReturnId;
        private String picture;
        private double price;
        private int status;
        /**
         * The initializer runs before the Parcel constructor's body, which then replaces it with
         * the parcelled value, null included.
         */
        private String simAttrInputName = "";

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor must call readInt, readDouble or readString at the same
         * positions. For example, reading attrNum with readString would shift every later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.attrId);
            dest.writeString(this.attrInputName);
            dest.writeInt(this.attrNum);
            dest.writeString(this.goodsId);
            dest.writeString(this.goodsName);
            dest.writeString(this.orderGoodsId);
            dest.writeString(this.orderId);
            dest.writeString(this.orderReturnId);
            dest.writeString(this.picture);
            dest.writeDouble(this.price);
            dest.writeInt(this.status);
            dest.writeString(this.simAttrInputName);
        }

        /**
         * Mirrors writeToParcel call for call: twelve reads for twelve writes.
         */
        protected OrderGoodsVoListBean(Parcel in) {
            this.attrId = in.readString();
            this.attrInputName = in.readString();
            this.attrNum = in.readInt();
            this.goodsId = in.readString();
            this.goodsName = in.readString();
            this.orderGoodsId = in.readString();
            this.orderId = in.readString();
            this.orderReturnId = in.readString();
            this.picture = in.readString();
            this.price = in.readDouble();
            this.status = in.readInt();
            this.simAttrInputName = in.readString();
        }

        /**
         * Used by OrderDetail's Parcel constructor to rebuild each goods element of the list.
         */
        public static final Creator<OrderGoodsVoListBean> CREATOR = new Creator<OrderGoodsVoListBean>() {
            @Override
            public OrderGoodsVoListBean createFromParcel(Parcel source) {
                return new OrderGoodsVoListBean(source);
            }

            @Override
            public OrderGoodsVoListBean[] newArray(int size) {
                return new OrderGoodsVoListBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 41 values, one per field, in declaration order. For example, buyerRate goes first as
     * an int, so the constructor's first call must be readInt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.buyerRate);
        dest.writeString(this.buyerRemark);
        dest.writeString(this.createTime);
        dest.writeString(this.customPhone);
        dest.writeString(this.driverMobile);
        dest.writeString(this.driverName);
        dest.writeString(this.driverPhoto);
        dest.writeString(this.exchangeCode);
        dest.writeString(this.expireTime);
        dest.writeString(this.expressPrice);
        dest.writeInt(this.groupNum);
        dest.writeInt(this.groupStatus);
        dest.writeInt(this.limitNum);
        dest.writeDouble(this.needPayment);
        dest.writeLong(this.orderEndTime);
        dest.writeString(this.orderId);
        dest.writeString(this.orderSn);
        dest.writeInt(this.orderType);
        dest.writeDouble(this.payment);
        dest.writeString(this.paymentTime);
        dest.writeString(this.receiverAddress);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.redPacketDiscount);
        dest.writeString(this.sendTime);
        dest.writeDouble(this.shippingCost);
        dest.writeDouble(this.shopDiscount);
        dest.writeString(this.shopId);
        dest.writeString(this.shopLogo);
        dest.writeString(this.shopName);
        dest.writeString(this.shopPhone);
        dest.writeString(this.shopQrCode);
        dest.writeString(this.silverDiscount);
        dest.writeInt(this.status);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.totalPackPrice);
        dest.writeDouble(this.totalPrice);
        dest.writeString(this.uuptState);
        // Writes the list size, or -1 when the list is null, then each element. The two lists go
        // in this fixed order.
        dest.writeTypedList(this.orderGoodsVoList);
        dest.writeTypedList(this.orderShippingVoList);
        dest.writeLong(this.orderSetEndTime);
    }

    /**
     * Mirrors writeToParcel. Any extra, missing or mistyped read misaligns every value after it,
     * and no error is raised for the shift.
     */
    protected OrderDetail(Parcel in) {
        this.buyerRate = in.readInt();
        this.buyerRemark = in.readString();
        this.createTime = in.readString();
        this.customPhone = in.readString();
        this.driverMobile = in.readString();
        this.driverName = in.readString();
        this.driverPhoto = in.readString();
        this.exchangeCode = in.readString();
        this.expireTime = in.readString();
        this.expressPrice = in.readString();
        this.groupNum = in.readInt();
        this.groupStatus = in.readInt();
        this.limitNum = in.readInt();
        this.needPayment = in.readDouble();
        this.orderEndTime = in.readLong();
        this.orderId = in.readString();
        this.orderSn = in.readString();
        this.orderType = in.readInt();
        this.payment = in.readDouble();
        this.paymentTime = in.readString();
        this.receiverAddress = in.readString();
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.redPacketDiscount = in.readString();
        this.sendTime = in.readString();
        this.shippingCost = in.readDouble();
        this.shopDiscount = in.readDouble();
        this.shopId = in.readString();
        this.shopLogo = in.readString();
        this.shopName = in.readString();
        this.shopPhone = in.readString();
        this.shopQrCode = in.readString();
        this.silverDiscount = in.readString();
        this.status = in.readInt();
        this.totalNum = in.readInt();
        this.totalPackPrice = in.readInt();
        this.totalPrice = in.readDouble();
        this.uuptState = in.readString();
        // createTypedArrayList returns null when -1 was written, so the goods list may be null
        // after unparcelling.
        this.orderGoodsVoList = in.createTypedArrayList(OrderGoodsVoListBean.CREATOR);
        this.orderShippingVoList = in.createTypedArrayList(OrderShippingVoListBean.CREATOR);
        this.orderSetEndTime = in.readLong();
    }

    /**
     * Android looks this field up by name to rebuild an OrderDetail. newArray supplies typed
     * arrays when several are read at once.
     */
    public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };
}
