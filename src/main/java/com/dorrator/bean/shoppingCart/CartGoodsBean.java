/*
 * Holds one goods row of the shopping cart, which a multi-type list adapter shows as item type 1.
 * It also holds the Gson JSON key mappings for its first eleven fields. The other eight fields
 * (content, beGroup, store, shopID, the two pack fields, addAttrInputName and isOneAttr) have no
 * explicit key mapping and keep their defaults until a setter or deserialization fills them.
 * Getters and setters are plain field access. equals, hashCode and toString read all nineteen
 * fields through those getters, so the row's value identity includes mutable state such as the
 * selection flag and quantity.
 */
package com.dorrator.bean.shoppingCart;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartGoodsBean implements MultiItemEntity, Serializable {

    @SerializedName("attrId")
    private String attrId;                // attrId：商品属性Id
    @SerializedName("attrInputName")
    private String attrInputName;         // attrInputName：商品属性
    @SerializedName("attrNum")
    private int attrNum;                // 购买数量
    @SerializedName("cartId")
    private String cartId;                // cartId：购物车Id
    @SerializedName("goodsId")
    private String goodsId;                // goodsId：商品Id
    @SerializedName("goodsName")
    private String goodsName;            // goodsName：商品名称
    @SerializedName("goodsThumb")
    private String goodsThumb;            // goodsThumb：商品图片
    @SerializedName("inviteNumber")
    private String inviteNumber;        // inviteNumber：邀请码
    @SerializedName("price")
    private double price;

    @SerializedName("receiveId")
    private String receiveId;        // receiveId：配货单Id

    /**
     * The annotation ties the JSON key isCheck to this field; the accessors are named isCheck()
     * and setCheck(), so no accessor name needs to match the key.
     */
    @SerializedName("isCheck")
    private boolean isCheck;        // 是否选中
    
    /**
     * Only content starts as an empty string; the other String fields start null, and equals,
     * hashCode and toString treat null as its own value (hash part 43, printed as "null").
     */
    private String content = "";
    private int beGroup;                // 是否参加多批拼团
    private int store;    // 商品库存
    private String shopID;                // 商家ID
    private double packPrice;
    private int packPriceNum;
    private String addAttrInputName;
    private int isOneAttr;                // isOneAttr：是否单属性

    /**
     * addAttrInputName is the third parameter, right after attrInputName, although it is assigned
     * last, so callers must keep that argument order. Fields not listed here keep their defaults:
     * a new row starts unchecked, with empty content and zero store, beGroup, pack values and
     * isOneAttr.
     */
    public CartGoodsBean(String attrId, String attrInputName, String addAttrInputName, int attrNum, String cartId, String goodsId, String goodsName, String goodsThumb, String inviteNumber, double price, String receiveId) {
        this.attrId = attrId;
        this.attrInputName = attrInputName;
        this.attrNum = attrNum;
        this.cartId = cartId;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsThumb = goodsThumb;
        this.inviteNumber = inviteNumber;
        this.price = price;
        this.receiveId = receiveId;
        this.addAttrInputName = addAttrInputName;
    }

    /**
     * Returns the fixed view type 1 that a BaseRecyclerViewAdapterHelper multi-type adapter uses
     * to choose this row's layout. It must stay different from the 2 returned by
     * ShoppingCartItemBottomBean so both row kinds can share one list.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public void setIsOneAttr(int isOneAttr) {
        this.isOneAttr = isOneAttr;
    }

    public int getIsOneAttr() {
        return isOneAttr;
    }

    /**
     * Prints all nineteen fields through their getters in declaration order; null Strings appear
     * as "null" and doubles in Java's default double format.
     */
    @Override
    public String toString() {
        return "CartGoodsBean(attrId=" + this.getAttrId() + ", attrInputName=" + this.getAttrInputName() + ", attrNum=" + this.getAttrNum() + ", cartId=" + this.getCartId() + ", goodsId=" + this.getGoodsId() + ", goodsName=" + this.getGoodsName() + ", goodsThumb=" + this.getGoodsThumb() + ", inviteNumber=" + this.getInviteNumber() + ", price=" + this.getPrice() + ", receiveId=" + this.getReceiveId() + ", isCheck=" + this.isCheck() + ", content=" + this.getContent() + ", beGroup=" + this.getBeGroup() + ", store=" + this.getStore() + ", shopID=" + this.getShopID() + ", packPrice=" + this.getPackPrice() + ", packPriceNum=" + this.getPackPriceNum() + ", addAttrInputName=" + this.getAddAttrInputName() + ", isOneAttr=" + this.getIsOneAttr() + ")";
    }

    public String getAttrId() {
        return this.attrId;
    }

    public String getAttrInputName() {
        return this.attrInputName;
    }

    public int getAttrNum() {
        return this.attrNum;
    }

    public String getCartId() {
        return this.cartId;
    }

    public String getGoodsId() {
        return this.goodsId;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public String getGoodsThumb() {
        return this.goodsThumb;
    }

    public String getInviteNumber() {
        return this.inviteNumber;
    }

    /**
     * A subclass can override this to refuse equality with a plain CartGoodsBean. equals calls it
     * on the other object, so the check works in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CartGoodsBean;
    }

    /**
     * Two rows are equal only when all nineteen fields match. Strings match when both are null or
     * when equals holds, and doubles are compared with Double.compare, so NaN equals NaN while 0.0
     * and -0.0 differ. Because isCheck and attrNum take part, toggling the selection or changing
     * the quantity makes a row unequal to an earlier copy of itself, which affects list lookups
     * such as indexOf or remove.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CartGoodsBean)) return false;
        var other = (CartGoodsBean) o;
        if (!other.canEqual((Object) this)) return false;
        var this$attrId = this.getAttrId();
        var other$attrId = other.getAttrId();
        if (this$attrId == null ? other$attrId != null : !this$attrId.equals(other$attrId)) return false;
        var this$attrInputName = this.getAttrInputName();
        var other$attrInputName = other.getAttrInputName();
        if (this$attrInputName == null ? other$attrInputName != null : !this$attrInputName.equals(other$attrInputName))
            return false;
        if (this.getAttrNum() != other.getAttrNum()) return false;
        var this$cartId = this.getCartId();
        var other$cartId = other.getCartId();
        if (this$cartId == null ? other$cartId != null : !this$cartId.equals(other$cartId)) return false;
        var this$goodsId = this.getGoodsId();
        var other$goodsId = other.getGoodsId();
        if (this$goodsId == null ? other$goodsId != null : !this$goodsId.equals(other$goodsId)) return false;
        var this$goodsName = this.getGoodsName();
        var other$goodsName = other.getGoodsName();
        if (this$goodsName == null ? other$goodsName != null : !this$goodsName.equals(other$goodsName)) return false;
        var this$goodsThumb = this.getGoodsThumb();
        var other$goodsThumb = other.getGoodsThumb();
        if (this$goodsThumb == null ? other$goodsThumb != null : !this$goodsThumb.equals(other$goodsThumb))
            return false;
        var this$inviteNumber = this.getInviteNumber();
        var other$inviteNumber = other.getInviteNumber();
        if (this$inviteNumber == null ? other$inviteNumber != null : !this$inviteNumber.equals(other$inviteNumber))
            return false;
        // Double.compare instead of == keeps equality consistent with the bit-pattern hash used in
        // hashCode.
        if (Double.compare(this.getPrice(), other.getPrice()) != 0) return false;
        var this$receiveId = this.getReceiveId();
        var other$receiveId = other.getReceiveId();
        if (this$receiveId == null ? other$receiveId != null : !this$receiveId.equals(other$receiveId)) return false;
        if (this.isCheck() != other.isCheck()) return false;
        var this$content = this.getContent();
        var other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
        if (this.getBeGroup() != other.getBeGroup()) return false;
        if (this.getStore() != other.getStore()) return false;
        var this$shopID = this.getShopID();
        var other$shopID = other.getShopID();
        if (this$shopID == null ? other$shopID != null : !this$shopID.equals(other$shopID)) return false;
        if (Double.compare(this.getPackPrice(), other.getPackPrice()) != 0) return false;
        if (this.getPackPriceNum() != other.getPackPriceNum()) return false;
        var this$addAttrInputName = this.getAddAttrInputName();
        var other$addAttrInputName = other.getAddAttrInputName();
        if (this$addAttrInputName == null ? other$addAttrInputName != null : !this$addAttrInputName.equals(other$addAttrInputName))
            return false;
        if (this.getIsOneAttr() != other.getIsOneAttr()) return false;
        return true;
    }

    /**
     * Folds each field that equals compares into result = result * 59 + part, using 43 for a null
     * String and 79 or 97 for true or false. For example, with attrId null the first step gives 1
     * * 59 + 43 = 102. Int overflow simply wraps. Since mutable fields count, a bean must not be
     * changed while it is a HashSet element or a HashMap key, or it can no longer be found there.
     */
    public int hashCode() {
        var PRIME = 59;
        var result = 1;
        final var $attrId = this.getAttrId();
        result = result * PRIME + ($attrId == null ? 43 : $attrId.hashCode());
        final var $attrInputName = this.getAttrInputName();
        result = result * PRIME + ($attrInputName == null ? 43 : $attrInputName.hashCode());
        result = result * PRIME + this.getAttrNum();
        final var $cartId = this.getCartId();
        result = result * PRIME + ($cartId == null ? 43 : $cartId.hashCode());
        final var $goodsId = this.getGoodsId();
        result = result * PRIME + ($goodsId == null ? 43 : $goodsId.hashCode());
        final var $goodsName = this.getGoodsName();
        result = result * PRIME + ($goodsName == null ? 43 : $goodsName.hashCode());
        final var $goodsThumb = this.getGoodsThumb();
        result = result * PRIME + ($goodsThumb == null ? 43 : $goodsThumb.hashCode());
        final var $inviteNumber = this.getInviteNumber();
        result = result * PRIME + ($inviteNumber == null ? 43 : $inviteNumber.hashCode());
        // A double is hashed from its IEEE bit pattern, with the high 32 bits XORed into the low
        // 32, the same scheme Double.hashCode uses. Values that Double.compare calls equal
        // therefore hash alike.
        final long $price = Double.doubleToLongBits(this.getPrice());
        result = result * PRIME + (int) ($price >>> 32 ^ $price);
        final var $receiveId = this.getReceiveId();
        result = result * PRIME + ($receiveId == null ? 43 : $receiveId.hashCode());
        // 79 and 97 are the fixed hash parts for true and false; changing them changes every
        // stored hash but not equality.
        result = result * PRIME + (this.isCheck() ? 79 : 97);
        final var $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        result = result * PRIME + this.getBeGroup();
        result = result * PRIME + this.getStore();
        final var $shopID = this.getShopID();
        result = result * PRIME + ($shopID == null ? 43 : $shopID.hashCode());
        final long $packPrice = Double.doubleToLongBits(this.getPackPrice());
        result = result * PRIME + (int) ($packPrice >>> 32 ^ $packPrice);
        result = result * PRIME + this.getPackPriceNum();
        final var $addAttrInputName = this.getAddAttrInputName();
        result = result * PRIME + ($addAttrInputName == null ? 43 : $addAttrInputName.hashCode());
        result = result * PRIME + this.getIsOneAttr();
        return result;
    }

    public double getPrice() {
        return this.price;
    }

    public String getReceiveId() {
        return this.receiveId;
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    public String getContent() {
        return this.content;
    }

    public int getBeGroup() {
        return this.beGroup;
    }

    public int getStore() {
        return this.store;
    }

    public String getShopID() {
        return this.shopID;
    }

    public double getPackPrice() {
        return this.packPrice;
    }

    public int getPackPriceNum() {
        return this.packPriceNum;
    }

    public String getAddAttrInputName() {
        return this.addAttrInputName;
    }

    public void setAddAttrInputName(String addAttrInputName) {
        this.addAttrInputName = addAttrInputName;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public void setAttrInputName(String attrInputName) {
        this.attrInputName = attrInputName;
    }

    public void setAttrNum(int attrNum) {
        this.attrNum = attrNum;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsThumb(String goodsThumb) {
        this.goodsThumb = goodsThumb;
    }

    public void setInviteNumber(String inviteNumber) {
        this.inviteNumber = inviteNumber;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBeGroup(int beGroup) {
        this.beGroup = beGroup;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public void setPackPrice(double packPrice) {
        this.packPrice = packPrice;
    }

    public void setPackPriceNum(int packPriceNum) {
        this.packPriceNum = packPriceNum;
    }

    /**
     * Leaves every field at its default (content empty, the rest null, zero or false). Gson can
     * use it to build an instance before assigning JSON values.
     */
    public CartGoodsBean() {
    }
}
