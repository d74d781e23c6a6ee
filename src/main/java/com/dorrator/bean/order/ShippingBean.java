/*
 * Describes a shipping carrier by code, ID and name so Android can pass it between components as a
 * Parcelable; writeToParcel and the Parcel constructor must handle the three strings in the same
 * order.
 */
package com.dorrator.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 物流对象
 */
@EqualsAndHashCode
@ToString
@Getter
@Setter
public class ShippingBean implements Parcelable {

    private String shippingCode;
    private String shippingId;
    private String shippingName;

    protected ShippingBean(Parcel in) {
        shippingCode = in.readString();
        shippingId = in.readString();
        shippingName = in.readString();
    }

    /**
     * Android's Parcel machinery looks up this public static CREATOR field to rebuild instances.
     */
    public static final Creator<ShippingBean> CREATOR = new Creator<ShippingBean>() {
        @Override
        public ShippingBean createFromParcel(Parcel in) {
            return new ShippingBean(in);
        }

        @Override
        public ShippingBean[] newArray(int size) {
            return new ShippingBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shippingCode);
        dest.writeString(shippingId);
        dest.writeString(shippingName);
    }
}
