/*
 * Attaches ChatActivity's list view through Butter Knife. The constructor finds the required
 * ListView under the given root view and stores it in the activity. unbind clears that field and
 * then the base class's bindings.
 */
package com.dorrator.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class ChatActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;

    super.unbind();
  }
}
