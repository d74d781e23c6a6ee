/*
 * Holds a user's follow, follower, like and post counts plus the user id, and carries them between
 * Android components as a Parcelable. writeToParcel writes four longs and then a string, and the
 * Parcel constructor reads them back in that same order. CREATOR rebuilds instances through that
 * constructor.
 */
package com.dorrator.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

public class UserStatisticBean implements Parcelable {
    //登录用户的关注数
    private long followNum;
    //登录用户的粉丝数
    private long followedNum;
    //登录用户发布的说说的喜欢数
    private long loveNum;
    //登录用户发布的说说数
    private long squareNum;
    //用户的id
    private String userId = "";

    public UserStatisticBean(long followNum, long followedNum, long loveNum, long squareNum, String userId) {
        this.followNum = followNum;
        this.followedNum = followedNum;
        this.loveNum = loveNum;
        this.squareNum = squareNum;
        this.userId = userId;
    }

    /**
     * Leaves all four counters at zero and userId as the empty-string default.
     */
    public UserStatisticBean() {

    }

    /**
     * The reads must match writeToParcel's write order exactly, because a Parcel has no field
     * names. Swapping two reads on either side would quietly put each count into the wrong field.
     */
    protected UserStatisticBean(Parcel in) {
        followNum = in.readLong();
        followedNum = in.readLong();
        loveNum = in.readLong();
        squareNum = in.readLong();
        // If a null userId was written, readString gives null here, so the empty-string default
        // does not hold after unparceling.
        userId = in.readString();

    }

    public static final Creator<UserStatisticBean> CREATOR = new Creator<UserStatisticBean>() {
        @Override
        public UserStatisticBean createFromParcel(Parcel in) {
            return new UserStatisticBean(in);
        }

        @Override
        public UserStatisticBean[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new UserStatisticBean[size];
        }
    };

    public long getFollowNum() {
        return followNum;
    }

    public void setFollowNum(long followNum) {
        this.followNum = followNum;
    }

    public long getFollowedNum() {
        return followedNum;
    }

    public void setFollowedNum(long followedNum) {
        this.followedNum = followedNum;
    }

    public long getLoveNum() {
        return loveNum;
    }

    public void setLoveNum(long loveNum) {
        this.loveNum = loveNum;
    }

    public long getSquareNum() {
        return squareNum;
    }

    public void setSquareNum(long squareNum) {
        this.squareNum = squareNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "UserStatisticBean{" +
                "followNum=" + followNum +
                ", followedNum=" + followedNum +
                ", loveNum=" + loveNum +
                ", squareNum=" + squareNum +
                ", userId='" + userId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(followNum);
        dest.writeLong(followedNum);
        dest.writeLong(loveNum);
        dest.writeLong(squareNum);
        dest.writeString(userId);
    }
}
