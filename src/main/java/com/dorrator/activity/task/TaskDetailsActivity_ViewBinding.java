/*
 * Binds TaskDetailsActivity to its layout. The constructor finds every annotated view by id under
 * the given source and casts it where the field has a specific type. It attaches debounced click
 * listeners to six views, all forwarding to the activity's single onClick. Two of these, tv_invite
 * and tv_get_task, are both stored in fields and clickable, so each is found once and then cast.
 * unbind nulls all 32 assigned fields, removes all six listeners, and may run only once.
 */
package com.dorrator.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;

public class TaskDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks bindings that are already cleared.
   */
  private TaskDetailsActivity target;

  /**
   * These six fields each keep a view that received a click listener so unbind can remove it. They
   * are separate from the activity's own fields.
   */
  private View view2131296822;

  private View view2131297703;

  private View view2131296983;

  private View view2131296821;

  private View view2131297757;

  private View view2131296918;

  @UiThread
  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    // The view is looked up once, then castView checks its type for the field. That same object
    // receives the listener, and the description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'mTvInvite' and method 'onClick'");
    target.mTvInvite = Utils.castView(view, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    view2131297757 = view;
    // Every listener here forwards the clicked view to the activity's onClick, which has to tell
    // the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_task, "field 'mTvGetTask' and method 'onClick'");
    target.mTvGetTask = Utils.castView(view, R.id.tv_get_task, "field 'mTvGetTask'", TextView.class);
    view2131297703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound to fields only and get no listeners from this class.
    target.mTvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'mTvBonus'", TextView.class);
    target.mTvTaskCash = Utils.findRequiredViewAsType(source, R.id.tv_task_cash, "field 'mTvTaskCash'", TextView.class);
    target.mRankView = Utils.findRequiredView(source, R.id.rl_rank, "field 'mRankView'");
    target.mTotalView = Utils.findRequiredView(source, R.id.rl_total, "field 'mTotalView'");
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
    target.mTaskDetailView = Utils.findRequiredView(source, R.id.ll_task_detail, "field 'mTaskDetailView'");
    target.mGoodsView = Utils.findRequiredView(source, R.id.ll_goods, "field 'mGoodsView'");
    // mSv is typed CustomScrollView and mRefreshRelativeLayout is typed RefreshRelativeLayout. The
    // layout must place those classes or subclasses at these ids, or the cast check throws.
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", CustomScrollView.class);
    // Several field names do not echo their ids: tv_rmb fills mTvGoodsPrice, tv_title fills
    // mTvGoodsName, tv_rmb1 fills mTvReward and iv fills mIvGoodsIcon. Trace a layout view by its
    // id, not by its field name.
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvGoodsName'", TextView.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_rmb1, "field 'mTvReward'", TextView.class);
    target.mIvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIvGoodsIcon'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    // Four ListViews are bound in all: lv, lv_task_goal, lv_my_task_pro and lv_my_team_pro go to
    // mLv, mLvTaskGoal, mLvMyTaskPro and mLvTeamPro.
    target.mLvTaskGoal = Utils.findRequiredViewAsType(source, R.id.lv_task_goal, "field 'mLvTaskGoal'", ListView.class);
    target.mTvResultName = Utils.findRequiredViewAsType(source, R.id.tv_result_name, "field 'mTvResultName'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvExpectedResultName = Utils.findRequiredViewAsType(source, R.id.tv_expected_result_name, "field 'mTvExpectedResultName'", TextView.class);
    target.mTvExpectedResult = Utils.findRequiredViewAsType(source, R.id.tv_expected_result, "field 'mTvExpectedResult'", TextView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mIvAlph = Utils.findRequiredViewAsType(source, R.id.iv_alph, "field 'mIvAlph'", ImageView.class);
    target.mTitle2View = Utils.findRequiredView(source, R.id.rl_title2, "field 'mTitle2View'");
    target.mTitle1View = Utils.findRequiredView(source, R.id.rl_title1, "field 'mTitle1View'");
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
    target.mView = Utils.findRequiredView(source, R.id.view_1, "field 'mView'");
    target.mLvMyTaskPro = Utils.findRequiredViewAsType(source, R.id.lv_my_task_pro, "field 'mLvMyTaskPro'", ListView.class);
    target.mLvTeamPro = Utils.findRequiredViewAsType(source, R.id.lv_my_team_pro, "field 'mLvTeamPro'", ListView.class);
    // These four views, including the separate ll_back and ll_back1, are click-only. They get
    // listeners but no activity field, so only the stored view fields keep them for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back1, "method 'onClick'");
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task, "method 'onClick'");
    view2131296983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws. It then nulls every field the constructor
   * assigned, so the activity keeps no views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mTvInvite = null;
    target.mTvGetTask = null;
    target.mTvBonus = null;
    target.mTvTaskCash = null;
    target.mRankView = null;
    target.mTotalView = null;
    target.mTvLimit = null;
    target.mTaskDetailView = null;
    target.mGoodsView = null;
    target.mSv = null;
    target.mTvGoodsPrice = null;
    target.mTvOriginalPrice = null;
    target.mTvGoodsName = null;
    target.mTvReward = null;
    target.mIvGoodsIcon = null;
    target.mTvTime = null;
    target.mTvType = null;
    target.mLvTaskGoal = null;
    target.mTvResultName = null;
    target.mTvResult = null;
    target.mTvExpectedResultName = null;
    target.mTvExpectedResult = null;
    target.mRefreshRelativeLayout = null;
    target.mIvAlph = null;
    target.mTitle2View = null;
    target.mTitle1View = null;
    target.mTvExplain = null;
    target.mContentView = null;
    target.mView = null;
    target.mLvMyTaskPro = null;
    target.mLvTeamPro = null;

    // Each stored view loses its listener and is then released. Afterwards no view still
    // references the anonymous listeners that captured target.
    view2131297757.setOnClickListener(null);
    view2131297757 = null;
    view2131297703.setOnClickListener(null);
    view2131297703 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296983.setOnClickListener(null);
    view2131296983 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
  }
}
