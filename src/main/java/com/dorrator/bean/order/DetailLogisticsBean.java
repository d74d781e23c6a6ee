/*
 * Holds the shipping details shown for one order: carrier name, carrier phone, tracking number,
 * the goods in the shipment and the tracking events. It and its two nested classes are Parcelable,
 * so the whole tree can be passed between Android components. Each class writes its fields in
 * writeToParcel and reads them back in a protected Parcel constructor that its CREATOR calls. Both
 * methods must keep the same field order, because a Parcel carries no field names.
 */
package com.dorrator.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DetailLogisticsBean implements   Parcelable {
    private String shippingName;
    private String shippingPhone;
    private String shippingSn;
    private List<OrderShippingGoodsVoListBean> orderShippingGoodsVoList;
    private List<OrderTracesVoListBean> orderTracesVoList;

    public DetailLogisticsBean() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. If a read is added, removed
     * or reordered without the same change there, every later value is read from the wrong
     * position.
     */
    protected DetailLogisticsBean(Parcel in) {
        shippingName = in.readString();
        shippingPhone = in.readString();
        shippingSn = in.readString();
        // Each list is rebuilt one element at a time through the nested class's CREATOR. A list
        // written as null comes back as null, not as an empty list, so callers still need a null
        // check.
        orderShippingGoodsVoList = in.createTypedArrayList(OrderShippingGoodsVoListBean.CREATOR);
        orderTracesVoList = in.createTypedArrayList(OrderTracesVoListBean.CREATOR);
    }

    public String getShippingName() {
        return shippingName;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public String getShippingPhone() {
        return shippingPhone;
    }

    public void setShippingPhone(String shippingPhone) {
        this.shippingPhone = shippingPhone;
    }

    public String getShippingSn() {
        return shippingSn;
    }

    public void setShippingSn(String shippingSn) {
        this.shippingSn = shippingSn;
    }

    public List<OrderShippingGoodsVoListBean> getOrderShippingGoodsVoList() {
        return orderShippingGoodsVoList;
    }

    public void setOrderShippingGoodsVoList(List<OrderShippingGoodsVoListBean> orderShippingGoodsVoList) {
        this.orderShippingGoodsVoList = orderShippingGoodsVoList;
    }

    public List<OrderTracesVoListBean> getOrderTracesVoList() {
        return orderTracesVoList;
    }

    public void setOrderTracesVoList(List<OrderTracesVoListBean> orderTracesVoList) {
        this.orderTracesVoList = orderTracesVoList;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<DetailLogisticsBean> CREATOR = new Creator<DetailLogisticsBean>() {
        @Override
        public DetailLogisticsBean createFromParcel(Parcel in) {
            return new DetailLogisticsBean(in);
        }

        @Override
        public DetailLogisticsBean[] newArray(int size) {
            return new DetailLogisticsBean[size];
        }
    };

    @Override
    public  void writeToParcel(Parcel dest, int flags){
        dest.writeString(shippingName);
        dest.writeString(shippingPhone);
        dest.writeString(shippingSn);
        // writeTypedList writes only a count and each element's own fields, with no class name.
        // That is why the reading side has to name the element type through its CREATOR.
        dest.writeTypedList(orderShippingGoodsVoList);
        dest.writeTypedList(orderTracesVoList);
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are stored in the parcel.
        return 0;
    }


    /**
     * One tracking event: the station description and the time it was recorded, both kept as
     * strings.
     */
    public static class OrderTracesVoListBean implements  Parcelable {
        private String acceptStation;
        private String acceptTime;

        public OrderTracesVoListBean() {
        }

        /**
         * Reads acceptStation and then acceptTime, the same order used in writeToParcel below.
         */
        protected OrderTracesVoListBean(Parcel in) {
            acceptStation = in.readString();
            acceptTime = in.readString();
        }

        public static final Creator<OrderTracesVoListBean> CREATOR = new Creator<OrderTracesVoListBean>() {
            @Override
            public OrderTracesVoListBean createFromParcel(Parcel in) {
                return new OrderTracesVoListBean(in);
            }

            @Override
            public OrderTracesVoListBean[] newArray(int size) {
                return new OrderTracesVoListBean[size];
            }
        };
        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        /**
         * Writes only the two strings. Any new field has to be added here and in the Parcel
         * constructor at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(acceptStation);
            dest.writeString(acceptTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One shipped item, identified by its goods id, with a name and a thumbnail string for
     * display.
     */
    public static class OrderShippingGoodsVoListBean implements Parcelable{

        private String goodsId;
        private String goodsName;
        private String goodsThumb;

        public String getGoodsThumb() {
            return goodsThumb;
        }

        public void setGoodsThumb(String goodsThumb) {
            this.goodsThumb = goodsThumb;
        }

        public OrderShippingGoodsVoListBean() {
        }

        /**
         * Reads goodsId, goodsName and goodsThumb in the same order writeToParcel writes them.
         */
        protected OrderShippingGoodsVoListBean(Parcel in) {
            goodsId = in.readString();
            goodsName = in.readString();
            goodsThumb = in.readString();
        }

        public static final Creator<OrderShippingGoodsVoListBean> CREATOR = new Creator<OrderShippingGoodsVoListBean>() {
            @Override
            public OrderShippingGoodsVoListBean createFromParcel(Parcel in) {
                return new OrderShippingGoodsVoListBean(in);
            }

            @Override
            public OrderShippingGoodsVoListBean[] newArray(int size) {
                return new OrderShippingGoodsVoListBean[size];
            }
        };

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep this sequence aligned with the Parcel constructor, because the values are read
            // back purely by position.
            dest.writeString(goodsId);
            dest.writeString(goodsName);
            dest.writeString(goodsThumb);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
