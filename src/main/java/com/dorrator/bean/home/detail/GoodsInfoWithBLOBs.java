/*
 * Holds the details of one goods item as a mutable value object, with identifiers, names, category
 * levels, prices, counts, flags, media references and a list of GoodsAttrList entries. An instance
 * is made empty by the no-argument constructor and then filled field by field through its setters;
 * no setter checks or converts its input. equals, hashCode and toString each walk every field in
 * the same declaration order, so two items count as equal only when all their stored values match.
 * Most prices and counts are kept as strings, so equality compares their text and not their
 * numeric value.
 */
package com.dorrator.bean.home.detail;

import java.util.List;

/**
 * Home信息类
 */
public class GoodsInfoWithBLOBs{
    /**
     * Most prices are held as text, so "10" and "10.00" are different values to equals and
     * hashCode. Unset String fields stay null, and null is compared and hashed as its own value.
     */
    private String activityPrice;
    private String attrId;
    /**
     * Stored as an int like the other flag fields below, so an unset value reads as 0 and not as
     * null; callers cannot tell "never set" from an explicit 0.
     */
    private int beGroup;
    private String basePrice;
    private String brandId;
    private String brandName;
    /**
     * The category fields come in id and name pairs with F, S and T prefixes; each pair is stored
     * and compared independently, and nothing keeps an id and its name consistent.
     */
    private String categoryFid;
    private String categoryFname;
    private String categorySid;
    private String categorySname;
    private String categoryTid;
    private String categoryTname;
    private String commission;
    private String giftSilver;
    private int goodType;
    /**
     * Holds the list reference as given, with no copy; equals and hashCode compare it through the
     * list's own equals and hashCode, so they depend on each GoodsAttrList element's equality.
     */
    private List<GoodsAttrList> goodsAttrList;
    private String goodsContent;
    private String goodsId;
    private String goodsName;
    private String goodsNote;
    private String goodsNumber;
    private String goodsPicture;
    private String goodsSale;
    /**
     * Kept as free text, so any status value a caller supplies is accepted as is.
     */
    private String goodsStatus;
    private String goodsThumb;
    //视频
    private String goodsVideo;
    private String favoriteId;
    private int isFavorite;
    //商品是否在售
    private int isOnLine;

    //是否点赞
    private int isLove;
    private int isSmallShop;

    //限购数量
    private int limitBuy;
    //点赞数量
    private long loveNum;
    private String marketPrice;
    private String monthSellNum;
    private String navigation;
    //拼团价
    private String originalGroupPrice;
    private String originalPrice;
    //套餐价
    private double packPrice;
    //套餐数量
    private int packPriceNum;

    private String pointNumber;
    private String priceGrade;

    //角色价格
    private String priceRole;

    /**
     * Unlike the other prices this one is an int, so it holds no fraction and starts at 0 before
     * any setter call.
     */
    private int salePrice;

    private String saleTotal;

    //商家id
    private String shopId;

    //商品库存
    private String store;

    //商品类型id
    private String typeId;

    //是否单一规格
    private int isOneAttr;

    /**
     * Leaves every reference field null and every numeric field 0 until the setters fill them.
     */
    public GoodsInfoWithBLOBs(){
    }

    public String getActivityPrice(){
        return this.activityPrice;
    }

    public String getAttrId(){
        return this.attrId;
    }

    public int getBeGroup(){
        return this.beGroup;
    }

    public String getBasePrice(){
        return this.basePrice;
    }

    public String getBrandId(){
        return this.brandId;
    }

    public String getBrandName(){
        return this.brandName;
    }

    public String getCategoryFid(){
        return this.categoryFid;
    }

    public String getCategoryFname(){
        return this.categoryFname;
    }

    public String getCategorySid(){
        return this.categorySid;
    }

    public String getCategorySname(){
        return this.categorySname;
    }

    public String getCategoryTid(){
        return this.categoryTid;
    }

    public String getCategoryTname(){
        return this.categoryTname;
    }

    public String getCommission(){
        return this.commission;
    }

    public String getGiftSilver(){
        return this.giftSilver;
    }

