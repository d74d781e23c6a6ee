/*
 * Caches title, price, select and count texts, a plain view and two layouts for each row through
 * PKBaseAdapter, and on bind only toggles that plain view.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;

import java.util.List;

public class MyStroreAdapter extends PKBaseAdapter {
    public MyStroreAdapter(Context context, int layout) {
        super(context, layout);
    }

    public MyStroreAdapter(List list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = view.findViewById(R.id.tv_title);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_rmb);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_select);
        holder.tv4 = (TextView) view.findViewById(R.id.tv_count);
        holder.view = view.findViewById(R.id.view);
        holder.ll = (LinearLayout) view.findViewById(R.id.ll_add);
        holder.rl = (RelativeLayout) view.findViewById(R.id.rl_share);
    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object o) {
        // The view shows only for positions 0 and 1; position 2, for example, hides it. Setting
        // GONE explicitly stops a recycled row from keeping the visibility of the first rows.
        if (postion == 0 || postion == 1) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
        }

    }
}
