/*
 * Describes one purchasable variant of a goods item: stock, attribute id, base, goods and group
 * prices, a picture, a list of strings, a purchase limit and an attribute count. Lombok @Data
 * supplies getters, setters, equals and hashCode, while toString is written out by hand. Instances
 * come from the two-field constructor, the empty one, or CREATOR, which reads the fields back in
 * the order writeToParcel wrote them.
 */
package com.dorrator.bean.home.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class SpecificationSku implements Parcelable {

    private int store;
    private String attrId;
    private double basePrice;
    private String goodsId;
    private double goodsPrice;
    private double groupPrice;
    private String picture;
    private List<String> list;
    private int limitBuy;
    private int attrNum;

    /**
     * Sets only stock and the string list; every other field keeps its default of zero or null.
     */
    public SpecificationSku(int store, List<String> list) {
        this.store = store;
        this.list = list;
    }

    public SpecificationSku() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.store);
        dest.writeString(this.attrId);
        dest.writeDouble(this.basePrice);
        dest.writeString(this.goodsId);
        dest.writeDouble(this.goodsPrice);
        dest.writeDouble(this.groupPrice);
        dest.writeString(this.picture);
        // writeStringList pairs with createStringArrayList in the Parcel constructor, so a null
        // list stays null and an empty list stays empty after the round trip.
        dest.writeStringList(this.list);
        dest.writeInt(this.limitBuy);
        dest.writeInt(this.attrNum);
    }

    protected SpecificationSku(Parcel in) {
        this.store = in.readInt();
        this.attrId = in.readString();
        this.basePrice = in.readDouble();
        this.goodsId = in.readString();
        this.goodsPrice = in.readDouble();
        this.groupPrice = in.readDouble();
        this.picture = in.readString();
        this.list = in.createStringArrayList();
        this.limitBuy = in.readInt();
        this.attrNum = in.readInt();
    }

    public static final Creator<SpecificationSku> CREATOR = new Creator<SpecificationSku>() {
        @Override
        public SpecificationSku createFromParcel(Parcel source) {
            return new SpecificationSku(source);
        }

        @Override
        public SpecificationSku[] newArray(int size) {
            return new SpecificationSku[size];
        }
    };

    /**
     * Takes the place of the Lombok-generated version; limitBuy and attrNum are not printed.
     */
    @Override
    public String toString() {
        return "SpecificationSku{" +
                "store=" + store +
                ", attrId='" + attrId + '\'' +
                ", basePrice=" + basePrice +
                ", goodsId='" + goodsId + '\'' +
                ", goodsPrice=" + goodsPrice +
                ", groupPrice=" + groupPrice +
                ", picture='" + picture + '\'' +
                ", list=" + list +
                '}';
    }
}
