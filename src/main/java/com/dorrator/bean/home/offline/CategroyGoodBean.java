/*
 * Groups a list of GoodBean items under a category id, name and remark, and lets the whole group
 * travel through an Android Parcel. writeToParcel writes the fields in a fixed order, the
 * protected constructor reads them back in that same order, and CREATOR hands that constructor to
 * the framework when it rebuilds objects.
 */
package com.dorrator.bean.home.offline;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrator.bean.home.detail.GoodBean;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

//标准外卖商品分类
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CategroyGoodBean implements Parcelable {
    /**
     * Reads must follow the write order in writeToParcel: categoryId, categoryName, remark, then
     * the GoodBean list.
     */
    protected CategroyGoodBean(Parcel in) {
        categoryId = in.readString();
        categoryName = in.readString();
        remark = in.readString();
        // When writeTypedList was given a null list, createTypedArrayList returns null here, so
        // list can be null after unparceling.
        list = in.createTypedArrayList(GoodBean.CREATOR);
    }

    public static final Creator<CategroyGoodBean> CREATOR = new Creator<CategroyGoodBean>() {
        @Override
        public CategroyGoodBean createFromParcel(Parcel in) {
            return new CategroyGoodBean(in);
        }

        @Override
        public CategroyGoodBean[] newArray(int size) {
            // Only allocates the array; its slots stay null until the framework fills them.
            return new CategroyGoodBean[size];
        }
    };

    private String categoryId;
    private String categoryName;
    private String remark;
    private ArrayList<GoodBean> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(remark);
        dest.writeTypedList(list);
    }
}
