/*
 * Binds the views of a SnatchDayFragment layout to that fragment's fields and sends clicks on six
 * of them to the fragment's single onClick method. The constructor lets the parent binding handle
 * the same source view first. It then looks up each view by id, casts it where the fragment field
 * needs a specific type, and keeps every clickable view in a field of this object. unbind reverses
 * all of that and may run only once: it clears the target reference first, so a second call
 * throws, and it hands off to the parent only after its own bindings are gone.
 */
package com.dorrator.fragment.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.MarqueeView;

public class SnatchDayFragment_ViewBinding extends SnatchBaseFragment_ViewBinding {
        /**
         * The fragment being bound, kept until unbind; null afterwards is how a repeated unbind is
         * detected.
         */
        private SnatchDayFragment target;

        /**
         * The six clickable views are held here as well because three of them (tv_go_to_pay,
         * tv_invite, ll_load_failed) have no field on the fragment. unbind still needs every one
         * of them to remove its listener.
         */
        private View snatchIvBackView;
        private View ivSignInView;
        private View snatchEdtextKeywordView;
        private View tvGoToPayView;
        private View tvInviteView;
        private View llLoadFailedView;

        @UiThread
        public SnatchDayFragment_ViewBinding(final SnatchDayFragment target, View source) {
                // The parent binding runs over the same source view before this class binds its
                // own ids.
                super(target, source);

                this.target = target;

                View view;
                // Each required lookup throws with the quoted field description if the id is
                // absent from the layout or the view has the wrong type. A layout that loses one
                // of these ids therefore fails here, at bind time, rather than later as a null
                // field.
                target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
                target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
                target.mTvSingCount = Utils.findRequiredViewAsType(source, R.id.sing_count, "field 'mTvSingCount'", TextView.class);
                target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRlv'", RecyclerView.class);
                // A view that is both a field and a click target is looked up once. It is then
                // cast for the field, and the same untyped reference is kept for the listener.
                view = Utils.findRequiredView(source, R.id.snatch_iv_back, "field 'snatchIvBack' and method 'onClick'");
                target.snatchIvBack = Utils.castView(view, R.id.snatch_iv_back, "field 'snatchIvBack'", ImageView.class);
                snatchIvBackView = view;
                // The debouncing listener drops a click that arrives before it has re-enabled
                // itself after the previous one, so a quick double tap reaches onClick once.
                snatchIvBackView.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                                // Every click below goes to the same onClick, so the fragment must
                                // tell the views apart by their id.
                                target.onClick(p0);
                        }
                });
                target.mTvShowUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_show_user, "field 'mTvShowUserInfo'", MarqueeView.class);
                // mTopView is bound as a plain View, so no cast or type check is made.
                target.mTopView = Utils.findRequiredView(source, R.id.rl, "field 'mTopView'");
                target.mTvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'mTvPayInfo'", TextView.class);
                target.mTvInviteInfo = Utils.findRequiredViewAsType(source, R.id.tv_invite_info, "field 'mTvInviteInfo'", TextView.class);
                view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'mIvSignIn' and method 'onClick'");
                target.mIvSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'mIvSignIn'", ImageView.class);
                ivSignInView = view;
                ivSignInView.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                                target.onClick(p0);
                        }
                });
                view = Utils.findRequiredView(source, R.id.snatch_edtext_keyword, "field 'mEtSearch' and method 'onClick'");
                target.mEtSearch = Utils.castView(view, R.id.snatch_edtext_keyword, "field 'mEtSearch'", EditText.class);
                snatchEdtextKeywordView = view;
                snatchEdtextKeywordView.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                                target.onClick(p0);
                        }
                });
                // This view only gets a listener; this binding holds the only reference to it.
                view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "method 'onClick'");
                tvGoToPayView = view;
                tvGoToPayView.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                                target.onClick(p0);
                        }
                });
                view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
                tvInviteView = view;
                tvInviteView.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                                target.onClick(p0);
                        }
                });
                view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
                llLoadFailedView = view;
                llLoadFailedView.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                                target.onClick(p0);
                        }
                });
        }

        @Override
        public void unbind() {
                SnatchDayFragment target = this.target;
                // Guards against a second unbind, since the fields below would already be null.
                if (target == null) throw new IllegalStateException("Bindings already cleared.");
                this.target = null;

                target.tvCount = null;
                target.tvSignDay = null;
                target.mTvSingCount = null;
                target.mRlv = null;
                target.snatchIvBack = null;
                target.mTvShowUserInfo = null;
                target.mTopView = null;
                target.mTvPayInfo = null;
                target.mTvInviteInfo = null;
                target.mIvSignIn = null;
                target.mEtSearch = null;

                // The anonymous listeners capture the final target, so removing them stops these
                // views from keeping the fragment reachable after unbind.
                snatchIvBackView.setOnClickListener(null);
                snatchIvBackView = null;
                ivSignInView.setOnClickListener(null);
                ivSignInView = null;
                snatchEdtextKeywordView.setOnClickListener(null);
                snatchEdtextKeywordView = null;
                tvGoToPayView.setOnClickListener(null);
                tvGoToPayView = null;
                tvInviteView.setOnClickListener(null);
                tvInviteView = null;
                llLoadFailedView.setOnClickListener(null);
                llLoadFailedView = null;

                // The parent is unbound last, the reverse of the constructor's order.
                super.unbind();
        }
}
