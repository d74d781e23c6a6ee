/*
 * Wires PosterActivity's five display fields to views found by id and sends clicks from five
 * clickable views to the activity's single onClick. Two steps are involved: a constructor looks up
 * every view and attaches listeners, and unbind later clears the same fields and listeners. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set. unbind can run only once, because it clears target first and a second call finds
 * it null.
 */
package com.dorrator.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class PosterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private PosterActivity target;

  /**
   * The clickable views are kept here, not on the activity, so that unbind can detach their
   * listeners later.
   */
  private View llClose;

  private View llDownload;

  private View llDingding;

  private View llWx;

  private View llWxChat;

  @UiThread
  public PosterActivity_ViewBinding(PosterActivity target) {
    // Using the decor view as the root lets the lookups search the whole window, so this must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterActivity_ViewBinding(final PosterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and puts the quoted description in the
    // message, so the layout must contain every id below.
    target.mView = Utils.findRequiredView(source, R.id.rl, "field 'mView'");
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mIvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'mIvGoodsIcon'", ImageView.class);
    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvName'", TextView.class);
    // All five clickable views call the same target.onClick, so that method has to tell them apart
    // by view id; DebouncingOnClickListener drops a second click that arrives before the first has
    // been handled.
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onClick'");
    llClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'onClick'");
    llDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dingding, "method 'onClick'");
    llDingding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    llWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_chat, "method 'onClick'");
    llWxChat = view;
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
    PosterActivity target = this.target;
    // Reading and clearing target first means a second unbind throws instead of failing on null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mIvCode = null;
    target.mIvGoodsIcon = null;
    target.mTvRmb = null;
    target.mTvName = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    llClose.setOnClickListener(null);
    llClose = null;
    llDownload.setOnClickListener(null);
    llDownload = null;
    llDingding.setOnClickListener(null);
    llDingding = null;
    llWx.setOnClickListener(null);
    llWx = null;
    llWxChat.setOnClickListener(null);
    llWxChat = null;
  }
}
