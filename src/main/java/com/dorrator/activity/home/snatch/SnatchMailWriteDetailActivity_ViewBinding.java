/*
 * Binds views of the SnatchMailWriteDetailActivity layout to the activity's fields and routes
 * clicks on six views to the activity's single onClick(View), which must tell them apart by view
 * id. The constructor looks up every view under the given root. For each clickable view it also
 * keeps a reference in one of the six view fields and attaches a DebouncingOnClickListener. unbind
 * reverses this: it nulls every bound field on the target, then detaches and drops each stored
 * listener view. Binding needs the layout already in place, and unbind may run only once.
 */
package com.dorrator.activity.home.snatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class SnatchMailWriteDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SnatchMailWriteDetailActivity target;

  private View view2131297232;

  private View view2131297337;

  private View view2131297982;

  private View view2131296821;

  private View view2131297710;

  private View view2131296899;

  @UiThread
  public SnatchMailWriteDetailActivity_ViewBinding(SnatchMailWriteDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnatchMailWriteDetailActivity_ViewBinding(final SnatchMailWriteDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each view that also gets a click listener, so the listener holder fields can be
    // filled from it.
    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has another type, so layout and fields must stay in step.
    target.mTvAddInfo = Utils.findRequiredViewAsType(source, R.id.tv_add_info, "field 'mTvAddInfo'", TextView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    // Found as a plain View because the field only needs View; it is kept both on the target and
    // here, so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_add_address, "field 'mAddAddressView' and method 'onClick'");
    target.mAddAddressView = view;
    view2131297232 = view;
    // All six listeners forward the clicked view to the same onClick, so the target has to switch
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_address, "field 'mSelectAddressView' and method 'onClick'");
    target.mSelectAddressView = view;
    view2131297337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'mIvGoodsIcon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.mIvAddAddress = Utils.findRequiredViewAsType(source, R.id.iv_add_address, "field 'mIvAddAddress'", ImageView.class);
    target.mIvLocation = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'mIvLocation'", ImageView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    // The view is found once and then cast, so the same object serves as the TextView field and as
    // the listener holder.
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131297982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStatePrizeView = Utils.findRequiredView(source, R.id.ll_state_prize, "field 'mStatePrizeView'");
    target.mTvDeliverGood = Utils.findRequiredViewAsType(source, R.id.tv_deliver_good, "field 'mTvDeliverGood'", TextView.class);
    target.mLogisticsView = Utils.findRequiredView(source, R.id.ll_logistics, "field 'mLogisticsView'");
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
    target.mView6 = Utils.findRequiredView(source, R.id.iv6, "field 'mView6'");
    // ll_back, tv_goods and ll_load_failed have no field on the target; only the binding keeps
    // them, and only so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods, "method 'onClick'");
    view2131297710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
    view2131296899 = view;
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
    SnatchMailWriteDetailActivity target = this.target;
    // Reading and clearing target first makes a repeat call throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddInfo = null;
    target.mTvTitleName = null;
    target.mLv = null;
    target.mAddAddressView = null;
    target.mSelectAddressView = null;
    target.mIvGoodsIcon = null;
    target.mTvUserName = null;
    target.llBottom = null;
    target.mIvAddAddress = null;
    target.mIvLocation = null;
    target.mTvPhoneNumber = null;
    target.mTvAddress = null;
    target.mTvGoodName = null;
    target.mTvPrice = null;
    target.mTvOrderCode = null;
    target.mTvSubmit = null;
    target.mStatePrizeView = null;
    target.mTvDeliverGood = null;
    target.mLogisticsView = null;
    target.mTvCreateTime = null;
    target.mTopView = null;
    target.mView6 = null;

    // Removing the listeners matters because each anonymous listener captures target and would
    // otherwise keep referencing the activity.
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131297337.setOnClickListener(null);
    view2131297337 = null;
    view2131297982.setOnClickListener(null);
    view2131297982 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131297710.setOnClickListener(null);
    view2131297710 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
  }
}
