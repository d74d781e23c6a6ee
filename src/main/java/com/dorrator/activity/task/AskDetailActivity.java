/*
 * Displays the questions of one group in a `ViewPager`, with one `AskItemFragment` per `AskItem`,
 * read from the `"list"` and `"position"` extras that `AskActivity` sends. The pager opens on the
 * tapped question, and the title shows the current page and the total, updated on every page
 * change. The back button finishes the screen.
 */
package com.dorrator.activity.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.AskFragmentPagerAdapter;
import com.dorrator.bean.task.AskBean;
import com.dorrator.fragment.other.AskItemFragment;

import java.util.ArrayList;

public class AskDetailActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager    mVp;
    @BindView(R.id.tv_title_msg)
    TextView     mTv;
    @BindView(R.id.rlv)
    RecyclerView mRlv;


    /**
     * Set once in `init` and read by the page listener to keep the title's total.
     */
    private int mTotalCount;
    private String TAG = AskDetailActivity.class.getSimpleName() +"  onSeekAskDetail ";

    @Override
    protected int getContentResourceId() {
        return R.layout.ask_detail_activity_layout;
    }

    @Override
    protected void init() {
        // The `"list"` extra is required; without it, `askItems` is null and `size()` below
        // throws.
        ArrayList<AskBean.AskItem> askItems = getIntent().getParcelableArrayListExtra("list");
        ArrayList<Fragment> list = new ArrayList<>();
        // Defaults to 0, the first page, when the extra is absent.
        int position = getIntent().getIntExtra("position", 0);
        mTotalCount = askItems.size();
        // Pages count from zero. For example, position 2 with 4 items shows (3/4).
        mTv.setText("详情(" + (position + 1) + "/" + mTotalCount + ")");

        for (int i = 0; i < askItems.size(); i++) {
            AskItemFragment mineFragment = new AskItemFragment();
            AskBean.AskItem bean  = askItems.get(i);
            Bundle      bundle = new Bundle();
            bundle.putParcelable("bean", bean);
            // Each fragment gets its own index in its arguments bundle.
            bundle.putInt("position",i);
            mineFragment.setArguments(bundle);
            list.add(mineFragment);
        }
        mVp.setAdapter(new AskFragmentPagerAdapter(getSupportFragmentManager(), list));
        // Called after the adapter is set, so the page exists. The title for this starting page
        // was already written above, because the listener is added afterwards.
        mVp.setCurrentItem(position);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shifts the zero-based page index to one-based for display.
                mTv.setText("详情(" + (position + 1) + "/" + mTotalCount + ")");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    @OnClick({R.id.ll_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }

    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
}
