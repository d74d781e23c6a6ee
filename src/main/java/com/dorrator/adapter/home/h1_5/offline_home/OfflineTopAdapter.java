/*
 * Shows a single auto-playing image banner row, fed by a list of strings that goes to the banner's
 * image loader. onCreateViewHolder inflates the row, caches it in mViewHolder, configures the
 * banner and then calls init with a copy of the current data. Later init calls replace data and
 * refresh the same banner. An empty or null list hides the row's parent view instead of starting
 * the banner.
 */
package com.dorrator.adapter.home.h1_5.offline_home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorrator.R;
import com.dorrator.adapter.recommend.BaseVirtualLayoutAdapter;
import com.dorrator.utils.GlideShopImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class OfflineTopAdapter extends BaseVirtualLayoutAdapter<OfflineTopAdapter.ViewHolder, String> {
    private String TAG = OfflineTopAdapter.class.getSimpleName();
    /**
     * Only the most recently created holder; init returns without doing anything while this is
     * null.
     */
    private ViewHolder mViewHolder;

    public OfflineTopAdapter(Context mContext, LayoutHelper mLayoutHelper, List<String> mData) {
        super(mContext, mLayoutHelper, mData);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.offline_home_top_layout, parent, false);
        mViewHolder = new ViewHolder(view);
        // Guards the copy below, since onDestory may have set data to null.
        if (data == null) {
            data = new ArrayList<>();
        }
        mViewHolder.mBanner.setImageLoader(new GlideShopImageLoader());
        mViewHolder.mBanner.setIndicatorGravity(6);
        mViewHolder.mBanner.isAutoPlay(true);
        mViewHolder.mBanner.setDelayTime(3000);
        // A copy is passed because init clears data before adding the new list, which would
        // otherwise empty the very list it is reading.
        init(new ArrayList<String>(data));
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    /**
     * Clears data first, so a null or empty argument leaves data empty and the row hidden.
     */
    public void init(List<String> homeBannerList) {
        if (mViewHolder == null) return;
        if (data == null) {
            data = new ArrayList<>();
        } else {
            data.clear();
        }
        if (homeBannerList != null && homeBannerList.size() > 0) {
            data.addAll(homeBannerList);
            mViewHolder.mParentView.setVisibility(View.VISIBLE);
            mViewHolder.mBanner.update(homeBannerList);
            mViewHolder.mBanner.start();
        } else {
            mViewHolder.mParentView.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the list; a later onCreateViewHolder or init recreates an empty one.
     */
    public void onDestory() {
        if (data != null) {
            data.clear();
            data = null;
        }
    }

    @Override
    public int getItemCount() {
        // One row regardless of the banner list's size.
        return 1;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private View mParentView;
        private Banner mBanner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mParentView = itemView.findViewById(R.id.ll);
            mBanner = itemView.findViewById(R.id.banner);
        }
    }
}
