/*
 * Butter Knife binding for RecommentGoodShopAcitvity. The constructor looks up the top view, list
 * and refresh layout in the given root, which defaults to the window's decor view, and wires a
 * debounced click on the back button to onClick. unbind undoes all of this and can run only once.
 */
package com.dorrator.activity.home.home_1_5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class RecommentGoodShopAcitvity_ViewBinding implements Unbinder {
  private RecommentGoodShopAcitvity target;

  private View llBackView;

  @UiThread
  public RecommentGoodShopAcitvity_ViewBinding(RecommentGoodShopAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommentGoodShopAcitvity_ViewBinding(final RecommentGoodShopAcitvity target,
      View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // Kept so that unbind can detach the click listener from the back button.
    llBackView = view;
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
    RecommentGoodShopAcitvity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of acting on a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mLv = null;
    target.mRefreshRelativeLayout = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
