/*
 * Holds one address record, with contact, region names and ids, coordinates and two int flags,
 * both as a row for a multi-type list adapter and as a Parcelable that Android can pass between
 * components. Lombok @Data generates the getters, setters, equals, hashCode and toString.
 * Parceling is positional: the Parcel constructor reads each field in exactly the order
 * writeToParcel writes it, so any field added, removed or reordered in one must change the same
 * way in the other.
 */
package com.dorrator.bean.home.offline;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

@Data
public class OffAddressBean implements MultiItemEntity, Parcelable {

    private String address;//详细地址
    private String area;//所在区域
    private String areaId;
    private String city;//所在城市
    private String cityId;
    private String expressId;
    private int isDefault;//是否为默认地址
    private int isOnline;
    private double latitude;
    private String locationName;
    private double longitude;
    private String mobile;//电话号码
    private String name;//姓名
    private String province;//所在省份
    private String provinceId;//省份id
    private String userId;


    /**
     * Always 1, so the adapter gives every address the same view type.
     */
    @Override
    public int getItemType() {
        return 1;
    }


    /**
     * Called by CREATOR; reading out of step with writeToParcel would hand later values to the
     * wrong fields.
     */
    protected OffAddressBean(Parcel in) {
        address = in.readString();
        area = in.readString();
        areaId = in.readString();
        city = in.readString();
        cityId = in.readString();
        expressId = in.readString();
        isDefault = in.readInt();
        isOnline = in.readInt();
        latitude = in.readDouble();
        locationName = in.readString();
        longitude = in.readDouble();
        mobile = in.readString();
        name = in.readString();
        province = in.readString();
        provinceId = in.readString();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(area);
        dest.writeString(areaId);
        dest.writeString(city);
        dest.writeString(cityId);
        dest.writeString(expressId);
        dest.writeInt(isDefault);
        dest.writeInt(isOnline);
        dest.writeDouble(latitude);
        dest.writeString(locationName);
        dest.writeDouble(longitude);
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(province);
        dest.writeString(provinceId);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract so Android can rebuild instances; newArray returns an
     * array of nulls.
     */
    public static final Creator<OffAddressBean> CREATOR = new Creator<OffAddressBean>() {
        @Override
        public OffAddressBean createFromParcel(Parcel in) {
            return new OffAddressBean(in);
        }

        @Override
        public OffAddressBean[] newArray(int size) {
            return new OffAddressBean[size];
        }
    };
}
