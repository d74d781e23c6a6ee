/*
 * Shows a two-tab pager with FellowPKItemFragment first and AttentionPSItemFragment second, under
 * a fixed page title. The intent extra "type" chooses the starting tab: 0 opens the second tab,
 * and any other value, or no extra, leaves the first. Tapping the back area finishes the activity.
 */
package com.dorrator.activity.publish;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.TabFragmentAdapter;
import com.dorrator.fragment.publish.AttentionPSItemFragment;
import com.dorrator.fragment.publish.FellowPKItemFragment;

import java.util.ArrayList;

/**
 * 推荐关注
 */
public class RecommentAttentionActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    private ArrayList<String> mTitle;
    private ArrayList<Fragment> mFragments;

    @Override
    protected int getContentResourceId() {
        return R.layout.recomment_attention_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("推荐关注");
        int type=getIntent().getIntExtra("type",1);//0:屏商，1：屏客
        // Titles and fragments are added in matching order, so index 0 and index 1 of each list
        // make up the same tab.
        mTitle=new ArrayList<>();
        mFragments=new ArrayList<>();
        mTitle.add("屏客");
        mTitle.add("屏商");
        mFragments.add(new FellowPKItemFragment());
        mFragments.add( new AttentionPSItemFragment());
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitle);
        mVp.setAdapter(adapter);
        // The tabs are built from the pager's adapter, so this call must come after setAdapter.
        mTab.setupWithViewPager(mVp);
        // Example: type 0 moves the pager to index 1, and setScrollPosition moves the tab
        // indicator to the same position.
        if (type==0){
            mVp.setCurrentItem(1);
            mTab.setScrollPosition(1,0,true);
        }

    }

    @OnClick({R.id.ll_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
