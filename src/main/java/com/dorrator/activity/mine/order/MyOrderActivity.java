/*
 * Hosts the user's order centre as five tabbed pages: all, pending payment, waiting to ship,
 * waiting for receipt and after-sales. Each page is a MyAllOrderItemFragment given type 0 and its
 * tab index. The launching intent picks the starting tab through "position", and with "type" 1 it
 * swaps the back row for a bottom bar. The loading view covers the screen at start and on each
 * page change until DataUtil's singleton calls onLoadedFinish through the LoadingLinstener set in
 * onResume. The home button and onDestroy clear that singleton's listeners.
 */
package com.dorrator.activity.mine.order;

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
import com.dorrator.callback.LoadingLinstener;
import com.dorrator.fragment.mine.MyAllOrderItemFragment;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.ShowViewtil;

import java.util.ArrayList;

//我的订单中心
public class MyOrderActivity extends BaseActivity implements LoadingLinstener {

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.loading_view)
    View mLoadView;
    @BindView(R.id.rl)
    View mTopView;
    @BindView(R.id.ll_back)
    View mBackView;
    @BindView(R.id.ll_bottom)
    View mBotomView;
    private ArrayList<String> mTitle;
    private ArrayList<Fragment> mFragments;
    private ViewPager.OnPageChangeListener mListener;

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.my_order_activity_layout;
    }

    @Override
    protected void init() {
        // With type 1 the back row is hidden and the bottom bar is shown instead. Any other value
        // keeps the layout's defaults.
        if (getIntent().getIntExtra("type", 0) == 1) {
            mBackView.setVisibility(View.GONE);
            mBotomView.setVisibility(View.VISIBLE);
        }
        ShowViewtil.goWithBangs(this, mTopView);
        mTitle = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTitle.add(getString(R.string.total));
        mTitle.add("待付款");
        mTitle.add(getString(R.string.wait_send));
        mTitle.add(getString(R.string.wait_receiving));
        mTitle.add("售后");
        // Starting tab, defaulting to 0. For example, position 2 opens the waiting-to-ship tab,
        // and ViewPager clamps out-of-range values to the last page.
        int i1 = getIntent().getIntExtra("position", 0);
        for (int i = 0; i < mTitle.size(); i++) {
            MyAllOrderItemFragment fragment = new MyAllOrderItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putInt("type", 0);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(),
                mFragments, mTitle);
        mVp.setAdapter(adapter);
        // Selected before setupWithViewPager so the tab strip highlights this page when it is
        // linked.
        mVp.setCurrentItem(i1);
        // The limit equals the page count (5), so each fragment stays alive once created and
        // switching tabs does not rebuild it.
        mVp.setOffscreenPageLimit(mFragments.size());
        mTab.setupWithViewPager(mVp);
        mLoadView.setVisibility(View.VISIBLE);
        mListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mLoadView != null) {
                    mLoadView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        mVp.addOnPageChangeListener(mListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume rather than init, so this activity is registered again each time it
        // returns to the front. This matters after another screen, such as
        // GroupBookingOrderActivity's onDestroy, has set or cleared the listener.
        DataUtil.getInstance().setLoadingLinstener(this);
    }

    @OnClick({R.id.ll_back, R.id.ll_home})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_home:
                // Home also clears both singleton listeners at once, without waiting for
                // onDestroy. Back relies on onDestroy alone.
                finish();
                DataUtil.getInstance().setLoadingLinstener(null);
                DataUtil.getInstance().setOrderDetailOperateLinstener(null);
                break;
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
        // Clears the singleton's references so it cannot call into a destroyed activity.
        DataUtil.getInstance().setLoadingLinstener(null);
        DataUtil.getInstance().setOrderDetailOperateLinstener(null);
        if (mVp != null && mListener != null) {
            mVp.removeOnPageChangeListener(mListener);
            mListener = null;
            mVp = null;
        }
    }
}
