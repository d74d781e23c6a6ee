/*
 * Looks up every view of the invoice detail screen in a root view and stores each in the
 * activity's fields, six of them as plain View with no type check. It sends the clicks of six
 * views to the activity's single onClick(View), which tells them apart by id. Two of these views
 * (tv_modfiy, tv_cancel) are also fields, and the other four exist only as click targets. The
 * binding keeps the target and each clickable view until unbind(), which may be called only once.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

/**
 * ButterKnife binding of AdvInvoiceDetailActivity:
 * finds its bound views and sends their clicks to it.
 */
public class AdvInvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind(); null means the binding is already
   * released.
   */
  private AdvInvoiceDetailActivity target;

  /**
   * These fields hold the six clickable views so that unbind() can remove their listeners; four of
   * those views have no field in the activity.
   */
  private View llBackView;

  private View llBack1View;

  private View llLoadFailedView;

  private View ivCodeView;

  private View tvCancelView;

  private View tvModfiyView;

  @UiThread
  public AdvInvoiceDetailActivity_ViewBinding(AdvInvoiceDetailActivity target) {
    // Searches the whole window through its decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvInvoiceDetailActivity_ViewBinding(final AdvInvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain findRequiredView accepts any view class, but it still throws IllegalStateException,
    // naming the field, when the id is missing.
    target.mTopView2 = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView2'");
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top_1, "field 'mTopView'");
    // The typed lookups also throw when the found view is not of the named class, so a wrong id in
    // the layout fails here and not later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    target.mTvCotent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvCotent'", TextView.class);
    target.mCodeView = Utils.findRequiredView(source, R.id.ll_code, "field 'mCodeView'");
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mEnterPriseView = Utils.findRequiredView(source, R.id.ll_enterprise, "field 'mEnterPriseView'");
    target.mTvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'mTvBankAccount'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_phone1, "field 'mTvPhone1'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mIdentityCardView = Utils.findRequiredView(source, R.id.rl_identity_card, "field 'mIdentityCardView'");
    target.mTvIdentityCard = Utils.findRequiredViewAsType(source, R.id.tv_identity_card, "field 'mTvIdentityCard'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvTime'", TextView.class);
    target.mTvstatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvstatus'", TextView.class);
    // mSv is typed as ScrollView, so a different container under id sv makes the binding fail.
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
    target.mTopView1 = Utils.findRequiredView(source, R.id.rl_top1, "field 'mTopView1'");
    // Found once as a View and then cast for the field, so the listener and the field share one
    // instance.
    view = Utils.findRequiredView(source, R.id.tv_modfiy, "field 'mTvModfiy' and method 'onClick'");
    target.mTvModfiy = Utils.castView(view, R.id.tv_modfiy, "field 'mTvModfiy'", TextView.class);
    tvModfiyView = view;
    // Each debouncing listener ignores a click that comes too soon after another debounced click,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTicketCode = Utils.findRequiredViewAsType(source, R.id.tv_ticket_code, "field 'mTvTicketCode'", TextView.class);
    target.mTvTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_ticket_num, "field 'mTvTicketNum'", TextView.class);
    // From here on the views are bound only for clicks; without the fields above, unbind() could
    // not reach them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back1, "method 'onClick'");
    llBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
    llLoadFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "method 'onClick'");
    ivCodeView = view;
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
    AdvInvoiceDetailActivity target = this.target;
    // A second call fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any later use of them in the activity throws
    // NullPointerException.
    target.mTopView2 = null;
    target.mTopView = null;
    target.mTvTitle = null;
    target.mTvHead = null;
    target.mTvRmb = null;
    target.mTvCotent = null;
    target.mCodeView = null;
    target.mTvCode = null;
    target.mEnterPriseView = null;
    target.mTvBankAccount = null;
    target.mTvBankName = null;
    target.mTvAddress = null;
    target.mTvPhone1 = null;
    target.mTvPhone = null;
    target.mTvEmail = null;
    target.mIdentityCardView = null;
    target.mTvIdentityCard = null;
    target.mTvTime = null;
    target.mTvstatus = null;
    target.mSv = null;
    target.mTopView1 = null;
    target.mTvModfiy = null;
    target.mTvCancel = null;
    target.mTvTicketCode = null;
    target.mTvTicketNum = null;

    // Each listener is removed before its view reference is cleared, which drops the anonymous
    // class that captured the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llBack1View.setOnClickListener(null);
    llBack1View = null;
    llLoadFailedView.setOnClickListener(null);
    llLoadFailedView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvModfiyView.setOnClickListener(null);
    tvModfiyView = null;
  }
}
