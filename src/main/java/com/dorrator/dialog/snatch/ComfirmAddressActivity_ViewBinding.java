/*
 * Connects ComfirmAddressActivity's annotated fields and its submit click to views in the inflated
 * layout, using ButterKnife's lookup helpers. The one-argument constructor searches the window's
 * decor view. The two-argument constructor fills the five fields and routes tv_submit clicks to
 * target.onClick. unbind reverses both steps by nulling the fields and removing the click
 * listener.
 */
package com.dorrator.dialog.snatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class ComfirmAddressActivity_ViewBinding implements Unbinder {
  private ComfirmAddressActivity target;

  private View tvSubmitView;

  @UiThread
  public ComfirmAddressActivity_ViewBinding(ComfirmAddressActivity target) {
    // Using the decor view as the source means the layout must already be set on the window before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComfirmAddressActivity_ViewBinding(final ComfirmAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    // The debouncing listener ignores further clicks until the main thread has run again after the
    // first one, so a double tap does not send two receiverInfo posts at once.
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
    ComfirmAddressActivity target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvPhoneNumber = null;
    target.iv6 = null;
    target.tvAddress = null;
    target.mLoadingView = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
