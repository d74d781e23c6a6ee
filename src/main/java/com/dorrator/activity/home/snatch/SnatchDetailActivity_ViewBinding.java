/*
 * Looks up the snatch detail screen's views in the root view and assigns them to the activity's
 * fields. Clicks on the rl_dont_attend, detail_enjoy, ll_back and ll_join views go to the
 * activity's onClick. Two of those clickable views are also stored as activity fields; the other
 * two are held only here, for unbinding. unbind nulls every field, detaches the four listeners,
 * and may run only once.
 */
package com.dorrator.activity.home.snatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.youth.banner.Banner;

public class SnatchDetailActivity_ViewBinding implements Unbinder {
  private SnatchDetailActivity target;

  /**
   * Kept only so unbind can detach the listeners. ll_back and ll_join have no activity field, so
   * these are their only references here.
   */
  private View mRlDontAttendView;
  private View mDetailEnjoyView;
  private View mLlBackView;
  private View mLlJoinView;

  @UiThread
  public SnatchDetailActivity_ViewBinding(SnatchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnatchDetailActivity_ViewBinding(final SnatchDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order, and the first missing or mistyped id throws, leaving every later field
    // unset.
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mTvNotLottery = Utils.findRequiredViewAsType(source, R.id.tv_not_lottery, "field 'mTvNotLottery'", TextView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb, "field 'mSeekBar'", SeekBar.class);
    // This view is both a field and a click target, so it is fetched once and used for both.
    view = Utils.findRequiredView(source, R.id.rl_dont_attend, "field 'mNotAttendView' and method 'onClick'");
    target.mNotAttendView = view;
    mRlDontAttendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLvWinner = Utils.findRequiredViewAsType(source, R.id.lv_winner, "field 'mLvWinner'", ListView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mIvDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'mIvDetails'", ImageView.class);
    target.mTvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'mTvStatusTitle'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    // Bound as a plain View, so there is no type check and any view with this id fits.
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.detail_enjoy, "field 'detailEnjoy' and method 'onClick'");
    // castView checks that the view already found is an ImageView and throws with the field name
    // if it is not.
    target.detailEnjoy = Utils.castView(view, R.id.detail_enjoy, "field 'detailEnjoy'", ImageView.class);
    mDetailEnjoyView = view;
    // All four listeners call the same onClick, which has to branch on the clicked view's id. The
    // debouncing base drops repeat clicks that come before it re-enables on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopView = Utils.findRequiredView(source, R.id.ll_top, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    mLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join, "method 'onClick'");
    mLlJoinView = view;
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
    SnatchDetailActivity target = this.target;
    // A second unbind throws here instead of running with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the activity's references to its views.
    target.mSv = null;
    target.mBanner = null;
    target.mTvStatus = null;
    target.mTvRmb = null;
    target.mTvTitle = null;
    target.mTvDetail = null;
    target.mTvNotLottery = null;
    target.mTvProgress = null;
    target.mSeekBar = null;
    target.mNotAttendView = null;
    target.mLvWinner = null;
    target.mRefreshRelativeLayout = null;
    target.mTvCount = null;
    target.mWebView = null;
    target.mIvDetails = null;
    target.mTvStatusTitle = null;
    target.mLv = null;
    target.mLoadingView = null;
    target.detailEnjoy = null;
    target.mTopView = null;

    // Each click view has its listener removed before the reference is dropped, so the view no
    // longer points back at the activity through the listener.
    mRlDontAttendView.setOnClickListener(null);
    mRlDontAttendView = null;
    mDetailEnjoyView.setOnClickListener(null);
    mDetailEnjoyView = null;
    mLlBackView.setOnClickListener(null);
    mLlBackView = null;
    mLlJoinView.setOnClickListener(null);
    mLlJoinView = null;
  }
}
