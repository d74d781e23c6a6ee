/*
 * Pairs a list of SpecificationBean entries with a list of SpecificationSku entries so both can be
 * passed together as one Parcelable. writeToParcel writes list and then mSkuList as typed lists,
 * and the Parcel constructor rebuilds them in that order with each element type's CREATOR.
 */
package com.dorrator.bean.home.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpecificationList implements Parcelable {
    private List<SpecificationBean> list;
    private List<SpecificationSku> mSkuList;

    public List<SpecificationBean> getList() {
        return list;
    }

    public void setList(List<SpecificationBean> list) {
        this.list = list;
    }

    public List<SpecificationSku> getSkuList() {
        return mSkuList;
    }

    public void setSkuList(List<SpecificationSku> skuList) {
        mSkuList = skuList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and comes back as null from createTypedArrayList, not
        // as an empty list, so callers of the getters must still check for null.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.mSkuList);
    }

    public SpecificationList() {
    }

    protected SpecificationList(Parcel in) {
        this.list = in.createTypedArrayList(SpecificationBean.CREATOR);
        this.mSkuList = in.createTypedArrayList(SpecificationSku.CREATOR);
    }

    public static final Parcelable.Creator<SpecificationList> CREATOR = new Parcelable.Creator<SpecificationList>() {
        @Override
        public SpecificationList createFromParcel(Parcel source) {
            return new SpecificationList(source);
        }

        @Override
        public SpecificationList[] newArray(int size) {
            return new SpecificationList[size];
        }
    };
}
