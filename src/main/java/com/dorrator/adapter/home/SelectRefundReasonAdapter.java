/*
 * Shows one line of text per item in R.id.tv_address. Items may be plain Strings, shown as they
 * are, or ShippingBean objects, shown by their shipping name.
 */
package com.dorrator.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.order.ShippingBean;

import java.util.List;

public class SelectRefundReasonAdapter extends PKBaseAdapter {

    public SelectRefundReasonAdapter(Context context, int layoutID) {
        super(context, layoutID);
    }

    public SelectRefundReasonAdapter(List dataList, Context context, int layoutID) {
        super(dataList, context, layoutID);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = (TextView) view.findViewById(R.id.tv_address);
    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object o) {
        // Any item that is neither a String nor a ShippingBean fails the cast with a
        // ClassCastException, so the data list may mix only these two types.
        if (o instanceof String) {
            holder.tv1.setText((String) o);
        } else {
            ShippingBean list = (ShippingBean) o;
            holder.tv1.setText(list.getShippingName());
        }
    }
}
