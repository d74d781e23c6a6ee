/*
 * Address data that Android can pass between components as a Parcelable. The Parcel constructor
 * and writeToParcel move the same sixteen fields in the same order, and CREATOR is how the
 * platform rebuilds instances from a Parcel. Lombok's @Data supplies the accessors, equals,
 * hashCode and toString.
 */
package com.dorrator.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class AddressBean implements Parcelable {

    private String address;
    private String area;
    private int areaId;
    private String city;
    private int cityId;
    private String expressId;
    private int isDefault;
    private int isOnline;
    private double latitude;
    private String locationName;
    private double longitude;
    private String mobile;
    private String name;
    private String province;
    private int provinceId;
    private String userId;

    /**
     * An explicit no-argument constructor is needed because declaring the Parcel constructor
     * removes Java's implicit default one.
     */
    public AddressBean() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel has no field names, so
     * any reordering or type mismatch between the two shifts every later value.
     */
    protected AddressBean(Parcel in) {
        address = in.readString();
        area = in.readString();
        areaId = in.readInt();
        city = in.readString();
        cityId = in.readInt();
        expressId = in.readString();
        isDefault = in.readInt();
        isOnline = in.readInt();
        latitude = in.readDouble();
        locationName = in.readString();
        longitude = in.readDouble();
        mobile = in.readString();
        name = in.readString();
        province = in.readString();
        provinceId = in.readInt();
        userId = in.readString();
    }

    /**
     * Keep this sequence in step with the Parcel constructor when adding or removing a field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(area);
        dest.writeInt(areaId);
        dest.writeString(city);
        dest.writeInt(cityId);
        dest.writeString(expressId);
        dest.writeInt(isDefault);
        dest.writeInt(isOnline);
        dest.writeDouble(latitude);
        dest.writeString(locationName);
        dest.writeDouble(longitude);
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(province);
        dest.writeInt(provinceId);
        dest.writeString(userId);
    }

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to unmarshal AddressBean instances and
     * arrays.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
