/*
 * Shows a list of selectable rank names. initView caches the name TextView in the holder, and
 * bindData casts each item to RankSelectBean, colours the name by its selected flag and sets its
 * text.
 */
package com.dorrator.adapter.rank;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.rank.RankSelectBean;

import java.util.List;

public class RankSelectAdapter extends PKBaseAdapter {

    public RankSelectAdapter(List list, Context mContext, int layoutId) {
        super(list, mContext, layoutId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
            holder.tv1 = convertView.findViewById(R.id.tv_rank_name);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object data) {
        RankSelectBean rankSelectBean=(RankSelectBean) data;
        // Both branches set a colour because rows are reused; otherwise a selected colour left on
        // a recycled row would show on an unselected item.
        if (rankSelectBean.isSelect()){
            holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
        }else{
            holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_4D4D4D));
        }
        holder.tv1.setText(rankSelectBean.getRankName());
    }
}
