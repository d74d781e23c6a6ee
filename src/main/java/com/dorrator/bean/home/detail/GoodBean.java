/*
 * Carries one good's listing data (prices, sales counts, shop details, packing charges and a
 * selection flag) and lets Android pass it between components through a Parcel. Lombok's @Data
 * adds the setters, equals, hashCode and toString, and the hand-written getters take the place of
 * Lombok's own. The Parcel constructor and writeToParcel work as a pair: writeToParcel puts 29
 * fields in a fixed order and the constructor reads them back in that same order. Adding, removing
 * or reordering a field must therefore be done in both. isSelect is left out of that pair.
 */
package com.dorrator.bean.home.detail;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class GoodBean implements Parcelable {
    /**
     * Starts as null, as do saleReward and typeId, so callers reading these on a fresh bean must
     * allow for null.
     */
    private String attrId;//属性Id
    private int attrNum;//加入菜单数量
    private double basePrice;
    private int beGroup;
    private long buyerNum;
    /**
     * Most String fields start as an empty string rather than null when the bean comes from the
     * no-argument constructor. The multi-argument constructors overwrite goodsId, goodsName,
     * goodsPicture, goodsThumb and shopId with whatever is passed, null included.
     */
    private String describe="";
    private String distance="";
    private String goodsId="";
    private String goodsName="";
    private String goodsPicture="";
    private int goodsSale;
    private String goodsThumb="";
    private String grade="";
    private long groupEndSecond;
    private int limitBuyer;
    private int monthSales;//月销量
    private double originalGroupPrice;
    private double originalPrice;
    private String saleReward;
    private long salesNum;
    private String shopId="";
    private String shopLogo="";
    private String shopName="";
    private long setEndSend;//起送价
    private int goodType;//商品类型
    private double packPrice;//打包费
    private int packPriceNum;//可容纳数量
    private String typeId;//分类id
    private int status;//商品状态

    //是否选中
    private boolean isSelect;

    /**
     * Leaves every number at zero and isSelect false; fields not assigned afterwards keep these
     * defaults.
     */
    public GoodBean() {
    }

    /**
     * Sets 15 fields. attrId, attrNum, describe, distance, grade, monthSales, shopLogo, shopName,
     * setEndSend, goodType, packPrice, packPriceNum, typeId and status keep their defaults, so
     * setEndSend, for example, stays 0.
     */
    public GoodBean(double basePrice, int beGroup, long buyerNum, String goodsId, String goodsName, String goodsPicture, int goodsSale, String goodsThumb, long groupEndSecond, int limitBuyer, double originalGroupPrice, double originalPrice, String saleReward, long salesNum, String shopId) {
        this.basePrice = basePrice;
        this.beGroup = beGroup;
        this.buyerNum = buyerNum;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsPicture = goodsPicture;
        this.goodsSale = goodsSale;
        this.goodsThumb = goodsThumb;
        this.groupEndSecond = groupEndSecond;
        this.limitBuyer = limitBuyer;
        this.originalGroupPrice = originalGroupPrice;
        this.originalPrice = originalPrice;
        this.saleReward = saleReward;
        this.salesNum = salesNum;
        this.shopId = shopId;
    }

    /**
     * Same as the 15-argument constructor plus setEndSend; a call passing 16 values picks this
     * one.
     */
    public GoodBean(double basePrice, int beGroup, long buyerNum, String goodsId, String goodsName, String goodsPicture, int goodsSale, String goodsThumb, long groupEndSecond, int limitBuyer, double originalGroupPrice, double originalPrice, String saleReward, long salesNum, String shopId,long setEndSend) {
        this.basePrice = basePrice;
        this.beGroup = beGroup;
        this.buyerNum = buyerNum;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsPicture = goodsPicture;
        this.goodsSale = goodsSale;
        this.goodsThumb = goodsThumb;
        this.groupEndSecond = groupEndSecond;
        this.limitBuyer = limitBuyer;
        this.originalGroupPrice = originalGroupPrice;
        this.originalPrice = originalPrice;
        this.saleReward = saleReward;
        this.salesNum = salesNum;
        this.shopId = shopId;
        this.setEndSend=setEndSend;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Parcel values carry no
     * names, so one swapped or missing read shifts every value after it. For example, reading
     * status before typeId would misread both.
     */
    protected GoodBean(Parcel in) {
        attrId = in.readString();
        attrNum = in.readInt();
        basePrice = in.readDouble();
        beGroup = in.readInt();
        buyerNum = in.readLong();
        describe = in.readString();
        distance = in.readString();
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
        salesNum = in.readLong();
        shopId = in.readString();
        shopLogo = in.readString();
        shopName = in.readString();
        setEndSend = in.readLong();
        goodType = in.readInt();
        packPrice = in.readDouble();
        packPriceNum = in.readInt();
        typeId = in.readString();
        status = in.readInt();
    }

    /**
     * Android looks up this public static field to rebuild GoodBean objects from a Parcel;
     * newArray returns an array whose slots are all null.
     */
    public static final Creator<GoodBean> CREATOR = new Creator<GoodBean>() {
        @Override
        public GoodBean createFromParcel(Parcel in) {
            return new GoodBean(in);
        }

        @Override
        public GoodBean[] newArray(int size) {
            return new GoodBean[size];
        }
    };

    public String getAttrId() {
        return attrId;
    }

    public int getAttrNum() {
        return attrNum;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public int getBeGroup() {
        return beGroup;
    }

    public long getBuyerNum() {
        return buyerNum;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDistance() {
        return distance;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public int getGoodsSale() {
        return goodsSale;
    }

    public String getGoodsThumb() {
        return goodsThumb;
    }

    public String getGrade() {
        return grade;
    }

    public long getGroupEndSecond() {
        return groupEndSecond;
    }

    public int getLimitBuyer() {
        return limitBuyer;
    }

    public int getMonthSales() {
        return monthSales;
    }

    public double getOriginalGroupPrice() {
        return originalGroupPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getSaleReward() {
        return saleReward;
    }

    public long getSalesNum() {
        return salesNum;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public long getSetEndSend() {
        return setEndSend;
    }

    public int getGoodType() {
        return goodType;
    }

    public double getPackPrice() {
        return packPrice;
    }

    public int getPackPriceNum() {
        return packPriceNum;
    }

    public String getTypeId() {
        return typeId;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Each write type must match the read type at the same position, for example
     * a double for basePrice in both, since a Parcel does not check types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attrId);
        dest.writeInt(attrNum);
        dest.writeDouble(basePrice);
        dest.writeInt(beGroup);
        dest.writeLong(buyerNum);
        dest.writeString(describe);
        dest.writeString(distance);
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeString(goodsPicture);
        dest.writeInt(goodsSale);
        dest.writeString(goodsThumb);
        dest.writeString(grade);
        dest.writeLong(groupEndSecond);
        dest.writeInt(limitBuyer);
        dest.writeInt(monthSales);
        dest.writeDouble(originalGroupPrice);
        dest.writeDouble(originalPrice);
        dest.writeString(saleReward);
        dest.writeLong(salesNum);
        dest.writeString(shopId);
        dest.writeString(shopLogo);
        dest.writeString(shopName);
        dest.writeLong(setEndSend);
        dest.writeInt(goodType);
        dest.writeDouble(packPrice);
        dest.writeInt(packPriceNum);
        dest.writeString(typeId);
        dest.writeInt(status);
    }
}
