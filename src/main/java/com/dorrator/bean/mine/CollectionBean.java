/*
 * Holds one favorited goods entry, with its shop, pricing, sales and group-buy fields, and passes
 * it between Android components as a Parcelable. There are two constructors: the public one takes
 * every field, and the protected one rebuilds an instance from a Parcel when CREATOR asks it to.
 * writeToParcel and the Parcel constructor must stay in step. Both handle the same 26 fields in
 * the same order with matching typed calls, because a Parcel stores raw values and no field names.
 * The getters and setters are plain field access with no checks.
 */
package com.dorrator.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description：收藏的实体类
 */
public class CollectionBean implements Parcelable {
    /**
     *attrId : 0,
     * basePrice : 0,
     * beGroup : 0,
     * buyerNum : 0,
     * describe : string,
     * distance : string,
     * favoriteId : string,
     * goodType : 0,
     * goodsId : string,
     * goodsName : string,
     * goodsPicture : string,
     * goodsSale : 0,
     * goodsThumb : string,
     * grade : string,
     * groupEndSecond : 0,
     * limitBuyer : 0,
     * monthSales : 0,
     * originalGroupPrice : 0,
     * originalPrice : 0,
     * saleReward : string,
     * salesNum : 0,
     * shopId : string,
     * shopLogo : string,
     * shopName : string,
     * status : string,
     * typeId : string
     */
    private String attrId = "";
    private double basePrice;
    private int beGroup;
    private int buyerNum;
    /**
     * Like attrId, every String field starts as an empty string. A freshly built instance
     * therefore returns "" rather than null until a constructor or setter stores something else.
     * The numeric fields start at Java's default of zero.
     */
    private String describe = "";
    private String distance = "";
    private String favoriteId = "";
    private int goodType;
    private String goodsId = "";
    private String goodsName = "";
    private String goodsPicture = "";
    private int goodsSale;
    private String goodsThumb = "";
    private String grade = "";
    /**
     * groupEndSecond is the only long field, so it is moved with writeLong and readLong. Moving it
     * with readInt instead would consume four bytes too few and shift every later field.
     */
    private long groupEndSecond;
    private int limitBuyer;
    private int monthSales;
    private double originalGroupPrice;
    private double originalPrice;
    private String saleReward = "";
    private int salesNum;
    private String shopId = "";
    private String shopLogo = "";
    private String shopName = "";
    private String status = "";
    private String typeId = "";

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each typed read consumes a
     * fixed-size slot, so swapping two lines, or reading basePrice with readInt instead of
     * readDouble, misaligns every value after it. The values read replace the "" initial values,
     * so a String that was null when written comes back null.
     */
    protected CollectionBean(Parcel in) {
        attrId = in.readString();
        basePrice = in.readDouble();
        beGroup = in.readInt();
        buyerNum = in.readInt();
        describe = in.readString();
        distance = in.readString();
        favoriteId = in.readString();
        goodType = in.readInt();
        goodsId = in.readString();
        goodsName = in.readString();
        goodsPicture = in.readString();
        goodsSale = in.readInt();
        goodsThumb = in.readString();
        grade = in.readString();
        groupEndSecond = in.readLong();
        limitBuyer = in.readInt();
        monthSales = in.readInt();
        originalGroupPrice = in.readDouble();
        originalPrice = in.readDouble();
        saleReward = in.readString();
        salesNum = in.readInt();
        shopId = in.readString();
        shopLogo = in.readString();
        shopName = in.readString();
        status = in.readString();
        typeId = in.readString();
    }

