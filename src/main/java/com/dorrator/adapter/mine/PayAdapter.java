/*
 * Adapter for pay rows on the shared PKBaseAdapter base. initView caches the row's text views from
 * store name to the cancel and relation buttons, and bindData writes only the title. The title is
 * fixed text made by DataUtil's spannable helper, the same whatever the item is.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.utils.DataUtil;

import java.util.List;

public class PayAdapter extends PKBaseAdapter {
    private int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    public PayAdapter(Context mContext, int resId) {
        super(mContext, resId);
    }

    public PayAdapter(List mItemList, Context mContext, int resId) {
        super(mItemList, mContext, resId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        // Slot numbers follow layout order; other code that reads holder.tvN depends on this
        // mapping.
        holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl_delete);
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv_store_name);
        holder.tv2 = (TextView) convertView.findViewById(R.id.tv_time);
        holder.tv3 = (TextView) convertView.findViewById(R.id.tv_payment_state);
        holder.tv4 = (TextView) convertView.findViewById(R.id.tv_count);
        holder.tv5 = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv6 = (TextView) convertView.findViewById(R.id.tv_count1);
        holder.tv7 = (TextView) convertView.findViewById(R.id.tv_rmb);

        holder.tv8 = (TextView) convertView.findViewById(R.id.tv_count2);
        holder.tv9 = (TextView) convertView.findViewById(R.id.tv_total);
        holder.tv10 = (TextView) convertView.findViewById(R.id.tv_pin_tuan_state);
        holder.tv11 = (TextView) convertView.findViewById(R.id.tv_go_to_pay);
        holder.tv12 = (TextView) convertView.findViewById(R.id.tv_cancel);
        holder.tv13 = (TextView) convertView.findViewById(R.id.tv_relation);

    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object mData) {
        // Item data and position are not used; every row gets the same title.
        holder.tv5.setText(DataUtil.getInstance().getSpannableText("几人团q", "水果】详情详情详情详情详情详情详情详情情详情"));
    }
}
