/*
 * Binds sixteen views from a layout into fields of DistrShoppingCartActivity, and unbind clears
 * them again. The constructor looks up each id under a root view and stops with an error at the
 * first view that is missing or has the wrong class. unbind nulls every field it set. The binding
 * holds the target only between those two calls, so unbind can run just once per instance.
 */
package com.dorrator.activity.home.offline;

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

public class DistrShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * gone, and a second unbind uses that to detect itself.
   */
  private DistrShoppingCartActivity target;

  @UiThread
  public DistrShoppingCartActivity_ViewBinding(DistrShoppingCartActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    // The activity's content must be in place before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistrShoppingCartActivity_ViewBinding(DistrShoppingCartActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent under source or the view is not
    // of the given class. The message uses the description string to name the field. A layout
    // mismatch therefore stops binding at the first bad id instead of leaving that field null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvRightTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", RefreshRelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'mLLSubmit'", LinearLayout.class);
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mLLSubmitDel = Utils.findRequiredViewAsType(source, R.id.ll_submit_del, "field 'mLLSubmitDel'", LinearLayout.class);
    target.mCbSelectDel = Utils.findRequiredViewAsType(source, R.id.cb_select_del, "field 'mCbSelectDel'", CheckBox.class);
    target.mTvSubmitDel = Utils.findRequiredViewAsType(source, R.id.tv_submit_del, "field 'mTvSubmitDel'", TextView.class);
    target.mLoadViewTwo = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadViewTwo'", LinearLayout.class);
    // These three are stored as plain View, so no cast or type check is made for them.
    target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
    target.mLoadFailedView = Utils.findRequiredView(source, R.id.ll_load_failed, "field 'mLoadFailedView'");
    target.mGuessView = Utils.findRequiredView(source, R.id.ll_guess, "field 'mGuessView'");
    target.mGv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrShoppingCartActivity target = this.target;
    // The target is copied to a local and this.target is nulled before any clearing. A repeat call
    // therefore fails here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound in the constructor, so the activity no longer holds these views
    // after unbind.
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
    target.mTopView = null;
    target.mLoadFailedView = null;
    target.mGuessView = null;
    target.mGv = null;
  }
}
