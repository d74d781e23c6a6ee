/*
 * Pages through question detail fragments from a caller-supplied list. FragmentStatePagerAdapter
 * keeps only nearby fragments alive and saves the state of the others.
 */
package com.dorrator.adapter.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager of the question detail pages, one fragment per question; pages without titles.
 */
public class AskFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    public AskFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields an empty pager instead of failing.
        return mFragments == null ? 0 : mFragments.size();
    }
}
