/*
 * Binds MeilDeliveryActivity's annotated view fields to views found under a given root and sends
 * clicks from four of those views to its onClick. Each lookup is required: a missing view, or one
 * of the wrong type, throws an error that names the field. The one-argument constructor uses the
 * window's decor view as the root. The clickable views are also kept in fields so that unbind can
 * detach their listeners. unbind nulls the target's fields and may be called only once.
 */
package com.dorrator.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class MeilDeliveryActivity_ViewBinding implements Unbinder {
  private MeilDeliveryActivity target;

  /**
   * These four fields exist only so unbind can remove the click listeners from the add-address,
   * select-address, back and submit views.
   */
  private View view2131297232;

  private View view2131297337;

  private View view2131296821;

  private View view2131297052;

  @UiThread
  public MeilDeliveryActivity_ViewBinding(MeilDeliveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeilDeliveryActivity_ViewBinding(final MeilDeliveryActivity target, View source) {
    this.target = target;

    View view;
    // snacthMeilFinsh is only bound; no click listener is attached to it.
    target.snacthMeilFinsh = Utils.findRequiredViewAsType(source, R.id.snacth_meil_finsh, "field 'snacthMeilFinsh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_address, "field 'mAddAddressView' and method 'onClick'");
    target.mAddAddressView = view;
    view2131297232 = view;
    // DebouncingOnClickListener passes a click to doClick only when no other debounced click has
    // just been handled, so a rapid double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_address, "field 'mSelectAddressView' and method 'onClick'");
    target.mSelectAddressView = view;
    view2131297337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView checks that the view found is a RelativeLayout and names the field in its error if
    // it is not.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.emilIvIcon = Utils.findRequiredViewAsType(source, R.id.emil_iv_icon, "field 'emilIvIcon'", ImageView.class);
    target.emilTvName = Utils.findRequiredViewAsType(source, R.id.emil_tv_name, "field 'emilTvName'", TextView.class);
    target.yang = Utils.findRequiredViewAsType(source, R.id.yang, "field 'yang'", TextView.class);
    target.emilTvPrice = Utils.findRequiredViewAsType(source, R.id.emil_tv_price, "field 'emilTvPrice'", TextView.class);
    target.ivAddAddress = Utils.findRequiredViewAsType(source, R.id.iv_add_address, "field 'ivAddAddress'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.emilMessage = Utils.findRequiredViewAsType(source, R.id.emil_message, "field 'emilMessage'", TextView.class);
    target.emilRela = Utils.findRequiredViewAsType(source, R.id.emil_rela, "field 'emilRela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.meil_submit, "field 'meilSubmit' and method 'onClick'");
    target.meilSubmit = Utils.castView(view, R.id.meil_submit, "field 'meilSubmit'", Button.class);
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeilDeliveryActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snacthMeilFinsh = null;
    target.mAddAddressView = null;
    target.mSelectAddressView = null;
    target.llBack = null;
    target.emilIvIcon = null;
    target.emilTvName = null;
    target.yang = null;
    target.emilTvPrice = null;
    target.ivAddAddress = null;
    target.iv5 = null;
    target.tvUserName = null;
    target.tvPhoneNumber = null;
    target.iv6 = null;
    target.tvAddress = null;
    target.emilMessage = null;
    target.emilRela = null;
    target.meilSubmit = null;

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // listeners.
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131297337.setOnClickListener(null);
    view2131297337 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
  }
}
