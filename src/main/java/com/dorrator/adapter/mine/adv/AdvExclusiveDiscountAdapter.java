/*
 * A RecyclerView version of AdvDiscountAdapter: each AdvDiscountBean becomes a row with its name
 * followed by 可享, then its discount divided by ten. setList replaces the data and redraws every
 * row.
 */
package com.dorrator.adapter.mine.adv;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.mine.adv.AdvDiscountBean;

import java.util.List;

public class AdvExclusiveDiscountAdapter extends RecyclerView.Adapter<AdvExclusiveDiscountAdapter.ViewHolder> {

    private List<AdvDiscountBean> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public AdvExclusiveDiscountAdapter(Context context) {

        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.lv_discount_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final AdvDiscountBean bean = mList.get(position);

        holder.mTvName.setText(bean.getName()+"："+"可享");

        // A discount of 75 becomes 7.5 and 80 becomes 8.0, because the division is done in double.
        double d = bean.getDiscount() / 10.0;

        holder.mTvCount.setText(d+"");


    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Stores the caller's list itself rather than a copy, so getList returns that same object, and
     * changes to it show only after another notify.
     */
    public void setList(List<AdvDiscountBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public List<AdvDiscountBean> getList() {
        return mList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches tv_name and tv_discount of lv_discount_item_layout for onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private TextView mTvCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvName = itemView.findViewById(R.id.tv_name);
            mTvCount = itemView.findViewById(R.id.tv_discount);

        }
    }
}
