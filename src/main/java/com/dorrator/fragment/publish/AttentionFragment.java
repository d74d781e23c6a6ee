package com.dorrator.fragment.publish;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.fragment.BaseFragment;

/**
 * 关注
 * 在 PK 与 PS 两个子页面之间切换
 */

public class AttentionFragment extends BaseFragment {
    boolean isPK = true;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2)
    View mView2;

    private PKFragment mPKFragment;
    private PSFragment mPSFragment;

    private static final String TAG_PK = "pk";
    private static final String TAG_PS = "ps";


    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_attention;
    }


    @Override
    protected void init() {
        // Only the PK page is created up front. The PS page is created on its first selection, and
        // from then on both are kept and toggled with show/hide, so each keeps its state.
        // Pages restored by the child fragment manager are reused, and the PK page is shown again.
        mPKFragment = (PKFragment) getChildFragmentManager().findFragmentByTag(TAG_PK);
        mPSFragment = (PSFragment) getChildFragmentManager().findFragmentByTag(TAG_PS);
        isPK = true;
        if (mPKFragment == null) {
            mPKFragment = new PKFragment();
            getChildFragmentManager().beginTransaction().add(R.id.ll, mPKFragment, TAG_PK).commit();
        } else if (mPSFragment == null) {
            getChildFragmentManager().beginTransaction().show(mPKFragment).commit();
        } else {
            getChildFragmentManager().beginTransaction().show(mPKFragment).hide(mPSFragment).commit();
        }
    }


    @OnClick(R.id.tv_ps)
    void onClickPS() {
        // Taps on the tab that is already shown do nothing.
        if (!isPK) {
            return;
        }

        isPK = false;

        if (mPSFragment == null) {
            mPSFragment = new PSFragment();
            getChildFragmentManager().beginTransaction().add(R.id.ll, mPSFragment, TAG_PS).hide(mPKFragment).commit();
        } else {
            getChildFragmentManager().beginTransaction().show(mPSFragment).hide(mPKFragment).commit();
        }

        // view1 and view2 mark the selected tab; exactly one is visible.
        mView1.setVisibility(View.GONE);
        mView2.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_pk)
    void onClickPK() {
        if (isPK) {
            return;
        }
        isPK = true;

        // mPSFragment is non-null here: isPK starts true and only onClickPS sets it false, right
        // after creating the PS page.
        getChildFragmentManager().beginTransaction().show(mPKFragment).hide(mPSFragment).commit();

        mView1.setVisibility(View.VISIBLE);
        mView2.setVisibility(View.GONE);
    }


}
