/*
 * Shows logistics traces as a timeline-styled list, each row with the trace's station text and
 * time. Position decides the styling. The first row hides its view slot, has no top margin, and
 * uses color_FF009944 with the snatch_logistics_bg background. The second row keeps that color
 * only on view. The other rows use color_999999 with snatch_logistics_bg2, and view3 is made
 * INVISIBLE on the last row.
 */
package com.dorrator.adapter.home.snatch;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.order.DetailLogisticsBean;
import com.dorrator.utils.DataUtil;

import java.util.List;

public class SnatchLogisticsAdapter extends PKBaseAdapter {
    public SnatchLogisticsAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    public SnatchLogisticsAdapter(List mList, Context context, int layoutRes) {
        super(mList, context, layoutRes);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.view2 = view.findViewById(R.id.view_ligistics_state);
        holder.tv1 = view.findViewById(R.id.tv_logistics_state);
        holder.tv2 = view.findViewById(R.id.tv_logistics_time);
        holder.view = view.findViewById(R.id.view);
        holder.view3 = view.findViewById(R.id.view1);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object obj) {
        DetailLogisticsBean.OrderTracesVoListBean bean = (DetailLogisticsBean.OrderTracesVoListBean) obj;
        LinearLayout.LayoutParams params_text = (LinearLayout.LayoutParams) holder.tv2.getLayoutParams();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tv1.getLayoutParams();
        // The top margin comes from DataUtil.getDpValue: 0 for the first row and 32 for every
        // other row. The same value is copied into the time view's params.
        if (position == 0) {
            holder.view.setVisibility(View.GONE);
            params.topMargin = DataUtil.getDpValue(0, mContext);
            holder.tv1.setLayoutParams(params);
            params_text.topMargin = params.topMargin;
        } else {
            holder.view.setVisibility(View.VISIBLE);
            params.topMargin = DataUtil.getDpValue(32, mContext);
            holder.tv1.setLayoutParams(params);
            params_text.topMargin = params.topMargin;
        }
        holder.tv1.setText(bean.getAcceptStation());
        holder.tv2.setText(bean.getAcceptTime());
        // VISIBLE is the default for every bind; only the last-row branch below turns view3
        // INVISIBLE afterward.
        holder.view3.setVisibility(View.VISIBLE);

        if (position == 0) {
            holder.view3.setVisibility(View.VISIBLE);
            holder.view3.setBackgroundResource(R.color.color_FF009944);
            holder.view.setBackgroundResource(R.color.color_FF009944);
            holder.view2.setBackgroundResource(R.drawable.snatch_logistics_bg);
        } else if (position == 1) {
            holder.view3.setBackgroundResource(R.color.color_999999);
            holder.view.setBackgroundResource(R.color.color_FF009944);
            holder.view2.setBackgroundResource(R.drawable.snatch_logistics_bg2);
        } else if (position == mList.size() - 1) {
            holder.view3.setBackgroundResource(R.color.color_999999);
            holder.view.setBackgroundResource(R.color.color_999999);
            holder.view2.setBackgroundResource(R.drawable.snatch_logistics_bg2);
            holder.view3.setVisibility(View.INVISIBLE);
        } else {
            holder.view3.setBackgroundResource(R.color.color_999999);
            holder.view.setBackgroundResource(R.color.color_999999);
            holder.view2.setBackgroundResource(R.drawable.snatch_logistics_bg2);
        }
    }
}
