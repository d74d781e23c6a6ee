/*
 * Holds income and payment totals plus one page of balance records, with Lombok @Data generating
 * the accessors. Each ListBean entry can be passed between Android components as a Parcelable,
 * which writes and reads its fields in one fixed order.
 */
package com.dorrator.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class BalanceInfoBean {

    private double incomeAllMoney;
    private double payAllMoney;
    private ResultPageBean resultPage;

    @NoArgsConstructor
    @Data
    public static class ResultPageBean {

        /**
         * These fields give the current page number, the page count and the total record count,
         * and list holds the entries of this page.
         */
        private int pageNum;
        private int pages;
        private long total;
        private ArrayList<ListBean> list;

        @Data
        public static class ListBean implements  Parcelable{

            private String createTime;
            private String logId;
            private int logType;
            private double money;
            private String realMoney;
            private String remark;
            private String title;
            private String typeName;


            /**
             * Reads the eight fields in exactly the order writeToParcel writes them. Adding or
             * reordering a field in only one of the two methods shifts every later value.
             */
            protected ListBean(Parcel in) {
                createTime = in.readString();
                logId = in.readString();
                logType = in.readInt();
                money = in.readDouble();
                realMoney = in.readString();
                remark = in.readString();
                title = in.readString();
                typeName = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(createTime);
                dest.writeString(logId);
                dest.writeInt(logType);
                dest.writeDouble(money);
                dest.writeString(realMoney);
                dest.writeString(remark);
                dest.writeString(title);
                dest.writeString(typeName);
            }

            @Override
            public int describeContents() {
                // Zero means no special contents, such as file descriptors, are flagged.
                return 0;
            }

            /**
             * Android looks up this static CREATOR by name to rebuild ListBean instances and
             * arrays from a Parcel.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
