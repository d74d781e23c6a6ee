/*
 * Holds one invoice's details as strings and three int codes, and carries them between Android
 * components as a Parcelable. Lombok @Data supplies the accessors, equals, hashCode and toString.
 * writeToParcel flattens the twenty fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.dorrator.bean.mine.adv;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class AdvInvoiceDetailBean implements Parcelable {

    private String amount;
    private String bankAccount;
    private String bankName;
    private String companyTaxSn;
    private String contactEmail;
    private String contactPhone;
    private String content;
    private String createTime;
    private String head;
    private int headType;
    private String id;
    private String invoiceCode;
    private String invoiceNumber;
    private String registerAddress;
    private String registerPhone;
    private int status;
    private int type;
    private String updateTime;
    private String userId;
    private String citizenIdNumber;

    protected boolean canEqual(Object other) {
        return other instanceof AdvInvoiceDetailBean;
    }

    /**
     * Reads must follow writeToParcel exactly, type by type: moving one line, for example reading
     * headType before head, would shift every later value into the wrong field.
     */
    protected AdvInvoiceDetailBean(Parcel in) {
        amount = in.readString();
        bankAccount = in.readString();
        bankName = in.readString();
        companyTaxSn = in.readString();
        contactEmail = in.readString();
        contactPhone = in.readString();
        content = in.readString();
        createTime = in.readString();
        head = in.readString();
        headType = in.readInt();
        id = in.readString();
        invoiceCode = in.readString();
        invoiceNumber = in.readString();
        registerAddress = in.readString();
        registerPhone = in.readString();
        status = in.readInt();
        type = in.readInt();
        updateTime = in.readString();
        userId = in.readString();
        citizenIdNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here, because Parcel.writeString records a null and readString
        // returns it.
        dest.writeString(amount);
        dest.writeString(bankAccount);
        dest.writeString(bankName);
        dest.writeString(companyTaxSn);
        dest.writeString(contactEmail);
        dest.writeString(contactPhone);
        dest.writeString(content);
        dest.writeString(createTime);
        dest.writeString(head);
        dest.writeInt(headType);
        dest.writeString(id);
        dest.writeString(invoiceCode);
        dest.writeString(invoiceNumber);
        dest.writeString(registerAddress);
        dest.writeString(registerPhone);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeString(updateTime);
        dest.writeString(userId);
        dest.writeString(citizenIdNumber);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor, so there are no special contents to flag.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild instances; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<AdvInvoiceDetailBean> CREATOR = new Creator<AdvInvoiceDetailBean>() {
        @Override
        public AdvInvoiceDetailBean createFromParcel(Parcel in) {
            return new AdvInvoiceDetailBean(in);
        }

        @Override
        public AdvInvoiceDetailBean[] newArray(int size) {
            return new AdvInvoiceDetailBean[size];
        }
    };
}
