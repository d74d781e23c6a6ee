/*
 * Fills the five view fields of GBStateActivity by looking each id up under a root view, after the
 * base title binding has bound its own views. unbind nulls those fields and then hands off to the
 * base class. Each lookup is required, so a missing id fails at bind time with a message naming
 * the field.
 */
package com.dorrator.activity.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class GBStateActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private GBStateActivity target;

  @UiThread
  public GBStateActivity_ViewBinding(GBStateActivity target) {
    // With no root given, lookups start at the activity window's decor view, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GBStateActivity_ViewBinding(GBStateActivity target, View source) {
    // The base class binds the title bar views first, using the same source view.
    super(target, source);

    this.target = target;

    target.mSuccessButtomView = Utils.findRequiredView(source, R.id.ll_success, "field 'mSuccessButtomView'");
    target.mSuccessDetailView = Utils.findRequiredView(source, R.id.ll_success_detail, "field 'mSuccessDetailView'");
    target.mFailureButtomView = Utils.findRequiredView(source, R.id.ll_failure, "field 'mFailureButtomView'");
    target.mFailureDetailView = Utils.findRequiredView(source, R.id.ll_failure_detail, "field 'mFailureDetailView'");
    // Only the grid is also checked against a type (GridView); the other four stay plain Views.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    GBStateActivity target = this.target;
    // target is cleared below, so a second unbind call lands here and throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuccessButtomView = null;
    target.mSuccessDetailView = null;
    target.mFailureButtomView = null;
    target.mFailureDetailView = null;
    target.mGridView = null;

    // The base bindings are released only after this class has cleared its own fields.
    super.unbind();
  }
}
