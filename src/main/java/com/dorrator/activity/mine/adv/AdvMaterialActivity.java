/*
 * Shows the ad-material screen as four tabs, each backed by an AdvMaterialItemFragment that gets
 * its own "position" argument, paged by a ViewPager linked to a TabLayout. init builds the titles
 * and fragments in matching order and picks the starting tab from the launching intent. It then
 * asks for storage read and write permission on API 23 and above. If any requested permission is
 * denied, the screen closes. While resumed, the activity registers itself with DataUtil as the
 * loading listener, so onLoading and onLoadedFinish show and hide mView.
 */
package com.dorrator.activity.mine.adv;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.mine.TabFragmentAdapter;
import com.dorrator.callback.LoadingLinstener;
import com.dorrator.fragment.mine.adv.AdvMaterialItemFragment;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.ShowViewtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告素材页面
 */

public class AdvMaterialActivity extends BaseActivity implements LoadingLinstener {

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.view)
    View mView;

    /**
     * Tab titles. Index i here matches index i in mFragments, and TabFragmentAdapter receives both
     * lists together.
     */
    private ArrayList<String> mTitle;
    private ArrayList<Fragment> mFragments;

    @OnClick(R.id.ll_back)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_material_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        mTvTitle.setText("广告素材");
        mTitle = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTitle.add("竖屏A");
        mTitle.add("竖屏B");
        mTitle.add("横屏A");
        mTitle.add("横屏B");

        // Starting tab index from the launcher, defaulting to 0 (the first tab). It indexes the
        // tab list and is not the value passed to the fragments.
        int p = getIntent().getIntExtra("position", 0);
        for (int i = 0; i < mTitle.size(); i++) {
            AdvMaterialItemFragment fragment = new AdvMaterialItemFragment();
            Bundle bundle = new Bundle();
            // Tab order and fragment argument differ: tab 0 gets 1, tab 1 gets 3, tab 2 gets 0 and
            // tab 3 gets 2.
            if (i == 0) {
                bundle.putInt("position", 1);
            } else if (i == 1) {
                bundle.putInt("position", 3);
            } else if (i == 2) {
                bundle.putInt("position", 0);
            } else {
                bundle.putInt("position", 2);
            }
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTitle);
        mVp.setAdapter(adapter);
        mVp.setCurrentItem(p);
        // With four pages, a limit of four keeps every other page alive, so switching tabs does
        // not rebuild fragments.
        mVp.setOffscreenPageLimit(mFragments.size());
        mTab.setupWithViewPager(mVp);
        checkPermission();
    }

    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] pl = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            List<String> lp = new ArrayList<>();
            for (int i = 0; i < pl.length; i++) {
                if (ContextCompat.checkSelfPermission(this.getApplicationContext(), pl[i]) != PackageManager.PERMISSION_GRANTED) {
                    lp.add(pl[i]);
                }
            }
            // If either of the two is missing, both permissions in pl are requested under request
            // code 12.
            if (lp.size() > 0) {
                requestPermissions(pl, 12);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made by checkPermission is handled. A single denied entry is enough to
        // show the toast and close the screen.
        if (requestCode == 12 && grantResults.length > 0) {
            boolean flag = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    flag = true;
                }
            }
            if (flag) {
                DataUtil.getInstance().showToast(this.getApplicationContext(), "存储权限权限未允许，请打开设置开启权限");
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume makes this activity the current receiver of DataUtil loading
        // callbacks.
        DataUtil.getInstance().setLoadingLinstener(this);
    }

    @Override
    public void onLoading() {
        mView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadedFinish() {
        mView.setVisibility(View.GONE);
    }
}
