/*
 * Binds an invoice-information screen's views from a layout into the fields of an
 * AdvInvoiceInfoActivity and routes clicks on seven of those views to its single onClick method.
 * The constructor looks up every view under the given source root and stores it on the activity.
 * For each clickable view it also keeps its own reference, so unbind can later detach the
 * listener. Binding needs every listed id to be present in the layout, and unbind may run only
 * once; after it, the activity's view fields are null.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class AdvInvoiceInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; it becomes null in unbind, which is how a second
     * unbind is detected.
     */
    private AdvInvoiceInfoActivity target;

    /**
     * Each of these keeps a view that received a click listener, so unbind can remove it; the
     * activity's fields cannot serve for this because the submit, select, back and load-failed
     * views are never stored on the activity.
     */
    private View view2131296918;
    private View view2131296361;
    private View view2131296358;
    private View view2131297982;
    private View view2131296955;
    private View view2131296821;
    private View view2131296899;

    /**
     * Uses the window's decor view as the search root, so the whole content layout is searched;
     * the activity's window must already hold its layout when this runs.
     */
    @UiThread
    public AdvInvoiceInfoActivity_ViewBinding(AdvInvoiceInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvInvoiceInfoActivity_ViewBinding(final AdvInvoiceInfoActivity target, View source) {
        this.target = target;

        // Reused holder for each clickable view between its lookup, its cast and its listener
        // registration.
        View view;
        // findRequiredView throws IllegalStateException quoting the description string if the id
        // is absent from source, so a layout missing any of these ids fails at bind time rather
        // than later.
        target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'mMoreView' and method 'onClick'");
        target.mMoreView = view;
        view2131296918 = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still being handled, then forwards the rest to the activity's onClick, which tells the
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mDutyView = Utils.findRequiredView(source, R.id.rl_duty_paragraph, "field 'mDutyView'");
        view = Utils.findRequiredView(source, R.id.cb_person, "field 'mCbPerson' and method 'onClick'");
        // castView checks that the same view is a CheckBox and throws with the description if it
        // is not; the uncast view is kept for listener removal.
        target.mCbPerson = Utils.castView(view, R.id.cb_person, "field 'mCbPerson'", CheckBox.class);
        view2131296361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_enterprise, "field 'mCbEnterprise' and method 'onClick'");
        target.mCbEnterprise = Utils.castView(view, R.id.cb_enterprise, "field 'mCbEnterprise'", CheckBox.class);
        view2131296358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mExpandView = Utils.findRequiredView(source, R.id.ll_expand, "field 'mExpandView'");
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mEtHead = Utils.findRequiredViewAsType(source, R.id.et_head, "field 'mEtHead'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
        target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'mEtBankAccount'", EditText.class);
        target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mEtInvPhone = Utils.findRequiredViewAsType(source, R.id.et_inv_phone, "field 'mEtInvPhone'", EditText.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
        target.mEtIdentityCard = Utils.findRequiredViewAsType(source, R.id.et_identity_card, "field 'mEtIdentityCard'", EditText.class);
        target.mIdentityCardView = Utils.findRequiredView(source, R.id.rl_identity_card, "field 'mIdentityCardView'");
        // This submit view, like the three after it, is clickable but not stored on the activity,
        // so the local field is its only reference.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view2131297982 = view;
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
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        view2131296821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
        view2131296899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls target first so a repeated call throws instead of clearing twice. It then drops every
     * view reference on the activity and detaches each listener, because the anonymous listeners
     * capture the activity and would otherwise keep it reachable through the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        AdvInvoiceInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.mTvName = null;
        target.mMoreView = null;
        target.mDutyView = null;
        target.mCbPerson = null;
        target.mCbEnterprise = null;
        target.mExpandView = null;
        target.mTvMore = null;
        target.mTvPrice = null;
        target.mEtHead = null;
        target.mEtCode = null;
        target.mEtPhone = null;
        target.mEtEmail = null;
        target.mEtBankAccount = null;
        target.mEtBankName = null;
        target.mEtAddress = null;
        target.mEtInvPhone = null;
        target.mTvContent = null;
        target.mIvStatus = null;
        target.mEtIdentityCard = null;
        target.mIdentityCardView = null;

        view2131296918.setOnClickListener(null);
        view2131296918 = null;
        view2131296361.setOnClickListener(null);
        view2131296361 = null;
        view2131296358.setOnClickListener(null);
        view2131296358 = null;
        view2131297982.setOnClickListener(null);
        view2131297982 = null;
        view2131296955.setOnClickListener(null);
        view2131296955 = null;
        view2131296821.setOnClickListener(null);
        view2131296821 = null;
        view2131296899.setOnClickListener(null);
        view2131296899 = null;
    }
}
