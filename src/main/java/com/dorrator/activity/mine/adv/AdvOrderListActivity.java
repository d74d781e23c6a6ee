/*
 * Shows the user's ad orders in six status tabs, with one AdvOrderItemFragment per tab inside a
 * ViewPager that is linked to a TabLayout. Each fragment learns its tab index from a "position"
 * argument, and an optional "position" intent extra chooses which tab opens first. While it is
 * registered with the DataUtil singleton, the activity shows or hides a loading view through its
 * onLoading and onLoadedFinish callbacks. It registers in onResume and clears the registration in
 * onDestroy. The header also opens AdvCountActivity and AdvMineInvoiceActivity, or closes the
 * screen.
 */
package com.dorrator.activity.mine.adv;

import android.content.Intent;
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
import com.dorrator.fragment.mine.adv.AdvOrderItemFragment;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.ShowViewtil;

import java.util.ArrayList;

/**
 * Description:我的广告
 */
public class AdvOrderListActivity extends BaseActivity implements LoadingLinstener {


    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.ll_loading_two)
    View mView;
    private ArrayList<Fragment> mFragments;
    private ArrayList<String> mTitle;


    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume rather than in init, so the activity is set as the listener again
        // each time it comes back to the foreground.
        DataUtil.getInstance().setLoadingLinstener(this);
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        // The order of the titles fixes the tab indexes: index 0 is the total tab, then the five
        // statuses, and the fragment built for index i gets that same i as its argument.
        mTitle = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTitle.add(getString(R.string.total));
        mTitle.add("待审核");
        mTitle.add("未开始");
        mTitle.add("播放中");
        mTitle.add("已结束");
        mTitle.add("审核失败");
        // Defaults to 0, the first tab; for example, an extra of 3 opens the fourth tab.
        int position = getIntent().getIntExtra("position", 0);
        for (int i = 0; i < mTitle.size(); i++) {
            AdvOrderItemFragment fragment = new AdvOrderItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitle);
        mVp.setAdapter(adapter);
        mVp.setCurrentItem(position);
        // Setting the limit to the number of pages (six) keeps every fragment alive, so one is not
        // rebuilt when the user swipes to a distant tab.
        mVp.setOffscreenPageLimit(mFragments.size());
        // Called after the adapter and the current item are set, so the tabs are built from a
        // pager that already has its pages.
        mTab.setupWithViewPager(mVp);

    }

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_order_list_activity_layout;
    }

    @OnClick({R.id.ll_back, R.id.iv, R.id.ll_invoice})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv:
                Intent intent = new Intent(getApplicationContext(), AdvCountActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_invoice:
                Intent invoice = new Intent(getApplicationContext(), AdvMineInvoiceActivity.class);
                startActivity(invoice);
                break;
        }
    }


    @Override
    public void onLoading() {
        mView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadedFinish() {
        mView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that the singleton no longer points to this destroyed activity.
        DataUtil.getInstance().setLoadingLinstener(null);
    }
}
