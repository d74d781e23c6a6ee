/*
 * Shows full-reduction promotion labels in a RecyclerView, one text label for each
 * FullActivityListVo. The list is held by reference and can be swapped with setListVos, which
 * refreshes the whole list.
 */
package com.dorrator.adapter.home.offline;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.offline.FullActivityListVo;

import java.util.List;

/**
 * 满减活动标签adapter
 */
public class FullActivityAdapter extends RecyclerView.Adapter<FullActivityAdapter.ViewHolder> {



    private List<FullActivityListVo> mListVos;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public FullActivityAdapter( Context context, List<FullActivityListVo> listVos) {
        mListVos = listVos;
        mContext = context;
        this.mContext = mContext;
        // The inflater is created once from the context and reused for every row.
        mLayoutInflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.nearby_lab_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FullActivityListVo listVo = mListVos.get(position);
        // The label joins the threshold and the reduction; full 50 and reduction 10 give 满50减10.
        holder.mTv.setText("满"+listVo.getFull()+"减"+listVo.getReduction());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not reached in that case.
        return mListVos == null ? 0 : mListVos.size();
    }


    /**
     * Keeps the given reference instead of copying it, so later changes to that list show after
     * the next refresh.
     */
    public void setListVos(List<FullActivityListVo> listVos) {
        mListVos = listVos;
        notifyDataSetChanged();
    }



    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.tv_lab);
        }
    }
}
