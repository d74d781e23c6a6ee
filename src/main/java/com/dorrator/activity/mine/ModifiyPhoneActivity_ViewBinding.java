/*
 * Binds the phone change activity's view fields by looking each id up under a root view, casting
 * it to the field's type and assigning it straight to the package-visible fields. The base binding
 * runs first in the constructor and is cleared last in unbind. unbind nulls every field once and
 * remembers that it did by dropping the target, so a second call fails.
 */
package com.dorrator.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class ModifiyPhoneActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ModifiyPhoneActivity target;

  @UiThread
  public ModifiyPhoneActivity_ViewBinding(ModifiyPhoneActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifiyPhoneActivity_ViewBinding(ModifiyPhoneActivity target, View source) {
    // Base class views are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // Throws if the id is absent or of another type, naming the field in the message.
    target.mTvVerification = Utils.findRequiredViewAsType(source, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
    target.mTvLastVerification = Utils.findRequiredViewAsType(source, R.id.tv_verification_last, "field 'mTvLastVerification'", TextView.class);
    target.mTvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_new_phone, "field 'mTvBindPhone'", TextView.class);
    target.mLlOldPhone = Utils.findRequiredViewAsType(source, R.id.ll_old_phone, "field 'mLlOldPhone'", LinearLayout.class);
    target.mRlSendCode = Utils.findRequiredViewAsType(source, R.id.rl_send_code, "field 'mRlSendCode'", RelativeLayout.class);
    target.mLlThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'mLlThree'", LinearLayout.class);
    target.mTvPre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'mTvPre'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    target.mRlNewPhone = Utils.findRequiredViewAsType(source, R.id.rl_new_phone, "field 'mRlNewPhone'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ModifiyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.mTvVerification = null;
    target.mTvLastVerification = null;
    target.mTvBindPhone = null;
    target.mLlOldPhone = null;
    target.mRlSendCode = null;
    target.mLlThree = null;
    target.mTvPre = null;
    target.mTvNext = null;
    target.mRlNewPhone = null;

    // Base bindings are released only after this class's fields are nulled.
    super.unbind();
  }
}
