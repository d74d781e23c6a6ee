/*
 * Hosts two tabs, home and orders, as fragments in one container, switching by hiding the visible
 * fragment and showing or adding the other in a single transaction. mCurrentFragment, mCurrentIv,
 * mCurrentTv and currentID describe the selected tab and are updated together in switchFragment.
 * init reuses fragments the fragment manager restored after recreation, so it does not add
 * duplicates. The activity also registers with DataUtil as the status-bar listener, hiding or
 * showing the bottom tab bar on request, and unregisters in onDestroy.
 */
package com.dorrator.activity.home.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.callback.HideOrShowStatusBarLinstener;
import com.dorrator.fragment.home.offline.OfflineBusinessHomeFragment;
import com.dorrator.fragment.home.offline.OfflineBusinessOrderFragment;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class OfflineBusinessActivity extends BaseActivity implements HideOrShowStatusBarLinstener {

    @BindView(R.id.iv_home)
    ImageView mIvHome;
    @BindView(R.id.iv_order)
    ImageView mIvOrder;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.ll_bottom)
    View mBottomView;


    /**
     * Created on the first visit to their tab and kept afterwards, so a tab switch shows the
     * existing fragment instead of rebuilding it.
     */
    private OfflineBusinessHomeFragment mOfflineBusinessHomeFragment;
    private OfflineBusinessOrderFragment mOfflineBusinessOrderFragment;

    private ImageView mCurrentIv;
    private TextView mCurrentTv;

    private Fragment mCurrentFragment;
    /**
     * switchFragment uses 0 for home and 1 for orders; init stores 2, which matches neither, so
     * the first tap on either tab runs the switch.
     */
    private int currentID;
    private static final int LOCATION_CODE = 9000;

    OfflineBusinessHandler mOfflineBusinessHandler = new OfflineBusinessHandler(this);

    static class OfflineBusinessHandler extends ActivityBaseHandler {
        public OfflineBusinessHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message mgs, final Activity activity) {
            OfflineBusinessActivity offlineBusinessActivity = (OfflineBusinessActivity) activity;
            switch (mgs.what) {
            }
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_offiline_business;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        // Registered here and removed in onDestroy.
        ActivityUtils.getInstance().addActivity(this);
        DataUtil.getInstance().setHideOrShowStatusBarLinstener(this);
        mCurrentIv = mIvHome;
        mCurrentTv = mTvHome;
        currentID = 2;
        mCurrentIv.setSelected(true);
        mCurrentTv.setSelected(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager may already hold these fragments; adding new ones
        // would stack copies in the container.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment fragment : restored) {
                if (fragment instanceof OfflineBusinessHomeFragment) {
                    mOfflineBusinessHomeFragment = (OfflineBusinessHomeFragment) fragment;
                    // Home is the starting tab, so a restored home fragment is shown and a
                    // restored order fragment is hidden.
                    transaction.show(fragment);
                } else if (fragment instanceof OfflineBusinessOrderFragment) {
                    mOfflineBusinessOrderFragment = (OfflineBusinessOrderFragment) fragment;
                    transaction.hide(fragment);
                }
            }
        }
        // A new home fragment is added only when none was restored.
        if (mOfflineBusinessHomeFragment == null) {
            mOfflineBusinessHomeFragment = new OfflineBusinessHomeFragment();
            transaction.add(R.id.ll_fragment, mOfflineBusinessHomeFragment);
        }
        mCurrentFragment = mOfflineBusinessHomeFragment;
        transaction.commit();

    }

    @OnClick({R.id.ll_home, R.id.ll_order})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_home://首页
                switchFragment(0);
                break;
            case R.id.ll_order://订单
                switchFragment(1);
                break;
        }
    }

    private void switchFragment(int id) {
        // Tapping the selected tab does nothing.
        if (currentID == id) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The old fragment is hidden and its tab deselected before the new tab is chosen, all
        // within the same transaction.
        transaction.hide(mCurrentFragment);
        mCurrentTv.setSelected(false);
        mCurrentIv.setSelected(false);
        switch (id) {
            case 0://home
                mCurrentIv = mIvHome;
                mCurrentTv = mTvHome;
                if (mOfflineBusinessHomeFragment == null) {
                    mOfflineBusinessHomeFragment = new OfflineBusinessHomeFragment();
                    transaction.add(R.id.ll_fragment, mOfflineBusinessHomeFragment);
                } else {
                    transaction.show(mOfflineBusinessHomeFragment);
                }
                mCurrentFragment = mOfflineBusinessHomeFragment;
                break;
            case 1://订单
                mCurrentIv = mIvOrder;
                mCurrentTv = mTvOrder;
                if (mOfflineBusinessOrderFragment == null) {
                    mOfflineBusinessOrderFragment = new OfflineBusinessOrderFragment();
                    transaction.add(R.id.ll_fragment, mOfflineBusinessOrderFragment);
                } else {
                    transaction.show(mOfflineBusinessOrderFragment);
                }
                mCurrentFragment = mOfflineBusinessOrderFragment;
                break;
        }
        mCurrentTv.setSelected(true);
        mCurrentIv.setSelected(true);
        currentID = id;
        // One commit applies the hide together with the show or add, so both fragments are never
        // visible at once.
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, drops pending handler messages and clears
        // the DataUtil listener so it no longer points at this activity.
        super.onDestroy();
        ActivityUtils.getInstance().removeActivity(this);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mOfflineBusinessHandler != null) {
            mOfflineBusinessHandler.removeCallbacksAndMessages(null);
            mOfflineBusinessHandler = null;

        }
        DataUtil.getInstance().setHideOrShowStatusBarLinstener(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only type 1 acts: it restores the bottom bar and returns to the home tab. A missing
        // extra reads as 0 and changes nothing.
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            mBottomView.setVisibility(View.VISIBLE);
            switchFragment(0);
        }
    }

    @Override
    public void onHideStatusBar() {
        mBottomView.setVisibility(View.GONE);
    }

    @Override
    public void onShowStatusBar() {
        mBottomView.setVisibility(View.VISIBLE);
    }
}
