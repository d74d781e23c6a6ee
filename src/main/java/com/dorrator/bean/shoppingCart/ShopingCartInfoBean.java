/*
 * Holds one page of cart data: the page number, page count, overall total and a list of rows typed
 * only as MultiItemEntity. Because of that type, goods rows (type 1) and shop summary rows (type
 * 2) can sit in the same adapter list. Value methods cover all four fields.
 */
package com.dorrator.bean.shoppingCart;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ShopingCartInfoBean {

    private int pageNum;

    private int pages;

    private long total;

    /**
     * setList stores the caller's list by reference and getList returns that same list. Edits made
     * through either one change this bean, including its equals and hashCode results.
     */
    private List<MultiItemEntity> list;


    @Override
    public String toString() {
        return "ShopingCartInfoBean(pageNum=" + this.getPageNum() + ", pages=" + this.getPages() + ", total=" + this.getTotal() + ", list=" + this.getList() + ")";
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPages() {
        return this.pages;
    }

    public long getTotal() {
        return this.total;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ShopingCartInfoBean;
    }

    /**
     * List equality delegates to the list's own equals, which for standard lists compares elements
     * in order using each row bean's equals.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ShopingCartInfoBean)) return false;
        var other = (ShopingCartInfoBean) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getPageNum() != other.getPageNum()) return false;
        if (this.getPages() != other.getPages()) return false;
        if (this.getTotal() != other.getTotal()) return false;
        var this$list = this.getList();
        var other$list = other.getList();
        if (this$list == null ? other$list != null : !this$list.equals(other$list)) return false;
        return true;
    }

    /**
     * For example, with pageNum 1, pages 2, total 5 and a null list: 1*59+1=60, 60*59+2=3542,
     * 3542*59+5=208983 (5 folds to 5), and 208983*59+43=12330040.
     */
    public int hashCode() {
        var PRIME = 59;
        var result = 1;
        result = result * PRIME + this.getPageNum();
        result = result * PRIME + this.getPages();
        final long $total = this.getTotal();
        result = result * PRIME + (int) ($total >>> 32 ^ $total);
        final var $list = this.getList();
        result = result * PRIME + ($list == null ? 43 : $list.hashCode());
        return result;
    }

    public List<MultiItemEntity> getList() {
        return this.list;
    }

    public void setList(List<MultiItemEntity> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
