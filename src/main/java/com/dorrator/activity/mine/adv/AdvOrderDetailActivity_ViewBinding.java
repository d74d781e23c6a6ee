/*
 * Wires the order-detail screen's layout to the activity's fields and to its one click handler.
 * The constructor looks up each view by id, casts it where the field has a specific widget type,
 * and stores it on the activity. Seven clickable views also get a debouncing listener that passes
 * each tap to the activity's onClick, which tells them apart by the view it receives. Those seven
 * views are also kept in this object's own fields so that unbind can detach their listeners.
 * Construction must run after the activity's layout is in place, and unbind may run only once: a
 * second call throws.
 */
package com.dorrator.activity.mine.adv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;

public class AdvOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets this to null, and a null value here means the bindings
     * are already cleared.
     */
    private AdvOrderDetailActivity target;

    /**
     * Copies of each view that got a click listener, kept here because unbind must still reach
     * them after it has nulled the activity's fields; the ll_back view has no activity field at
     * all, so this copy is its only reference.
     */
    private View viewTvApply;
    private View viewTvChange;
    private View viewIvVertical;
    private View viewIvHorizontal;
    private View viewIvVertical1;
    private View viewIvHorizontal1;
    private View viewLlBack;

    @UiThread
    public AdvOrderDetailActivity_ViewBinding(AdvOrderDetailActivity target) {
        // Searches from the window's decor view, so any view in the activity's hierarchy is found,
        // not just those under one container.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvOrderDetailActivity_ViewBinding(final AdvOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not of the given class, and the quoted description names the field in that error, so
        // every id listed here must exist in the layout.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
        target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
        target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
        target.mPayTimeView = Utils.findRequiredView(source, R.id.rl_pay_time, "field 'mPayTimeView'");
        target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mTvOrderSn'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mCauseView = Utils.findRequiredView(source, R.id.rl_cause, "field 'mCauseView'");
        target.mRemarkView = Utils.findRequiredView(source, R.id.rl_remark, "field 'mRemarkView'");
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        target.mTvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'mTvCause'", TextView.class);
        target.mChangeView = Utils.findRequiredView(source, R.id.rl_change, "field 'mChangeView'");
        target.mAuditTimeView = Utils.findRequiredView(source, R.id.rl_audit_time, "field 'mAuditTimeView'");
        target.mTvAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_time, "field 'mTvAuditTime'", TextView.class);
        // One lookup serves both the field and the listener, which is why the description names
        // both the field and the onClick method.
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onClick'");
        target.mTvApply = Utils.castView(view, R.id.tv_apply, "field 'mTvApply'", TextView.class);
        viewTvApply = view;
        // The anonymous listener keeps a reference to the final target, so the activity stays
        // reachable from this view until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onClick'");
        // Stored without a cast, unlike mTvApply, so the mTvChange field only needs to accept a
        // plain View.
        target.mTvChange = view;
        viewTvChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTodayCount = Utils.findRequiredViewAsType(source, R.id.tv_today_count, "field 'mTvTodayCount'", TextView.class);
        target.mTvDayCount = Utils.findRequiredViewAsType(source, R.id.tv_day_count, "field 'mTvDayCount'", TextView.class);
        target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_vertical, "field 'mIvVeritical' and method 'onClick'");
        target.mIvVeritical = Utils.castView(view, R.id.iv_vertical, "field 'mIvVeritical'", ImageView.class);
        viewIvVertical = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mVerView = Utils.findRequiredView(source, R.id.rl_vertical, "field 'mVerView'");
        target.mHorView = Utils.findRequiredView(source, R.id.rl_horizontal, "field 'mHorView'");
        view = Utils.findRequiredView(source, R.id.iv_horizontal, "field 'mIvHorizontal' and method 'onClick'");
        target.mIvHorizontal = Utils.castView(view, R.id.iv_horizontal, "field 'mIvHorizontal'", ImageView.class);
        viewIvHorizontal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mVerView1 = Utils.findRequiredView(source, R.id.rl_vertical_1, "field 'mVerView1'");
        view = Utils.findRequiredView(source, R.id.iv_vertical1, "field 'mIvVeritical1' and method 'onClick'");
        target.mIvVeritical1 = Utils.castView(view, R.id.iv_vertical1, "field 'mIvVeritical1'", ImageView.class);
        viewIvVertical1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mHorView1 = Utils.findRequiredView(source, R.id.rl_horizontal1, "field 'mHorView1'");
        view = Utils.findRequiredView(source, R.id.iv_horizontal1, "field 'mIvHorizontal1' and method 'onClick'");
        target.mIvHorizontal1 = Utils.castView(view, R.id.iv_horizontal1, "field 'mIvHorizontal1'", ImageView.class);
        viewIvHorizontal1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvhorizontalTime = Utils.findRequiredViewAsType(source, R.id.tv_horizontal_time, "field 'mTvhorizontalTime'", TextView.class);
        target.mTvHorTime1 = Utils.findRequiredViewAsType(source, R.id.tv_horizontal1_time, "field 'mTvHorTime1'", TextView.class);
        target.mTvVerTime = Utils.findRequiredViewAsType(source, R.id.tv_vertical_time, "field 'mTvVerTime'", TextView.class);
        target.mTvVerTime1 = Utils.findRequiredViewAsType(source, R.id.tv_vertical1_time, "field 'mTvVerTime1'", TextView.class);
        // The back view only gets a listener and sets no activity field.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewLlBack = view;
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
        AdvOrderDetailActivity target = this.target;
        // Clearing this.target before anything else marks the bindings as cleared, so a repeat
        // call fails here instead of running the clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so that the activity no longer holds the view
        // hierarchy once it is unbound.
        target.mTvTitle = null;
        target.mLv = null;
        target.mTopView = null;
        target.mRefreshRelativeLayout = null;
        target.mSv = null;
        target.mTvTime = null;
        target.mTvStatus = null;
        target.mTvPrice = null;
        target.mTvPayTime = null;
        target.mPayTimeView = null;
        target.mTvOrderSn = null;
        target.mTvCreateTime = null;
        target.mCauseView = null;
        target.mRemarkView = null;
        target.mTvRemark = null;
        target.mTvCause = null;
        target.mChangeView = null;
        target.mAuditTimeView = null;
        target.mTvAuditTime = null;
        target.mTvApply = null;
        target.mTvChange = null;
        target.mTvTodayCount = null;
        target.mTvDayCount = null;
        target.mTvDiscount = null;
        target.mIvVeritical = null;
        target.mVerView = null;
        target.mHorView = null;
        target.mIvHorizontal = null;
        target.mVerView1 = null;
        target.mIvVeritical1 = null;
        target.mHorView1 = null;
        target.mIvHorizontal1 = null;
        target.mTvhorizontalTime = null;
        target.mTvHorTime1 = null;
        target.mTvVerTime = null;
        target.mTvVerTime1 = null;

        // Removing each listener drops the anonymous class's reference to the activity, and the
        // copy is then nulled so this object holds no views either.
        viewTvApply.setOnClickListener(null);
        viewTvApply = null;
        viewTvChange.setOnClickListener(null);
        viewTvChange = null;
        viewIvVertical.setOnClickListener(null);
        viewIvVertical = null;
        viewIvHorizontal.setOnClickListener(null);
        viewIvHorizontal = null;
        viewIvVertical1.setOnClickListener(null);
        viewIvVertical1 = null;
        viewIvHorizontal1.setOnClickListener(null);
        viewIvHorizontal1 = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
    }
}
