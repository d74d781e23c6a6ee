/*
 * Wires LookPKActivity's fields to views in its layout and sends clicks back to the activity. The
 * two-argument constructor finds each view by id under the given root, checks its type and stores
 * it on the target. The tv_attention and ll_back views also get debounced listeners that call the
 * target's onClick. Both clickable views are kept so unbind can detach their listeners later.
 * unbind clears the target's view fields and the listeners, and it works only once for each
 * binding.
 */
package com.dorrator.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class LookPKActivity_ViewBinding implements Unbinder {
  private LookPKActivity target;

  private View view2131297599;

  private View view2131296821;

  @UiThread
  public LookPKActivity_ViewBinding(LookPKActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookPKActivity_ViewBinding(final LookPKActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent from the
    // layout or has the wrong type, so a renamed id breaks construction instead of leaving a null
    // field.
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    // One lookup serves both the field and the click handler, and the description names both so a
    // failure message points at each use.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'mTvFellowed' and method 'onClick'");
    target.mTvFellowed = Utils.castView(view, R.id.tv_attention, "field 'mTvFellowed'", TextView.class);
    // Kept only so unbind can remove this listener.
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
    target.mView1 = Utils.findRequiredView(source, R.id.rl_content, "field 'mView1'");
    target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
    target.mTvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'mTvAttentionCount'", TextView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    target.mTvlikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvlikeCount'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mTvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'mTvSite'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvMess = Utils.findRequiredViewAsType(source, R.id.tv_mess, "field 'mTvMess'", TextView.class);
    // ll_back is bound only for its click, so the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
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
    // Copying to a local and nulling the field first means a second unbind call hits the check
    // above and throws.
    LookPKActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlv = null;
    target.mTvFellowed = null;
    target.mIvUserIcon = null;
    target.mRefreshRelativeLayout = null;
    target.mEt = null;
    target.mView1 = null;
    target.mContentView = null;
    target.mTvAttentionCount = null;
    target.mTvFansCount = null;
    target.mTvlikeCount = null;
    target.mIvSex = null;
    target.mTvSite = null;
    target.mTvGrade = null;
    target.mTvMess = null;

    // Removes the listeners, which hold the target, before the stored view references are dropped.
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}