    /**
     * Android finds this static field by its name when it rebuilds instances from a Parcel.
     * createFromParcel hands the Parcel to the protected constructor. newArray returns a typed
     * array of the requested size with every slot null.
     */
    public static final Creator<CollectionBean> CREATOR = new Creator<CollectionBean>() {
        @Override
        public CollectionBean createFromParcel(Parcel in) {
            return new CollectionBean(in);
        }

        @Override
        public CollectionBean[] newArray(int size) {
            return new CollectionBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor or any other object the Parcel would need
     * to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stores each argument exactly as given, with no copying and no null checks. Passing null for
     * a String parameter therefore replaces its "" default, and that null later goes into the
     * Parcel unchanged.
     */
    public CollectionBean(String attrId, double basePrice, int beGroup, int buyerNum, String describe, String distance, String favoriteId, int goodType, String goodsId, String goodsName, String goodsPicture, int goodsSale, String goodsThumb, String grade, long groupEndSecond, int limitBuyer, int monthSales, double originalGroupPrice, double originalPrice, String saleReward, int salesNum, String shopId, String shopLogo, String shopName, String status, String typeId) {
        this.attrId = attrId;
        this.basePrice = basePrice;
        this.beGroup = beGroup;
        this.buyerNum = buyerNum;
        this.describe = describe;
        this.distance = distance;
        this.favoriteId = favoriteId;
        this.goodType = goodType;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsPicture = goodsPicture;
        this.goodsSale = goodsSale;
        this.goodsThumb = goodsThumb;
        this.grade = grade;
        this.groupEndSecond = groupEndSecond;
        this.limitBuyer = limitBuyer;
        this.monthSales = monthSales;
        this.originalGroupPrice = originalGroupPrice;
        this.originalPrice = originalPrice;
        this.saleReward = saleReward;
        this.salesNum = salesNum;
        this.shopId = shopId;
        this.shopLogo = shopLogo;
        this.shopName = shopName;
        this.status = status;
        this.typeId = typeId;
    }

    /**
     * Writes the 26 fields in the order the Parcel constructor reads them: attrId as a string,
     * then basePrice as a double, then beGroup and buyerNum as ints, and so on down to typeId.
     * Adding, removing or retyping a field means changing both methods at the same position, or
     * every following read goes wrong. The flags argument is not used, because no nested
     * Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attrId);
        // Prices are written with writeDouble and read with readDouble. A fractional value such as
        // 19.9 therefore survives the round trip bit for bit.
        dest.writeDouble(this.basePrice);
        dest.writeInt(this.beGroup);
        dest.writeInt(this.buyerNum);
        dest.writeString(this.describe);
        dest.writeString(this.distance);
        dest.writeString(this.favoriteId);
        dest.writeInt(this.goodType);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsPicture);
        dest.writeInt(this.goodsSale);
        dest.writeString(this.goodsThumb);
        dest.writeString(this.grade);
        dest.writeLong(this.groupEndSecond);
        dest.writeInt(this.limitBuyer);
        dest.writeInt(this.monthSales);
        // originalGroupPrice and originalPrice are two consecutive doubles. Swapping them here
        // without swapping the reads would silently exchange the two prices, because both slots
        // have the same type and no error would be raised.
        dest.writeDouble(this.originalGroupPrice);
        dest.writeDouble(this.originalPrice);
        dest.writeString(this.saleReward);
        dest.writeInt(this.salesNum);
        dest.writeString(this.shopId);
        dest.writeString(this.shopLogo);
        dest.writeString(this.shopName);
        dest.writeString(this.status);
        dest.writeString(this.typeId);
    }

    /**
     * The getters return the stored value directly. Each setter overwrites its field without
     * validation, and the new value is what the next writeToParcel call sends.
     */
    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public int getBeGroup() {
        return beGroup;
    }

    public void setBeGroup(int beGroup) {
        this.beGroup = beGroup;
    }

    public int getBuyerNum() {
        return buyerNum;
    }

    public void setBuyerNum(int buyerNum) {
        this.buyerNum = buyerNum;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public int getGoodType() {
        return goodType;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public void setGoodsPicture(String goodsPicture) {
        this.goodsPicture = goodsPicture;
    }

    public int getGoodsSale() {
        return goodsSale;
    }

    public void setGoodsSale(int goodsSale) {
        this.goodsSale = goodsSale;
    }

    public String getGoodsThumb() {
        return goodsThumb;
    }

    public void setGoodsThumb(String goodsThumb) {
        this.goodsThumb = goodsThumb;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Returns the long stored in groupEndSecond, unchanged by any conversion.
     */
    public long getGroupEndSecond() {
        return groupEndSecond;
    }

    public void setGroupEndSecond(long groupEndSecond) {
        this.groupEndSecond = groupEndSecond;
    }

    public int getLimitBuyer() {
        return limitBuyer;
    }

    public void setLimitBuyer(int limitBuyer) {
        this.limitBuyer = limitBuyer;
    }

    public int getMonthSales() {
        return monthSales;
    }

    public void setMonthSales(int monthSales) {
        this.monthSales = monthSales;
    }

    public double getOriginalGroupPrice() {
        return originalGroupPrice;
    }

    public void setOriginalGroupPrice(double originalGroupPrice) {
        this.originalGroupPrice = originalGroupPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getSaleReward() {
        return saleReward;
    }

    public void setSaleReward(String saleReward) {
        this.saleReward = saleReward;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * Accepts any String, including null, which writeString and readString then carry through a
     * Parcel as null.
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
