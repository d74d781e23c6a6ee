/*
 * Binds Baidu map PoiInfo entries into list rows through PKBaseAdapter's initView and bindData
 * hooks, showing each place's name and address. The row at position 0 is marked with a GPS icon
 * and orange text, and all other rows are plain.
 */
package com.dorrator.adapter.home.offline.order;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;

import java.util.List;

public class PoiAdapter extends PKBaseAdapter {
    public PoiAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public PoiAdapter(List datas, Context context, int layoutId) {
        super(datas, context, layoutId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {

        holder.tv1= (TextView) convertView.findViewById(R.id.tv_address_name);
        holder.tv2= (TextView) convertView.findViewById(R.id.tv_detail_address);
        holder.iv1= (ImageView) convertView.findViewById(R.id.iv_gps);

    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object o) {

        // Items must be PoiInfo, or the cast throws.
        PoiInfo bean= (PoiInfo) o;
        // Both branches set the icon and both text colors, so a row's look depends only on its
        // position.
        if(position==0){
            holder.iv1.setVisibility(View.VISIBLE);
            holder.tv1.setTextColor(Color.parseColor("#FF9D06"));
            holder.tv2.setTextColor(Color.parseColor("#FF9D06"));
        }else {
            holder.iv1.setVisibility(View.GONE);
            holder.tv1.setTextColor(Color.parseColor("#4A4A4A"));
            holder.tv2.setTextColor(Color.parseColor("#7b7b7b"));
        }
        holder.tv1.setText(bean.name);
        holder.tv2.setText(bean.address);

    }
}
