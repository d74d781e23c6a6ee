/*
 * Carries one full-reduction offer as a threshold string and a reduction string, with shopId and
 * type giving its scope. Instances move through an Android Parcel field by field, with
 * writeToParcel and the protected constructor using the same order.
 */
package com.dorrator.bean.home.offline;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class FullActivityListVo implements Parcelable {

    private String full;
    private String reduction;


    //多店铺和全场
    private String shopId;
    private int type;//1：哪个店满减，2：全场满减

    /**
     * Leaves shopId null and type at 0, which is neither of the two values named in the type
     * comment.
     */
    public FullActivityListVo(String full, String reduction) {
        this.full = full;
        this.reduction = reduction;
    }

    /**
     * Reads full, reduction, shopId, then type, matching writeToParcel; changing the order on only
     * one side would put values into the wrong fields.
     */
    protected FullActivityListVo(Parcel in) {
        full = in.readString();
        reduction = in.readString();
        shopId = in.readString();
        type = in.readInt();
    }

    public static final Creator<FullActivityListVo> CREATOR = new Creator<FullActivityListVo>() {
        @Override
        public FullActivityListVo createFromParcel(Parcel in) {
            return new FullActivityListVo(in);
        }

        @Override
        public FullActivityListVo[] newArray(int size) {
            return new FullActivityListVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(full);
        dest.writeString(reduction);
        dest.writeString(shopId);
        dest.writeInt(type);
    }
}
