package com.dorrator.bean.home.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * One specification group of a goods item (e.g. 颜色) with its values, built from the SKUs'
 * attrData. Parcelable because SpecificationList travels in a Bundle.
 */
@Data
public class SpecificationBean implements Parcelable {
    private String name;
    private List<String> list;

    public SpecificationBean(String name, List<String> list) {
        this.name = name;
        this.list = list;
    }

    protected SpecificationBean(Parcel in) {
        this.name = in.readString();
        this.list = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeStringList(this.list);
    }

    public static final Parcelable.Creator<SpecificationBean> CREATOR = new Parcelable.Creator<SpecificationBean>() {
        @Override
        public SpecificationBean createFromParcel(Parcel source) {
            return new SpecificationBean(source);
        }

        @Override
        public SpecificationBean[] newArray(int size) {
            return new SpecificationBean[size];
        }
    };
}
