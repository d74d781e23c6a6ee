/*
 * Carries one feed post between screens: its sixteen fields are written to a Parcel and read back
 * in the same order, so the detail screen gets the counters and flags the feed showed.
 */
package com.dorrator.bean.plaza;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A post of the square feed (/mall/square/getSquare), filled by GetJsonDataUtil.getSquareList.
 * type 1 is a video; width and height size the staggered cell. Passed to the detail screens as
 * the Parcelable extra "bean".
 */
@Data
@NoArgsConstructor
public class SquareBean implements Parcelable {
    private String squareId;
    private String userId;
    private String title;
    private String mediaUrl;
    private String headPortrait;
    private String nickName;
    private int type;
    private int width;
    private int height;
    /**
     * The four counters are longs and travel through writeLong; the three is* flags below are
     * ints, not booleans, and travel through writeInt.
     */
    private long commitNum;
    private long loveNum;
    private long favoriteNum;
    private long followedNum;
    private int isLove;
    private int isFavorite;
    private int isFollow;

    /**
     * Mirrors writeToParcel field for field: six strings, three ints, four longs, three ints; a
     * mismatch in type or order misreads every following value.
     */
    protected SquareBean(Parcel in) {
        squareId = in.readString();
        userId = in.readString();
        title = in.readString();
        mediaUrl = in.readString();
        headPortrait = in.readString();
        nickName = in.readString();
        type = in.readInt();
        width = in.readInt();
        height = in.readInt();
        commitNum = in.readLong();
        loveNum = in.readLong();
        favoriteNum = in.readLong();
        followedNum = in.readLong();
        isLove = in.readInt();
        isFavorite = in.readInt();
        isFollow = in.readInt();
    }

    /**
     * flags is unused; the write order here is the contract the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(squareId);
        dest.writeString(userId);
        dest.writeString(title);
        dest.writeString(mediaUrl);
        dest.writeString(headPortrait);
        dest.writeString(nickName);
        dest.writeInt(type);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(commitNum);
        dest.writeLong(loveNum);
        dest.writeLong(favoriteNum);
        dest.writeLong(followedNum);
        dest.writeInt(isLove);
        dest.writeInt(isFavorite);
        dest.writeInt(isFollow);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the framework to rebuild the extra on the receiving screen.
     */
    public static final Creator<SquareBean> CREATOR = new Creator<SquareBean>() {
        @Override
        public SquareBean createFromParcel(Parcel in) {
            return new SquareBean(in);
        }

        @Override
        public SquareBean[] newArray(int size) {
            return new SquareBean[size];
        }
    };
}
