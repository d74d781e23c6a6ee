/*
 * Binds the views of the add-address screen to fields of DistrAddAddressActivity and sends clicks
 * on four views to its onClick, then undoes both in unbind. The constructor looks up each required
 * view under source, casting where the field has a widget type; Utils.findRequiredView throws when
 * an id is absent from the layout. The four clickable views are kept in private fields only so
 * that unbind can detach their listeners later. unbind runs once; a second call throws
 * IllegalStateException.
 */
package com.dorrator.activity.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class DistrAddAddressActivity_ViewBinding implements Unbinder {
  private DistrAddAddressActivity target;

  /**
   * Holds the delete view so that unbind can clear its click listener; the next three view fields
   * do the same for back, select-address and submit.
   */
  private View view2131297653;

  private View view2131296821;

  private View view2131297337;

  private View view2131297982;

  @UiThread
  public DistrAddAddressActivity_ViewBinding(DistrAddAddressActivity target) {
    // Using the decor view as the source makes the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistrAddAddressActivity_ViewBinding(final DistrAddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb_is_defualt, "field 'mCb'", CheckBox.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the mTvDelete field and its click handler, so the description names
    // both uses for the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    view2131297653 = view;
    // Every click handler here forwards the clicked view to the same onClick, which must tell the
    // views apart by id; the debouncing listener ignores a repeat click that arrives before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSetDefaultView = Utils.findRequiredView(source, R.id.rl_set_default, "field 'mSetDefaultView'");
    // No field is bound for the back view; it is kept only so that its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_address, "method 'onClick'");
    view2131297337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131297982 = view;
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
    // Reading target into a local and nulling the field before anything else makes a second unbind
    // fail at once rather than touch views that were already cleared.
    DistrAddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvSelect = null;
    target.mEtDetailAddress = null;
    target.mCb = null;
    target.mTvTitle = null;
    target.mTvDelete = null;
    target.mSetDefaultView = null;

    // Removing each listener drops the anonymous listener's hold on the activity, so a view that
    // outlives the screen does not keep the activity alive.
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131297337.setOnClickListener(null);
    view2131297337 = null;
    view2131297982.setOnClickListener(null);
    view2131297982 = null;
  }
}
