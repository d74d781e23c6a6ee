/*
 * Looks up every view the poster-template screen uses under a root view, stores each in a field of
 * the given SharePosterTemplateActivity, and attaches click listeners to seven views that all
 * forward to that activity's single onClick method. The constructor does every lookup at once, so
 * each listed id must exist in the inflated layout with a compatible type, or binding fails
 * immediately. unbind reverses this: it clears every field on the activity, detaches the seven
 * listeners and forgets the activity, and it may run only once per instance.
 */
package com.dorrator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

/**
 * Implementing Unbinder lets the caller hold this object after binding and later call unbind to
 * release all the references it set up.
 */
public class SharePosterTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, and that null is what makes a
   * second unbind call throw.
   */
  private SharePosterTemplateActivity target;

  /**
   * This field and the six like it below hold the views that received click listeners; they are
   * kept only so unbind can remove those listeners, are assigned in the constructor and are nulled
   * in unbind.
   */
  private View view7f0906d4;

  private View view7f0905ca;

  private View view7f0906f1;

  private View view7f090235;

  private View view7f090283;

  private View view7f0901b0;

  private View view7f0901b1;

  @UiThread
  public SharePosterTemplateActivity_ViewBinding(SharePosterTemplateActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's content are
    // found; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches under source and is required, so a missing id or a wrong view type
   * throws during construction, and the fields assigned before that point stay set on the
   * activity.
   */
  @UiThread
  public SharePosterTemplateActivity_ViewBinding(final SharePosterTemplateActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the view is first looked up untyped so the same instance can
    // be stored in a listener field and, where the activity has a field for it, cast into that
    // typed field.
    View view;
    // findRequiredView throws with the quoted description when source has no view with this id, so
    // the error names the field that could not be bound.
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvCenterTitle'", TextView.class);
    // The description names both the field and the onClick method, so a missing tv_title1 is
    // reported against both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_title1, "field 'mTvNext' and method 'onClick'");
    // castView checks that the found view is a TextView and throws with the field description
    // otherwise, for example if the layout turned tv_title1 into an ImageView.
    target.mTvNext = Utils.castView(view, R.id.tv_title1, "field 'mTvNext'", TextView.class);
    view7f0906d4 = view;
    // The listener captures target and passes the clicked view on, so onClick has to tell the
    // seven sources apart by id; DebouncingOnClickListener drops a click that arrives before its
    // re-enable step has run after an earlier click, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    // These RecyclerView fields are only located here; nothing in this class sets an adapter or a
    // layout manager on them.
    target.mRlvGood = Utils.findRequiredViewAsType(source, R.id.rlv_good, "field 'mRlvGood'", RecyclerView.class);
    target.mHorView = Utils.findRequiredView(source, R.id.ll_horizontal, "field 'mHorView'");
    target.mRlvHorizontal = Utils.findRequiredViewAsType(source, R.id.rlv_horizontal, "field 'mRlvHorizontal'", RecyclerView.class);
    target.mRlvVertical = Utils.findRequiredViewAsType(source, R.id.rlv_vertical, "field 'mRlvVertical'", RecyclerView.class);
    // Both containers are cast to RelativeLayout, so the views with ids rl_hor and ll_vertical
    // must be RelativeLayout instances or subclasses in the layout, or this throws.
    target.mRlHor = Utils.findRequiredViewAsType(source, R.id.rl_hor, "field 'mRlHor'", RelativeLayout.class);
    target.mRlVer = Utils.findRequiredViewAsType(source, R.id.ll_vertical, "field 'mRlVer'", RelativeLayout.class);
    target.mVerCotentView = Utils.findRequiredView(source, R.id.ll_ver_content, "field 'mVerCotentView'");
    // Like tv_title1, tv_hor_type and tv_ver_type below are bound both as TextView fields and as
    // click sources for onClick.
    view = Utils.findRequiredView(source, R.id.tv_hor_type, "field 'mTvHorTitle' and method 'onClick'");
    target.mTvHorTitle = Utils.castView(view, R.id.tv_hor_type, "field 'mTvHorTitle'", TextView.class);
    view7f0905ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ver_type, "field 'mTvVerTitle' and method 'onClick'");
    target.mTvVerTitle = Utils.castView(view, R.id.tv_ver_type, "field 'mTvVerTitle'", TextView.class);
    view7f0906f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here through mIvCode4 come four parallel groups numbered 1 to 4; each binds a price
    // text, a container view, a goods image, a shop-name text, an EditText and a code image from
    // ids that carry the same number.
    target.mTvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'mTvPrice1'", TextView.class);
    target.mHorTem1 = Utils.findRequiredView(source, R.id.rl_hor_tem_1, "field 'mHorTem1'");
    target.mIvGoodsIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon1, "field 'mIvGoodsIcon1'", ImageView.class);
    target.mTvShopName1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name1, "field 'mTvShopName1'", TextView.class);
    target.mEt1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'mEt1'", EditText.class);
    target.mIvCode1 = Utils.findRequiredViewAsType(source, R.id.iv_code1, "field 'mIvCode1'", ImageView.class);
    target.mTvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'mTvPrice2'", TextView.class);
    target.mHorTem2 = Utils.findRequiredView(source, R.id.rl_hor_tem_2, "field 'mHorTem2'");
    target.mIvGoodsIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon2, "field 'mIvGoodsIcon2'", ImageView.class);
    target.mTvShopName2 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name2, "field 'mTvShopName2'", TextView.class);
    target.mEt2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'mEt2'", EditText.class);
    target.mIvCode2 = Utils.findRequiredViewAsType(source, R.id.iv_code2, "field 'mIvCode2'", ImageView.class);
    target.mTvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'mTvPrice3'", TextView.class);
    target.mHorTem3 = Utils.findRequiredView(source, R.id.rl_hor_tem_3, "field 'mHorTem3'");
    target.mIvGoodsIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon3, "field 'mIvGoodsIcon3'", ImageView.class);
    target.mTvShopName3 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name3, "field 'mTvShopName3'", TextView.class);
    target.mEt3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'mEt3'", EditText.class);
    target.mIvCode3 = Utils.findRequiredViewAsType(source, R.id.iv_code3, "field 'mIvCode3'", ImageView.class);
    target.mTvPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_price4, "field 'mTvPrice4'", TextView.class);
    target.mHorTem4 = Utils.findRequiredView(source, R.id.rl_hor_tem_4, "field 'mHorTem4'");
    target.mIvGoodsIcon4 = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon4, "field 'mIvGoodsIcon4'", ImageView.class);
    target.mTvShopName4 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name4, "field 'mTvShopName4'", TextView.class);
    target.mEt4 = Utils.findRequiredViewAsType(source, R.id.et4, "field 'mEt4'", EditText.class);
    target.mIvCode4 = Utils.findRequiredViewAsType(source, R.id.iv_code4, "field 'mIvCode4'", ImageView.class);
    // The vertical set follows the same pattern with eight groups numbered 1 to 8; each binds an
    // EditText, an image, a price text, a shop-name text and a code image from ids ending in that
    // number.
    target.mEtVer1 = Utils.findRequiredViewAsType(source, R.id.et_v1, "field 'mEtVer1'", EditText.class);
    target.mIvVer1 = Utils.findRequiredViewAsType(source, R.id.iv_ver1, "field 'mIvVer1'", ImageView.class);
    target.mTvVerPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_v1, "field 'mTvVerPrice1'", TextView.class);
    target.mTvVerShopName1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_v1, "field 'mTvVerShopName1'", TextView.class);
    target.mIvVerCode1 = Utils.findRequiredViewAsType(source, R.id.iv_code_v1, "field 'mIvVerCode1'", ImageView.class);
    target.mEtVer2 = Utils.findRequiredViewAsType(source, R.id.et_v2, "field 'mEtVer2'", EditText.class);
    target.mIvVer2 = Utils.findRequiredViewAsType(source, R.id.iv_ver2, "field 'mIvVer2'", ImageView.class);
    target.mTvVerPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_v2, "field 'mTvVerPrice2'", TextView.class);
    target.mTvVerShopName2 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_v2, "field 'mTvVerShopName2'", TextView.class);
    target.mIvVerCode2 = Utils.findRequiredViewAsType(source, R.id.iv_code_v2, "field 'mIvVerCode2'", ImageView.class);
    target.mEtVer3 = Utils.findRequiredViewAsType(source, R.id.et_v3, "field 'mEtVer3'", EditText.class);
    target.mIvVer3 = Utils.findRequiredViewAsType(source, R.id.iv_ver3, "field 'mIvVer3'", ImageView.class);
    target.mTvVerPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price_v3, "field 'mTvVerPrice3'", TextView.class);
    target.mTvVerShopName3 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_v3, "field 'mTvVerShopName3'", TextView.class);
    target.mIvVerCode3 = Utils.findRequiredViewAsType(source, R.id.iv_code_v3, "field 'mIvVerCode3'", ImageView.class);
    target.mEtVer4 = Utils.findRequiredViewAsType(source, R.id.et_v4, "field 'mEtVer4'", EditText.class);
    target.mIvVer4 = Utils.findRequiredViewAsType(source, R.id.iv_ver4, "field 'mIvVer4'", ImageView.class);
    target.mTvVerPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_price_v4, "field 'mTvVerPrice4'", TextView.class);
    target.mTvVerShopName4 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_v4, "field 'mTvVerShopName4'", TextView.class);
    target.mIvVerCode4 = Utils.findRequiredViewAsType(source, R.id.iv_code_v4, "field 'mIvVerCode4'", ImageView.class);
    target.mEtVer5 = Utils.findRequiredViewAsType(source, R.id.et_v5, "field 'mEtVer5'", EditText.class);
    target.mIvVer5 = Utils.findRequiredViewAsType(source, R.id.iv_ver5, "field 'mIvVer5'", ImageView.class);
    target.mTvVerPrice5 = Utils.findRequiredViewAsType(source, R.id.tv_price_v5, "field 'mTvVerPrice5'", TextView.class);
    target.mTvVerShopName5 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_v5, "field 'mTvVerShopName5'", TextView.class);
    target.mIvVerCode5 = Utils.findRequiredViewAsType(source, R.id.iv_code_v5, "field 'mIvVerCode5'", ImageView.class);
    target.mEtVer6 = Utils.findRequiredViewAsType(source, R.id.et_v6, "field 'mEtVer6'", EditText.class);
    target.mIvVer6 = Utils.findRequiredViewAsType(source, R.id.iv_ver6, "field 'mIvVer6'", ImageView.class);
    target.mTvVerPrice6 = Utils.findRequiredViewAsType(source, R.id.tv_price_v6, "field 'mTvVerPrice6'", TextView.class);
    target.mTvVerShopName6 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_v6, "field 'mTvVerShopName6'", TextView.class);
    target.mIvVerCode6 = Utils.findRequiredViewAsType(source, R.id.iv_code_v6, "field 'mIvVerCode6'", ImageView.class);
    target.mEtVer7 = Utils.findRequiredViewAsType(source, R.id.et_v7, "field 'mEtVer7'", EditText.class);
    target.mIvVer7 = Utils.findRequiredViewAsType(source, R.id.iv_ver7, "field 'mIvVer7'", ImageView.class);
    target.mTvVerPrice7 = Utils.findRequiredViewAsType(source, R.id.tv_price_v7, "field 'mTvVerPrice7'", TextView.class);
    target.mTvVerShopName7 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_v7, "field 'mTvVerShopName7'", TextView.class);
    target.mIvVerCode7 = Utils.findRequiredViewAsType(source, R.id.iv_code_v7, "field 'mIvVerCode7'", ImageView.class);
    target.mEtVer8 = Utils.findRequiredViewAsType(source, R.id.et_v8, "field 'mEtVer8'", EditText.class);
    target.mIvVer8 = Utils.findRequiredViewAsType(source, R.id.iv_ver8, "field 'mIvVer8'", ImageView.class);
    target.mTvVerPrice8 = Utils.findRequiredViewAsType(source, R.id.tv_price_v8, "field 'mTvVerPrice8'", TextView.class);
    target.mTvVerShopName8 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_v8, "field 'mTvVerShopName8'", TextView.class);
    target.mIvVerCode8 = Utils.findRequiredViewAsType(source, R.id.iv_code_v8, "field 'mIvVerCode8'", ImageView.class);
    // The eight vertical containers are bound as plain View, so any view type is accepted for ids
    // rl_ver_tem_1 to rl_ver_tem_8.
    target.mVerTemView1 = Utils.findRequiredView(source, R.id.rl_ver_tem_1, "field 'mVerTemView1'");
    target.mVerTemView2 = Utils.findRequiredView(source, R.id.rl_ver_tem_2, "field 'mVerTemView2'");
    target.mVerTemView3 = Utils.findRequiredView(source, R.id.rl_ver_tem_3, "field 'mVerTemView3'");
    target.mVerTemView4 = Utils.findRequiredView(source, R.id.rl_ver_tem_4, "field 'mVerTemView4'");
    target.mVerTemView5 = Utils.findRequiredView(source, R.id.rl_ver_tem_5, "field 'mVerTemView5'");
    target.mVerTemView6 = Utils.findRequiredView(source, R.id.rl_ver_tem_6, "field 'mVerTemView6'");
    target.mVerTemView7 = Utils.findRequiredView(source, R.id.rl_ver_tem_7, "field 'mVerTemView7'");
    target.mVerTemView8 = Utils.findRequiredView(source, R.id.rl_ver_tem_8, "field 'mVerTemView8'");
    // These four views are bound only for clicks and have no field on the activity, so the
    // listener fields are the only references this object keeps to them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
    view7f090283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_download and iv_download1 feed the same onClick, so the handler must tell them apart by
    // id, as it does for the other sources.
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'onClick'");
    view7f0901b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download1, "method 'onClick'");
    view7f0901b1 = view;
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
    // Copying target into a local lets the field be cleared first, so a repeated call is caught
    // while the rest of the method still has the activity to work on.
    SharePosterTemplateActivity target = this.target;
    // A second unbind on the same instance throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from keeping the view hierarchy reachable
    // through these references after unbinding.
    target.mTopView = null;
    target.mTvCenterTitle = null;
    target.mTvNext = null;
    target.mTvCount = null;
    target.mRlvGood = null;
    target.mHorView = null;
    target.mRlvHorizontal = null;
    target.mRlvVertical = null;
    target.mRlHor = null;
    target.mRlVer = null;
    target.mVerCotentView = null;
    target.mTvHorTitle = null;
    target.mTvVerTitle = null;
    target.mTvPrice1 = null;
    target.mHorTem1 = null;
    target.mIvGoodsIcon1 = null;
    target.mTvShopName1 = null;
    target.mEt1 = null;
    target.mIvCode1 = null;
    target.mTvPrice2 = null;
    target.mHorTem2 = null;
    target.mIvGoodsIcon2 = null;
    target.mTvShopName2 = null;
    target.mEt2 = null;
    target.mIvCode2 = null;
    target.mTvPrice3 = null;
    target.mHorTem3 = null;
    target.mIvGoodsIcon3 = null;
    target.mTvShopName3 = null;
    target.mEt3 = null;
    target.mIvCode3 = null;
    target.mTvPrice4 = null;
    target.mHorTem4 = null;
    target.mIvGoodsIcon4 = null;
    target.mTvShopName4 = null;
    target.mEt4 = null;
    target.mIvCode4 = null;
    target.mEtVer1 = null;
    target.mIvVer1 = null;
    target.mTvVerPrice1 = null;
    target.mTvVerShopName1 = null;
    target.mIvVerCode1 = null;
    target.mEtVer2 = null;
    target.mIvVer2 = null;
    target.mTvVerPrice2 = null;
    target.mTvVerShopName2 = null;
    target.mIvVerCode2 = null;
    target.mEtVer3 = null;
    target.mIvVer3 = null;
    target.mTvVerPrice3 = null;
    target.mTvVerShopName3 = null;
    target.mIvVerCode3 = null;
    target.mEtVer4 = null;
    target.mIvVer4 = null;
    target.mTvVerPrice4 = null;
    target.mTvVerShopName4 = null;
    target.mIvVerCode4 = null;
    target.mEtVer5 = null;
    target.mIvVer5 = null;
    target.mTvVerPrice5 = null;
    target.mTvVerShopName5 = null;
    target.mIvVerCode5 = null;
    target.mEtVer6 = null;
    target.mIvVer6 = null;
    target.mTvVerPrice6 = null;
    target.mTvVerShopName6 = null;
    target.mIvVerCode6 = null;
    target.mEtVer7 = null;
    target.mIvVer7 = null;
    target.mTvVerPrice7 = null;
    target.mTvVerShopName7 = null;
    target.mIvVerCode7 = null;
    target.mEtVer8 = null;
    target.mIvVer8 = null;
    target.mTvVerPrice8 = null;
    target.mTvVerShopName8 = null;
    target.mIvVerCode8 = null;
    target.mVerTemView1 = null;
    target.mVerTemView2 = null;
    target.mVerTemView3 = null;
    target.mVerTemView4 = null;
    target.mVerTemView5 = null;
    target.mVerTemView6 = null;
    target.mVerTemView7 = null;
    target.mVerTemView8 = null;

    // Each listener holds the captured activity, so it is removed from its view before the field
    // is cleared; otherwise a view that outlives the activity would keep the activity reachable
    // and still route clicks to it.
    view7f0906d4.setOnClickListener(null);
    view7f0906d4 = null;
    view7f0905ca.setOnClickListener(null);
    view7f0905ca = null;
    view7f0906f1.setOnClickListener(null);
    view7f0906f1 = null;
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f090283.setOnClickListener(null);
    view7f090283 = null;
    view7f0901b0.setOnClickListener(null);
    view7f0901b0 = null;
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
  }
}
