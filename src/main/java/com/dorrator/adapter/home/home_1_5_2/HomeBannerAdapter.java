/*
 * Shows the home screen banner as one virtual-layout item whose view is filled later through
 * initData, not in onBindViewHolder. onCreateViewHolder keeps the holder it creates in mHolder,
 * and initData writes into that holder, so initData does nothing until the view has been created.
 * The banner is hidden when there is no data; otherwise it is loaded with the picture strings of
 * the given beans.
 */
package com.dorrator.adapter.home.home_1_5_2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.lzj.gallery.library.views.BannerViewPager;
import com.dorrator.R;
import com.dorrator.adapter.recommend.BaseVirtualLayoutAdapter;
import com.dorrator.bean.home.home.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的Banner adapter
 */

public class HomeBannerAdapter extends BaseVirtualLayoutAdapter<HomeBannerAdapter.ViewHolder, BannerBean> {


    public HomeBannerAdapter(Context context, LayoutHelper layoutHelper, List<BannerBean> datas) {
        super(context, layoutHelper, datas);
    }

    //声明ViewHolder
    private ViewHolder mHolder;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // mHolder is replaced on every call, so initData always targets the most recently created
        // holder.
        mHolder = new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.home_1_5_2_top_layout, viewGroup, false));
        return mHolder;
    }


    /**
     * 为holder设置数据
     */
    public void initData(List<BannerBean> datas) {

        // Returning here also skips storing datas, so a call made before the view exists is lost
        // and must be repeated after onCreateViewHolder.
        if (mHolder == null) return;

        this.data = datas;
        // A null or empty list hides the banner instead of configuring it with no pages.
        if (datas == null || datas.size() <= 0) {
            mHolder.banner.setVisibility(View.GONE);
        } else {
            mHolder.banner.setVisibility(View.VISIBLE);
            //加载Banner
            ArrayList<String> bannerData = new ArrayList<>();
            // Pictures are collected in list order, so the banner's page order follows datas.
            for (BannerBean bannerBean : datas) {
                bannerData.add(bannerBean.getPicture());
            }
            //显示小圆点，且播放
            mHolder.banner.initBanner(bannerData, false).
                            addPageMargin(0, 0)
                    .addPoint(4, R.drawable.circle_6_size_red, R.drawable.circle_6_size_white)
                    .addStartTimer(5)
                    .addPointBottom(7)
                    .addRoundCorners(14)
                    .finishConfig();
        }
    }

    /**
     * 返回此布局的总条目，即设置了多少项
     *
     * @return
     */
    @Override
    public int getItemCount() {
        //返回的条目数，但要减去非首页条目个数，即首页上设置了几个，此处就返回几
        return 1;
    }

    /**
     * Holds the banner view, looked up once when the holder is created; initData reaches it
     * through mHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private BannerViewPager banner;

        public ViewHolder(@NonNull View view) {
            super(view);
            //对轮播图的初始化
            banner = view.findViewById(R.id.banner);
        }
    }
}
