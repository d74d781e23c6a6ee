/*
 * Creates one row per string in the list given to setList. Each row inflates the PS child item
 * layout, and ChildViewHolder keeps its image and title views. RecommentPSAttentionAdapter creates
 * one instance per outer row and calls setList on every bind. That call replaces the list and
 * triggers a full refresh of the nested list.
 */
package com.dorrator.adapter.publish;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;

import java.util.List;

public class RecommentPSAttentionChildAdapter extends RecyclerView.Adapter<RecommentPSAttentionChildAdapter.ChildViewHolder> {

    private Context mContext;
    private List<String> mList;
    private LayoutInflater mInflater;

    public RecommentPSAttentionChildAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setList(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.recomment_attention_ps_child_item_layout, parent, false);
        return new ChildViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setList, counts as zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIv;
        private TextView tvTitle;

        public ChildViewHolder(View itemView) {
            super(itemView);
            mIv = itemView.findViewById(R.id.iv);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
