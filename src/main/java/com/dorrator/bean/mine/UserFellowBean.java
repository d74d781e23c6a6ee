/*
 * Holds one followed user and passes it through Parcels. The fields are address, head portrait, a
 * mutual-follow int, a followed flag, nickname, user id, a nested UserStatisticBean and a list of
 * strings. Writing and reading use the same eight steps in the same order. The nested bean goes
 * through writeParcelable and readParcelable, and the list through writeStringList and
 * createStringArrayList. The seven-argument constructor leaves mList null, and setList fills it
 * later.
 */
package com.dorrator.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description：关注实体类
 */
public class UserFellowBean implements Parcelable {
    /**
     * address : string,
     * headPortrait : string,
     * isEachOther : 0,
     * isFellowed : false,
     * nickName : string,
     * userId : string,
     * userStatistic : UserStatisticBean
     */
    private String address = "";
    private String headPortrait = "";
    private int isEachOther;
    private boolean isFellowed;
    private String nickName = "";
    private String userId = "";
    /**
     * Written as a nested Parcelable, so UserStatisticBean must itself implement Parcelable. A
     * null value is written as a null marker and comes back null.
     */
    private UserStatisticBean userStatistic;
    /**
     * Read back with createStringArrayList, which gives a new ArrayList of the same strings, or
     * null if the list was null when written.
     */
    private List<String> mList;

    public boolean isFellowed() {
        return isFellowed;
    }

    public void setFellowed(boolean fellowed) {
        isFellowed = fellowed;
    }

    /**
     * Keeps the "" defaults for address, headPortrait, nickName and userId. isEachOther is 0,
     * isFellowed is false, and userStatistic and mList are null.
     */
    public UserFellowBean() {
        super();
    }

    /**
     * Stores all seven arguments as given, so a null String replaces its "" default. mList is not
     * set here and stays null.
     */
    public UserFellowBean(String address, String headPortrait, int isEachOther, boolean isFellowed, String nickName, String userId, UserStatisticBean userStatistic) {
        this.address = address;
        this.headPortrait = headPortrait;
        this.isEachOther = isEachOther;
        this.isFellowed = isFellowed;
        this.nickName = nickName;
        this.userId = userId;
        this.userStatistic = userStatistic;
    }

    protected UserFellowBean(Parcel in) {
        address = in.readString();
        headPortrait = in.readString();
        isEachOther = in.readInt();
        // The flag is one byte: 1 is written for true and 0 for false, and any nonzero byte reads
        // as true.
        isFellowed = in.readByte() != 0;
        nickName = in.readString();
        userId = in.readString();
        // Uses UserStatisticBean's class loader so readParcelable can find the nested class named
        // in the Parcel.
        userStatistic = in.readParcelable(UserStatisticBean.class.getClassLoader());
        mList = in.createStringArrayList();
    }

    public static final Creator<UserFellowBean> CREATOR = new Creator<UserFellowBean>() {
        @Override
        public UserFellowBean createFromParcel(Parcel in) {
            return new UserFellowBean(in);
        }

        @Override
        public UserFellowBean[] newArray(int size) {
            return new UserFellowBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getIsEachOther() {
        return isEachOther;
    }

    public void setIsEachOther(int isEachOther) {
        this.isEachOther = isEachOther;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserStatisticBean getUserStatistic() {
        return userStatistic;
    }

    public void setUserStatistic(UserStatisticBean userStatistic) {
        this.userStatistic = userStatistic;
    }

    /**
     * The text covers the six fields shown. isEachOther is printed inside quotes even though it is
     * an int.
     */
    @Override
    public String toString() {
        return "UserFellowBean{" +
                "address='" + address + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", isEachOther='" + isEachOther + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userId='" + userId + '\'' +
                ", userStatistic=" + userStatistic +
                '}';
    }

    public List<String> getList() {
        return mList;
    }

    public void setList(List<String> list) {
        mList = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here (address, headPortrait, isEachOther, the followed byte, nickName, userId,
     * userStatistic, mList) must match the Parcel constructor exactly. The flags are passed on to
     * the nested writeParcelable call, so the inner bean is written with the same flags.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(address);
        parcel.writeString(headPortrait);
        parcel.writeInt(isEachOther);
        parcel.writeByte((byte) (isFellowed ? 1 : 0));
        parcel.writeString(nickName);
        parcel.writeString(userId);
        parcel.writeParcelable(userStatistic, i);
        parcel.writeStringList(mList);
    }
}
