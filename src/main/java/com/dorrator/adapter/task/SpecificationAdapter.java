/*
 * Shows a list of image addresses, one cell per string, each loaded into an ImageView through
 * GlideUtils.portrait. The caller chooses the item layout, and setDataList swaps the whole list
 * and redraws it.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrator.R;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class SpecificationAdapter extends RecyclerView.Adapter<SpecificationAdapter.SpecificationViewHodle> {
    private Context mContext;
    private List<String> mLists;
    private LayoutInflater mInflater;
    /**
     * The layout given here must contain an ImageView with id iv, since the holder looks up only
     * that id.
     */
    private int layoutRes;

    public SpecificationAdapter(Context context, List<String> lists, int layoutRes) {
        mContext = context;
        mLists = lists;
        mInflater = LayoutInflater.from(mContext);
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    public SpecificationViewHodle onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(layoutRes, viewGroup, false);
        return new SpecificationViewHodle(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecificationViewHodle viewHodle, int i) {
        GlideUtils.portrait(mContext, mLists.get(i), viewHodle.iv);
    }

    @Override
    public int getItemCount() {
        if (mLists == null) return 0;
        return mLists.size();
    }

    class SpecificationViewHodle extends RecyclerView.ViewHolder {
        private ImageView iv;

        public SpecificationViewHodle(@NonNull View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
        }
    }

    /**
     * Null is accepted and gives a count of 0. The list reference replaces the old one and every
     * cell is rebound.
     */
    public void setDataList(List<String> list) {
        mLists = list;
        notifyDataSetChanged();
    }
}
