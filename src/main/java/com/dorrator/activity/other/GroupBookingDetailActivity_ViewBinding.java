/*
 * Wires GroupBookingDetailActivity's fields and click handling to views found by id under a root
 * view, and undoes all of it on unbind. The constructor assigns 22 activity fields and attaches a
 * debounced listener to 21 views, each of which forwards to the activity's single onClick(View).
 * Six of those clicked views are also stored in activity fields. unbind first nulls the activity
 * fields, then detaches every listener and drops this class's own references to the clicked views;
 * calling it a second time throws.
 */
package com.dorrator.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.widget.CustomScrollView;

public class GroupBookingDetailActivity_ViewBinding implements Unbinder {
  /**
   * It is non-null from construction until the first unbind and serves as the "already cleared"
   * marker.
   */
  private GroupBookingDetailActivity target;

  /**
   * These hold every view that received a listener, including the 15 that have no activity field,
   * so unbind can still reach them to detach the listener.
   */
  private View mLlBack1View;
  private View mLlMore1View;
  private View mTvTotalMsgView;
  private View mTvImgMsgView;
  private View mTvVideoMsgView;
  private View mTvLastMsgView;
  private View mLlBackView;
  private View mLlBack2View;
  private View mLlCommentView;
  private View mLlGoodsView;
  private View mLlDetailsView;
  private View mLlHairRingView;
  private View mLlMoreView;
  private View mRlAfterSaleView;
  private View mLlGetView;
  private View mLlSeeTotalView;
  private View mLlSeeAskView;
  private View mIvStoreIconView;
  private View mRlMerchantsShopView;
  private View mLlGbRmbView;
  private View mLlGb1View;

