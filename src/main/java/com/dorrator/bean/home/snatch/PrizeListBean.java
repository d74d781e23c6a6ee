/*
 * Prize list entry that Android can pass between components inside a Parcel: writeToParcel writes
 * five fields and the Parcel constructor reads them back in the same order.
 */
package com.dorrator.bean.home.snatch;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class PrizeListBean implements Parcelable {

    private String goodsName;
    private String goodsThumb;
    private String originalPrice;
    private int sendType;
    private String treasureOrderId;

    /**
     * Reads must match writeToParcel in order and type (string, string, string, int, string), or
     * later fields come back misaligned.
     */
    protected PrizeListBean(Parcel in) {
        goodsName = in.readString();
        goodsThumb = in.readString();
        originalPrice = in.readString();
        sendType = in.readInt();
        treasureOrderId = in.readString();
    }

    /**
     * The platform finds this public static field by the name CREATOR to rebuild instances and
     * arrays.
     */
    public static final Creator<PrizeListBean> CREATOR = new Creator<PrizeListBean>() {
        @Override
        public PrizeListBean createFromParcel(Parcel in) {
            return new PrizeListBean(in);
        }

        @Override
        public PrizeListBean[] newArray(int size) {
            return new PrizeListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsName);
        dest.writeString(goodsThumb);
        dest.writeString(originalPrice);
        dest.writeInt(sendType);
        dest.writeString(treasureOrderId);
    }
}
