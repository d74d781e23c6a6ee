/*
 * Binds the search screen's views to fields of DistrSearchActivity and sends clicks on four views
 * to its onClick. The constructor looks up each view under the root view, failing on a missing ID
 * or wrong class. It keeps the clickable views privately so their listeners can be detached later.
 * unbind nulls the activity's fields, then removes those listeners, and it throws if called a
 * second time.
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

public class DistrSearchActivity_ViewBinding implements Unbinder {
  private DistrSearchActivity target;

  /**
   * Kept only so unbind can remove the listeners. cl_location, ll_back and ll_city have no
   * activity field, so these are the binding's only references to them.
   */
  private View tvTypeClickView;
  private View clLocationClickView;
  private View backClickView;
  private View cityClickView;

  @UiThread
  public DistrSearchActivity_ViewBinding(DistrSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it.
   */
  @UiThread
  public DistrSearchActivity_ViewBinding(final DistrSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.rl_offline_top, "field 'mTopView'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mShadowView = Utils.findRequiredView(source, R.id.ll_shadow, "field 'mShadowView'");
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
    // This lookup is untyped, so the same view can take both the field and the listener. castView
    // then checks it is a TextView and throws IllegalStateException naming mTvType if it is not.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onClick'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    tvTypeClickView = view;
    // All four listeners call the same onClick(View), so the activity tells sources apart by the
    // view passed in. The debouncing base ignores a click made before the previous one is released
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClView = Utils.findRequiredView(source, R.id.cl1, "field 'mClView'");
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mShopView = Utils.findRequiredView(source, R.id.ll_shop, "field 'mShopView'");
    target.mLlGoodView = Utils.findRequiredView(source, R.id.ll_goods, "field 'mLlGoodView'");
    // The location, back and city views are bound for clicks only. A missing ID still throws here
    // because the lookup is required.
    view = Utils.findRequiredView(source, R.id.cl_location, "method 'onClick'");
    clLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onClick'");
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and then cleared, so the field assignments below still reach the
    // activity while any later call fails fast.
    DistrSearchActivity target = this.target;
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
    target.mLlGoodView = null;

    // The listeners are detached after the fields are cleared. This breaks the link from each view
    // through its listener back to the activity.
    tvTypeClickView.setOnClickListener(null);
    tvTypeClickView = null;
    clLocationClickView.setOnClickListener(null);
    clLocationClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;
  }
}
