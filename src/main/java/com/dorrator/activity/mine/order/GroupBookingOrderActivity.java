/*
 * Shows the user's group-buying orders as four tabbed pages: all, in progress, succeeded and
 * failed. Each page is a MyAllOrderItemFragment given type 1 and its tab index. init builds the
 * titles and the fragments in matching order, hands both to TabFragmentAdapter and links the
 * TabLayout to the ViewPager. The shared loading view appears on open and on every page change. It
 * hides only when DataUtil's singleton calls onLoadedFinish through the LoadingLinstener
 * registered here. onDestroy clears that singleton's listeners so it stops calling into this
 * activity.
 */
package com.dorrator.activity.mine.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.mine.TabFragmentAdapter;
import com.dorrator.callback.LoadingLinstener;
import com.dorrator.fragment.mine.MyAllOrderItemFragment;
import com.dorrator.utils.DataUtil;

import java.util.ArrayList;

//拼团订单入口
public class GroupBookingOrderActivity extends BaseTitleActivity implements LoadingLinstener, View.OnClickListener {
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.loading_view)
    View mLoadView;
    private ArrayList<String> mTitle;
    private ArrayList<Fragment> mFragments;
    private ViewPager.OnPageChangeListener mListener;

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.grop_booking_activity_layout;
    }

    @Override
    protected String getTitleMess() {
        return "我的拼团";
    }

    @Override
    protected void init() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        // Registered once per creation in init, so DataUtil can show and hide mLoadView through
        // onLoading and onLoadedFinish.
        DataUtil.getInstance().setLoadingLinstener(this);
        mTitle = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTitle.add(getString(R.string.total));
        mTitle.add("拼团中");
        mTitle.add("拼团成功");
        mTitle.add("拼团失败");

        // The "position" argument equals the tab index, so the order of mTitle decides which
        // filter each fragment shows. Type 1 marks these pages as group orders, where the order
        // centre uses type 0.
        for (int i = 0; i < mTitle.size(); i++) {
            MyAllOrderItemFragment fragment = new MyAllOrderItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(),
                mFragments, mTitle);
        mVp.setAdapter(adapter);
        mTab.setupWithViewPager(mVp);
        mListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page switch covers the screen until a load reports back through
                // onLoadedFinish.
                if (mLoadView != null) {
                    mLoadView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        // Shown before any page change so the first page's load is already covered.
        mLoadView.setVisibility(View.VISIBLE);
        mVp.addOnPageChangeListener(mListener);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    public void onLoading() {
        mLoadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadedFinish() {
        mLoadView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both singleton listeners are cleared so DataUtil holds no reference to a destroyed
        // activity.
        DataUtil.getInstance().setLoadingLinstener(null);
        DataUtil.getInstance().setOrderDetailOperateLinstener(null);
        // Removing the page listener and dropping mVp ends the anonymous listener's tie to this
        // activity.
        if (mVp != null && mListener != null) {
            mVp.removeOnPageChangeListener(mListener);
            mListener = null;
            mVp = null;
        }
    }
}
