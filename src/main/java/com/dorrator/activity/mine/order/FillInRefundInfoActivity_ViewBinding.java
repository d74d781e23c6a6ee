/*
 * Binds the refund-info screen's views and click handlers. It stores each view in the activity's
 * fields, attaches a debouncing listener to the three edit texts, the back button, the courier row
 * and the submit button, and forwards every click to the activity's onClick. Each clickable view
 * is also kept in its own field so that unbind can remove its listener. unbind clears the
 * activity's fields first, then the listeners, then lets the base binding clean up, and throws if
 * run a second time.
 */
package com.dorrator.activity.mine.order;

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

public class FillInRefundInfoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  private FillInRefundInfoActivity target;

  /**
   * Kept only so unbind can detach the listener; the same holds for the other view fields below.
   */
  private View view2131296458;

  private View view2131296821;

  private View view2131296463;

  private View view2131296475;

  private View view2131297982;

  private View view2131296955;

  @UiThread
  public FillInRefundInfoActivity_ViewBinding(FillInRefundInfoActivity target) {
    // Uses the decor view as root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInRefundInfoActivity_ViewBinding(final FillInRefundInfoActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIvGoodIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'mIvGoodIcon'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'mTvSpecification'", TextView.class);
    // Each edit text is looked up once and used both as a field and as a click source; castView
    // throws if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'mEtCode' and method 'onClick'");
    target.mEtCode = Utils.castView(view, R.id.et_code, "field 'mEtCode'", EditText.class);
    view2131296458 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onClick'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_explain, "field 'mEtExplain' and method 'onClick'");
    target.mEtExplain = Utils.castView(view, R.id.et_explain, "field 'mEtExplain'", EditText.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    // The back button and the courier row bind only the click method, so no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClick'");
    view2131296955 = view;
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
  public void unbind() {
    FillInRefundInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGoodIcon = null;
    target.mTvGoodsName = null;
    target.mTvSpecification = null;
    target.mEtCode = null;
    target.mEtPhone = null;
    target.mEtExplain = null;
    target.mRlv = null;
    target.mTvSelect = null;

    // Removing the listeners drops the references from the views back to the activity.
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131297982.setOnClickListener(null);
    view2131297982 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;

    super.unbind();
  }
}
