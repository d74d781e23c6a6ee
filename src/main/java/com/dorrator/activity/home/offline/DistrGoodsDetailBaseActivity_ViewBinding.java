/*
 * Binds the goods-detail views of a DistrGoodsDetailBaseActivity to its fields, and later releases
 * them. The constructor looks up each view under a root view by resource ID and stores it in the
 * matching activity field. It fails at once if any view is missing or has the wrong class. unbind
 * later sets every one of those fields to null and drops this object's hold on the activity. Call
 * them in that order, once each: target holds the activity between the two calls, and a second
 * unbind throws.
 */
package com.dorrator.activity.home.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;
import com.youth.banner.Banner;

public class DistrGoodsDetailBaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, so null here means the
   * bindings were already released.
   */
  private DistrGoodsDetailBaseActivity target;

  /**
   * This form searches the window's decor view, which holds the whole content layout. It only
   * works once the activity's layout has been inflated; before that the first required lookup
   * cannot find its view and throws.
   */
  @UiThread
  public DistrGoodsDetailBaseActivity_ViewBinding(DistrGoodsDetailBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the field when the ID is not under
   * source. The typed calls also throw when the view is not of the given class. So a layout that
   * drops or retypes one of these views fails here, not later with a null or a bad cast.
   */
  @UiThread
  public DistrGoodsDetailBaseActivity_ViewBinding(DistrGoodsDetailBaseActivity target, View source) {
    this.target = target;

    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    target.mStoreRecommendRlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mStoreRecommendRlv'", RecyclerView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", CustomScrollView.class);
    target.mIvLove = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'mIvLove'", ImageView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollect'", TextView.class);
    // The three title rows, and the goods, comment, ask and bottom views further down, are bound
    // as plain View. Only View methods can be used on them without a cast.
    target.mRlTitle1 = Utils.findRequiredView(source, R.id.rl_title1, "field 'mRlTitle1'");
    target.mRlTitle2 = Utils.findRequiredView(source, R.id.rl_title2, "field 'mRlTitle2'");
    target.mRlTitle3 = Utils.findRequiredView(source, R.id.rl_title3, "field 'mRlTitle3'");
    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mTvAskCount = Utils.findRequiredViewAsType(source, R.id.tv_ask_count, "field 'mTvAskCount'", TextView.class);
    target.mGoodsView = Utils.findRequiredView(source, R.id.rl_goods_detail, "field 'mGoodsView'");
    target.mCommentView = Utils.findRequiredView(source, R.id.rl_comment, "field 'mCommentView'");
    target.mTvComUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvComUserName'", TextView.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
    target.mTvCommentSpecification = Utils.findRequiredViewAsType(source, R.id.tv_comment_specification, "field 'mTvCommentSpecification'", TextView.class);
    target.TvUserComment = Utils.findRequiredViewAsType(source, R.id.tv_user_comment, "field 'TvUserComment'", TextView.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    target.mGoodPicBanner = Utils.findRequiredViewAsType(source, R.id.banner_goods_pic, "field 'mGoodPicBanner'", Banner.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mRlCommentInfoView = Utils.findRequiredView(source, R.id.rl_comment_small, "field 'mRlCommentInfoView'");
    // Several field names do not match their layout IDs (view3 and tv9 here, iv7 and rlv above).
    // Search the layout by the ID string, not by the field name.
    target.mAskView = Utils.findRequiredView(source, R.id.view3, "field 'mAskView'");
    target.mAskView1 = Utils.findRequiredView(source, R.id.rl_ask1, "field 'mAskView1'");
    target.mAskView2 = Utils.findRequiredView(source, R.id.rl_ask2, "field 'mAskView2'");
    target.mAskbgTwoV = Utils.findRequiredView(source, R.id.tv9, "field 'mAskbgTwoV'");
    target.mTvAsk1 = Utils.findRequiredViewAsType(source, R.id.tv_ask_1, "field 'mTvAsk1'", TextView.class);
    target.mTvAnswer1 = Utils.findRequiredViewAsType(source, R.id.tv_answer_1, "field 'mTvAnswer1'", TextView.class);
    target.mTvAsk2 = Utils.findRequiredViewAsType(source, R.id.tv_ask_2, "field 'mTvAsk2'", TextView.class);
    target.mTvAnswer2 = Utils.findRequiredViewAsType(source, R.id.tv_answer_2, "field 'mTvAnswer2'", TextView.class);
    // All of these are required. A layout variant without, for example, the web view or the
    // specification list cannot use this binding.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mLlBack1 = Utils.findRequiredViewAsType(source, R.id.ll_back1, "field 'mLlBack1'", LinearLayout.class);
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_click_good, "field 'mTvGoods'", TextView.class);
    target.mTvClickComment = Utils.findRequiredViewAsType(source, R.id.tv_click_comment, "field 'mTvClickComment'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_click_detail, "field 'mTvDetail'", TextView.class);
    target.mLlMore1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'mLlMore1'", LinearLayout.class);
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mIvShare1 = Utils.findRequiredViewAsType(source, R.id.iv_share1, "field 'mIvShare1'", ImageView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBottomView'");
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvMonthlySales = Utils.findRequiredViewAsType(source, R.id.tv_monthly_sales, "field 'mTvMonthlySales'", TextView.class);
    target.mTvAlone = Utils.findRequiredViewAsType(source, R.id.tv_alone, "field 'mTvAlone'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mTvShareRmb = Utils.findRequiredViewAsType(source, R.id.tv_share_rmb, "field 'mTvShareRmb'", TextView.class);
    target.mRvSpecification = Utils.findRequiredViewAsType(source, R.id.rclv, "field 'mRvSpecification'", RecyclerView.class);
    target.mTvSpecificationCount = Utils.findRequiredViewAsType(source, R.id.tv_specification_count, "field 'mTvSpecificationCount'", TextView.class);
    target.mTvLoveCount = Utils.findRequiredViewAsType(source, R.id.tv_love_count, "field 'mTvLoveCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before it is checked, so the field can be cleared before the
    // views are released.
    DistrGoodsDetailBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat call hit the IllegalStateException above
    // instead of passing silently.
    this.target = null;

    // After this, every one of these activity fields reads as null. Code in the activity that runs
    // after unbind and touches them gets a NullPointerException.
    target.mRefreshRelativeLayout = null;
    target.mStoreRecommendRlv = null;
    target.mSv = null;
    target.mIvLove = null;
    target.mTvCollect = null;
    target.mRlTitle1 = null;
    target.mRlTitle2 = null;
    target.mRlTitle3 = null;
    target.mTvRmb = null;
    target.mTvOriginalPrice = null;
    target.mTvAskCount = null;
    target.mGoodsView = null;
    target.mCommentView = null;
    target.mTvComUserName = null;
    target.mTvCommentTime = null;
    target.mTvCommentSpecification = null;
    target.TvUserComment = null;
    target.mIvUserIcon = null;
    target.mGoodPicBanner = null;
    target.mTvCommentCount = null;
    target.mRlCommentInfoView = null;
    target.mAskView = null;
    target.mAskView1 = null;
    target.mAskView2 = null;
    target.mAskbgTwoV = null;
    target.mTvAsk1 = null;
    target.mTvAnswer1 = null;
    target.mTvAsk2 = null;
    target.mTvAnswer2 = null;
    target.mWebView = null;
    target.mLlBack1 = null;
    target.mTvGoods = null;
    target.mTvClickComment = null;
    target.mTvDetail = null;
    target.mLlMore1 = null;
    target.mLlShare = null;
    target.mIvBack = null;
    target.mIvMore = null;
    target.mIvShare1 = null;
    target.mBottomView = null;
    target.mTvGoodsTitle = null;
    target.mTvMonthlySales = null;
    target.mTvAlone = null;
    target.mTvBuy = null;
    target.mTvShareRmb = null;
    target.mRvSpecification = null;
    target.mTvSpecificationCount = null;
    target.mTvLoveCount = null;
  }
}
