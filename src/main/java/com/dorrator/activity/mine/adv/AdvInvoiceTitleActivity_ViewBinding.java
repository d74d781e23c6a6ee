/*
 * Binds the invoice-title form's views into an AdvInvoiceTitleActivity and routes clicks on ten of
 * them to its onClick method. Each view is looked up under the source root and stored on the
 * activity. Clickable views are also kept here so unbind can remove their listeners. The clickable
 * set is the two mode checkboxes, the six text fields whose cursors onClick restores, submit and
 * back. Binding requires every listed id to be in the layout, and unbind may run only once.
 */
package com.dorrator.activity.mine.adv;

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

public class AdvInvoiceTitleActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to reject a second call.
     */
    private AdvInvoiceTitleActivity target;

    /**
     * Views that carry listeners, kept for unbind; submit and back have no field on the activity,
     * so these are their only references.
     */
    private View view2131296361;
    private View view2131296358;
    private View view2131296482;
    private View view2131296458;
    private View view2131296455;
    private View view2131296456;
    private View view2131296453;
    private View view2131296475;
    private View view2131297982;
    private View view2131296821;

    /**
     * Searches the window's decor view, so the activity must already have set its content layout.
     */
    @UiThread
    public AdvInvoiceTitleActivity_ViewBinding(AdvInvoiceTitleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvInvoiceTitleActivity_ViewBinding(final AdvInvoiceTitleActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws IllegalStateException naming the field, so the layout and the
        // activity must agree on every id here.
        target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvName'", TextView.class);
        // Bound as a field only; no click handling is attached to this view here.
        target.mMoreView = Utils.findRequiredView(source, R.id.ll_more, "field 'mMoreView'");
        target.mDutyView = Utils.findRequiredView(source, R.id.rl_duty_paragraph, "field 'mDutyView'");
        view = Utils.findRequiredView(source, R.id.cb_person, "field 'mCbPerson' and method 'onClick'");
        target.mCbPerson = Utils.castView(view, R.id.cb_person, "field 'mCbPerson'", CheckBox.class);
        view2131296361 = view;
        // Each debounced listener ignores a click that arrives while an earlier debounced click is
        // in progress, then passes the view to onClick, which dispatches on its id.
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
        // The edit texts also receive click listeners so a tap can bring back a cursor hidden by a
        // mode change; castView throws if the view is not an EditText.
        view = Utils.findRequiredView(source, R.id.et_title, "field 'mEtTitle' and method 'onClick'");
        target.mEtTitle = Utils.castView(view, R.id.et_title, "field 'mEtTitle'", EditText.class);
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_code, "field 'mEtCode' and method 'onClick'");
        target.mEtCode = Utils.castView(view, R.id.et_code, "field 'mEtCode'", EditText.class);
        view2131296458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The default checkbox is bound without a listener; its state is only read when the result
        // is built.
        target.mCbDefault = Utils.findRequiredViewAsType(source, R.id.cb_is_defualt, "field 'mCbDefault'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.et_bank_account, "field 'mEtBankAccount' and method 'onClick'");
        target.mEtBankAccount = Utils.castView(view, R.id.et_bank_account, "field 'mEtBankAccount'", EditText.class);
        view2131296455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_bank_name, "field 'mEtBankName' and method 'onClick'");
        target.mEtBankName = Utils.castView(view, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
        view2131296456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_address, "field 'mEtAddress' and method 'onClick'");
        target.mEtAddress = Utils.castView(view, R.id.et_address, "field 'mEtAddress'", EditText.class);
        view2131296453 = view;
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
        target.mEtIdentityCard = Utils.findRequiredViewAsType(source, R.id.et_identity_card, "field 'mEtIdentityCard'", EditText.class);
        target.mIdentityCardView = Utils.findRequiredView(source, R.id.rl_identity_card, "field 'mIdentityCardView'");
        // Submit and back are listened to but not stored on the activity, so only the local fields
        // hold them.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view2131297982 = view;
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
    }

    /**
     * Clears target before anything else so a repeated call throws. It then nulls all fifteen view
     * fields on the activity and removes the ten listeners, each of which captures the activity
     * and would otherwise stay attached to its view.
     */
    @Override
    @CallSuper
    public void unbind() {
        AdvInvoiceTitleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.mTvName = null;
        target.mMoreView = null;
        target.mDutyView = null;
        target.mCbPerson = null;
        target.mCbEnterprise = null;
        target.mEtTitle = null;
        target.mEtCode = null;
        target.mCbDefault = null;
        target.mEtBankAccount = null;
        target.mEtBankName = null;
        target.mEtAddress = null;
        target.mEtPhone = null;
        target.mEtIdentityCard = null;
        target.mIdentityCardView = null;

        view2131296361.setOnClickListener(null);
        view2131296361 = null;
        view2131296358.setOnClickListener(null);
        view2131296358 = null;
        view2131296482.setOnClickListener(null);
        view2131296482 = null;
        view2131296458.setOnClickListener(null);
        view2131296458 = null;
        view2131296455.setOnClickListener(null);
        view2131296455 = null;
        view2131296456.setOnClickListener(null);
        view2131296456 = null;
        view2131296453.setOnClickListener(null);
        view2131296453 = null;
        view2131296475.setOnClickListener(null);
        view2131296475 = null;
        view2131297982.setOnClickListener(null);
        view2131297982 = null;
        view2131296821.setOnClickListener(null);
        view2131296821 = null;
    }
}
