/*
 * Shows the user's gift bags as five swipeable tabs, one GifTotalItemFragment per status title.
 * init builds the titles, gives each fragment its title's position as the "type" argument and
 * links the TabLayout to the ViewPager. The activity registers itself as the loading listener on
 * the shared DataUtil instance so onLoading and onLoadedFinish can show or hide the loading
 * overlay, and it clears that registration in onDestroy.
 */
package com.dorrator.activity.mine.gif;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.mine.TabFragmentAdapter;
import com.dorrator.callback.LoadingLinstener;
import com.dorrator.fragment.mine.gif.GifTotalItemFragment;
import com.dorrator.utils.DataUtil;

import java.util.ArrayList;

//我的礼包
public class MyGiftBagActivity extends BaseTitleActivity implements LoadingLinstener{

    private String TAG = MyGiftBagActivity.class.getSimpleName();

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp)
    ViewPager mVp;

    @BindView(R.id.loading_view)
    View mLoadView;

    private ArrayList<String> mTitle;
    private ArrayList<Fragment> mFragments;

    /**
     * Bound only to the back view, so this closes the screen.
     */
    @OnClick(R.id.ll_back)
    public void onClick(View v) {
        if(v.getId() == R.id.ll_back){
            finish();
        }
    }


    @Override
    protected int getContentResourceId() {
        return R.layout.grop_booking_activity_layout;
    }


    @Override
    protected void init() {
        // Registered on the DataUtil singleton, which then holds this activity until onDestroy
        // clears it.
        DataUtil.getInstance().setLoadingLinstener(this);
        mTitle = new ArrayList<>();
        mFragments = new ArrayList<>();
        // List order sets each fragment's type: total 0, wait_use 1, wait_send 2, wait_receiving
        // 3, completed 4.
        mTitle.add(getString(R.string.total));
        mTitle.add(getString(R.string.wait_use));
        mTitle.add(getString(R.string.wait_send));
        mTitle.add(getString(R.string.wait_receiving));
        mTitle.add(getString(R.string.completed));
        for (int i = 0; i < mTitle.size(); i++) {
            GifTotalItemFragment fragment = new GifTotalItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitle);
        mVp.setAdapter(adapter);
        // The limit equals the page count (5), so swiping never destroys and reloads a tab.
        mVp.setOffscreenPageLimit(mFragments.size());
        mTab.setupWithViewPager(mVp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both listeners on the singleton so it no longer refers to this finished activity.
        DataUtil.getInstance().setOrderDetailOperateLinstener(null);
        DataUtil.getInstance().setLoadingLinstener(null);
    }

    @Override
    protected String getTitleMess() {
        return "我的礼包";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    public void onLoading() {
        mLoadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadedFinish() {
        mLoadView.setVisibility(View.GONE);
    }
}
