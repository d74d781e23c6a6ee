/*
 * Base for fragments whose visibility comes through setUserVisibleHint and that fetch data only
 * once they both have a view and are visible, and only once per created view. onCreateView builds
 * the root via initRootView, binds Butter Knife fields, and calls initView then initData. Only
 * after that does it mark the fragment prepared and try lazyLoad. setUserVisibleHint also tries
 * lazyLoad, so whichever of the two happens last triggers loadData.
 */
package com.dorrator.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class VPBaseFragment extends Fragment {

    protected Context mContext;

    protected boolean isLoading = false;

    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = initRootView();
        ButterKnife.bind(this, mRootView);
        initView();
        initData();
        mIsPrepare = true;
        lazyLoad();
        return mRootView;
    }

    /**
     * All three must hold for lazyLoad to run; onDestroyView resets mIsFirstLoad, so a recreated
     * view loads again.
     */
    boolean mIsPrepare = false;
    boolean mIsVisible = false;
    boolean mIsFirstLoad = true;

    protected void lazyLoad() {
        if (mIsPrepare && mIsVisible && mIsFirstLoad) {
            loadData();
            mIsFirstLoad = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsPrepare = false;
        mIsFirstLoad = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
        mRootView = null;
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mIsVisible = true;
            lazyLoad();
        } else {
            mIsVisible = false;
        }
    }

    protected abstract void initView();

    protected abstract void loadData();

    protected abstract View initRootView();

    protected abstract void initData();
}
