/*
 * Adapter for the logistics-tracking timeline. Each row shows a trace's station text and time. Row
 * 0 is styled as the latest entry, with the red colour, the connector view hidden and its original
 * top margin restored. Other rows use the grey colour, show the connector and get a dimen_30 top
 * margin. The original margin is kept as a tag on the title view, so recycled rows can return to
 * it.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.order.DetailLogisticsBean;

import java.util.List;

/**
 * 查看物流
 */
public class CheckLogisticsAdapter extends PKBaseAdapter {


    public CheckLogisticsAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public CheckLogisticsAdapter(List list, Context context, int layoutId) {
        super(list, context, layoutId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.iv1 = (ImageView) convertView.findViewById(R.id.iv_ligistics_state);
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv_logistics_state);
        holder.tv2 = (TextView) convertView.findViewById(R.id.tv_logistics_time);
        holder.view = convertView.findViewById(R.id.view);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object item) {
        DetailLogisticsBean.OrderTracesVoListBean bean= (DetailLogisticsBean.OrderTracesVoListBean) item;
                // Row styling depends only on position, and each branch resets the colour,
                // visibility and margin, because a recycled view may come from the other kind of
                // row.
                if(position==0){
                    holder.view.setVisibility(View.GONE);
                    holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
                    // The tag exists only if this view was once bound to a later row; a view that
                    // has only ever been row 0 keeps its layout margin untouched.
                    Object originalTop = holder.tv1.getTag(R.id.tv_logistics_state);
                    if(originalTop != null){
                        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) holder.tv1.getLayoutParams();
                        params.topMargin= (Integer) originalTop;
                        holder.tv1.setLayoutParams(params);
                    }
                }else{
                    holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_4D4D4D));
                    holder.view.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) holder.tv1.getLayoutParams();
                    // The margin from the layout is saved only on the first non-first bind, so
                    // later binds do not overwrite it with dimen_30.
                    if(holder.tv1.getTag(R.id.tv_logistics_state) == null){
                        holder.tv1.setTag(R.id.tv_logistics_state, params.topMargin);
                    }
                    params.topMargin= (int) mContext.getResources().getDimension(R.dimen.dimen_30);
                    holder.tv1.setLayoutParams(params);
                }

        // Every item must be a DetailLogisticsBean.OrderTracesVoListBean, because the cast at the
        // top of this method has no type check.
        holder.tv1.setText(bean.getAcceptStation());
        holder.tv2.setText(bean.getAcceptTime());


    }
}
