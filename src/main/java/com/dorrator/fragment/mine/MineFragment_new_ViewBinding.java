/*
 * Wires MineFragment_new's widgets and click handling to its inflated layout using Butter Knife's
 * runtime helpers. The constructor looks up each view by resource id under a source root and
 * stores it into the fragment's fields. For clickable views it installs a debouncing listener that
 * forwards to the fragment's single onClick(View). It also keeps its own reference to every
 * clickable view, so unbind() can null the fragment's fields and then detach those listeners. The
 * constructor runs on the UI thread once the layout exists, and unbind() may be called only once
 * after it.
 */
package com.dorrator.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;

public class MineFragment_new_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null here is how a second unbind() call is detected.
   */
  private MineFragment_new target;

  /**
   * Each of these keeps a view that received a click listener, including the three rows with no
   * matching fragment field, so unbind() can still reach every listener after the fragment's own
   * fields are nulled.
   */
  private View grandClick;
  private View ljsyButtonClick;
  private View onlineOrderLlClick;
  private View vipThirdIvClick;
  private View forthLlClick;
  private View thirdLlClick;
  private View vipSecondLlClick;
  private View vipFourthLlClick;
  private View settingClick;
  private View copyClick;
  private View vipImageviewLlClick;
  private View jrqbLlClick;
  private View offlineOrderLlClick;
  private View vipFirstLlClick;

  /**
   * Expects source to be the inflated root containing every id below; lookups run in the order
   * written, so the first id absent from the layout stops binding at that point.
   */
  @UiThread
  public MineFragment_new_ViewBinding(final MineFragment_new target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not found under source, and the
    // quoted text names the field in that error; plain View fields skip the type check that the
    // AsType variant performs.
    target.mRlTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mRlTopView'");
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mTvUserID = Utils.findRequiredViewAsType(source, R.id.txt_user_user_id, "field 'mTvUserID'", TextView.class);
    // For a view that is both a field and a click target, the lookup is done once into view, and
    // the description lists both uses so an error points at either.
    view = Utils.findRequiredView(source, R.id.txt_user_user_grand, "field 'mTvGrand' and method 'onClick'");
    // castView checks that the found view is a TextView and throws if the layout puts another
    // widget type at this id.
    target.mTvGrand = Utils.castView(view, R.id.txt_user_user_grand, "field 'mTvGrand'", TextView.class);
    // Saved separately because unbind() nulls mTvGrand before it detaches this listener.
    grandClick = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a fast double tap calls onClick once; the flag is shared by all such
    // listeners, so a tap on another bound view in the same frame is also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view holds a reference to the fragment
        // until unbind() clears the listener; every clickable view funnels into this same onClick,
        // which must tell them apart by the view passed in.
        target.onClick(p0);
      }
    });
    target.mine_byxs = Utils.findRequiredViewAsType(source, R.id.mine_byxs, "field 'mine_byxs'", TextView.class);
    target.mine_byyj = Utils.findRequiredViewAsType(source, R.id.mine_byyj, "field 'mine_byyj'", TextView.class);
    target.mine_jrxs = Utils.findRequiredViewAsType(source, R.id.mine_jrxs, "field 'mine_jrxs'", TextView.class);
    target.mine_jryj = Utils.findRequiredViewAsType(source, R.id.mine_jryj, "field 'mine_jryj'", TextView.class);
    target.mine_jrqb_button = Utils.findRequiredViewAsType(source, R.id.mine_jrqb_button, "field 'mine_jrqb_button'", ImageView.class);
    target.mTvInvitationCode = Utils.findRequiredViewAsType(source, R.id.txt_invote_code_new, "field 'mTvInvitationCode'", TextView.class);
    target.mine_vip_show_ll = Utils.findRequiredView(source, R.id.mine_vip_show_ll, "field 'mine_vip_show_ll'");
    target.mTvRewardMoneyTotal = Utils.findRequiredViewAsType(source, R.id.mine_ljsy, "field 'mTvRewardMoneyTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_ljsy_button, "field 'mine_ljsy_button' and method 'onClick'");
    target.mine_ljsy_button = view;
    ljsyButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_offline_order_iv = Utils.findRequiredViewAsType(source, R.id.mine_offline_order_iv, "field 'mine_offline_order_iv'", ImageView.class);
    target.mine_online_order_iv = Utils.findRequiredViewAsType(source, R.id.mine_online_order_iv, "field 'mine_online_order_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_online_order_ll, "field 'mine_online_order_ll' and method 'onClick'");
    target.mine_online_order_ll = view;
    onlineOrderLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_third_iv = Utils.findRequiredViewAsType(source, R.id.mine_third_iv, "field 'mine_third_iv'", ImageView.class);
    target.mine_third_text = Utils.findRequiredViewAsType(source, R.id.mine_third_text, "field 'mine_third_text'", TextView.class);
    target.mine_forth_iv = Utils.findRequiredViewAsType(source, R.id.mine_forth_iv, "field 'mine_forth_iv'", ImageView.class);
    target.mine_forth_text = Utils.findRequiredViewAsType(source, R.id.mine_forth_text, "field 'mine_forth_text'", TextView.class);
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mIvHeadIcon'", ImageView.class);
    target.mCustomScrollView = Utils.findRequiredViewAsType(source, R.id.srv, "field 'mCustomScrollView'", CustomScrollView.class);
    target.mRlView = Utils.findRequiredView(source, R.id.rl, "field 'mRlView'");
    target.mIvGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'mIvGrade'", ImageView.class);
    target.mine_vip_first_iv = Utils.findRequiredViewAsType(source, R.id.mine_vip_first_iv, "field 'mine_vip_first_iv'", ImageView.class);
    target.mine_vip_first_text = Utils.findRequiredViewAsType(source, R.id.mine_vip_first_text, "field 'mine_vip_first_text'", TextView.class);
    target.mine_vip_second_iv = Utils.findRequiredViewAsType(source, R.id.mine_vip_second_iv, "field 'mine_vip_second_iv'", ImageView.class);
    target.mine_vip_second_text = Utils.findRequiredViewAsType(source, R.id.mine_vip_second_text, "field 'mine_vip_second_text'", TextView.class);
    // In the third VIP slot the click target is the icon itself, while its row mine_vip_third_ll
    // is bound below as a plain field with no listener; the first, second and fourth VIP slots
    // take clicks on the row.
    view = Utils.findRequiredView(source, R.id.mine_vip_third_iv, "field 'mine_vip_third_iv' and method 'onClick'");
    target.mine_vip_third_iv = Utils.castView(view, R.id.mine_vip_third_iv, "field 'mine_vip_third_iv'", ImageView.class);
    vipThirdIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_vip_third_text = Utils.findRequiredViewAsType(source, R.id.mine_vip_third_text, "field 'mine_vip_third_text'", TextView.class);
    target.mine_vip_fourth_iv = Utils.findRequiredViewAsType(source, R.id.mine_vip_fourth_iv, "field 'mine_vip_fourth_iv'", ImageView.class);
    target.mine_vip_fourth_text = Utils.findRequiredViewAsType(source, R.id.mine_vip_fourth_text, "field 'mine_vip_fourth_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_forth_ll, "field 'mine_forth_ll' and method 'onClick'");
    target.mine_forth_ll = view;
    forthLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_third_ll, "field 'mine_third_ll' and method 'onClick'");
    target.mine_third_ll = view;
    thirdLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_vip_second_ll, "field 'mine_vip_second_ll' and method 'onClick'");
    target.mine_vip_second_ll = view;
    vipSecondLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_vip_third_ll = Utils.findRequiredView(source, R.id.mine_vip_third_ll, "field 'mine_vip_third_ll'");
    view = Utils.findRequiredView(source, R.id.mine_vip_fourth_ll, "field 'mine_vip_fourth_ll' and method 'onClick'");
    target.mine_vip_fourth_ll = view;
    vipFourthLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id mine_ll_setting is stored into the field ll_setting, and the description string uses
    // the field name, not the id.
    view = Utils.findRequiredView(source, R.id.mine_ll_setting, "field 'll_setting' and method 'onClick'");
    target.ll_setting = view;
    settingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_on_off_line2 = Utils.findRequiredView(source, R.id.mine_on_off_line2, "field 'mine_on_off_line2'");
    view = Utils.findRequiredView(source, R.id.ll_copy, "field 'll_copy' and method 'onClick'");
    target.ll_copy = view;
    copyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_imageview_ll, "field 'vip_imageview_ll' and method 'onClick'");
    target.vip_imageview_ll = view;
    vipImageviewLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last rows are click targets only: nothing is written to the fragment, and the listener
    // reference lives solely in this binding.
    view = Utils.findRequiredView(source, R.id.mine_jrqb_ll, "method 'onClick'");
    jrqbLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_offline_order_ll, "method 'onClick'");
    offlineOrderLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_vip_first_ll, "method 'onClick'");
    vipFirstLlClick = view;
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
    MineFragment_new target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding drops its fragment reference as soon as unbinding starts.
    this.target = null;

    // Nulls every field the constructor assigned, so the fragment does not keep views of a layout
    // that is going away.
    target.mRlTopView = null;
    target.mRefreshRelativeLayout = null;
    target.mTvUserID = null;
    target.mTvGrand = null;
    target.mine_byxs = null;
    target.mine_byyj = null;
    target.mine_jrxs = null;
    target.mine_jryj = null;
    target.mine_jrqb_button = null;
    target.mTvInvitationCode = null;
    target.mine_vip_show_ll = null;
    target.mTvRewardMoneyTotal = null;
    target.mine_ljsy_button = null;
    target.mine_offline_order_iv = null;
    target.mine_online_order_iv = null;
    target.mine_online_order_ll = null;
    target.mine_third_iv = null;
    target.mine_third_text = null;
    target.mine_forth_iv = null;
    target.mine_forth_text = null;
    target.mIvHeadIcon = null;
    target.mCustomScrollView = null;
    target.mRlView = null;
    target.mIvGrade = null;
    target.mine_vip_first_iv = null;
    target.mine_vip_first_text = null;
    target.mine_vip_second_iv = null;
    target.mine_vip_second_text = null;
    target.mine_vip_third_iv = null;
    target.mine_vip_third_text = null;
    target.mine_vip_fourth_iv = null;
    target.mine_vip_fourth_text = null;
    target.mine_forth_ll = null;
    target.mine_third_ll = null;
    target.mine_vip_second_ll = null;
    target.mine_vip_third_ll = null;
    target.mine_vip_fourth_ll = null;
    target.ll_setting = null;
    target.mine_on_off_line2 = null;
    target.ll_copy = null;
    target.vip_imageview_ll = null;

    // Removing each listener frees the view from the fragment it captured, and nulling the saved
    // field frees the view from this binding.
    grandClick.setOnClickListener(null);
    grandClick = null;
    ljsyButtonClick.setOnClickListener(null);
    ljsyButtonClick = null;
    onlineOrderLlClick.setOnClickListener(null);
    onlineOrderLlClick = null;
    vipThirdIvClick.setOnClickListener(null);
    vipThirdIvClick = null;
    forthLlClick.setOnClickListener(null);
    forthLlClick = null;
    thirdLlClick.setOnClickListener(null);
    thirdLlClick = null;
    vipSecondLlClick.setOnClickListener(null);
    vipSecondLlClick = null;
    vipFourthLlClick.setOnClickListener(null);
    vipFourthLlClick = null;
    settingClick.setOnClickListener(null);
    settingClick = null;
    copyClick.setOnClickListener(null);
    copyClick = null;
    vipImageviewLlClick.setOnClickListener(null);
    vipImageviewLlClick = null;
    jrqbLlClick.setOnClickListener(null);
    jrqbLlClick = null;
    offlineOrderLlClick.setOnClickListener(null);
    offlineOrderLlClick = null;
    vipFirstLlClick.setOnClickListener(null);
    vipFirstLlClick = null;
  }
}
