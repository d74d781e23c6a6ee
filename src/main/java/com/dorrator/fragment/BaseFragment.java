/*
 * Inflates each fragment's layout from getContentResourceId into mView, binds its ButterKnife
 * fields to that view, and then calls init, so subclasses can use the bound views inside init.
 * mContext comes from onAttach, which runs before onCreateView.
 */
package com.dorrator.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrator.R;

import butterknife.ButterKnife;

/**
 * Base of the app's page fragments: inflates the layout into mView, binds the views, calls init().
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    protected View mView;

    // R.id.ll_loading_two, after initTwoLoad()
    protected View mLoadTwoView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // manager; inflating with true here would add it twice.
        mView = inflater.inflate(getContentResourceId(), container, false);
        ButterKnife.bind(this, mView);
        init();
        return mView;
    }

    protected abstract int getContentResourceId();

    protected abstract void init();

    protected void initTwoLoad() {
        // Reads mView, so this must be called from init or later, never before onCreateView.
        mLoadTwoView = mView.findViewById(R.id.ll_loading_two);
    }
}
