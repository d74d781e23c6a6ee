/*
 * Shows each entry of a snatch ticket detail list as a row of two text views, its remark and its
 * creation time. It works through the PKBaseAdapter hooks: initView finds the views into the
 * ViewHolder, and bindData fills them for one item.
 */
package com.dorrator.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.snatch.SnatchTicketDetailBean;

import java.util.List;

public class DetailAdapter extends PKBaseAdapter {

    public DetailAdapter(Context mContext, int mResource) {
        super(mContext, mResource);
    }

    public DetailAdapter(List mData, Context mContext, int mResource) {
        super(mData, mContext, mResource);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = (TextView) view.findViewById(R.id.tv_shop_role);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_time);

    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object object) {
        // Items must be SnatchTicketDetailBean.ListBean instances; any other type fails this cast.
        SnatchTicketDetailBean.ListBean data = (SnatchTicketDetailBean.ListBean) object;
        holder.tv1.setText(data.getRemark());
        // Appending an empty string turns the time value into text before it is shown.
        holder.tv2.setText(data.getCreateTime() + "");

    }


}
