/*
 * Shows category tabs in a RecyclerView and highlights the one at mSelectPostion. addList replaces
 * the data and the selection in one step, setSelectPostion moves only the highlight, and both
 * rebind every item. A tap reports the position and bean to onSelectTabLinstener without moving
 * the highlight, so the caller must call setSelectPostion itself.
 */
package com.dorrator.adapter.home.snatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.snatch.SnatchTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢夺 分类 tab
 */
public class SnatchTabsAdapter extends RecyclerView.Adapter<SnatchTabsAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts at 0, so the first tab is highlighted until told otherwise; the value is never
     * checked against the list size.
     */
    private int mSelectPostion = 0;
    private List<SnatchTabBean> mList;
    private onSelectTabLinstener mOnSelectTabLinstener;

    public SnatchTabsAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setSelectPostion(int mSelectPostion) {
        this.mSelectPostion = mSelectPostion;
        notifyDataSetChanged();
    }

    /**
     * Reuses the same list instance after clearing it; a null or empty argument leaves zero tabs
     * but keeps mList non-null.
     */
    public void addList(List<SnatchTabBean> mList, int position) {
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        } else {
            this.mList.clear();
        }
        if (mList != null && mList.size() > 0) {
            this.mList.addAll(mList);
        }
        this.mSelectPostion = position;
        notifyDataSetChanged();
    }

    public int getSelectPostion() {
        return mSelectPostion;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.snatch_tab_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final SnatchTabBean bean = mList.get(position);
        holder.mTv.setText(bean.getCategoryName());
        // The selected tab gets the selected background with white text, and every other tab gets
        // the unselected background with gray text.
        if (mSelectPostion == position) {
            holder.mTv.setBackgroundResource(R.drawable.tab_background_selected);
            holder.mTv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.mTv.setBackgroundResource(R.drawable.tab_background_unselected);
            holder.mTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
        // Attached only if the listener was set before this item was bound; items bound earlier
        // stay without a handler.
        if (mOnSelectTabLinstener != null) {
            holder.mTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnSelectTabLinstener.onSelectTab(position, bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero until addList has run, because mList starts null.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.tv_tab);
        }
    }

    public void setOnSelectTabLinstener(onSelectTabLinstener onSelectTabLinstener) {
        this.mOnSelectTabLinstener = onSelectTabLinstener;
    }

    public interface onSelectTabLinstener {
        void onSelectTab(int postion, SnatchTabBean bean);
    }
}
