/*
 * Supplies a ViewPager with a fixed list of ready-made pages. Each position maps straight to the
 * view at that index, which is attached to the container when needed and detached when the pager
 * discards it; a null list counts as zero pages.
 */
package com.dorrator.adapter.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 *        pagerView 的适配器
 * **/
public class BannerAdpter extends PagerAdapter {

    private List<View> list;

    public BannerAdpter(List<View> list) {
        this.list = list;
    }
    @Override
    public int getCount() {
        return list==null? 0:list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = list.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setList(List<View> list){
        this.list=list;
        notifyDataSetChanged();
    }
}
