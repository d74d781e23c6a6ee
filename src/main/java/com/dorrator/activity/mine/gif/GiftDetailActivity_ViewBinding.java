/*
 * Binds the eight detail-screen views of GiftDetailActivity by id under a root view after the base
 * binding runs, and unbind nulls them again; no listeners are set here, because the activity
 * registers its own. A required view that is missing or of the wrong type makes the constructor
 * throw.
 */
package com.dorrator.activity.mine.gif;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;
import com.youth.banner.Banner;

public class GiftDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private GiftDetailActivity target;

    @UiThread
    public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
        // The window's decor view is the search root, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftDetailActivity_ViewBinding(GiftDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mTvVipTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'mTvVipTip'", TextView.class);
        target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
        target.mTipView = Utils.findRequiredView(source, R.id.ll_tip, "field 'mTipView'");
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
    }

    public void unbind() {
        GiftDetailActivity target = this.target;
        // this.target is cleared on the first call, so a second call always throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mBanner = null;
            target.mTvVipTip = null;
            target.mTvRmb = null;
            target.mTvGoodsName = null;
            target.mWebView = null;
            target.mTvBuy = null;
            target.mTipView = null;
            target.mSv = null;
            // The base binding is released after this class's fields, the reverse of the
            // constructor's order.
            super.unbind();
        }
    }
}
