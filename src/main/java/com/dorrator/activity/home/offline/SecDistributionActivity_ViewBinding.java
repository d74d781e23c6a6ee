/*
 * Links the fields of SecDistributionActivity to views found under one root and routes the clicks
 * of six views to its single onClick(View). Every lookup is required, so the constructor must run
 * after the activity's layout is set. unbind reverses the work, nulling each field and detaching
 * each listener, and it may run only once per binding. The clicked views are also kept in fields
 * of their own so that unbind can reach them, because four of them (back, cl1, cl2, rl3) have no
 * field on the activity.
 */
package com.dorrator.activity.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.mbg.library.RefreshRelativeLayout;

/**
 * ButterKnife binding of SecDistributionActivity:
 * finds its bound views and sends their clicks to it.
 */
public class SecDistributionActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field; null marks a binding already undone.
   */
  private SecDistributionActivity target;

  /**
   * This field and the five below hold the views that were given click listeners, so unbind can
   * remove those listeners.
   */
  private View ivTypeView;

  private View tvLocationView;

  private View llBackView;

  private View cl1View;

  private View cl2View;

  private View rl3View;

  @UiThread
  public SecDistributionActivity_ViewBinding(SecDistributionActivity target) {
    // Given only the activity, lookups run from the window's decor view, so every view of the
    // content layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecDistributionActivity_ViewBinding(final SecDistributionActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, or only a click target.
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so every id below must exist in the activity's layout.
    target.mViewTop = Utils.findRequiredView(source, R.id.ll_one, "field 'mViewTop'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTypeView = Utils.findRequiredView(source, R.id.ll, "field 'mTypeView'");
    view = Utils.findRequiredView(source, R.id.iv_type, "field 'mIvType' and method 'onClick'");
    // castView checks the found view's type and fails with an error naming the field if the view
    // is not an ImageView.
    target.mIvType = Utils.castView(view, R.id.iv_type, "field 'mIvType'", ImageView.class);
    ivTypeView = view;
    // The debouncing listener drops any click that arrives before the main thread has run the
    // re-enable posted by the previous click. The drop applies across all such listeners, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onClick'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'mTvType1'", TextView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mTvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'mTvType2'", TextView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
    target.mTvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'mTvType3'", TextView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'mIv3'", ImageView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mGv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGv'", GridView.class);
    target.mShadowView = Utils.findRequiredView(source, R.id.ll_shadow, "field 'mShadowView'");
    // The back button has no field; only its click is bound, which is why the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl1, "method 'onClick'");
    cl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl2, "method 'onClick'");
    cl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl3, "method 'onClick'");
    rl3View = view;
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
    SecDistributionActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be freed even while the activity object lives
    // on.
    target.mViewTop = null;
    target.mTvTitle = null;
    target.mTypeView = null;
    target.mIvType = null;
    target.mEtSearch = null;
    target.mTvLocation = null;
    target.mTvType1 = null;
    target.mIv1 = null;
    target.mTvType2 = null;
    target.mIv2 = null;
    target.mTvType3 = null;
    target.mIv3 = null;
    target.mLv = null;
    target.mRefreshRelativeLayout = null;
    target.mGv = null;
    target.mShadowView = null;

    // Removing the listeners drops the references the views held to the activity through the
    // anonymous listeners.
    ivTypeView.setOnClickListener(null);
    ivTypeView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    cl1View.setOnClickListener(null);
    cl1View = null;
    cl2View.setOnClickListener(null);
    cl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
  }
}
