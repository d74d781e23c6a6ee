/*
 * Binds an AddLocationAddressActivity's map view, search and result lists, text field and
 * containers to its fields, and forwards clicks on et, tv_city, ll_back and ll_reLocation to its
 * single onClick(View); unbind undoes both. Butter Knife's Utils throws when a required view is
 * missing, or when it has the wrong class for a typed field. The four click views are also kept in
 * fields of their own, so unbind can still reach them after the activity's fields are nulled.
 * unbind works once; a second call throws.
 */
package com.dorrator.activity.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dorrator.R;

public class AddLocationAddressActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked there to refuse a second release.
   */
  private AddLocationAddressActivity target;

  private View view2131296447;

  private View view2131297620;

  private View view2131296821;

  private View view2131296939;

  @UiThread
  public AddLocationAddressActivity_ViewBinding(AddLocationAddressActivity target) {
    // Resolves ids under the window's decor view, so the whole activity window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLocationAddressActivity_ViewBinding(final AddLocationAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mLvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'mLvSearch'", ListView.class);
    view = Utils.findRequiredView(source, R.id.et, "field 'mEt' and method 'onClick'");
    // The plain View is kept for the listener, while castView checks that it is an EditText before
    // storing it in the typed field; both refer to the same view.
    target.mEt = Utils.castView(view, R.id.et, "field 'mEt'", EditText.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvSelectedCity' and method 'onClick'");
    // Same pattern as et: one lookup, a checked cast for mTvSelectedCity, and the uncast view kept
    // for the listener.
    target.mTvSelectedCity = Utils.castView(view, R.id.tv_city, "field 'mTvSelectedCity'", TextView.class);
    view2131297620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'mLvResult'", ListView.class);
    target.mLlMap = Utils.findRequiredView(source, R.id.ll_map, "field 'mLlMap'");
    target.mLlSearch = Utils.findRequiredView(source, R.id.ll_search_keyword, "field 'mLlSearch'");
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
    // All four listeners call the same onClick, which must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reLocation, "method 'onClick'");
    view2131296939 = view;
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
    AddLocationAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mLvSearch = null;
    target.mEt = null;
    target.mTvSelectedCity = null;
    target.mLvResult = null;
    target.mLlMap = null;
    target.mLlSearch = null;
    target.mTopView = null;

    // Detached through the stored views, because the activity's fields were nulled just above.
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131297620.setOnClickListener(null);
    view2131297620 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
  }
}
