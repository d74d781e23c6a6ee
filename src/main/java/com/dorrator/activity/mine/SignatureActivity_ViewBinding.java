/*
 * Binds the signature screen's text field and loading view into the activity after the base title
 * binding runs. unbind nulls both fields before the base unbind, and a second call throws. The
 * field is checked to be an EditText, while the loading view is taken as a plain View.
 */
package com.dorrator.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class SignatureActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SignatureActivity target;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.ll_loading_two, "field 'mLoadingView'");
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt = null;
    target.mLoadingView = null;

    super.unbind();
  }
}
