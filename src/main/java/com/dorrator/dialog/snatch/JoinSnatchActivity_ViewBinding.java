/*
 * Connects each bound field of JoinSnatchActivity to its view by resource id, and releases those
 * fields again. The one-argument constructor searches the activity window's decor view. Each
 * lookup uses ButterKnife's required-view helpers, which throw when the id is missing or the view
 * has the wrong type, naming the field in the message. unbind clears the same nine fields and may
 * run only once.
 */
package com.dorrator.dialog.snatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;

public class JoinSnatchActivity_ViewBinding implements Unbinder {
  private JoinSnatchActivity target;

  @UiThread
  public JoinSnatchActivity_ViewBinding(JoinSnatchActivity target) {
    // Delegates to the two-argument constructor with the whole window tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinSnatchActivity_ViewBinding(JoinSnatchActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.llClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    target.mEtSingInPutInto = Utils.findRequiredViewAsType(source, R.id.et_sing_in_put_into, "field 'mEtSingInPutInto'", EditText.class);
    target.mTvSingInHave = Utils.findRequiredViewAsType(source, R.id.tv_sing_in_have, "field 'mTvSingInHave'", TextView.class);
    target.mTvSingInUsable = Utils.findRequiredViewAsType(source, R.id.tv_sing_in_usable, "field 'mTvSingInUsable'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.subtract = Utils.findRequiredViewAsType(source, R.id.subtract, "field 'subtract'", Button.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", Button.class);
    // Looked up as a plain View with no type check, matching the field's declared type.
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinSnatchActivity target = this.target;
    // A second call throws. target is nulled before the fields are cleared, so the binding holds
    // no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.llClose = null;
    target.mEtSingInPutInto = null;
    target.mTvSingInHave = null;
    target.mTvSingInUsable = null;
    target.tvJoin = null;
    target.subtract = null;
    target.plus = null;
    target.mLoadingView = null;
  }
}
