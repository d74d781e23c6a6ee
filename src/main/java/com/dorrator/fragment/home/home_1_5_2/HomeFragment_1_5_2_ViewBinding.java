/*
 * Binds six views of an inflated layout to fields of a HomeFragment_1_5_2 and sends clicks on
 * iv_top, ll_scan and tv_login1 to its onClick method. The constructor resolves each id in source
 * and keeps the three clickable views in its own fields. unbind is meant to run once after
 * construction: it nulls the fragment fields, removes the listeners through the kept views, and
 * throws if called again.
 */
package com.dorrator.fragment.home.home_1_5_2;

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

public class HomeFragment_1_5_2_ViewBinding implements Unbinder {
  private HomeFragment_1_5_2 target;

  /**
   * All three clickable views are held here, because only iv_top also has a fragment field and
   * unbind must detach every listener.
   */
  private View ivTopClick;

  private View llScanClick;

  private View tvLogin1Click;

  @UiThread
  public HomeFragment_1_5_2_ViewBinding(final HomeFragment_1_5_2 target, View source) {
    this.target = target;

    View view;
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    // A single lookup feeds both the mIvTopView field and the click listener, so both always refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'mIvTopView' and method 'onClick'");
    target.mIvTopView = view;
    ivTopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLoginView = Utils.findRequiredView(source, R.id.rl_login, "field 'mLoginView'");
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    llScanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_login1 is bound for its click only; the fragment's mLoginView comes from rl_login
    // instead.
    view = Utils.findRequiredView(source, R.id.tv_login1, "method 'onClick'");
    tvLogin1Click = view;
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
    HomeFragment_1_5_2 target = this.target;
    // The check runs before anything is cleared, so a second call throws here instead of failing
    // on click views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlv = null;
    target.mRefreshRelativeLayout = null;
    target.mTopView = null;
    target.mEt = null;
    target.mIvTopView = null;
    target.mLoginView = null;

    ivTopClick.setOnClickListener(null);
    ivTopClick = null;
    llScanClick.setOnClickListener(null);
    llScanClick = null;
    tvLogin1Click.setOnClickListener(null);
    tvLogin1Click = null;
  }
}
