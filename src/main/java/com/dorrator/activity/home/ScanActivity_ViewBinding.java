/*
 * Binds ScanActivity's scanner view, flashlight icon and flashlight label to its fields. It routes
 * taps on the back, gallery and flashlight views to its single onClick. The constructor does every
 * lookup at once and fails through Utils when a required id is missing from the layout. unbind
 * reverses each step and may run only once.
 */
package com.dorrator.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dorrator.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View view2131296821;

  private View view2131296934;

  private View view2131297261;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    target.mIvFlashlight = Utils.findRequiredViewAsType(source, R.id.iv_flashlight, "field 'mIvFlashlight'", ImageView.class);
    target.mTvFlashlight = Utils.findRequiredViewAsType(source, R.id.tv_flashlight, "field 'mTvFlashlight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // Each clicked view is kept in a field only so unbind can detach its listener later.
    view2131296821 = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards to the shared
    // onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic, "method 'onClick'");
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flashlight, "method 'onClick'");
    view2131297261 = view;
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
    ScanActivity target = this.target;
    // target is null after a first unbind, so a second call fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZBarView = null;
    target.mIvFlashlight = null;
    target.mTvFlashlight = null;

    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
  }
}
