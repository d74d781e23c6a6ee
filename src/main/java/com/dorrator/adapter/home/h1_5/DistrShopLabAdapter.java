/*
 * Shows a row of offer labels in a RecyclerView, one per FullActivityListVo, each with its
 * reduction and a minimum-spend line built from getFull. setDataList stores the list by reference
 * and redraws every row. Until it is called, or after a null list, getItemCount returns 0, so no
 * bind reads the missing list.
 */
package com.dorrator.adapter.home.h1_5;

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

public class DistrShopLabAdapter  extends  RecyclerView.Adapter<DistrShopLabAdapter.ViewHolder>{


    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<FullActivityListVo> mList;

    public DistrShopLabAdapter(Context context){
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the XML layout params without
        // attaching the view, because RecyclerView attaches it itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.distr_shop_lab_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FullActivityListVo bean = mList.get(position);
        holder.tv1.setText(bean.getReduction());
        // The full amount sits between fixed prefix and suffix text. For example, a full of 50
        // gives the prefix, then 50, then the suffix.
        holder.tv2.setText("满"+bean.getFull()+"元使用");
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0: mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv1;
        private TextView tv2;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv_rmb);
            tv2 = (TextView) itemView.findViewById(R.id.tv_price);

        }
    }

    public void setDataList(List<FullActivityListVo> list){
        this.mList = list;
        notifyDataSetChanged();
    }
}
