/*
 * Binds the views of a SnatchMineFragment layout to the fragment's fields and sends clicks on four
 * views to its onClick, after the parent binding has bound its own part. The constructor looks up
 * every view inside the given source view. It stores plain views on the target and keeps the four
 * clickable views in its own fields so that unbind can detach their listeners. unbind is meant to
 * run once: it clears the target's fields and listeners and then calls the parent's unbind; a
 * second call throws.
 */
package com.dorrator.fragment.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;

public class SnatchMineFragment_ViewBinding extends SnatchBaseFragment_ViewBinding {
  /**
   * Held only between construction and unbind; null here marks the bindings as cleared.
   */
  private SnatchMineFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners; names are used as they
   * stand.
   */
  private View view7f0906be;

  private View view7f090283;

  private View view7f0904b9;

  private View view7f090406;

  @UiThread
  public SnatchMineFragment_ViewBinding(final SnatchMineFragment target, View source) {
    // The parent binds its own fields on the same target before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view is of another type; the
    // quoted text names the field in that error.
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", CustomScrollView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_shop_role, "field 'mTvInfo'", TextView.class);
    target.ivStrategy = Utils.findRequiredViewAsType(source, R.id.iv_strategy, "field 'ivStrategy'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.it = Utils.findRequiredViewAsType(source, R.id.it, "field 'it'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // These three are stored as plain View, so no type check is made.
    target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
    target.mSelectDataView = Utils.findRequiredView(source, R.id.ll_select, "field 'mSelectDataView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.rl_empty, "field 'mEmptyView'");
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvMess = Utils.findRequiredViewAsType(source, R.id.tv_mess, "field 'mTvMess'", TextView.class);
    target.mTvLocated = Utils.findRequiredViewAsType(source, R.id.tv_located, "field 'mTvLocated'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f0906be = view;
    // The listener is debounced, and every click ends in the fragment's single onClick, which has
    // to tell the views apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
    view7f090283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.snatch_iv_back, "method 'onClick'");
    view7f0904b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'onClick'");
    view7f090406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SnatchMineFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSv = null;
    target.mTvInfo = null;
    target.ivStrategy = null;
    target.tvCount = null;
    target.it = null;
    target.llBack = null;
    target.tvTitle = null;
    target.mTopView = null;
    target.mSelectDataView = null;
    target.mEmptyView = null;
    target.mIvStatus = null;
    target.mTvMess = null;
    target.mTvLocated = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the target.
    view7f0906be.setOnClickListener(null);
    view7f0906be = null;
    view7f090283.setOnClickListener(null);
    view7f090283 = null;
    view7f0904b9.setOnClickListener(null);
    view7f0904b9 = null;
    view7f090406.setOnClickListener(null);
    view7f090406 = null;

    // The parent is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
