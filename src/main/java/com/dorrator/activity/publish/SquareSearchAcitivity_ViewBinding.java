/*
 * Binds a SquareSearchAcitivity's views to its fields and sends clicks from three of them to its
 * onClick, using one required lookup per id under a root view. The three clickable views are also
 * kept here so that unbind can remove their listeners after nulling the activity's fields. unbind
 * throws if it is called twice.
 */
package com.dorrator.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class SquareSearchAcitivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; it is null once unbind has run.
     */
    private SquareSearchAcitivity target;

    private View view7f0900df;
    private View view7f0903e2;
    private View view7f090235;

    /**
     * Searches the whole window from the decor view, so the content view must already be set.
     */
    @UiThread
    public SquareSearchAcitivity_ViewBinding(SquareSearchAcitivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SquareSearchAcitivity_ViewBinding(final SquareSearchAcitivity target, View source) {
        this.target = target;

        View view;
        target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
        // The search box is both a field and a click source: the same found view is cast to
        // EditText and kept for unbinding, so a tap on it reaches onClick.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onClick'");
        target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view7f0900df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mView1 is a plain View field, so the view is stored uncast.
        view = Utils.findRequiredView(source, R.id.rl_content, "field 'mView1' and method 'onClick'");
        target.mView1 = view;
        view7f0903e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
        // mEt and mEtSearch come from different ids, R.id.et and R.id.et_search; only mEtSearch
        // gets a listener.
        target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
        // The back button has no field; it is found only to attach the listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        view7f090235 = view;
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
        SquareSearchAcitivity target = this.target;
        // Guards against a double unbind, which would otherwise call setOnClickListener on view
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.mEtSearch = null;
        target.mView1 = null;
        target.mContentView = null;
        target.mRecyclerView = null;
        target.mRefreshRelativeLayout = null;
        target.mEt = null;

        // Clearing each listener lets the view drop the listener object that captures the
        // activity.
        view7f0900df.setOnClickListener(null);
        view7f0900df = null;
        view7f0903e2.setOnClickListener(null);
        view7f0903e2 = null;
        view7f090235.setOnClickListener(null);
        view7f090235 = null;
    }
}
