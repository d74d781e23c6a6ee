/*
 * Supplies a ViewPager with pre-built fragments and their tab titles, taking page i's fragment and
 * title from index i of the two lists.
 */
package com.dorrator.adapter.home.snatch;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 抢夺 tab
 */
public class SnatchTabAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> tabFragment;
    private ArrayList<String> titleList;

    public SnatchTabAdapter(FragmentManager fm, ArrayList<String> titleList, ArrayList<Fragment> tabFragment) {
        super(fm);
        this.titleList = titleList;
        this.tabFragment = tabFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return tabFragment.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titleList, so tabFragment needs at least as many entries or
        // getItem throws.
        return titleList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    /**
     * The empty body ignores state saved by FragmentStatePagerAdapter, so pages come from getItem
     * instead of being restored.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
