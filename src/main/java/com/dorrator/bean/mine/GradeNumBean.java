/*
 * Holds four integer counts, an overall number plus three category numbers. Each count starts at 0
 * and changes only through its setter. The class has no constructor, Parcelable support or checks,
 * and it sets no relation between allNum and the other three.
 */
package com.dorrator.bean.mine;

/**
 * @Description：等级的实体类
 */
public class GradeNumBean {

    /**
     * allNum : 0,
     * memberNum : 0,
     * screedGuestNum : 0,
     * screedManNum : 0
     */

    private int allNum;
    private int memberNum;
    private int screedGuestNum;
    private int screedManNum;

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int getScreedGuestNum() {
        return screedGuestNum;
    }

    public void setScreedGuestNum(int screedGuestNum) {
        this.screedGuestNum = screedGuestNum;
    }

    public int getScreedManNum() {
        return screedManNum;
    }

    public void setScreedManNum(int screedManNum) {
        this.screedManNum = screedManNum;
    }
}
