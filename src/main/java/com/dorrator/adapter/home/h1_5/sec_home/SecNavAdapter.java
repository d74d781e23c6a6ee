/*
 * Shows the navigation grid as one cell of a virtual-layout list. onCreateViewHolder builds a
 * NavAdapter with the click listener given to the constructor and attaches it to the cell's
 * GridView. Later lists reach the grid through addDataChange, and onDestory empties the grid and
 * detaches the listener.
 */
package com.dorrator.adapter.home.h1_5.sec_home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorrator.R;
import com.dorrator.adapter.home.NavAdapter;
import com.dorrator.adapter.recommend.BaseVirtualLayoutAdapter;
import com.dorrator.bean.home.home.NavBean;

import java.util.List;

public class SecNavAdapter extends BaseVirtualLayoutAdapter<SecNavAdapter.ViewHolder, NavBean> {

    private NavAdapter.onSelectNavItemClickLinstener mOnSelectNavItemLinstener;
    private NavAdapter mNavAdapter;

    @Override
    public int getItemCount() {
        // The whole grid is a single list cell.
        return 1;
    }

    public SecNavAdapter(Context context, LayoutHelper layoutHelper, List<NavBean> data, NavAdapter.onSelectNavItemClickLinstener linstener) {
        super(context, layoutHelper, data);
        mOnSelectNavItemLinstener = linstener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new NavAdapter is built for each created holder, and addDataChange feeds the most
        // recent one.
        mNavAdapter = new NavAdapter(getContext(), R.layout.home_type_itme_layout, mOnSelectNavItemLinstener);
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sec_nav_item_layout, parent, false));
        holder.mGvType.setAdapter(mNavAdapter);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    /**
     * Does nothing until onCreateViewHolder has created the grid adapter, and nothing after
     * onDestory.
     */
    public void addDataChange(List<NavBean> data) {
        if (mNavAdapter == null)
            return;
        mNavAdapter.addDataList(data);
    }

    public void onDestory(){
        if(mNavAdapter != null){
            // Passing null to addDataList is how the grid's contents are cleared before the
            // references are dropped.
            mNavAdapter.addDataList(null);
            mNavAdapter.setOnSelectNavItemClickLinstener(null);
        }
        mNavAdapter = null;
        mOnSelectNavItemLinstener = null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private GridView mGvType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mGvType = (GridView) itemView.findViewById(R.id.gv_type);
        }
    }
}