    public int getGoodType(){
        return this.goodType;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object,
     * including in its hashCode.
     */
    public List<GoodsAttrList> getGoodsAttrList(){
        return this.goodsAttrList;
    }

    public String getGoodsContent(){
        return this.goodsContent;
    }

    public String getGoodsId(){
        return this.goodsId;
    }

    public String getGoodsName(){
        return this.goodsName;
    }

    public String getGoodsNote(){
        return this.goodsNote;
    }

    public String getGoodsNumber(){
        return this.goodsNumber;
    }

    public String getGoodsPicture(){
        return this.goodsPicture;
    }

    public String getGoodsSale(){
        return this.goodsSale;
    }

    public String getGoodsStatus(){
        return this.goodsStatus;
    }

    public String getGoodsThumb(){
        return this.goodsThumb;
    }

    public String getGoodsVideo(){
        return this.goodsVideo;
    }

    public String getFavoriteId(){
        return this.favoriteId;
    }

    public int getIsFavorite(){
        return this.isFavorite;
    }

    public int getIsOnLine(){
        return this.isOnLine;
    }

    public int getIsLove(){
        return this.isLove;
    }

    public int getIsSmallShop(){
        return this.isSmallShop;
    }

    public int getLimitBuy(){
        return this.limitBuy;
    }

    public long getLoveNum(){
        return this.loveNum;
    }

    public String getMarketPrice(){
        return this.marketPrice;
    }

    public String getMonthSellNum(){
        return this.monthSellNum;
    }

    public String getNavigation(){
        return this.navigation;
    }

    public String getOriginalGroupPrice(){
        return this.originalGroupPrice;
    }

    public String getOriginalPrice(){
        return this.originalPrice;
    }

    /**
     * Returns the raw double, which may be NaN or negative because setPackPrice does not check its
     * argument.
     */
    public double getPackPrice(){
        return this.packPrice;
    }

    public int getPackPriceNum(){
        return this.packPriceNum;
    }

    public String getPointNumber(){
        return this.pointNumber;
    }

    public String getPriceGrade(){
        return this.priceGrade;
    }

    public String getPriceRole(){
        return this.priceRole;
    }

    public int getSalePrice(){
        return this.salePrice;
    }

    public String getSaleTotal(){
        return this.saleTotal;
    }

    public String getShopId(){
        return this.shopId;
    }

    public String getStore(){
        return this.store;
    }

    public String getTypeId(){
        return this.typeId;
    }

    public int getIsOneAttr(){
        return this.isOneAttr;
    }

    public void setActivityPrice(String activityPrice){
        this.activityPrice = activityPrice;
    }

    public void setAttrId(String attrId){
        this.attrId = attrId;
    }

    public void setBeGroup(int beGroup){
        this.beGroup = beGroup;
    }

    public void setBasePrice(String basePrice){
        this.basePrice = basePrice;
    }

    public void setBrandId(String brandId){
        this.brandId = brandId;
    }

    public void setBrandName(String brandName){
        this.brandName = brandName;
    }

    public void setCategoryFid(String categoryFid){
        this.categoryFid = categoryFid;
    }

    public void setCategoryFname(String categoryFname){
        this.categoryFname = categoryFname;
    }

    public void setCategorySid(String categorySid){
        this.categorySid = categorySid;
    }

    public void setCategorySname(String categorySname){
        this.categorySname = categorySname;
    }

    public void setCategoryTid(String categoryTid){
        this.categoryTid = categoryTid;
    }

    public void setCategoryTname(String categoryTname){
        this.categoryTname = categoryTname;
    }

    public void setCommission(String commission){
        this.commission = commission;
    }

    public void setGiftSilver(String giftSilver){
        this.giftSilver = giftSilver;
    }

    public void setGoodType(int goodType){
        this.goodType = goodType;
    }

    /**
     * Stores the caller's list without copying it; mutating that list later changes this object's
     * equals and hashCode results, which matters if the object sits in a hash-based collection.
     */
    public void setGoodsAttrList(List<GoodsAttrList> goodsAttrList){
        this.goodsAttrList = goodsAttrList;
    }

    public void setGoodsContent(String goodsContent){
        this.goodsContent = goodsContent;
    }

    public void setGoodsId(String goodsId){
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName){
        this.goodsName = goodsName;
    }

    public void setGoodsNote(String goodsNote){
        this.goodsNote = goodsNote;
    }

    public void setGoodsNumber(String goodsNumber){
        this.goodsNumber = goodsNumber;
    }

    public void setGoodsPicture(String goodsPicture){
        this.goodsPicture = goodsPicture;
    }

    public void setGoodsSale(String goodsSale){
        this.goodsSale = goodsSale;
    }

    public void setGoodsStatus(String goodsStatus){
        this.goodsStatus = goodsStatus;
    }

    public void setGoodsThumb(String goodsThumb){
        this.goodsThumb = goodsThumb;
    }

    public void setGoodsVideo(String goodsVideo){
        this.goodsVideo = goodsVideo;
    }

    public void setFavoriteId(String favoriteId){
        this.favoriteId = favoriteId;
    }

    public void setIsFavorite(int isFavorite){
        this.isFavorite = isFavorite;
    }

    public void setIsOnLine(int isOnLine){
        this.isOnLine = isOnLine;
    }

    public void setIsLove(int isLove){
        this.isLove = isLove;
    }

    public void setIsSmallShop(int isSmallShop){
        this.isSmallShop = isSmallShop;
    }

    public void setLimitBuy(int limitBuy){
        this.limitBuy = limitBuy;
    }

    /**
     * Takes any long, including negatives; hashCode folds all 64 bits of the value into its
     * result.
     */
    public void setLoveNum(long loveNum){
        this.loveNum = loveNum;
    }

    public void setMarketPrice(String marketPrice){
        this.marketPrice = marketPrice;
    }

    public void setMonthSellNum(String monthSellNum){
        this.monthSellNum = monthSellNum;
    }

    public void setNavigation(String navigation){
        this.navigation = navigation;
    }

    public void setOriginalGroupPrice(String originalGroupPrice){
        this.originalGroupPrice = originalGroupPrice;
    }

    public void setOriginalPrice(String originalPrice){
        this.originalPrice = originalPrice;
    }

    /**
     * Accepts NaN, infinities and -0.0 unchanged; equals treats 0.0 and -0.0 as different because
     * it goes through Double.compare.
     */
    public void setPackPrice(double packPrice){
        this.packPrice = packPrice;
    }

    public void setPackPriceNum(int packPriceNum){
        this.packPriceNum = packPriceNum;
    }

    public void setPointNumber(String pointNumber){
        this.pointNumber = pointNumber;
    }

    public void setPriceGrade(String priceGrade){
        this.priceGrade = priceGrade;
    }

    public void setPriceRole(String priceRole){
        this.priceRole = priceRole;
    }

    /**
     * Takes a whole-number price; any fraction must be dropped or scaled by the caller before this
     * call.
     */
    public void setSalePrice(int salePrice){
        this.salePrice = salePrice;
    }

    public void setSaleTotal(String saleTotal){
        this.saleTotal = saleTotal;
    }

    public void setShopId(String shopId){
        this.shopId = shopId;
    }

    public void setStore(String store){
        this.store = store;
    }

    public void setTypeId(String typeId){
        this.typeId = typeId;
    }

    public void setIsOneAttr(int isOneAttr){
        this.isOneAttr = isOneAttr;
    }

    /**
     * Lets equals refuse a match with a subclass: equals asks the other object whether it accepts
     * this type, so a subclass that overrides this to demand its own type cannot equal a plain
     * GoodsInfoWithBLOBs, which keeps equality symmetric.
     */
    protected boolean canEqual(Object paramObject){
        return paramObject instanceof GoodsInfoWithBLOBs;
    }

    // null-safe comparison of two values
    private static boolean same(Object first, Object second){
        // Two nulls count as equal, a null and a non-null never do, and otherwise the first
        // value's equals decides, so a null first argument never raises an exception.
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Returns early on the first field that differs, checking the fields in declaration order;
     * primitive fields are compared with != and reference fields through same.
     */
    public boolean equals(Object paramObject){
        // The identity shortcut skips all the field checks when both sides are the same object.
        if(paramObject == this)
            return true;
        // Rejects null as well as other types, since instanceof is false for null, so the cast
        // below cannot fail.
        if(!(paramObject instanceof GoodsInfoWithBLOBs))
            return false;
        GoodsInfoWithBLOBs localGoodsInfo = (GoodsInfoWithBLOBs)paramObject;
        // The check runs on the other object, so a subclass can decline the match even when this
        // side would accept it.
        if(!localGoodsInfo.canEqual(this))
            return false;
        if(!same(getActivityPrice(), localGoodsInfo.getActivityPrice()))
            return false;
        if(!same(getAttrId(), localGoodsInfo.getAttrId()))
            return false;
        if(getBeGroup() != localGoodsInfo.getBeGroup())
            return false;
        if(!same(getBasePrice(), localGoodsInfo.getBasePrice()))
            return false;
        if(!same(getBrandId(), localGoodsInfo.getBrandId()))
            return false;
        if(!same(getBrandName(), localGoodsInfo.getBrandName()))
            return false;
        if(!same(getCategoryFid(), localGoodsInfo.getCategoryFid()))
            return false;
        if(!same(getCategoryFname(), localGoodsInfo.getCategoryFname()))
            return false;
        if(!same(getCategorySid(), localGoodsInfo.getCategorySid()))
            return false;
        if(!same(getCategorySname(), localGoodsInfo.getCategorySname()))
            return false;
        if(!same(getCategoryTid(), localGoodsInfo.getCategoryTid()))
            return false;
        if(!same(getCategoryTname(), localGoodsInfo.getCategoryTname()))
            return false;
        if(!same(getCommission(), localGoodsInfo.getCommission()))
            return false;
        if(!same(getGiftSilver(), localGoodsInfo.getGiftSilver()))
            return false;
        if(getGoodType() != localGoodsInfo.getGoodType())
            return false;
        // Compares the lists element by element in order through the list's equals, so the same
        // entries in a different order do not match.
        if(!same(getGoodsAttrList(), localGoodsInfo.getGoodsAttrList()))
            return false;
        if(!same(getGoodsContent(), localGoodsInfo.getGoodsContent()))
            return false;
        if(!same(getGoodsId(), localGoodsInfo.getGoodsId()))
            return false;
        if(!same(getGoodsName(), localGoodsInfo.getGoodsName()))
            return false;
        if(!same(getGoodsNote(), localGoodsInfo.getGoodsNote()))
            return false;
        if(!same(getGoodsNumber(), localGoodsInfo.getGoodsNumber()))
            return false;
        if(!same(getGoodsPicture(), localGoodsInfo.getGoodsPicture()))
            return false;
        if(!same(getGoodsSale(), localGoodsInfo.getGoodsSale()))
            return false;
        if(!same(getGoodsStatus(), localGoodsInfo.getGoodsStatus()))
            return false;
        if(!same(getGoodsThumb(), localGoodsInfo.getGoodsThumb()))
            return false;
        if(!same(getGoodsVideo(), localGoodsInfo.getGoodsVideo()))
            return false;
        if(!same(getFavoriteId(), localGoodsInfo.getFavoriteId()))
            return false;
        if(getIsFavorite() != localGoodsInfo.getIsFavorite())
            return false;
        if(getIsOnLine() != localGoodsInfo.getIsOnLine())
            return false;
        if(getIsLove() != localGoodsInfo.getIsLove())
            return false;
        if(getIsSmallShop() != localGoodsInfo.getIsSmallShop())
            return false;
        if(getLimitBuy() != localGoodsInfo.getLimitBuy())
            return false;
        // Compares the full 64-bit value, so counts that differ only above the low 32 bits still
        // differ here.
        if(getLoveNum() != localGoodsInfo.getLoveNum())
            return false;
        if(!same(getMarketPrice(), localGoodsInfo.getMarketPrice()))
            return false;
        if(!same(getMonthSellNum(), localGoodsInfo.getMonthSellNum()))
            return false;
        if(!same(getNavigation(), localGoodsInfo.getNavigation()))
            return false;
        if(!same(getOriginalGroupPrice(), localGoodsInfo.getOriginalGroupPrice()))
            return false;
        if(!same(getOriginalPrice(), localGoodsInfo.getOriginalPrice()))
            return false;
        // Double.compare treats NaN as equal to NaN and separates 0.0 from -0.0; the plain ==
        // operator would do the opposite in both cases, and hashCode relies on this choice.
        if(Double.compare(getPackPrice(), localGoodsInfo.getPackPrice()) != 0)
            return false;
        if(getPackPriceNum() != localGoodsInfo.getPackPriceNum())
            return false;
        if(!same(getPointNumber(), localGoodsInfo.getPointNumber()))
            return false;
        if(!same(getPriceGrade(), localGoodsInfo.getPriceGrade()))
            return false;
        if(!same(getPriceRole(), localGoodsInfo.getPriceRole()))
            return false;
        if(getSalePrice() != localGoodsInfo.getSalePrice())
            return false;
        if(!same(getSaleTotal(), localGoodsInfo.getSaleTotal()))
            return false;
        if(!same(getShopId(), localGoodsInfo.getShopId()))
            return false;
        if(!same(getStore(), localGoodsInfo.getStore()))
            return false;
        if(!same(getTypeId(), localGoodsInfo.getTypeId()))
            return false;
        // The last field's result becomes the method's return value, so reaching this line means
        // every earlier field already matched.
        return getIsOneAttr() == localGoodsInfo.getIsOneAttr();
    }

    // hash of a possibly null value, 43 for null
    private static int hashOf(Object value){
        // Gives null a fixed hash of 43 so that null fields still change the running result; for
        // example, with activityPrice null the first step of hashCode gives 1 * 59 + 43 = 102.
        return value == null ? 43 : value.hashCode();
    }

    /**
     * Builds the hash from every field that equals compares, in the same order, so equal objects
     * always get equal hashes.
     */
    public int hashCode()
    {
        // Each step multiplies the running value by 59 and adds one field's hash; with
        // activityPrice and attrId both null the value goes 1, then 102, then 102 * 59 + 43 =
        // 6061. int overflow wraps silently, which is expected and harmless here.
        int result = 1;
        result = result * 59 + hashOf(getActivityPrice());
        result = result * 59 + hashOf(getAttrId());
        // Primitive int fields are added directly, so a flag of 0 adds nothing after the multiply
        // and only the position in the sequence tells fields apart.
        result = result * 59 + getBeGroup();
        result = result * 59 + hashOf(getBasePrice());
        result = result * 59 + hashOf(getBrandId());
        result = result * 59 + hashOf(getBrandName());
        result = result * 59 + hashOf(getCategoryFid());
        result = result * 59 + hashOf(getCategoryFname());
        result = result * 59 + hashOf(getCategorySid());
        result = result * 59 + hashOf(getCategorySname());
        result = result * 59 + hashOf(getCategoryTid());
        result = result * 59 + hashOf(getCategoryTname());
        result = result * 59 + hashOf(getCommission());
        result = result * 59 + hashOf(getGiftSilver());
        result = result * 59 + getGoodType();
        // Uses the list's own hashCode, so the result depends on the order and hashes of its
        // elements; hashing the same list again after changing it gives a different value.
        result = result * 59 + hashOf(getGoodsAttrList());
        result = result * 59 + hashOf(getGoodsContent());
        result = result * 59 + hashOf(getGoodsId());
        result = result * 59 + hashOf(getGoodsName());
        result = result * 59 + hashOf(getGoodsNote());
        result = result * 59 + hashOf(getGoodsNumber());
        result = result * 59 + hashOf(getGoodsPicture());
        result = result * 59 + hashOf(getGoodsSale());
        result = result * 59 + hashOf(getGoodsStatus());
        result = result * 59 + hashOf(getGoodsThumb());
        result = result * 59 + hashOf(getGoodsVideo());
        result = result * 59 + hashOf(getFavoriteId());
        result = result * 59 + getIsFavorite();
        result = result * 59 + getIsOnLine();
        result = result * 59 + getIsLove();
        result = result * 59 + getIsSmallShop();
        result = result * 59 + getLimitBuy();
        long loveNum = getLoveNum();
        // The shift runs before the exclusive-or, so this folds the upper 32 bits onto the lower
        // ones before the cast; for loveNum = 2^32 + 5 the upper half is 1 and the lower half 5,
        // giving 5 ^ 1 = 4.
        result = result * 59 + (int)(loveNum ^ loveNum >>> 32);
        result = result * 59 + hashOf(getMarketPrice());
        result = result * 59 + hashOf(getMonthSellNum());
        result = result * 59 + hashOf(getNavigation());
        result = result * 59 + hashOf(getOriginalGroupPrice());
        result = result * 59 + hashOf(getOriginalPrice());
        // Uses the raw bit pattern so the hash agrees with the Double.compare test in equals:
        // every NaN maps to one canonical pattern, while 0.0 and -0.0 have different bits and so
        // hash differently.
        long packPriceBits = Double.doubleToLongBits(getPackPrice());
        result = result * 59 + (int)(packPriceBits ^ packPriceBits >>> 32);
        result = result * 59 + getPackPriceNum();
        result = result * 59 + hashOf(getPointNumber());
        result = result * 59 + hashOf(getPriceGrade());
        result = result * 59 + hashOf(getPriceRole());
        // salePrice is an int, so it is added like the flags and not passed through hashOf.
        result = result * 59 + getSalePrice();
        result = result * 59 + hashOf(getSaleTotal());
        result = result * 59 + hashOf(getShopId());
        result = result * 59 + hashOf(getStore());
        result = result * 59 + hashOf(getTypeId());
        // The final step uses the same field that equals checks last, so both methods cover the
        // fields in the same order.
        result = result * 59 + getIsOneAttr();
        return result;
    }

    /**
     * Lists every field as name=value in declaration order; nulls print as "null", the list prints
     * through its own toString, and goodsContent prints in full, so the text can be long.
     */
    public String toString()
    {
        return "GoodsInfoWithBLOBs(activityPrice=" + getActivityPrice() + ", attrId=" + getAttrId() + ", beGroup=" + getBeGroup() + ", basePrice=" + getBasePrice() + ", brandId=" + getBrandId() + ", brandName=" + getBrandName() + ", categoryFid=" + getCategoryFid() + ", categoryFname=" + getCategoryFname() + ", categorySid=" + getCategorySid() + ", categorySname=" + getCategorySname() + ", categoryTid=" + getCategoryTid() + ", categoryTname=" + getCategoryTname() + ", commission=" + getCommission() + ", giftSilver=" + getGiftSilver() + ", goodType=" + getGoodType() + ", goodsAttrList=" + getGoodsAttrList() + ", goodsContent=" + getGoodsContent() + ", goodsId=" + getGoodsId() + ", goodsName=" + getGoodsName() + ", goodsNote=" + getGoodsNote() + ", goodsNumber=" + getGoodsNumber() + ", goodsPicture=" + getGoodsPicture() + ", goodsSale=" + getGoodsSale() + ", goodsStatus=" + getGoodsStatus() + ", goodsThumb=" + getGoodsThumb() + ", goodsVideo=" + getGoodsVideo() + ", favoriteId=" + getFavoriteId() + ", isFavorite=" + getIsFavorite() + ", isOnLine=" + getIsOnLine() + ", isLove=" + getIsLove() + ", isSmallShop=" + getIsSmallShop() + ", limitBuy=" + getLimitBuy() + ", loveNum=" + getLoveNum() + ", marketPrice=" + getMarketPrice() + ", monthSellNum=" + getMonthSellNum() + ", navigation=" + getNavigation() + ", originalGroupPrice=" + getOriginalGroupPrice() + ", originalPrice=" + getOriginalPrice() + ", packPrice=" + getPackPrice() + ", packPriceNum=" + getPackPriceNum() + ", pointNumber=" + getPointNumber() + ", priceGrade=" + getPriceGrade() + ", priceRole=" + getPriceRole() + ", salePrice=" + getSalePrice() + ", saleTotal=" + getSaleTotal() + ", shopId=" + getShopId() + ", store=" + getStore() + ", typeId=" + getTypeId() + ", isOneAttr=" + getIsOneAttr() + ")";
    }
}
