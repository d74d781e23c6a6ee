/*
 * Mutable holder for one shop's detail data, with hand-written getters and setters that store and
 * return each field as given, without checks or copies. The shopDimension field links to a nested
 * ShopDimensionBean that has its own numeric values, shopId and time fields. It stays null until
 * setShopDimension is called, so readers must check it first. Primitive fields start at 0 and
 * reference fields at null.
 */
package com.dorrator.bean.home;

public class ParticularsBean {

    private String businessLicense;
    private String createTime;
    /**
     * Typed as Object, like saleAll, saleMonth and shopType, so any kind of value can be stored
     * here, and callers must check the runtime type before treating it as a number or as text.
     */
    private Object fansNum;
    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    private int goodsNum;
    /**
     * Kept as a String rather than a boolean, and this class puts no limit on which strings it
     * holds.
     */
    private String isFavorite;
    private String praiseRate;
    private Object saleAll;
    private Object saleMonth;
    private ShopDimensionBean shopDimension;
    private String shopId;
    private String shopImage;
    private String shopLogo;
    private String shopName;
    private String shopPhone;
    private String shopRole;
    private Object shopType;

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getFansNum() {
        return fansNum;
    }

    public void setFansNum(Object fansNum) {
        this.fansNum = fansNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public Object getSaleAll() {
        return saleAll;
    }

    public void setSaleAll(Object saleAll) {
        this.saleAll = saleAll;
    }

    public Object getSaleMonth() {
        return saleMonth;
    }

    public void setSaleMonth(Object saleMonth) {
        this.saleMonth = saleMonth;
    }

    /**
     * Returns the same nested instance that was set, so changes made through it are also seen
     * through this bean.
     */
    public ShopDimensionBean getShopDimension() {
        return shopDimension;
    }

    public void setShopDimension(ShopDimensionBean shopDimension) {
        this.shopDimension = shopDimension;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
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

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getShopRole() {
        return shopRole;
    }

    public void setShopRole(String shopRole) {
        this.shopRole = shopRole;
    }

    public Object getShopType() {
        return shopType;
    }

    public void setShopType(Object shopType) {
        this.shopType = shopType;
    }

    /**
     * Static nested class, so instances can exist without an outer ParticularsBean. Its shopId and
     * createTime are separate from the outer fields, and no setter here copies one into the other.
     */
    public static class ShopDimensionBean {

        /**
         * A long here, while the outer createTime is a String, and this class never converts one
         * into the other.
         */
        private long createTime;
        /**
         * detail, express and sever default to 0.0, and their setters accept any double, including
         * negatives and NaN.
         */
        private double detail;
        private double express;
        /**
         * Defaults to 0 when never set.
         */
        private int num;
        private double sever;
        private String shopId;
        private long updateTime;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public double getDetail() {
            return detail;
        }

        public void setDetail(double detail) {
            this.detail = detail;
        }

        public double getExpress() {
            return express;
        }

        public void setExpress(double express) {
            this.express = express;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getSever() {
            return sever;
        }

        public void setSever(double sever) {
            this.sever = sever;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
