/*
 * Looks up fifteen views of a ShoppingCartActivity layout and stores them in the activity's
 * fields, and unbind sets the same fifteen fields back to null. No view gets a click listener
 * here. The binding therefore keeps no views of its own, and unbind has only the activity fields
 * to clear.
 */
package com.dorrator.activity.shoppingCart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
    /**
     * The only state; it is null after unbind, which lets a second call be detected.
     */
    private ShoppingCartActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must be set first.
     */
    @UiThread
    public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id, or a view whose class does not match the field type,
     * throws and leaves the fields bound before it still assigned.
     */
    @UiThread
    public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The field name and id differ here: mTvRightTitle is read from R.id.tv_title1.
        target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvRightTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", RefreshRelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLLSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'mLLSubmit'", LinearLayout.class);
        target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        // The Del row mirrors the submit row with its own layout, checkbox and text view, each
        // under a separate id.
        target.mLLSubmitDel = Utils.findRequiredViewAsType(source, R.id.ll_submit_del, "field 'mLLSubmitDel'", LinearLayout.class);
        target.mCbSelectDel = Utils.findRequiredViewAsType(source, R.id.cb_select_del, "field 'mCbSelectDel'", CheckBox.class);
        target.mTvSubmitDel = Utils.findRequiredViewAsType(source, R.id.tv_submit_del, "field 'mTvSubmitDel'", TextView.class);
        target.mLoadViewTwo = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadViewTwo'", LinearLayout.class);
        // mGuessView and mTopView are plain View fields, so they are found without a class check.
        target.mGuessView = Utils.findRequiredView(source, R.id.ll_guess, "field 'mGuessView'");
        target.mGv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGv'", GridView.class);
        target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingCartActivity target = this.target;
        // Throws on a second call, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All fifteen fields are cleared in the order they were bound, so the activity holds no
        // bound view after unbinding.
        target.mTvTitle = null;
        target.mTvRightTitle = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLLSubmit = null;
        target.mCbSelect = null;
        target.mTvTotalMoney = null;
        target.mTvSubmit = null;
        target.mLLSubmitDel = null;
        target.mCbSelectDel = null;
        target.mTvSubmitDel = null;
        target.mLoadViewTwo = null;
        target.mGuessView = null;
        target.mGv = null;
        target.mTopView = null;
    }
}
