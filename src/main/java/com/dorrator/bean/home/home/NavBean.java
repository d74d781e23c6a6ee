/*
 * Holds one navigation entry, made of id, text, icon, url, sort and status strings plus two int
 * type codes, and passes it between Android components as a Parcelable. Lombok @Data adds
 * accessors, equals, hashCode and toString. The Parcel constructor is the only constructor shown.
 */
package com.dorrator.bean.home.home;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class NavBean implements Parcelable{
    private String categoryId;
    private String content;
    private String createTime;
    private String flag;
    private String icon;
    private String navId;
    private int navType;
    private String sort;
    private String status;
    private String title;
    private String url;
    private int storeNavType;
    private String subregion;


    /**
     * Reads the thirteen fields in the same sequence writeToParcel writes them, including the two
     * ints at positions seven and twelve. Changing either side alone misaligns every later read.
     */
    protected NavBean(Parcel in) {
        categoryId = in.readString();
        content = in.readString();
        createTime = in.readString();
        flag = in.readString();
        icon = in.readString();
        navId = in.readString();
        navType = in.readInt();
        sort = in.readString();
        status = in.readString();
        title = in.readString();
        url = in.readString();
        storeNavType = in.readInt();
        subregion = in.readString();
    }

    public static final Creator<NavBean> CREATOR = new Creator<NavBean>() {
        @Override
        public NavBean createFromParcel(Parcel in) {
            return new NavBean(in);
        }

        @Override
        public NavBean[] newArray(int size) {
            return new NavBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are encoded here and read back as null by the constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(categoryId);
        parcel.writeString(content);
        parcel.writeString(createTime);
        parcel.writeString(flag);
        parcel.writeString(icon);
        parcel.writeString(navId);
        parcel.writeInt(navType);
        parcel.writeString(sort);
        parcel.writeString(status);
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeInt(storeNavType);
        parcel.writeString(subregion);
    }
}
