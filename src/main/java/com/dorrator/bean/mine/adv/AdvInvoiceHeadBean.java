/*
 * Holds one saved invoice header, with a default flag, and passes it between Android components as
 * a Parcelable. Lombok supplies the accessors, equals, hashCode, toString and an empty constructor
 * alongside the all-fields one. writeToParcel and the Parcel constructor, reached through CREATOR,
 * must keep one shared field order, which differs from the declaration order.
 */
package com.dorrator.bean.mine.adv;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class AdvInvoiceHeadBean implements Parcelable {

    private String bankAccount;
    private String bankName;
    private String citizenIdNumber;
    private String companyTaxSn;
    private String createTime;
    private String head;
    private int headType;
    private String id;
    private int isDefault;
    private String registerAddress;
    private String registerPhone;
    private String updateTime;
    private String userId;

    /**
     * The parameter order differs from the field order: citizenIdNumber comes last here even
     * though it is declared third, so callers must pass it after userId.
     */
    public AdvInvoiceHeadBean(String bankAccount, String bankName, String companyTaxSn, String createTime, String head,
            int headType, String id, int isDefault, String registerAddress, String registerPhone, String updateTime,
            String userId, String citizenIdNumber) {
        this.bankAccount = bankAccount;
        this.bankName = bankName;
        this.companyTaxSn = companyTaxSn;
        this.createTime = createTime;
        this.head = head;
        this.headType = headType;
        this.id = id;
        this.isDefault = isDefault;
        this.registerAddress = registerAddress;
        this.registerPhone = registerPhone;
        this.updateTime = updateTime;
        this.userId = userId;
        this.citizenIdNumber = citizenIdNumber;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AdvInvoiceHeadBean;
    }

    /**
     * The order here matches writeToParcel, not the field declarations: citizenIdNumber is read
     * last, and reordering only one side shifts every later value into the wrong field.
     */
    protected AdvInvoiceHeadBean(Parcel in) {
        bankAccount = in.readString();
        bankName = in.readString();
        companyTaxSn = in.readString();
        createTime = in.readString();
        head = in.readString();
        headType = in.readInt();
        id = in.readString();
        isDefault = in.readInt();
        registerAddress = in.readString();
        registerPhone = in.readString();
        updateTime = in.readString();
        userId = in.readString();
        citizenIdNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankAccount);
        dest.writeString(bankName);
        dest.writeString(companyTaxSn);
        dest.writeString(createTime);
        dest.writeString(head);
        dest.writeInt(headType);
        dest.writeString(id);
        dest.writeInt(isDefault);
        dest.writeString(registerAddress);
        dest.writeString(registerPhone);
        dest.writeString(updateTime);
        dest.writeString(userId);
        dest.writeString(citizenIdNumber);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Android looks up this CREATOR field by name when unparcelling; createFromParcel delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<AdvInvoiceHeadBean> CREATOR = new Creator<AdvInvoiceHeadBean>() {
        @Override
        public AdvInvoiceHeadBean createFromParcel(Parcel in) {
            return new AdvInvoiceHeadBean(in);
        }

        @Override
        public AdvInvoiceHeadBean[] newArray(int size) {
            return new AdvInvoiceHeadBean[size];
        }
    };
}
