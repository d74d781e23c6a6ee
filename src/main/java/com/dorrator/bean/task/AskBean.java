/*
 * Holds a list of question items, each a question string with a list of answer strings, and lets
 * the whole set travel through Android Parcels. AskBean writes its items as one typed list, and
 * AskItem.CREATOR rebuilds each element when it is read back.
 */
package com.dorrator.bean.task;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AskBean implements Parcelable {
    private List<AskItem> mAskItems;

    /**
     * Android uses this to rebuild an AskBean from a parcel that writeToParcel wrote.
     */
    public static final Creator<AskBean> CREATOR = new Creator<AskBean>() {
        @Override
        public AskBean createFromParcel(Parcel in) {
            return new AskBean(in);
        }

        @Override
        public AskBean[] newArray(int size) {
            return new AskBean[size];
        }
    };

    public AskBean() {
    }

    protected AskBean(Parcel in) {
        // Reads back the list that writeTypedList wrote, so a null list comes back as null and not
        // as an empty list.
        mAskItems = in.createTypedArrayList(AskItem.CREATOR);
    }

    public List<AskItem> getAskItems() {
        return mAskItems;
    }

    public void setAskItems(List<AskItem> askItems) {
        mAskItems = askItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mAskItems);
    }

    public static class AskItem implements Parcelable {
        public static final Creator<AskItem> CREATOR = new Creator<AskItem>() {
            @Override
            public AskItem createFromParcel(Parcel in) {
                return new AskItem(in);
            }

            @Override
            public AskItem[] newArray(int size) {
                return new AskItem[size];
            }
        };
        private String ask;
        private List<String> aswerLists;

        public AskItem() {
        }

        /**
         * Reads fields in the order writeToParcel writes them, question first and then answers; if
         * either side changes order, the parcel is misread.
         */
        protected AskItem(Parcel in) {
            ask = in.readString();
            aswerLists = in.createStringArrayList();
        }

        public List<String> getAswerLists() {
            return aswerLists;
        }

        public void setAswerLists(List<String> aswerLists) {
            this.aswerLists = aswerLists;
        }

        public AskItem(List<String> aswerLists) {
            this.aswerLists = aswerLists;
        }

        public AskItem(String ask, List<String> aswerLists) {
            this.ask = ask;
            this.aswerLists = aswerLists;
        }

        public String getAsk() {
            return ask;
        }

        public void setAsk(String ask) {
            this.ask = ask;
        }

        @Override
        public String toString() {
            // Prints only the first answer, or null when the list is null or empty; for example,
            // answers ["a","b"] print as aswerLists='a'.
            return "AskItem{" +
                    "ask='" + ask + '\'' +
                    ", aswerLists='" + (aswerLists == null || aswerLists.isEmpty() ? null : aswerLists.get(0)) + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must mirror the parcel constructor.
            dest.writeString(ask);
            dest.writeStringList(aswerLists);
        }
    }
}
