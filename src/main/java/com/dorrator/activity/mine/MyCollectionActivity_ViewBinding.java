/*
 * Binds the views of a MyCollectionActivity screen to its fields and clears them again. The
 * two-argument constructor looks up each required view by id under the given root view and casts
 * it where the field needs a concrete widget type. The one-argument constructor uses the activity
 * window's decor view as that root. This binding implements Unbinder directly instead of extending
 * a base binding, so it sets only the fields listed here, and unbind nulls exactly those same
 * fields.
 */
package com.dorrator.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Searching from the decor view covers the whole window content, so every id below must be
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent; the quoted field name only labels that error.
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    // findRequiredViewAsType also fails if the view found is not of the given class, for example
    // if ll_back were not a LinearLayout.
    target.mycollect_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mycollect_back'", LinearLayout.class);
    target.mc_search = Utils.findRequiredViewAsType(source, R.id.mf_search, "field 'mc_search'", EditText.class);
    target.mc_control = Utils.findRequiredViewAsType(source, R.id.mf_control, "field 'mc_control'", TextView.class);
    target.mf_listview = Utils.findRequiredViewAsType(source, R.id.mf_sr, "field 'mf_listview'", SwipeMenuRecyclerView.class);
    target.mc_delect_layout = Utils.findRequiredView(source, R.id.mf_delect_layout, "field 'mc_delect_layout'");
    target.mc_all_delect = Utils.findRequiredViewAsType(source, R.id.mf_all_delect, "field 'mc_all_delect'", TextView.class);
    target.mc_nodate_show = Utils.findRequiredView(source, R.id.mc_nodate_show, "field 'mc_nodate_show'");
    target.mf_rl = Utils.findRequiredViewAsType(source, R.id.mycollect_rl, "field 'mf_rl'", RefreshRelativeLayout.class);
    target.mc_allcheck = Utils.findRequiredViewAsType(source, R.id.mc_allcheck, "field 'mc_allcheck'", CheckBox.class);
    target.mc_allcheck_text = Utils.findRequiredViewAsType(source, R.id.mc_allcheck_text, "field 'mc_allcheck_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // An instance can be unbound only once; a second call reaches this check with a null target
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first lets the binding release the activity while the fields below
    // are nulled.
    this.target = null;

    target.mTopView = null;
    target.mycollect_back = null;
    target.mc_search = null;
    target.mc_control = null;
    target.mf_listview = null;
    target.mc_delect_layout = null;
    target.mc_all_delect = null;
    target.mc_nodate_show = null;
    target.mf_rl = null;
    target.mc_allcheck = null;
    target.mc_allcheck_text = null;
  }
}
