/*
 * Provides one block in a virtual-layout list that holds two GridViews. gv_type_1 is fed by a
 * DistrBannerItemAdapter and gv_type by a NavAdapter. Both inner adapters are created in
 * onCreateViewHolder, not in the constructor. So addDataChange drops any data that arrives before
 * the block is created, and its isTop argument picks which grid to fill. onDestory clears the data
 * and listener of each inner adapter before releasing it.
 */
package com.dorrator.adapter.home.h1_5.offline_home;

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
import com.dorrator.adapter.home.offline.secdis.DistrBannerItemAdapter;
import com.dorrator.adapter.recommend.BaseVirtualLayoutAdapter;
import com.dorrator.bean.home.home.NavBean;

import java.util.List;

/**
 * 首页数据适配器
 */
public class OffNavAdapter extends BaseVirtualLayoutAdapter<OffNavAdapter.ViewHolder, NavBean> {

    private static final String TAG = "OffNavAdapter";

    private NavAdapter mNavAdapter;

    /**
     * Kept from the constructor and handed to the NavAdapter when the block is created.
     */
    private NavAdapter.onSelectNavItemClickLinstener mOnSelectNavItemClickLinstener;

    /**
     * Kept from the constructor and handed to the banner adapter when the block is created.
     */
    private DistrBannerItemAdapter.onClinckBannerLinstener mOnClinckBannerLinstener;

    private DistrBannerItemAdapter mBannerItemAdapter;

    private ViewHolder mViewHolder;

    public OffNavAdapter(Context context, LayoutHelper layoutHelper, List<NavBean> navBeanList, DistrBannerItemAdapter.onClinckBannerLinstener onClinckBannerLinstener, NavAdapter.onSelectNavItemClickLinstener onSelectNavItemClickLinstener) {
        super(context, layoutHelper, navBeanList);
        this.mOnClinckBannerLinstener = onClinckBannerLinstener;
        this.mOnSelectNavItemClickLinstener = onSelectNavItemClickLinstener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mViewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.offline_nav_item_layout, parent, false));
        // A new NavAdapter is created each time a holder is made, using the listener held at that
        // moment.
        mNavAdapter = new NavAdapter(getContext(), R.layout.home_type_itme_layout, mOnSelectNavItemClickLinstener);
        mViewHolder.mGvType.setAdapter(mNavAdapter);

        // Created with null as its first argument. Its items arrive later through addDataChange
        // with isTop 0.
        mBannerItemAdapter = new DistrBannerItemAdapter(null, getContext(), R.layout.type_items_1_5_layout,mOnClinckBannerLinstener);
        mViewHolder.mGvType1.setAdapter(mBannerItemAdapter);

        return mViewHolder;
    }

    /**
     * Left empty because the block has no per-position data.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * For each inner adapter, hands it a null list and a null listener, then drops the reference.
     * After that, addDataChange returns early.
     */
    public void onDestory() {

        if (mBannerItemAdapter != null) {
            mBannerItemAdapter.addDataList(null);
            mBannerItemAdapter.setOnClinckBannerLinstener(null);
            mBannerItemAdapter = null;
        }
        if (mNavAdapter != null) {
            mNavAdapter.addDataList(null);
            mNavAdapter.setOnSelectNavItemClickLinstener(null);
            mNavAdapter = null;
        }
        mOnSelectNavItemClickLinstener = null;
        if (mViewHolder != null && mViewHolder.mGvType != null) {
            mViewHolder.mGvType.setOnItemClickListener(null);
        }
        mViewHolder = null;
    }

    /**
     * Example: isTop 0 fills the banner grid gv_type_1, while isTop 1, or any other value, fills
     * the nav grid gv_type.
     */
    public void addDataChange(List<NavBean> navTypeList, int isTop) {
        if (isTop == 0) {
            if (mBannerItemAdapter == null) {
                return;
            }
            mBannerItemAdapter.addDataList(navTypeList);
        } else {
            if (mNavAdapter == null) {
                return;
            }
            mNavAdapter.addDataList(navTypeList);
        }
    }

    /**
     * Holds the two grids: gv_type for nav items and gv_type_1 for banner items.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        GridView mGvType;
        GridView mGvType1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mGvType = itemView.findViewById(R.id.gv_type);
            mGvType1 = itemView.findViewById(R.id.gv_type_1);
        }
    }
}
