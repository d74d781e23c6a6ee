/*
 * Binds MineFragment's profile, count and earnings views to its fields, and wires every clickable
 * entry to the fragment's single onClick. Each clicked view is also kept in a field of this class,
 * so unbind can detach its listener even when the fragment has no field for it. The constructor
 * does all the binding at once and throws if any id is absent. unbind then clears the fragment's
 * fields and the listeners, and it may run only once.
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

import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;
import com.mbg.library.RefreshRelativeLayout;

/**
 * ButterKnife binding of MineFragment:
 * finds its bound views and sends their clicks to it.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MineFragment target;

  /**
   * This field and the similar ones below exist only so unbind can reach these views again; the
   * fragment itself does not see them.
   */
  private View rlOrderView;

  private View llEstimateEarningsMonthView;

  private View rlCollectView;

  private View rlFootprintView;

  private View rlServiceView;

  private View rlWalletView;

  private View rlSendView;

  private View rlTeamView;

  private View llSettingView;

  private View rlReceivingView;

  private View rlEarningsView;

  private View llInformationView;

  private View rlAddressView;

  private View llWaitEvaluateView;

  private View llEstimatedEarningsTodayView;

  private View llRewardMoneyTotalView;

  private View rlInviteView;

  private View rlUpgradeVipView;

  private View llCopyView;

  private View rlPayView;

  private View rlOfflineOrderView;

  private View llSetting1View;

  private View ivNormalView;

  private View llBalanceView;

  private View rlMyStoreView;

  private View rlGifView;

  private View rlPerformanceView;

  private View rlPingTuanView;

  private View rlOnlineOrderView;

  private View rlCollect1View;

  private View rlPaoPingView;

  private View rlWalletXxView;

  private View rlRecommentXxView;

  private View rlRecommentView;

  /**
   * There is no constructor that takes only the target. The caller must pass the root view to
   * search, such as the view the fragment inflated.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException naming the field when the id is missing,
    // so the layout must contain every id used here.
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mIvHeadIcon'", ImageView.class);
    target.mTvUserID = Utils.findRequiredViewAsType(source, R.id.txt_user_user_id, "field 'mTvUserID'", TextView.class);
    target.mIvUserSex = Utils.findRequiredViewAsType(source, R.id.img_user_sex, "field 'mIvUserSex'", ImageView.class);
    target.mTvGrand = Utils.findRequiredViewAsType(source, R.id.txt_user_user_grand, "field 'mTvGrand'", TextView.class);
    target.mTvInvitationCode = Utils.findRequiredViewAsType(source, R.id.txt_invote_code, "field 'mTvInvitationCode'", TextView.class);
    target.mIvGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'mIvGrade'", ImageView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    target.mTvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'mTvAttentionCount'", TextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    target.mTvMothlySales = Utils.findRequiredViewAsType(source, R.id.tv_monthly_sales, "field 'mTvMothlySales'", TextView.class);
    target.mTvEarning = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'mTvEarning'", TextView.class);
    target.mTvEstimatedEarningsToday = Utils.findRequiredViewAsType(source, R.id.tv_estimated_earnings_today, "field 'mTvEstimatedEarningsToday'", TextView.class);
    target.mTvEstimateEarningsMonth = Utils.findRequiredViewAsType(source, R.id.tv_estimate_earnings_month, "field 'mTvEstimateEarningsMonth'", TextView.class);
    target.mTvRewardMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_reward_money_total, "field 'mTvRewardMoneyTotal'", TextView.class);
    // mMiddleView and mMiddle1View are plain Views with no cast, so they can be any view type in
    // the layout.
    target.mMiddleView = Utils.findRequiredView(source, R.id.ll_middle, "field 'mMiddleView'");
    target.mMiddle1View = Utils.findRequiredView(source, R.id.ll_middle1, "field 'mMiddle1View'");
    // iv_normal is both a field and a click target. The uncast view is kept for unbind and the
    // cast one goes to the fragment.
    view = Utils.findRequiredView(source, R.id.iv_normal, "field 'mIvNormal' and method 'onClick'");
    target.mIvNormal = Utils.castView(view, R.id.iv_normal, "field 'mIvNormal'", ImageView.class);
    ivNormalView = view;
    // Every listener here calls the same target.onClick, so the fragment must branch on the
    // clicked view's id. The debouncing wrapper drops a click that arrives before the re-enable
    // posted after the previous one has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDaySales = Utils.findRequiredViewAsType(source, R.id.tv_day_sales, "field 'mTvDaySales'", TextView.class);
    target.mRlTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mRlTopView'");
    target.mRlView = Utils.findRequiredView(source, R.id.rl, "field 'mRlView'");
    target.mShowXXView = Utils.findRequiredView(source, R.id.ll_show_xx, "field 'mShowXXView'");
    target.mShowXXView1 = Utils.findRequiredView(source, R.id.ll_show_xx1, "field 'mShowXXView1'");
    // The scroll view is bound by its own custom type, so the layout must use that class at
    // R.id.srv.
    target.mCustomScrollView = Utils.findRequiredViewAsType(source, R.id.srv, "field 'mCustomScrollView'", CustomScrollView.class);
    // rl_earnings is exposed as a plain View field and also forwards its clicks.
    view = Utils.findRequiredView(source, R.id.rl_earnings, "field 'mEarningView' and method 'onClick'");
    target.mEarningView = view;
    rlEarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_invite is treated the same way as rl_earnings: the fragment gets the View and its clicks.
    view = Utils.findRequiredView(source, R.id.rl_invite, "field 'mInviteView' and method 'onClick'");
    target.mInviteView = view;
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWaitCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_comment_count, "field 'mTvWaitCommentCount'", TextView.class);
    target.mTvReceivingCount = Utils.findRequiredViewAsType(source, R.id.tv_receiving_count, "field 'mTvReceivingCount'", TextView.class);
    target.mTvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'mTvPayCount'", TextView.class);
    target.mTvSendCount = Utils.findRequiredViewAsType(source, R.id.tv_send_count, "field 'mTvSendCount'", TextView.class);
    target.mTvRecommendCount = Utils.findRequiredViewAsType(source, R.id.tv_recommend_count, "field 'mTvRecommendCount'", TextView.class);
    // The refresh layout is bound only as a field; any refresh handling is left to the fragment.
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    // From here on, the views only forward clicks; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onClick'");
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_estimate_earnings_month, "method 'onClick'");
    llEstimateEarningsMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'onClick'");
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_footprint, "method 'onClick'");
    rlFootprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClick'");
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onClick'");
    rlWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send, "method 'onClick'");
    rlSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_team, "method 'onClick'");
    rlTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_setting and ll_setting1 are separate views, each with its own listener, and both reach
    // the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_receiving, "method 'onClick'");
    rlReceivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_information, "method 'onClick'");
    llInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_evaluate, "method 'onClick'");
    llWaitEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_estimated_earnings_today, "method 'onClick'");
    llEstimatedEarningsTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reward_money_total, "method 'onClick'");
    llRewardMoneyTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upgrade_vip, "method 'onClick'");
    rlUpgradeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_copy forwards its click like the others; whatever it copies is decided in onClick.
    view = Utils.findRequiredView(source, R.id.ll_copy, "method 'onClick'");
    llCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay, "method 'onClick'");
    rlPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_offline_order, "method 'onClick'");
    rlOfflineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting1, "method 'onClick'");
    llSetting1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_store, "method 'onClick'");
    rlMyStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gif, "method 'onClick'");
    rlGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_performance, "method 'onClick'");
    rlPerformanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ping_tuan, "method 'onClick'");
    rlPingTuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_online_order, "method 'onClick'");
    rlOnlineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_collect1 is a second view, separate from rl_collect, and is bound and cleared on its own.
    view = Utils.findRequiredView(source, R.id.rl_collect1, "method 'onClick'");
    rlCollect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pao_ping, "method 'onClick'");
    rlPaoPingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The _xx variants of wallet and recomment are separate ids with their own listeners, so a
    // layout needs both ids of each pair.
    view = Utils.findRequiredView(source, R.id.rl_wallet_xx, "method 'onClick'");
    rlWalletXxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recomment_xx, "method 'onClick'");
    rlRecommentXxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last click binding; unbind detaches each of these kept views in its own order.
    view = Utils.findRequiredView(source, R.id.rl_recomment, "method 'onClick'");
    rlRecommentView = view;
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
    MineFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, which marks the binding as used even if clearing a field below
    // fails.
    this.target = null;

    // Nulling the fields stops the fragment from keeping views whose hierarchy is being destroyed.
    target.mIvHeadIcon = null;
    target.mTvUserID = null;
    target.mIvUserSex = null;
    target.mTvGrand = null;
    target.mTvInvitationCode = null;
    target.mIvGrade = null;
    target.mTvFansCount = null;
    target.mTvAttentionCount = null;
    target.mTvLikeCount = null;
    target.mTvMothlySales = null;
    target.mTvEarning = null;
    target.mTvEstimatedEarningsToday = null;
    target.mTvEstimateEarningsMonth = null;
    target.mTvRewardMoneyTotal = null;
    target.mMiddleView = null;
    target.mMiddle1View = null;
    // mIvNormal, mEarningView and mInviteView are cleared here as fields, and their listeners are
    // removed further down through the kept views.
    target.mIvNormal = null;
    target.mTvDaySales = null;
    target.mRlTopView = null;
    target.mRlView = null;
    target.mShowXXView = null;
    target.mShowXXView1 = null;
    target.mCustomScrollView = null;
    target.mEarningView = null;
    target.mInviteView = null;
    target.mTvWaitCommentCount = null;
    target.mTvReceivingCount = null;
    target.mTvPayCount = null;
    target.mTvSendCount = null;
    target.mTvRecommendCount = null;
    target.mRefreshRelativeLayout = null;

    // Listener removal order does not matter. Each kept view drops the listener that holds the
    // fragment and is then released.
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    llEstimateEarningsMonthView.setOnClickListener(null);
    llEstimateEarningsMonthView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    rlFootprintView.setOnClickListener(null);
    rlFootprintView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    rlWalletView.setOnClickListener(null);
    rlWalletView = null;
    rlSendView.setOnClickListener(null);
    rlSendView = null;
    rlTeamView.setOnClickListener(null);
    rlTeamView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    rlReceivingView.setOnClickListener(null);
    rlReceivingView = null;
    // rl_earnings has its field cleared above and its listener cleared here, since it was bound
    // both ways.
    rlEarningsView.setOnClickListener(null);
    rlEarningsView = null;
    llInformationView.setOnClickListener(null);
    llInformationView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    llWaitEvaluateView.setOnClickListener(null);
    llWaitEvaluateView = null;
    llEstimatedEarningsTodayView.setOnClickListener(null);
    llEstimatedEarningsTodayView = null;
    llRewardMoneyTotalView.setOnClickListener(null);
    llRewardMoneyTotalView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
    rlUpgradeVipView.setOnClickListener(null);
    rlUpgradeVipView = null;
    llCopyView.setOnClickListener(null);
    llCopyView = null;
    rlPayView.setOnClickListener(null);
    rlPayView = null;
    rlOfflineOrderView.setOnClickListener(null);
    rlOfflineOrderView = null;
    llSetting1View.setOnClickListener(null);
    llSetting1View = null;
    // iv_normal is handled the same way: its field mIvNormal was cleared above, and its listener
    // is removed here.
    ivNormalView.setOnClickListener(null);
    ivNormalView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    rlMyStoreView.setOnClickListener(null);
    rlMyStoreView = null;
    rlGifView.setOnClickListener(null);
    rlGifView = null;
    rlPerformanceView.setOnClickListener(null);
    rlPerformanceView = null;
    rlPingTuanView.setOnClickListener(null);
    rlPingTuanView = null;
    rlOnlineOrderView.setOnClickListener(null);
    rlOnlineOrderView = null;
    rlCollect1View.setOnClickListener(null);
    rlCollect1View = null;
    rlPaoPingView.setOnClickListener(null);
    rlPaoPingView = null;
    rlWalletXxView.setOnClickListener(null);
    rlWalletXxView = null;
    rlRecommentXxView.setOnClickListener(null);
    rlRecommentXxView = null;
    // After this line, neither the fragment nor this binding refers to any bound view.
    rlRecommentView.setOnClickListener(null);
    rlRecommentView = null;
  }
}
