/*
 * Binds the views of a CheapGoodsActivity screen to its fields and forwards clicks on its back and
 * share rows to the activity's onClick. Neither clickable row has a field on the activity. Their
 * views are held here only so that unbind can detach the listeners after it resets the five
 * activity fields.
 */
package com.dorrator.activity.recomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class CheapGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as released.
     */
    private CheapGoodsActivity target;

    private View view7f090235;
    private View view7f0902c3;

    @UiThread
    public CheapGoodsActivity_ViewBinding(CheapGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if its id is absent under source or, for the typed lookups, if
     * the view has another class.
     */
    @UiThread
    public CheapGoodsActivity_ViewBinding(final CheapGoodsActivity target, View source) {
        this.target = target;

        View view;
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRlTop'", RelativeLayout.class);
        target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
        target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
        // mLoadingView is a plain View, so its class is not checked.
        target.mLoadingView = Utils.findRequiredView(source, R.id.rl_loading, "field 'mLoadingView'");
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        view7f090235 = view;
        // Debounced: a second tap that arrives before the first one's reset runs is dropped, so
        // onClick sees one click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
        view7f0902c3 = view;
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
        CheapGoodsActivity target = this.target;
        // A repeated unbind stops here instead of failing on the view fields, which are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTop = null;
        target.mRlv = null;
        target.mRefreshRelativeLayout = null;
        target.mLoadingView = null;
        target.mEtSearch = null;

        // Listeners are detached after the field resets; each removal breaks the view's link to
        // the activity through the listener.
        view7f090235.setOnClickListener(null);
        view7f090235 = null;
        view7f0902c3.setOnClickListener(null);
        view7f0902c3 = null;
    }
}
