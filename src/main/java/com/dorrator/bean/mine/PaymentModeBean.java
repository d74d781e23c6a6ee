/*
 * Describes one payment option shown for selection: a selected flag, an icon string, an int type
 * and a name, passed between Android components as a Parcelable. The two public constructors build
 * an option either from a type or from an icon, and leave the other field at 0 or null.
 * writeToParcel and the Parcel constructor keep one fixed order: selection byte, icon, type, name.
 */
package com.dorrator.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description：支付方式的实体类
 */
public class PaymentModeBean implements Parcelable {
    //是否选中
    private boolean isSelect;

    //图标
    private String icon;
    //类型
    private int type;
    private String name;

    protected PaymentModeBean(Parcel in) {
        // The flag travels as a single byte. writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        isSelect = in.readByte() != 0;
        icon = in.readString();
        type = in.readInt();
        name = in.readString();
    }

    public static final Creator<PaymentModeBean> CREATOR = new Creator<PaymentModeBean>() {
        @Override
        public PaymentModeBean createFromParcel(Parcel in) {
            return new PaymentModeBean(in);
        }

        @Override
        public PaymentModeBean[] newArray(int size) {
            return new PaymentModeBean[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds an option identified by type. icon stays null, and writeString and readString carry
     * that null through a Parcel unchanged.
     */
    public PaymentModeBean(boolean isSelect,int  type, String name) {
        this.isSelect = isSelect;
        this.type = type;
        this.name = name;
    }

    /**
     * Builds an option identified by icon. type stays 0.
     */
    public PaymentModeBean(boolean isSelect, String icon, String name) {
        this.isSelect = isSelect;
        this.icon = icon;
        this.name = name;
    }

    /**
     * The text lists icon, type and name, but not the selected flag.
     */
    @Override
    public String toString() {
        return "PaymentModeBean{" +
                "icon='" + icon + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (isSelect ? 1 : 0));
        parcel.writeString(icon);
        parcel.writeInt(type);
        parcel.writeString(name);
    }
}
