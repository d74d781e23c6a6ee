/*
 * Connects AdvCollectionActivity to its layout. It looks up each view by id in the activity's
 * window, assigns it to the activity's fields, and sends clicks on rl_search, ll_back and
 * tv_search to the activity's onClick through debouncing listeners. unbind undoes this once,
 * clearing the fields and listeners; a second call throws IllegalStateException.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class AdvCollectionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null here marks the bindings as already cleared.
     */
    private AdvCollectionActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View viewRlSearch;
    private View viewLlBack;
    private View viewTvSearch;

    @UiThread
    public AdvCollectionActivity_ViewBinding(AdvCollectionActivity target) {
        // Uses the whole window decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvCollectionActivity_ViewBinding(final AdvCollectionActivity target, View source) {
        this.target = target;

        View view;
        // findRequired lookups throw if the id is absent; the quoted text names the field or
        // method in that error.
        target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
        target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
        target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
        target.mRlSearch1View = Utils.findRequiredViewAsType(source, R.id.rl_search1, "field 'mRlSearch1View'", RelativeLayout.class);
        // rl_search is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearchView' and method 'onClick'");
        target.mRlSearchView = Utils.castView(view, R.id.rl_search, "field 'mRlSearchView'", RelativeLayout.class);
        viewRlSearch = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on
        // the main thread, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvCollectionActivity target = this.target;
        // target is nulled before anything else, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.mRefreshRelativeLayout = null;
        target.mRlv = null;
        target.mRlSearch1View = null;
        target.mRlSearchView = null;
        target.mTvTitle = null;
        target.mEtSearch = null;

        // Removing the listeners drops their references to the activity.
        viewRlSearch.setOnClickListener(null);
        viewRlSearch = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
    }
}
