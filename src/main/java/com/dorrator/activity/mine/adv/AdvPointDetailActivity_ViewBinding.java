/*
 * Looks up the views of the ad point detail screen (banner, scroll view, list, refresh layout,
 * search box and several text views) and stores them in the activity's fields. It sends the clicks
 * of fourteen views to the activity's single onClick(View), which tells them apart by id. Four of
 * these click targets are also activity fields; the other ten are held only here. The binding
 * keeps the target and all fourteen clickable views until unbind(), which clears the fields,
 * removes each listener and may run only once.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;
import com.mbg.library.RefreshRelativeLayout;
import com.youth.banner.Banner;

/**
 * ButterKnife binding of AdvPointDetailActivity:
 * finds its bound views and sends their clicks to it.
 */
public class AdvPointDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind(); null marks a binding that has already been released.
   */
  private AdvPointDetailActivity target;

  /**
   * One field per clickable view, used by unbind() to take its listener off; ten of these views
   * have no field in the activity.
   */
  private View llSearchView;

  private View tvImmediatelyView;

  private View rlAddView;

  private View tvSelectView;

  private View llTopView;

  private View tvSearchView;

  private View llClearView;

  private View llBackView;

  private View llLoadFailedView;

  private View ll1View;

  private View ll2View;

  private View ll3View;

  private View ll4View;

  private View ll5View;

  @UiThread
  public AdvPointDetailActivity_ViewBinding(AdvPointDetailActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the window are found once the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvPointDetailActivity_ViewBinding(final AdvPointDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws IllegalStateException naming the field if the id is missing or the
    // view has another class, so a layout change stops the binding here.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_goods_pic, "field 'mBanner'", Banner.class);
    // mScrollView expects the app's CustomScrollView and mRefreshRelativeLayout a
    // RefreshRelativeLayout, so a stock ScrollView or RelativeLayout under those ids fails the
    // cast.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mScrollView'", CustomScrollView.class);
    // ll_top is stored as a plain View, so any class under that id is accepted, and the same
    // instance gets the click listener.
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'mTopView' and method 'onClick'");
    target.mTopView = view;
    llTopView = view;
    // The debouncing listener ignores a click that follows too soon after another debounced click,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvLab = Utils.findRequiredViewAsType(source, R.id.tv_lab, "field 'mTvLab'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvLab1 = Utils.findRequiredViewAsType(source, R.id.tv_lab_1, "field 'mTvLab1'", TextView.class);
    target.mTvTodayCount = Utils.findRequiredViewAsType(source, R.id.tv_today_count, "field 'mTvTodayCount'", TextView.class);
    target.mTvDayCount = Utils.findRequiredViewAsType(source, R.id.tv_day_count, "field 'mTvDayCount'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mIvPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'mIvPoint'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'mTvSelectCount'", TextView.class);
    // Found once and cast for the field; the uncast reference is kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onClick'");
    target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
    // mLlSearchIcon and mLlClear must be LinearLayouts; the cast throws if the layout uses another
    // class for ll_search or ll_clear.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLlSearchIcon' and method 'onClick'");
    target.mLlSearchIcon = Utils.castView(view, R.id.ll_search, "field 'mLlSearchIcon'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_clear, "field 'mLlClear' and method 'onClick'");
    target.mLlClear = Utils.castView(view, R.id.ll_clear, "field 'mLlClear'", LinearLayout.class);
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    // From here on the views are wired for clicks only; the activity sees them only as the
    // argument of onClick.
    view = Utils.findRequiredView(source, R.id.tv_immediately, "method 'onClick'");
    tvImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClick'");
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
    llLoadFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_1 to ll_5 all share the same onClick, so the activity has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onClick'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onClick'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'onClick'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4, "method 'onClick'");
    ll4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_5, "method 'onClick'");
    ll5View = view;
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
    AdvPointDetailActivity target = this.target;
    // A second unbind() throws here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so activity code that runs later must not
    // touch them.
    target.mBanner = null;
    target.mScrollView = null;
    target.mTopView = null;
    target.mTvInfo = null;
    target.mTvLab = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvLab1 = null;
    target.mTvTodayCount = null;
    target.mTvDayCount = null;
    target.mLv = null;
    target.mRefreshRelativeLayout = null;
    target.mIvPoint = null;
    target.mTvAddress = null;
    target.mTvSelectCount = null;
    target.mTvSelect = null;
    target.mTvExplain = null;
    target.mLlSearchIcon = null;
    target.mEtSearch = null;
    target.mLlClear = null;
    target.mRlSearch = null;

    // Each listener is removed before its view reference is dropped, so the anonymous classes that
    // captured the activity no longer hang on the views.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvImmediatelyView.setOnClickListener(null);
    tvImmediatelyView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    llTopView.setOnClickListener(null);
    llTopView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llLoadFailedView.setOnClickListener(null);
    llLoadFailedView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
    ll5View.setOnClickListener(null);
    ll5View = null;
  }
}
