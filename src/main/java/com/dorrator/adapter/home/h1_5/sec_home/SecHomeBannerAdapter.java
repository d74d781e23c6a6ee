/*
 * Shows a home-page banner as one cell of a virtual-layout list: a ViewPager of image pages with a
 * row of indicator dots under it. initBanner builds one page per bean, one dot per page when there
 * are at least two, starts on the middle page and registers a listener that moves the highlighted
 * dot and wraps at the ends. Auto-play goes through the Handler supplied by the owner: initBanner
 * and updateImg post UPDATE_BANNER_IMG_MSG with a 5-second delay, and updateImg moves forward one
 * page. mViewHolder, bannerSize and prePostion are shared by all these paths, so
 * onCreateViewHolder must run before initBanner is called again.
 */
package com.dorrator.adapter.home.h1_5.sec_home;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorrator.R;
import com.dorrator.adapter.home.BannerAdpter;
import com.dorrator.adapter.recommend.BaseVirtualLayoutAdapter;
import com.dorrator.bean.home.home.BannerBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SecHomeBannerAdapter extends BaseVirtualLayoutAdapter<SecHomeBannerAdapter.ViewHolder, BannerBean> {

    /**
     * The only holder this adapter creates, kept so that initBanner, updateImg and onDestory can
     * reach the pager and the dot row later.
     */
    private ViewHolder mViewHolder;
    private String TAG = SecHomeBannerAdapter.class.getSimpleName();
//home页面轮播图消息
    private static final int UPDATE_BANNER_IMG_MSG = 114;
    /**
     * The same delay is used for the first post in initBanner, for each re-post in updateImg and
     * after an edge wrap.
     */
    private static final long UPDATE_BANNER_IMG_TIME = 1000 * 5;//5秒
    private BannerAdpter mBannerAdpter;
    private Handler mHandler = null;
    /**
     * Index of the dot that is currently enabled. The listener clears that dot before it moves to
     * a new page.
     */
    private int prePostion = 0;
    private Activity mActivity;
    private ViewPager.OnPageChangeListener mChangeListener;
    /**
     * Page count from the last initBanner call. The page listener reads it, so a reset also
     * changes how the listener wraps.
     */
    int bannerSize;

    @Override
    public int getItemCount() {
        // The whole banner is a single list cell, whatever the number of beans.
        return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    public SecHomeBannerAdapter(Context mContext, LayoutHelper layoutHelper, List<BannerBean> list, Activity activity, Handler handler){
        super(mContext, layoutHelper, list);
        mHandler = handler;
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is stored before initBanner runs, because initBanner writes into
        // mViewHolder's pager and dot row.
        mViewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sec_more_cate_banner_layout, parent, false));
        if (data == null)
            data = new ArrayList<>();
        // isReset is false here, so the existing data is shown unchanged.
        initBanner(false, data);
        return mViewHolder;
    }

    /**
     * Empties and drops data, so updateImg does nothing after this. It also unregisters the page
     * listener from the pager.
     */
    public void onDestory(){
        if (data != null) {
            data.clear();
            data = null;
            if (mBannerAdpter != null) {
                mBannerAdpter.notifyDataSetChanged();
            }
        }

        if (mViewHolder != null && mChangeListener != null) {
            mViewHolder.mBannerVp.removeOnPageChangeListener(mChangeListener);
        }
    }

    /**
     * 初始化 Banner
     */
    public void initBanner(boolean isReset, List<BannerBean> beans) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // With isReset true, data is replaced by beans. Otherwise data stays as it is.
        if(isReset){
            data.clear();
            data.addAll(beans);
        }

        bannerSize = data.size();

        ArrayList<View> mList = new ArrayList<>();
        for (int i = 0; i < bannerSize; i++) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.banner_item_layout, null);
            ImageView img = (ImageView) view.findViewById(R.id.iv_banner);
            GlideUtils.portrait(getContext(), beans.get(i).getPicture(), img);
            mList.add(view);
        }

        // A single banner gets no dots, and the dot row is hidden further down.
        if (bannerSize > 1) {
            // On a reset the old dots are removed so that the dot count matches the new pages.
            if (isReset && mViewHolder.mLlBanner != null) {
                mViewHolder.mLlBanner.removeAllViews();
            }
            // Each dot is a 6 dp square with a 5 dp gap on its left.
            int dotSize = DataUtil.dip2px(getContext(), 6);
            int dotLeftMargin = DataUtil.dip2px(getContext(), 5);
            for (int i = 0; i < bannerSize; i++) {
                View dotView = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
                params.leftMargin = dotLeftMargin;
                dotView.setLayoutParams(params);
                // Every dot starts out disabled. The enabled state marks the current page.
                dotView.setEnabled(false);
                // 设置背景图
                dotView.setBackgroundResource(R.drawable.home_banner_bg);
                mViewHolder.mLlBanner.addView(dotView);
            }
        }
        // The offscreen limit equals the page count, so every page stays attached.
        mViewHolder.mBannerVp.setOffscreenPageLimit(bannerSize);
        // The pager adapter is created once. Later resets only swap its page list.
        if (mBannerAdpter == null) {
            mBannerAdpter = new BannerAdpter(mList);
            mViewHolder.mBannerVp.setAdapter(mBannerAdpter);
        } else {
            mBannerAdpter.setList(mList);
        }

        // For example, 5 pages give center 2 (the third page) and 4 pages also give 2.
        int centerSize = bannerSize / 2;//中心位置
        mViewHolder.mBannerVp.setCurrentItem(centerSize);
        //小圆点设置
        if (mViewHolder.mLlBanner != null) {
            if (bannerSize > 1) {
                // The dot from before the reset is cleared first, so that only the center dot is
                // left enabled.
                View preDot = mViewHolder.mLlBanner.getChildAt(prePostion);
                if (preDot != null) {
                    preDot.setEnabled(false);
                }
                mViewHolder.mLlBanner.getChildAt(centerSize).setEnabled(true);
                mViewHolder.mLlBanner.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.mLlBanner.setVisibility(View.GONE);
            }
        }

        prePostion = centerSize;
        //Vp改变监听事件
        if (mChangeListener == null) {
            mChangeListener = new ViewPager.OnPageChangeListener() {
                // True once the pager has settled, or right after a wrap jump. A new drag sets it
                // back to false.
                private boolean flag;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Dot indexes match page indexes one to one, so page 3 enables child 3.
                    if (bannerSize > 1 && mViewHolder != null && mViewHolder.mLlBanner != null) {
                        View child = mViewHolder.mLlBanner.getChildAt(position);
                        if (child != null) {
                            child.setEnabled(true);
                        }
                        child = mViewHolder.mLlBanner.getChildAt(prePostion);
                        if (child != null) {
                            child.setEnabled(false);
                        }
                        prePostion = position;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            flag=false;
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            flag = true;
                            break;
                        case ViewPager.SCROLL_STATE_IDLE://当前页面空闲
                            if (mViewHolder != null && mViewHolder.mBannerVp != null && mHandler != null) {
                                int position = mViewHolder.mBannerVp.getCurrentItem();
                                // At the first or last page, a drag that ends in idle without
                                // settling (the user pushed past the edge) jumps to the opposite
                                // end.
                                boolean next = (position== bannerSize -1 || position == 0);
                                if (next && !flag) {
                                    // Set before the jump, so the idle state after the jump's own
                                    // scroll does not wrap back.
                                    flag = true;
                                    // Any pending auto-advance is cancelled and a new one is
                                    // posted after the jump, so the next move comes a full 5 s
                                    // later.
                                    mHandler.removeMessages(UPDATE_BANNER_IMG_MSG);
                                    if (position == 0) {
                                        mViewHolder.mBannerVp.setCurrentItem(bannerSize -1);
                                    } else {
                                        mViewHolder.mBannerVp.setCurrentItem(0);
                                    }
                                    mHandler.sendEmptyMessageDelayed(UPDATE_BANNER_IMG_MSG, UPDATE_BANNER_IMG_TIME);
                                }
                            }
                            break;
                    }
                }
            };
            mViewHolder.mBannerVp.addOnPageChangeListener(mChangeListener);
        }

        // Auto-play runs only for two or more beans. Removing the message first leaves at most one
        // pending.
        if (mHandler != null && beans.size() > 1){
            mHandler.removeMessages(UPDATE_BANNER_IMG_MSG);
            mHandler.sendEmptyMessageDelayed(UPDATE_BANNER_IMG_MSG,UPDATE_BANNER_IMG_TIME);
        }
    }

    /**
     * 刷新图片
     */
    public void updateImg() {
        if (mViewHolder != null && data != null) {
            // This moves forward one page and wraps at the end. With 4 items, page 3 gives 4,
            // which equals the size, so the pager goes to 0.
            int item = mViewHolder.mBannerVp.getCurrentItem() + 1;
            if (item == data.size()) {
                item = 0;
            }
            mViewHolder.mBannerVp.setCurrentItem(item);
            // Re-posting here schedules the next advance 5 s later.
            if(mHandler != null)
                mHandler.sendEmptyMessageDelayed(UPDATE_BANNER_IMG_MSG, UPDATE_BANNER_IMG_TIME);
        }
    }

    /**
     * Holds the banner ViewPager and the LinearLayout that holds the dots.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ViewPager mBannerVp;
        private LinearLayout mLlBanner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLlBanner = (LinearLayout) itemView.findViewById(R.id.ll_vp);
            mBannerVp = (ViewPager) itemView.findViewById(R.id.vp);

        }
    }

}
