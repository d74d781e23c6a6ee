/*
 * Connects each annotated field of DistrSearchShopGoodAcitivity to the view with the matching id
 * inside a root view, and wires the clicks on the sort label and the back button to the activity's
 * onClick. The constructor does all binding at once. unbind reverses it, setting each field to
 * null, removing both click listeners, and refusing a second call.
 */
package com.dorrator.activity.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class DistrSearchShopGoodAcitivity_ViewBinding implements Unbinder {
    private DistrSearchShopGoodAcitivity target;

    @UiThread
    public DistrSearchShopGoodAcitivity_ViewBinding(DistrSearchShopGoodAcitivity target) {
        // With no root given, the window's decor view is used, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistrSearchShopGoodAcitivity_ViewBinding(final DistrSearchShopGoodAcitivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error thrown when a required id is missing or has
        // the wrong view type.
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        target.mTopView = Utils.findRequiredView(source, R.id.rl_offline_top, "field 'mTopView'");
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mShadowView = Utils.findRequiredView(source, R.id.ll_shadow, "field 'mShadowView'");
        target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
        // The tv_type view is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onClick'");
        target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
        // The raw view is kept so unbind can remove its listener.
        mTvTypeView = view;
        // DebouncingOnClickListener drops a click that closely follows another, so quick double
        // taps call onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mClView = Utils.findRequiredView(source, R.id.cl1, "field 'mClView'");
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mShopView = Utils.findRequiredView(source, R.id.ll_shop, "field 'mShopView'");
        target.mGoShopView = Utils.findRequiredView(source, R.id.tv_go_shop, "field 'mGoShopView'");
        target.mLlGoodView = Utils.findRequiredView(source, R.id.ll_goods, "field 'mLlGoodView'");
        // The back button has only a click binding and no field.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        mLlBackView = view;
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
        DistrSearchShopGoodAcitivity target = this.target;
        // A second unbind throws, since target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLocation = null;
        target.mTopView = null;
        target.mEtSearch = null;
        target.mShadowView = null;
        target.mRefreshRelativeLayout = null;
        target.mLv = null;
        target.mSv = null;
        target.mTvType = null;
        target.mClView = null;
        target.mTvContent = null;
        target.mShopView = null;
        target.mGoShopView = null;
        target.mLlGoodView = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous click handlers.
        mTvTypeView.setOnClickListener(null);
        mTvTypeView = null;
        mLlBackView.setOnClickListener(null);
        mLlBackView = null;
    }

    private View mTvTypeView;
    private View mLlBackView;
}
