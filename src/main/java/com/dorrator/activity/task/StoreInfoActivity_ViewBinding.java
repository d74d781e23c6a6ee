/*
 * Connects StoreInfoActivity to its layout. The constructor looks up each annotated view by id
 * under a source view, assigns it to the matching activity field, and attaches debounced click
 * listeners to the back and attention views. Both listeners forward to the activity's single
 * onClick. unbind reverses all of this and may run only once; a second call throws.
 */
package com.dorrator.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class StoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here is how unbind detects a repeated call.
   */
  private StoreInfoActivity target;

  /**
   * Each of these two fields keeps a clicked view found by the constructor, only so that unbind
   * can remove its listener later.
   */
  private View view2131296820;

  private View view2131296821;

  /**
   * Searches from the window's decor view, so the activity's content layout has to be in place
   * before this runs, or the required lookups throw.
   */
  @UiThread
  public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInfoActivity_ViewBinding(final StoreInfoActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of an incompatible class throws, and the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSbAttitude = Utils.findRequiredViewAsType(source, R.id.sb_attitude, "field 'mSbAttitude'", SeekBar.class);
    target.mSbLogistics = Utils.findRequiredViewAsType(source, R.id.sb_logistics, "field 'mSbLogistics'", SeekBar.class);
    target.mSbDescribe = Utils.findRequiredViewAsType(source, R.id.sb_describe, "field 'mSbDescribe'", SeekBar.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvStoreRole = Utils.findRequiredViewAsType(source, R.id.tv_shop_role, "field 'mTvStoreRole'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansNum'", TextView.class);
    target.mTvFeedBack = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'mTvFeedBack'", TextView.class);
    target.mTvDesCount = Utils.findRequiredViewAsType(source, R.id.tv_hight_describe_count, "field 'mTvDesCount'", TextView.class);
    target.mTvAttCount = Utils.findRequiredViewAsType(source, R.id.tv_attitude_count, "field 'mTvAttCount'", TextView.class);
    target.mTvLogCount = Utils.findRequiredViewAsType(source, R.id.tv_logistics_count, "field 'mTvLogCount'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mTvAttitude = Utils.findRequiredViewAsType(source, R.id.tv_attitude, "field 'mTvAttitude'", TextView.class);
    target.mTvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'mTvLogistics'", TextView.class);
    target.mTvSerPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvSerPhone'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMSales = Utils.findRequiredViewAsType(source, R.id.tv_monthly_sales, "field 'mTvMSales'", TextView.class);
    target.mTvToatl = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvToatl'", TextView.class);
    target.mIvStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'mIvStoreIcon'", ImageView.class);
    // These three fields are plain View, so they are fetched without a type cast.
    target.mLoaingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoaingView'");
    target.mViewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'mViewLoading'");
    target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
    // Back and attention share one onClick, which tells them apart by view id.
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a fast
    // double tap is delivered once.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attention, "method 'onClick'");
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws. It then nulls every field the constructor
   * assigned, so the activity keeps no views. Detaching both listeners also releases the anonymous
   * classes that captured target.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSbAttitude = null;
    target.mSbLogistics = null;
    target.mSbDescribe = null;
    target.mTvStoreName = null;
    target.mTvStoreRole = null;
    target.mTvFansNum = null;
    target.mTvFeedBack = null;
    target.mTvDesCount = null;
    target.mTvAttCount = null;
    target.mTvLogCount = null;
    target.mTvDescribe = null;
    target.mTvAttitude = null;
    target.mTvLogistics = null;
    target.mTvSerPhone = null;
    target.mTvTime = null;
    target.mTvMSales = null;
    target.mTvToatl = null;
    target.mIvStoreIcon = null;
    target.mLoaingView = null;
    target.mViewLoading = null;
    target.mTopView = null;

    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
  }
}
