/*
 * Provides one block in a virtual-layout list that draws two tab headers, nearby shops and
 * selected goods. A tap on a header is reported through onTabLinstener as index 0 or 1. A tap does
 * not change the headers itself: the caller must call selectNearShop to swap the title images and
 * the underline visibility. That method works through the stored holder, so it does nothing before
 * onCreateViewHolder has run or after onDestory.
 */
package com.dorrator.adapter.home.h1_5.offline_home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorrator.R;
import com.dorrator.adapter.recommend.BaseVirtualLayoutAdapter;

import java.util.List;

/**
 * <p>
 * 首页Tab
 */
public class HomeTabAdapter extends BaseVirtualLayoutAdapter<HomeTabAdapter.ViewHolder, String> {

    private onTabLinstener mOnTabLinstener;
    /**
     * getItemCount is always 1, so this is the single header row that selectNearShop restyles.
     */
    private ViewHolder mHolder;

    public HomeTabAdapter(Context context, LayoutHelper layoutHelper, List<String> dataList, onTabLinstener onTabLinstener) {
        super(context, layoutHelper, dataList);
        this.mOnTabLinstener = onTabLinstener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_1_5_1_tab_layout, parent, false));
        // Handlers are attached only if a listener exists when the block is created. The inner
        // checks are still needed because onDestory may clear the listener later.
        if (mOnTabLinstener != null) {
            mHolder.llNearShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTabLinstener != null) {
                        mOnTabLinstener.onSelectTab(0);
                    }
                }
            });
            mHolder.llSelectGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTabLinstener != null) {
                        mOnTabLinstener.onSelectTab(1);
                    }
                }
            });
        }
        return mHolder;
    }

    /**
     * Clears the holder and the listener, so later selectNearShop calls and header taps do
     * nothing.
     */
    public void onDestory() {
        mHolder = null;
        mOnTabLinstener = null;
    }

    /**
     * Left empty because the header has no per-position data.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Passing true selects the shop title image and shows its underline. Passing false does the
     * opposite. The hidden underline is set to INVISIBLE rather than GONE, so it keeps its space
     * and the header does not shift.
     */
    public void selectNearShop(boolean selectNearShop) {
        if (mHolder == null || mContext == null) {
            return;
        }
        if (selectNearShop) {
            mHolder.mIvSelectGoodTitle.setImageResource(R.drawable.selection_of_good_thing_unselect);
            mHolder.mIvNearShopTitle.setImageResource(R.drawable.nearby_shop_s_select);
            mHolder.mNearView.setVisibility(View.VISIBLE);
            mHolder.mSelectGoodView.setVisibility(View.INVISIBLE);
        } else {
            mHolder.mIvSelectGoodTitle.setImageResource(R.drawable.selection_of_good_thing_select);
            mHolder.mIvNearShopTitle.setImageResource(R.drawable.nearby_shop_n);
            mHolder.mNearView.setVisibility(View.INVISIBLE);
            mHolder.mSelectGoodView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the two tap targets, plus a title image and underline view for each tab.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llNearShop;
        private LinearLayout llSelectGood;
        private ImageView mIvNearShopTitle;
        private View mNearView;
        private ImageView mIvSelectGoodTitle;
        private View mSelectGoodView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llNearShop = (LinearLayout) itemView.findViewById(R.id.ll_near_shop);
            llSelectGood = (LinearLayout) itemView.findViewById(R.id.ll_select_good);
            mIvNearShopTitle = (ImageView) itemView.findViewById(R.id.iv_near_shop_title);
            mNearView = itemView.findViewById(R.id.view_near_shop_title);
            mIvSelectGoodTitle = (ImageView) itemView.findViewById(R.id.iv_select_good_title);
            mSelectGoodView = itemView.findViewById(R.id.view_select_good__title);
        }
    }

    public interface onTabLinstener{
        void onSelectTab(int position);
    }
}
