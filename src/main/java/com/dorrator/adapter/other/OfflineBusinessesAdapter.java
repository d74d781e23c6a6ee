/*
 * Adapts a list of stores to a row layout, finding the name, grade, monthly sales, per-capita,
 * state, type and icon views once per row and storing them in the shared ViewHolder slots.
 * bindData leaves those views as the layout inflates them, whatever the item.
 */
package com.dorrator.adapter.other;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;

import java.util.List;

public class OfflineBusinessesAdapter extends PKBaseAdapter {
    public OfflineBusinessesAdapter(Context context, int layout) {
        super(context, layout);
    }

    public OfflineBusinessesAdapter(List data, Context context, int layout) {
        super(data, context, layout);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        // tv1 to tv6 hold name, grade, monthly sales, per-capita, state and type, in that order,
        // and iv1 holds the store icon.
        holder.tv1 = (TextView) view.findViewById(R.id.tv_store_name);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_grade);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_monthly_sales);
        holder.tv4 = (TextView) view.findViewById(R.id.tv_per_capita);

        holder.tv5 = (TextView) view.findViewById(R.id.tv_state);
        holder.tv6 = (TextView) view.findViewById(R.id.tv_type);

        holder.iv1 = (ImageView) view.findViewById(R.id.iv_store_icon);
    }


    @Override
    protected void bindData(int position, ViewHolder holder, Object obj) {
    }
}
