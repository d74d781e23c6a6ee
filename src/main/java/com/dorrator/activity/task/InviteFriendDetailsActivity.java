/*
 * Builds a two-page tabbed pager of InviteFriendDetailItemFragment instances and closes itself
 * from the back button. Each fragment gets its page index as the "type" argument. The titles list
 * and the fragments list are filled in the same order, so position i of one matches position i of
 * the other in TabFragmentAdapter.
 */
package com.dorrator.activity.task;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.TabFragmentAdapter;
import com.dorrator.fragment.task.InviteFriendDetailItemFragment;

import java.util.ArrayList;

/**
 *  邀请好友列表
 */
public class InviteFriendDetailsActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    private ArrayList<Fragment> mFragments;
    private ArrayList<String> mTitle;

    @Override
    protected int getContentResourceId() {
        return R.layout.invite_friend_details_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        mTitle = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTitle.add("广场");
        mTitle.add("关注");

        // Example: i = 0 gives the first title's fragment type 0, and i = 1 gives type 1. Adding a
        // title adds a page with the next type.
        for (int i = 0; i < mTitle.size(); i ++){
            InviteFriendDetailItemFragment fragment = new InviteFriendDetailItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type",i);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(),mFragments,mTitle);
        mVp.setAdapter(adapter);
        // Tabs are linked after the adapter is set, so the tab strip mirrors the pager's pages.
        mTab.setupWithViewPager(mVp);
    }

    /**
     * Reached through the debounced listener set in the ViewBinding. The switch only handles
     * ll_back.
     */
    @OnClick(R.id.ll_back)
    void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
