/*
 * Uses ButterKnife to bind SendHairRingActivity's views: the constructor finds each view in the
 * source view, fails if any is absent, stores them in the activity's fields and routes every
 * clickable one through a debouncing listener to target.onClick. The clickable views are kept in
 * fields so unbind can remove their listeners, clear the activity's fields, and then let the base
 * binding clean up.
 */
package com.dorrator.activity.publish;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class SendHairRingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Cleared in unbind, which also marks the binding as used up.
   */
  private SendHairRingActivity target;

  private View llUploadClickView;
  private View ivGoodsIconClickView;
  private View etTitleClickView;
  private View etContentClickView;
  private View tvSubmitClickView;
  private View llBackClickView;

  @UiThread
  public SendHairRingActivity_ViewBinding(SendHairRingActivity target) {
    // With no source given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendHairRingActivity_ViewBinding(final SendHairRingActivity target, View source) {
    // The base binding runs first, so the inherited title views are bound before these.
    super(target, source);

    this.target = target;

    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    // The upload area is both a field and a click target, so one lookup serves both.
    View llUploadView = Utils.findRequiredView(source, R.id.ll_upload, "field 'mUpload1View' and method 'onClick'");
    target.mUpload1View = llUploadView;
    llUploadClickView = llUploadView;
    llUploadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View ivGoodsIconView = Utils.findRequiredView(source, R.id.iv_goods_icon, "field 'mIvGoodsIcon' and method 'onClick'");
    // castView checks the type with the id and field name, so a wrong view type fails here with a
    // message naming the field.
    target.mIvGoodsIcon = Utils.castView(ivGoodsIconView, R.id.iv_goods_icon, "field 'mIvGoodsIcon'", ImageView.class);
    ivGoodsIconClickView = ivGoodsIconView;
    ivGoodsIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View etTitleView = Utils.findRequiredView(source, R.id.et_title, "field 'mEtTitle' and method 'onClick'");
    target.mEtTitle = Utils.castView(etTitleView, R.id.et_title, "field 'mEtTitle'", EditText.class);
    etTitleClickView = etTitleView;
    etTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View etContentView = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onClick'");
    target.mEtContent = Utils.castView(etContentView, R.id.et_content, "field 'mEtContent'", EditText.class);
    etContentClickView = etContentView;
    etContentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    View view;
    // Submit and back have no activity field; only their click listeners are kept, so unbind can
    // detach them.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendHairRingActivity target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlv = null;
    target.mTvGoodsName = null;
    target.mUpload1View = null;
    target.mIvGoodsIcon = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvRmb = null;

    // Listeners are removed so the views no longer keep a reference to the activity after
    // unbinding.
    llUploadClickView.setOnClickListener(null);
    llUploadClickView = null;
    ivGoodsIconClickView.setOnClickListener(null);
    ivGoodsIconClickView = null;
    etTitleClickView.setOnClickListener(null);
    etTitleClickView = null;
    etContentClickView.setOnClickListener(null);
    etContentClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
