/*
 * Extends the base title binding so the inherited fields are bound as well, and adds the GridView
 * field mGv, looked up by the id gv under the same root view.
 */
package com.dorrator.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class MyStoreActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MyStoreActivity target;

  @UiThread
  public MyStoreActivity_ViewBinding(MyStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStoreActivity_ViewBinding(MyStoreActivity target, View source) {
    // The base binding runs first with the same root, so its fields are set before mGv.
    super(target, source);

    this.target = target;

    target.mGv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGv'", GridView.class);
  }

  @Override
  public void unbind() {
    MyStoreActivity target = this.target;
    // A second unbind throws here, before super.unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGv = null;

    // The own field is cleared before the base fields, the reverse of the order used when binding.
    super.unbind();
  }
}
