/*
 * Binds the gift confirmation screen's widgets to fields of GiftConfirmationActivity and wires ten
 * clickable views to its single onClick method, then undoes all of it in unbind. The two-argument
 * constructor runs the base binding first, then looks up each view by id under the given root and
 * stores it in the activity; views that also take clicks get a debounced listener and are kept in
 * this object's own fields. unbind must be called at most once, after which the activity's view
 * fields and every listener set here are cleared.
 */
package com.dorrator.activity.mine.gif;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

/**
 * Extends the title-activity binding, so the base class's own views are bound by the super
 * constructor and released by super.unbind.
 */
public class GiftConfirmationActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind relies on it being null to detect that it
     * has already run.
     */
    private GiftConfirmationActivity target;
    /**
     * Each of these ten fields holds one view that received a click listener below, so unbind can
     * detach exactly those listeners; none is reassigned after the constructor.
     */
    private View view2131296360;
    private View view2131296367;
    private View view2131297232;
    private View view2131297337;
    private View view2131296365;
    private View view2131296366;
    private View view2131296821;
    private View view2131297335;
    private View view2131297837;
    private View view2131296899;

    @UiThread
    public GiftConfirmationActivity_ViewBinding(GiftConfirmationActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole activity layout; the content view must already be set, or the required lookups
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftConfirmationActivity_ViewBinding(final GiftConfirmationActivity target, View source) {
        // The base binding runs before any lookup here.
        super(target, source);
        this.target = target;
        // A required lookup throws IllegalStateException if the id is absent or the view has the
        // wrong type, and the quoted text names the field in that message.
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
        target.mShowReferrerView = Utils.findRequiredView(source, R.id.ll_show_referrer, "field 'mShowReferrerView'");
        // A view that is both a field and a click target is looked up once, then cast, stored on
        // the activity, kept here, and given a listener, so the field and the listener refer to
        // the same object.
        View view = Utils.findRequiredView(source, R.id.cb_no, "field 'mCbNo' and method 'onClick'");
        target.mCbNo = Utils.castView(view, R.id.cb_no, "field 'mCbNo'", CheckBox.class);
        this.view2131296360 = view;
        // Every listener forwards to the same target.onClick(v), so the activity must tell sources
        // apart by v.getId(); the debouncing listener drops extra clicks that arrive before the
        // first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_yes, "field 'mCbYes' and method 'onClick'");
        target.mCbYes = Utils.castView(view, R.id.cb_yes, "field 'mCbYes'", CheckBox.class);
        this.view2131296367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This row is stored as a plain View since only click handling and visibility need it, and
        // no cast is made.
        view = Utils.findRequiredView(source, R.id.rl_add_address, "field 'mAddAddressView' and method 'onClick'");
        target.mAddAddressView = view;
        this.view2131297232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_address, "field 'mSelectAddressView' and method 'onClick'");
        target.mSelectAddressView = view;
        this.view2131297337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvPhNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhNum'", TextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
        target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'mTvGoodName'", TextView.class);
        target.mTvTotalRmb1 = Utils.findRequiredViewAsType(source, R.id.tv_rmb1, "field 'mTvTotalRmb1'", TextView.class);
        target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
        target.mTvResultRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb3, "field 'mTvResultRmb'", TextView.class);
        target.mIvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'mIvGoodsIcon'", ImageView.class);
        target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
        target.mTvInvitationName = Utils.findRequiredViewAsType(source, R.id.tv_invitation_name, "field 'mTvInvitationName'", TextView.class);
        target.mTvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
        target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
        target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
        target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_ti_no, "field 'mCbTiNo' and method 'onClick'");
        target.mCbTiNo = Utils.castView(view, R.id.cb_ti_no, "field 'mCbTiNo'", CheckBox.class);
        this.view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_ti_yes, "field 'mCbTiYes' and method 'onClick'");
        target.mCbTiYes = Utils.castView(view, R.id.cb_ti_yes, "field 'mCbTiYes'", CheckBox.class);
        this.view2131296366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two rows are bound as fields only; no listener is set on them here.
        target.mSelectTicketView = Utils.findRequiredView(source, R.id.rl_select_ticket, "field 'mSelectTicketView'");
        target.mSelectInvView = Utils.findRequiredView(source, R.id.rl_select_inv, "field 'mSelectInvView'");
        // The last four click targets get no activity field, so this binding's view fields are the
        // only references kept to them.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        this.view2131296821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select, "method 'onClick'");
        this.view2131297335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        this.view2131297837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
        this.view2131296899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    public void unbind() {
        // The local copy lets the method clear this.target right away and still reach the
        // activity's fields.
        GiftConfirmationActivity target = this.target;
        // Because this.target is nulled on the first call, a second unbind always lands here and
        // throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulling the activity's view fields drops its references into the view tree, and any
            // use of these fields after unbind fails with a NullPointerException.
            target.mLv = null;
            target.mShowReferrerView = null;
            target.mCbNo = null;
            target.mCbYes = null;
            target.mAddAddressView = null;
            target.mSelectAddressView = null;
            target.mTvAddress = null;
            target.mTvPhNum = null;
            target.mTvUserName = null;
            target.mTvFreight = null;
            target.mContentView = null;
            target.mEtCode = null;
            target.mTvGoodName = null;
            target.mTvTotalRmb1 = null;
            target.mTvRmb = null;
            target.mTvResultRmb = null;
            target.mIvGoodsIcon = null;
            target.mIvUserIcon = null;
            target.mTvInvitationName = null;
            target.mTvInvitationCode = null;
            target.mTvSelect = null;
            target.mCbAgree = null;
            target.mTvProtocol = null;
            target.mCbTiNo = null;
            target.mCbTiYes = null;
            target.mSelectTicketView = null;
            target.mSelectInvView = null;
            // Each listener is an anonymous class that captures target, so removing it stops the
            // view from keeping the activity reachable.
            this.view2131296360.setOnClickListener(null);
            this.view2131296360 = null;
            this.view2131296367.setOnClickListener(null);
            this.view2131296367 = null;
            this.view2131297232.setOnClickListener(null);
            this.view2131297232 = null;
            this.view2131297337.setOnClickListener(null);
            this.view2131297337 = null;
            this.view2131296365.setOnClickListener(null);
            this.view2131296365 = null;
            this.view2131296366.setOnClickListener(null);
            this.view2131296366 = null;
            this.view2131296821.setOnClickListener(null);
            this.view2131296821 = null;
            this.view2131297335.setOnClickListener(null);
            this.view2131297335 = null;
            this.view2131297837.setOnClickListener(null);
            this.view2131297837 = null;
            this.view2131296899.setOnClickListener(null);
            this.view2131296899 = null;
            // The base binding is cleared last, the reverse of the constructor's order.
            super.unbind();
        }
    }
}