  @UiThread
  public GroupBookingDetailActivity_ViewBinding(GroupBookingDetailActivity target) {
    // With no explicit root, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it to call onClick.
   */
  @UiThread
  public GroupBookingDetailActivity_ViewBinding(final GroupBookingDetailActivity target,
      View source) {
    this.target = target;

    // One temporary is reused for every clickable view: it is found, optionally cast into a field,
    // remembered in a member, and then given its listener.
    View view;
    // The three title bars, the comment detail view and the comment and goods containers are bound
    // as plain Views without a type check.
    target.mRlTitle1 = Utils.findRequiredView(source, R.id.rl_title1, "field 'mRlTitle1'");
    target.mRlTitle2 = Utils.findRequiredView(source, R.id.rl_title2, "field 'mRlTitle2'");
    target.mRlTitle3 = Utils.findRequiredView(source, R.id.rl_title3, "field 'mRlTitle3'");
    target.mIvAplh = Utils.findRequiredViewAsType(source, R.id.iv_alph, "field 'mIvAplh'", ImageView.class);
    target.mLlcommentDetailView = Utils.findRequiredView(source, R.id.ll_comment_detail, "field 'mLlcommentDetailView'");
    // The scroll view is checked against CustomScrollView, so a plain ScrollView at that id fails
    // at bind time.
    target.mCustomScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mCustomScrollView'", CustomScrollView.class);
    target.mCommentView = Utils.findRequiredView(source, R.id.rl_comment, "field 'mCommentView'");
    target.mGoodsView = Utils.findRequiredView(source, R.id.rl_goods_detail, "field 'mGoodsView'");
    // The message names both the field and the onClick method, because a missing ll_back1 breaks
    // both.
    view = Utils.findRequiredView(source, R.id.ll_back1, "field 'mLlBack1' and method 'onClick'");
    // castView checks the class of the view already found; the uncast view is what gets the
    // listener and is kept for unbind.
    target.mLlBack1 = Utils.castView(view, R.id.ll_back1, "field 'mLlBack1'", LinearLayout.class);
    mLlBack1View = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so the activity tells the sources apart by their
        // ids.
        target.onClick(p0);
      }
    });
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    target.mTvClickComment = Utils.findRequiredViewAsType(source, R.id.tv_comment1, "field 'mTvClickComment'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mTvHairRing = Utils.findRequiredViewAsType(source, R.id.tv_hair_ring, "field 'mTvHairRing'", TextView.class);
    target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more1, "field 'mLlMore1' and method 'onClick'");
    target.mLlMore1 = Utils.castView(view, R.id.ll_more1, "field 'mLlMore1'", LinearLayout.class);
    mLlMore1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two RecyclerViews are bound, rlv into mRecyclerView and rlv1 into mLv.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'mTvTitleMsg'", TextView.class);
    // The four message filter texts (total, image, video, latest) are each both a field and a
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_total_msg, "field 'mTvTotalMsg' and method 'onClick'");
    target.mTvTotalMsg = Utils.castView(view, R.id.tv_total_msg, "field 'mTvTotalMsg'", TextView.class);
    mTvTotalMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_msg, "field 'mTvImgMsg' and method 'onClick'");
    target.mTvImgMsg = Utils.castView(view, R.id.tv_img_msg, "field 'mTvImgMsg'", TextView.class);
    mTvImgMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_msg, "field 'mTvVideoMsg' and method 'onClick'");
    target.mTvVideoMsg = Utils.castView(view, R.id.tv_video_msg, "field 'mTvVideoMsg'", TextView.class);
    mTvVideoMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_latest_msg, "field 'mTvLastMsg' and method 'onClick'");
    target.mTvLastMsg = Utils.castView(view, R.id.tv_latest_msg, "field 'mTvLastMsg'", TextView.class);
    mTvLastMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLv = Utils.findRequiredViewAsType(source, R.id.rlv1, "field 'mLv'", RecyclerView.class);
    // From here on the views are click-only: the activity has no field for them, and this class
    // holds the only reference, so it can detach the listener later.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    mLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back2, "method 'onClick'");
    mLlBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on the comment and goods entries go through the same onClick as the title bar items,
    // with no separate handler.
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    mLlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods, "method 'onClick'");
    mLlGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_details, "method 'onClick'");
    mLlDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hair_ring, "method 'onClick'");
    mLlHairRingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    mLlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The after-sale row, the get row and the two "see" rows follow the same pattern, click-only
    // with one shared handler.
    view = Utils.findRequiredView(source, R.id.rl_after_sale, "method 'onClick'");
    mRlAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get, "method 'onClick'");
    mLlGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_see_total, "method 'onClick'");
    mLlSeeTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_see_ask, "method 'onClick'");
    mLlSeeAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The store icon and the merchant shop row both reach onClick, each with its own id.
    view = Utils.findRequiredView(source, R.id.iv_store_icon, "method 'onClick'");
    mIvStoreIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_merchants_shop, "method 'onClick'");
    mRlMerchantsShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gb_rmb, "method 'onClick'");
    mLlGbRmbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_gb1 is the last of the 21 clicked views, and it matches the last member released in
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_gb1, "method 'onClick'");
    mLlGb1View = view;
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
    GroupBookingDetailActivity target = this.target;
    // target is set to null below, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The 22 activity fields are cleared first; the activity's own views then no longer point back
    // into the layout through this binding.
    target.mRlTitle1 = null;
    target.mRlTitle2 = null;
    target.mRlTitle3 = null;
    target.mIvAplh = null;
    target.mLlcommentDetailView = null;
    target.mCustomScrollView = null;
    target.mCommentView = null;
    target.mGoodsView = null;
    target.mLlBack1 = null;
    target.mTvGoods = null;
    target.mTvClickComment = null;
    target.mTvDetail = null;
    target.mTvHairRing = null;
    target.mLlAdd = null;
    target.mLlMore1 = null;
    target.mRecyclerView = null;
    target.mTvTitleMsg = null;
    target.mTvTotalMsg = null;
    target.mTvImgMsg = null;
    target.mTvVideoMsg = null;
    target.mTvLastMsg = null;
    target.mLv = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep an
    // anonymous listener that still holds the activity.
    mLlBack1View.setOnClickListener(null);
    mLlBack1View = null;
    mLlMore1View.setOnClickListener(null);
    mLlMore1View = null;
    mTvTotalMsgView.setOnClickListener(null);
    mTvTotalMsgView = null;
    mTvImgMsgView.setOnClickListener(null);
    mTvImgMsgView = null;
    mTvVideoMsgView.setOnClickListener(null);
    mTvVideoMsgView = null;
    mTvLastMsgView.setOnClickListener(null);
    mTvLastMsgView = null;
    mLlBackView.setOnClickListener(null);
    mLlBackView = null;
    mLlBack2View.setOnClickListener(null);
    mLlBack2View = null;
    mLlCommentView.setOnClickListener(null);
    mLlCommentView = null;
    mLlGoodsView.setOnClickListener(null);
    mLlGoodsView = null;
    mLlDetailsView.setOnClickListener(null);
    mLlDetailsView = null;
    mLlHairRingView.setOnClickListener(null);
    mLlHairRingView = null;
    mLlMoreView.setOnClickListener(null);
    mLlMoreView = null;
    mRlAfterSaleView.setOnClickListener(null);
    mRlAfterSaleView = null;
    mLlGetView.setOnClickListener(null);
    mLlGetView = null;
    mLlSeeTotalView.setOnClickListener(null);
    mLlSeeTotalView = null;
    mLlSeeAskView.setOnClickListener(null);
    mLlSeeAskView = null;
    mIvStoreIconView.setOnClickListener(null);
    mIvStoreIconView = null;
    mRlMerchantsShopView.setOnClickListener(null);
    mRlMerchantsShopView = null;
    mLlGbRmbView.setOnClickListener(null);
    mLlGbRmbView = null;
    // The member references are nulled last, so after unbind this binding holds no views at all.
    mLlGb1View.setOnClickListener(null);
    mLlGb1View = null;
  }
}
