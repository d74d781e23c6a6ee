/*
 * Represents the per-shop summary row that a multi-type adapter shows as item type 2, beside the
 * type-1 goods rows. It holds the item count and money total, which have Gson key mappings, and
 * seven other fields: remark, freight text, the invoice flag, shopID and three amounts. The
 * constructor sets the two totals and shopID, and the rest is set through setters. clone makes a
 * field-by-field copy, while equals, hashCode and toString cover all nine fields.
 */
package com.dorrator.bean.shoppingCart;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShoppingCartItemBottomBean implements MultiItemEntity, Serializable, Cloneable {
    @SerializedName("totalCount")
    private int totalCount;        // 商品总个数
    @SerializedName("totalMoney")
    private double totalMoney;        // 商品总金额

    /**
     * remark and freight start as empty strings, not null, so a fresh summary prints them as empty
     * and hashes them as the empty string's hash (0) rather than 43.
     */
    private String remark = "";                // 留言
    private String freight = "";
    private boolean isInvoice;            // 是否需要开具发票
    private String shopID;                // 商家ID
    private double shopFullMoney;
    private double sysFullMoney;

    private double totalPackPrice;
    
    /**
     * Leaves remark and freight empty, isInvoice false and the three extra amounts at 0.0 until
     * their setters are called.
     */
    public ShoppingCartItemBottomBean(int totalCount, double totalMoney, String shopID) {
        this.totalCount = totalCount;
        this.totalMoney = totalMoney;
        this.shopID = shopID;
    }

    /**
     * Type 2 must stay distinct from the 1 returned by CartGoodsBean so the adapter uses this
     * row's own layout.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String toString() {
        return "ShoppingCartItemBottomBean(totalCount=" + this.getTotalCount() + ", totalMoney=" + this.getTotalMoney() + ", remark=" + this.getRemark() + ", freight=" + this.getFreight() + ", isInvoice=" + this.isInvoice() + ", shopID=" + this.getShopID() + ", shopFullMoney=" + this.getShopFullMoney() + ", sysFullMoney=" + this.getSysFullMoney() + ", totalPackPrice=" + this.getTotalPackPrice() + ")";
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public double getTotalMoney() {
        return this.totalMoney;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ShoppingCartItemBottomBean;
    }

    /**
     * All nine fields must match, with doubles compared through Double.compare. A remark typed in
     * later, or a change to the invoice flag, therefore makes this summary unequal to a copy taken
     * before the change.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ShoppingCartItemBottomBean)) return false;
        var other = (ShoppingCartItemBottomBean) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getTotalCount() != other.getTotalCount()) return false;
        if (Double.compare(this.getTotalMoney(), other.getTotalMoney()) != 0) return false;
        var this$remark = this.getRemark();
        var other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        var this$freight = this.getFreight();
        var other$freight = other.getFreight();
        if (this$freight == null ? other$freight != null : !this$freight.equals(other$freight)) return false;
        if (this.isInvoice() != other.isInvoice()) return false;
        var this$shopID = this.getShopID();
        var other$shopID = other.getShopID();
        if (this$shopID == null ? other$shopID != null : !this$shopID.equals(other$shopID)) return false;
        if (Double.compare(this.getShopFullMoney(), other.getShopFullMoney()) != 0) return false;
        if (Double.compare(this.getSysFullMoney(), other.getSysFullMoney()) != 0) return false;
        if (Double.compare(this.getTotalPackPrice(), other.getTotalPackPrice()) != 0) return false;
        return true;
    }

    /**
     * Same 59-multiplier scheme as the equals fields. A fresh no-argument bean starts 1*59+0=59
     * for totalCount, then folds 0 for each zero double, 0 for each empty string, 97 for the false
     * invoice flag and 43 for the null shopID.
     */
    public int hashCode() {
        var PRIME = 59;
        var result = 1;
        result = result * PRIME + this.getTotalCount();
        final long $totalMoney = Double.doubleToLongBits(this.getTotalMoney());
        result = result * PRIME + (int) ($totalMoney >>> 32 ^ $totalMoney);
        final var $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final var $freight = this.getFreight();
        result = result * PRIME + ($freight == null ? 43 : $freight.hashCode());
        result = result * PRIME + (this.isInvoice() ? 79 : 97);
        final var $shopID = this.getShopID();
        result = result * PRIME + ($shopID == null ? 43 : $shopID.hashCode());
        final long $shopFullMoney = Double.doubleToLongBits(this.getShopFullMoney());
        result = result * PRIME + (int) ($shopFullMoney >>> 32 ^ $shopFullMoney);
        final long $sysFullMoney = Double.doubleToLongBits(this.getSysFullMoney());
        result = result * PRIME + (int) ($sysFullMoney >>> 32 ^ $sysFullMoney);
        final long $totalPackPrice = Double.doubleToLongBits(this.getTotalPackPrice());
        result = result * PRIME + (int) ($totalPackPrice >>> 32 ^ $totalPackPrice);
        return result;
    }

    public double getShopFullMoney() {
        return this.shopFullMoney;
    }

    public double getSysFullMoney() {
        return this.sysFullMoney;
    }

    public double getTotalPackPrice() {
        return this.totalPackPrice;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setInvoice(boolean invoice) {
        this.isInvoice = invoice;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public void setShopFullMoney(double shopFullMoney) {
        this.shopFullMoney = shopFullMoney;
    }

    public void setSysFullMoney(double sysFullMoney) {
        this.sysFullMoney = sysFullMoney;
    }

    public void setTotalPackPrice(double totalPackPrice) {
        this.totalPackPrice = totalPackPrice;
    }

    /**
     * Leaves totalCount 0, totalMoney 0.0 and shopID null, with remark and freight still empty
     * strings.
     */
    public ShoppingCartItemBottomBean() {
    }

    public String getRemark() {
        return this.remark;
    }

    public String getFreight() {
        return this.freight;
    }

    public boolean isInvoice() {
        return this.isInvoice;
    }

    /**
     * Object.clone copies each field. All fields are primitives or immutable Strings, so the copy
     * can be edited without touching the original. Because the class implements Cloneable,
     * super.clone does not throw here; the catch only satisfies the checked exception and would
     * leave null as the result.
     */
    public ShoppingCartItemBottomBean clone() {
        ShoppingCartItemBottomBean itemBottomBean = null;
        try {
            itemBottomBean = (ShoppingCartItemBottomBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return itemBottomBean;
    }

    public String getShopID() {
        return this.shopID;
    }
}
