/*
 * Looks up each view the goods detail screen needs inside a root view, stores it in a field of the
 * given GoodsDetailBaseActivity, and clears those same fields on unbind. The one-argument
 * constructor uses the activity's window decor view as that root, so the activity's content must
 * already be in place when it runs. Each lookup goes through the ButterKnife Utils helpers, which
 * throw an exception naming the field when an id is absent or the view has another type. No click
 * listeners are attached here, so unbinding only has to drop references.
 */
package com.dorrator.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;
import com.youth.banner.Banner;

/**
 * Follows the ButterKnife Unbinder contract: an instance binds one activity once, and unbind may
 * then be called once.
 */
public class GoodsDetailBaseActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields were filled. It is set to null by unbind, which is how a second unbind
     * is detected.
     */
    private GoodsDetailBaseActivity target;

    /**
     * Entry for activities that binds against the whole window, so every id below is searched
     * across the decor view. Calling it before the layout is inflated leaves the required lookups
     * without their views, and they throw.
     */
    @UiThread
    public GoodsDetailBaseActivity_ViewBinding(GoodsDetailBaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root, which lets a caller limit the search to a sub-tree. Every id
     * below must exist under source.
     */
    @UiThread
    public GoodsDetailBaseActivity_ViewBinding(GoodsDetailBaseActivity target, View source) {
        // Stored before the lookups. If a lookup throws, the fields written before it stay set on
        // the target.
        this.target = target;

        // findRequiredViewAsType also casts to the given class. A layout that puts another widget
        // type at banner_goods_pic therefore fails here at bind time, not later in the activity.
        // The quoted string only labels the field in that error message.
        target.mGoodPicBanner = Utils.findRequiredViewAsType(source, R.id.banner_goods_pic, "field 'mGoodPicBanner'", Banner.class);
        // findRequiredView returns a plain View with no cast, so each field filled this way must
        // be declared as View or a supertype for the assignment to compile.
        target.mRlTitle1 = Utils.findRequiredView(source, R.id.rl_title1, "field 'mRlTitle1'");
        target.mRlTitle2 = Utils.findRequiredView(source, R.id.rl_title2, "field 'mRlTitle2'");
        target.mRlTitle3 = Utils.findRequiredView(source, R.id.rl_title3, "field 'mRlTitle3'");
        target.mIvAplh = Utils.findRequiredViewAsType(source, R.id.iv_alph, "field 'mIvAplh'", ImageView.class);
        target.mLlcommentDetailView = Utils.findRequiredView(source, R.id.ll_comment_detail, "field 'mLlcommentDetailView'");
        // The cast is to the app's own CustomScrollView, so the layout must use that widget at the
        // scrollView id, not a plain ScrollView.
        target.mCustomScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mCustomScrollView'", CustomScrollView.class);
        target.mCommentView = Utils.findRequiredView(source, R.id.rl_comment, "field 'mCommentView'");
        target.mGoodsView = Utils.findRequiredView(source, R.id.rl_goods_detail, "field 'mGoodsView'");
        // From here on, several ids and field names differ (rclv, rlv, rlv1, iv7, tv9, view3).
        // Which layout element feeds which field can only be read from these lines, so renaming an
        // id means editing the matching line.
        target.mRvSpecification = Utils.findRequiredViewAsType(source, R.id.rclv, "field 'mRvSpecification'", RecyclerView.class);
        target.mTvSpecificationCount = Utils.findRequiredViewAsType(source, R.id.tv_specification_count, "field 'mTvSpecificationCount'", TextView.class);
        // Cast to LinearLayout, so the field's declared type must be LinearLayout or a supertype;
        // the same holds for mLlMore1 and mShareView.
        target.mLlBack1 = Utils.findRequiredViewAsType(source, R.id.ll_back1, "field 'mLlBack1'", LinearLayout.class);
        target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
        target.mTvClickComment = Utils.findRequiredViewAsType(source, R.id.tv_comment1, "field 'mTvClickComment'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        target.mTvHairRing = Utils.findRequiredViewAsType(source, R.id.tv_hair_ring, "field 'mTvHairRing'", TextView.class);
        target.mLlMore1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'mLlMore1'", LinearLayout.class);
        target.mStoreRecommendRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mStoreRecommendRlv'", RecyclerView.class);
        target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvGoodsTitle'", TextView.class);
        target.mTvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'mTvTitleMsg'", TextView.class);
        target.mTvTotalMsg = Utils.findRequiredViewAsType(source, R.id.tv_total_msg, "field 'mTvTotalMsg'", TextView.class);
        target.mTvImgMsg = Utils.findRequiredViewAsType(source, R.id.tv_img_msg, "field 'mTvImgMsg'", TextView.class);
        target.mTvVideoMsg = Utils.findRequiredViewAsType(source, R.id.tv_video_msg, "field 'mTvVideoMsg'", TextView.class);
        target.mTvLastMsg = Utils.findRequiredViewAsType(source, R.id.tv_latest_msg, "field 'mTvLastMsg'", TextView.class);
        // mLv is cast to RecyclerView, so the activity must declare it with that type or a
        // supertype.
        target.mLv = Utils.findRequiredViewAsType(source, R.id.rlv1, "field 'mLv'", RecyclerView.class);
        target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
        target.mTvShareRmb = Utils.findRequiredViewAsType(source, R.id.tv_share_rmb, "field 'mTvShareRmb'", TextView.class);
        target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
        target.mTvMonthlySales = Utils.findRequiredViewAsType(source, R.id.tv_monthly_sales, "field 'mTvMonthlySales'", TextView.class);
        target.mTvLoveCount = Utils.findRequiredViewAsType(source, R.id.tv_love_count, "field 'mTvLoveCount'", TextView.class);
        target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
        target.mTvAskCount = Utils.findRequiredViewAsType(source, R.id.tv_ask_count, "field 'mTvAskCount'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // The lookups do not depend on each other. Their order matters only in that the first
        // missing id is the one reported.
        target.mRlCommentInfoView = Utils.findRequiredView(source, R.id.rl_comment_small, "field 'mRlCommentInfoView'");
        target.mTvComUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvComUserName'", TextView.class);
        target.mSeeAllAskView = Utils.findRequiredView(source, R.id.ll_see_ask, "field 'mSeeAllAskView'");
        target.mAskView = Utils.findRequiredView(source, R.id.view3, "field 'mAskView'");
        target.mAskView1 = Utils.findRequiredView(source, R.id.rl_ask1, "field 'mAskView1'");
        target.mAskView2 = Utils.findRequiredView(source, R.id.rl_ask2, "field 'mAskView2'");
        target.mTvGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'mTvGroupCount'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mIvLove = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'mIvLove'", ImageView.class);
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollect'", ImageView.class);
        target.mHairRingDetailView = Utils.findRequiredView(source, R.id.rl_hair_ring_detail, "field 'mHairRingDetailView'");
        // Two ListView fields (this one and mLvGroup) sit beside the RecyclerView fields, and each
        // is cast to its own widget class.
        target.mLvHairRing = Utils.findRequiredViewAsType(source, R.id.lv_hair_ring, "field 'mLvHairRing'", ListView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty_view, "field 'mEmptyView'");
        target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
        target.TvUserComment = Utils.findRequiredViewAsType(source, R.id.tv_user_comment, "field 'TvUserComment'", TextView.class);
        target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
        target.mTvCommentSpecification = Utils.findRequiredViewAsType(source, R.id.tv_comment_specification, "field 'mTvCommentSpecification'", TextView.class);
        target.mAskbgTwoV = Utils.findRequiredView(source, R.id.tv9, "field 'mAskbgTwoV'");
        target.mTvAsk1 = Utils.findRequiredViewAsType(source, R.id.tv_ask_1, "field 'mTvAsk1'", TextView.class);
        target.mTvAnswer1 = Utils.findRequiredViewAsType(source, R.id.tv_answer_1, "field 'mTvAnswer1'", TextView.class);
        target.mTvAsk2 = Utils.findRequiredViewAsType(source, R.id.tv_ask_2, "field 'mTvAsk2'", TextView.class);
        target.mTvAnswer2 = Utils.findRequiredViewAsType(source, R.id.tv_answer_2, "field 'mTvAnswer2'", TextView.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        target.mIvStoreImg = Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'mIvStoreImg'", ImageView.class);
        target.mTvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodCount'", TextView.class);
        target.mTvShopRole = Utils.findRequiredViewAsType(source, R.id.tv_shop_role, "field 'mTvShopRole'", TextView.class);
        target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
        target.mTvGoodDetail = Utils.findRequiredViewAsType(source, R.id.tv_good_detail, "field 'mTvGoodDetail'", TextView.class);
        target.mTvSer = Utils.findRequiredViewAsType(source, R.id.tv_servcie, "field 'mTvSer'", TextView.class);
        target.mTvlogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'mTvlogistics'", TextView.class);
        target.mSpecificationView = Utils.findRequiredView(source, R.id.ll_specification, "field 'mSpecificationView'");
        target.mGroupBookingView = Utils.findRequiredView(source, R.id.ll_group_booking, "field 'mGroupBookingView'");
        target.mLvGroup = Utils.findRequiredViewAsType(source, R.id.lv_group, "field 'mLvGroup'", ListView.class);
        target.mBottomView = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBottomView'");
        target.mGroupPriceView = Utils.findRequiredView(source, R.id.ll_gb_rmb, "field 'mGroupPriceView'");
        target.mTvGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'mTvGroupPrice'", TextView.class);
        target.mShareView = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mShareView'", LinearLayout.class);
        target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
        target.mTvGbSharePrice = Utils.findRequiredViewAsType(source, R.id.tv_gb_share_rmb, "field 'mTvGbSharePrice'", TextView.class);
        target.mAloneView = Utils.findRequiredView(source, R.id.ll_alone, "field 'mAloneView'");
        target.mTvAlone = Utils.findRequiredViewAsType(source, R.id.tv_alone, "field 'mTvAlone'", TextView.class);
        target.mTvAlonePrice = Utils.findRequiredViewAsType(source, R.id.tv_group_alone_price, "field 'mTvAlonePrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local so the field can be nulled before the views are
        // released. A second call finds null and throws IllegalStateException instead of doing
        // nothing.
        GoodsDetailBaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so the binding itself no longer keeps the activity reachable.
        this.target = null;

        // Each of the 75 fields set in the constructor is cleared here, in the same order. After
        // this, any use of these fields by the activity meets null.
        target.mGoodPicBanner = null;
        target.mRlTitle1 = null;
        target.mRlTitle2 = null;
        target.mRlTitle3 = null;
        target.mIvAplh = null;
        target.mLlcommentDetailView = null;
        target.mCustomScrollView = null;
        target.mCommentView = null;
        target.mGoodsView = null;
        target.mRvSpecification = null;
        target.mTvSpecificationCount = null;
        target.mLlBack1 = null;
        target.mTvGoods = null;
        target.mTvClickComment = null;
        target.mTvDetail = null;
        target.mTvHairRing = null;
        target.mLlMore1 = null;
        target.mStoreRecommendRlv = null;
        target.mTvGoodsTitle = null;
        target.mTvTitleMsg = null;
        target.mTvTotalMsg = null;
        target.mTvImgMsg = null;
        target.mTvVideoMsg = null;
        target.mTvLastMsg = null;
        target.mLv = null;
        target.mTvRmb = null;
        target.mTvShareRmb = null;
        target.mTvOriginalPrice = null;
        target.mTvMonthlySales = null;
        target.mTvLoveCount = null;
        target.mTvCommentCount = null;
        target.mTvAskCount = null;
        target.mTvContent = null;
        target.mRlCommentInfoView = null;
        target.mTvComUserName = null;
        target.mSeeAllAskView = null;
        target.mAskView = null;
        target.mAskView1 = null;
        target.mAskView2 = null;
        target.mTvGroupCount = null;
        target.mWebView = null;
        target.mIvLove = null;
        target.mIvCollect = null;
        target.mHairRingDetailView = null;
        target.mLvHairRing = null;
        target.mEmptyView = null;
        target.mIvUserIcon = null;
        target.TvUserComment = null;
        target.mTvCommentTime = null;
        target.mTvCommentSpecification = null;
        target.mAskbgTwoV = null;
        target.mTvAsk1 = null;
        target.mTvAnswer1 = null;
        target.mTvAsk2 = null;
        target.mTvAnswer2 = null;
        target.mTvStoreName = null;
        target.mIvStoreImg = null;
        target.mTvGoodCount = null;
        target.mTvShopRole = null;
        target.mTvFansNum = null;
        target.mTvGoodDetail = null;
        target.mTvSer = null;
        target.mTvlogistics = null;
        target.mSpecificationView = null;
        target.mGroupBookingView = null;
        target.mLvGroup = null;
        target.mBottomView = null;
        target.mGroupPriceView = null;
        target.mTvGroupPrice = null;
        target.mShareView = null;
        target.mTvBuy = null;
        target.mTvGbSharePrice = null;
        target.mAloneView = null;
        target.mTvAlone = null;
        target.mTvAlonePrice = null;
    }
}
