/*
 * Carries the details of one drawn product (price, delivery cost, an exchange flag, tip texts and
 * a list of picture strings) and passes them between Android components as a Parcelable. The only
 * constructor takes a Parcel, so new instances come through CREATOR or through code that can reach
 * that protected constructor. No field has an initial value, so the Strings and the list stay null
 * until they are read or set.
 */
package com.dorrator.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description：已抽中详情实体类
 */
public class GifInfoBean implements Parcelable{
    /**
     * expressCost : 0,
     * isExchange : 0,
     * productContent : string,
     * productId : string,
     * productName : string,
     * productPicture : string,
     * productPrice : 0,
     * tipContent : string,
     * tipTitle : string
     */

    private double expressCost;
    private int isExchange;
    private String productContent;
    private String productId;
    private String productName;
    private String productPicture;
    private double productPrice;
    private String tipContent;
    private String tipTitle;
    /**
     * Written with writeStringList and read back with createStringArrayList. A round trip
     * therefore yields an ArrayList holding the same strings in the same order, or null when the
     * list was null.
     */
    private List<String> pictureList;//图片

    /**
     * Reads the nine scalar fields and then the list, in the same order writeToParcel writes them.
     * Reading productPrice before productPicture, for example, would misread both slots and
     * everything after them.
     */
    protected GifInfoBean(Parcel in) {
        expressCost = in.readDouble();
        isExchange = in.readInt();
        productContent = in.readString();
        productId = in.readString();
        productName = in.readString();
        productPicture = in.readString();
        productPrice = in.readDouble();
        tipContent = in.readString();
        tipTitle = in.readString();
        pictureList = in.createStringArrayList();
    }

    public double getExpressCost() {
        return expressCost;
    }

    public void setExpressCost(double expressCost) {
        this.expressCost = expressCost;
    }

    public int getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
    }

    public String getProductContent() {
        return productContent;
    }

    public void setProductContent(String productContent) {
        this.productContent = productContent;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPicture() {
        return productPicture;
    }

    public void setProductPicture(String productPicture) {
        this.productPicture = productPicture;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public String getTipContent() {
        return tipContent;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * Android calls createFromParcel to rebuild a GifInfoBean from a Parcel. newArray returns an
     * array of the given size with every slot null.
     */
    public static final Creator<GifInfoBean> CREATOR = new Creator<GifInfoBean>() {
        @Override
        public GifInfoBean createFromParcel(Parcel in) {
            return new GifInfoBean(in);
        }

        @Override
        public GifInfoBean[] newArray(int size) {
            return new GifInfoBean[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is expressCost, isExchange, four product strings, productPrice, the two tip
     * strings, then pictureList. The constructor must read in exactly that order. The second
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(expressCost);
        parcel.writeInt(isExchange);
        parcel.writeString(productContent);
        parcel.writeString(productId);
        parcel.writeString(productName);
        parcel.writeString(productPicture);
        parcel.writeDouble(productPrice);
        parcel.writeString(tipContent);
        parcel.writeString(tipTitle);
        parcel.writeStringList(pictureList);
    }
}
