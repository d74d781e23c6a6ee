/*
 * Attaches the views of the multi-spec selection dialog to the fields of
 * SelectDistrSpecificationActivity, sends clicks on four of them to its onClick, and undoes both
 * in unbind. The one-argument constructor looks up views under the window's decor view. The
 * two-argument constructor does the same lookups under any root view it is given. Each view with a
 * click listener is also kept in a field here, so unbind can remove that listener. unbind may run
 * only once, because a second call throws.
 */
package com.dorrator.dialog.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

/**
 * 选择多规格、列表 Dialog 【 SelectDistrSpecificationActivity】
 */
public class SelectDistrSpecificationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null means the bindings are already cleared.
   */
  private SelectDistrSpecificationActivity target;

  /**
   * The add-to-cart view, kept so unbind can detach its click listener.
   */
  private View view2131297577;

  /**
   * The back view, kept only so its listener can be removed.
   */
  private View view2131296821;

  /**
   * The minus view, kept only so its listener can be removed.
   */
  private View view2131296749;

  /**
   * The plus view, kept only so its listener can be removed.
   */
  private View view2131296655;

  @UiThread
  public SelectDistrSpecificationActivity_ViewBinding(SelectDistrSpecificationActivity target) {
    // Uses the decor view as the root, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDistrSpecificationActivity_ViewBinding(final SelectDistrSpecificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type, and the quoted field name appears in the
    // error.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'mTvSpecification'", TextView.class);
    target.mCountView = Utils.findRequiredView(source, R.id.ll_count, "field 'mCountView'");
    // This view is both a field and a click target, so the same View goes into target and into a
    // field here.
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'mTvAddCart' and method 'onClick'");
    target.mTvAddCart = view;
    view2131297577 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSelectGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_select_good_count, "field 'mTvSelectGoodCount'", TextView.class);
    // The back view is bound only to a click, so target gets no field for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sub, "method 'onClick'");
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view2131296655 = view;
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
    SelectDistrSpecificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a repeated call fails at the check above.
    this.target = null;

    target.mLv = null;
    target.mLoadingView = null;
    target.mTvGoodName = null;
    target.mTvPrice = null;
    target.mTvSpecification = null;
    target.mCountView = null;
    target.mTvAddCart = null;
    target.mTvSelectGoodCount = null;

    // The anonymous listeners capture target, so they are removed to stop the views from referring
    // to the activity.
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
