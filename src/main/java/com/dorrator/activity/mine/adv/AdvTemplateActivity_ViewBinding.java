/*
 * Connects AdvTemplateActivity to its layout by looking up each view it needs by resource id and
 * storing it in the activity's own fields. It also routes clicks from five views to the activity's
 * single onClick method. The constructor does all lookups and listener setup in one pass, so the
 * layout must already be inflated when it runs. unbind reverses that work: it clears the same
 * activity fields, detaches the five click listeners and makes this object unusable for a second
 * unbind.
 */
package com.dorrator.activity.mine.adv;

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
 * The binding holds a reference to the activity from construction until unbind, so the activity
 * should call unbind when it is torn down, or this object will keep it reachable.
 */
public class AdvTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks a binding that
   * has already been released.
   */
  private AdvTemplateActivity target;

  /**
   * These five fields keep the views that received click listeners, so unbind can detach them
   * after the activity's view fields are nulled; the activity has no field for the last four
   * views, and the first is only reachable here once the activity's field is cleared.
   */
  private View tvNextView;
  private View llBackView;
  private View llLoadFailedView;
  private View ivDownloadView;
  private View ivDownload1View;

  @UiThread
  public AdvTemplateActivity_ViewBinding(AdvTemplateActivity target) {
    // Searches from the window's decor view, which holds the whole content tree, so this form
    // works only after setContentView has run; otherwise each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException as soon as an id is missing or has an unexpected view
   * type, so a layout change that drops or retypes any of these views fails here at bind time, not
   * later as a null field.
   */
  @UiThread
  public AdvTemplateActivity_ViewBinding(final AdvTemplateActivity target, View source) {
    this.target = target;

    // Reused scratch variable for the five views that get click listeners, each of which needs
    // both lookup and listener setup.
    View view;
    // The quoted text is only used to build the error message when the view is missing; it has no
    // effect on what is bound.
    target.mTopView = Utils.findRequiredView(source, R.id.rl_top, "field 'mTopView'");
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvCenterTitle'", TextView.class);
    // This view is both stored in a field and given a click listener, so the error text names both
    // uses; it is looked up once and then cast separately below.
    view = Utils.findRequiredView(source, R.id.tv_title1, "field 'mTvNext' and method 'onClick'");
    // castView checks that the already found view is a TextView, throwing with the field text if
    // it is not.
    target.mTvNext = Utils.castView(view, R.id.tv_title1, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, and that state is shared by every listener of this kind, so
    // two quick taps on different views give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners forward to the same target.onClick, which must tell the views apart
        // by the clicked view, for example by its id.
        target.onClick(clicked);
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRlvGood = Utils.findRequiredViewAsType(source, R.id.rlv_good, "field 'mRlvGood'", RecyclerView.class);
    target.mHorView = Utils.findRequiredView(source, R.id.ll_horizontal, "field 'mHorView'");
    target.mRlvHorizontal = Utils.findRequiredViewAsType(source, R.id.rlv_horizontal, "field 'mRlvHorizontal'", RecyclerView.class);
    target.mRlvVertical = Utils.findRequiredViewAsType(source, R.id.rlv_vertical, "field 'mRlvVertical'", RecyclerView.class);
    target.mRlHor = Utils.findRequiredViewAsType(source, R.id.rl_hor, "field 'mRlHor'", RelativeLayout.class);
    // findRequiredViewAsType casts to the requested class, so whatever element uses this id in the
    // layout must be a RelativeLayout or a subclass, or binding throws.
    target.mRlVer = Utils.findRequiredViewAsType(source, R.id.ll_vertical, "field 'mRlVer'", RelativeLayout.class);
    target.mVerCotentView = Utils.findRequiredView(source, R.id.ll_ver_content, "field 'mVerCotentView'");
    // The next four blocks bind four parallel slots, numbered 1 to 4, each with a price text, a
    // container view, an icon, a shop name text, an edit text and another image; changing one
    // slot's ids means changing the matching lines here and in unbind.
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
    // From here, eight vertical slots, numbered 1 to 8, each bind an edit text, an image, a price,
    // a shop name and a second image; the slot number in each field name matches the number in its
    // resource id.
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
    // The eight vertical slot containers are bound as plain View, so any view type in the layout
    // is accepted for them.
    target.mVerTemView1 = Utils.findRequiredView(source, R.id.rl_ver_tem_1, "field 'mVerTemView1'");
    target.mVerTemView2 = Utils.findRequiredView(source, R.id.rl_ver_tem_2, "field 'mVerTemView2'");
    target.mVerTemView3 = Utils.findRequiredView(source, R.id.rl_ver_tem_3, "field 'mVerTemView3'");
    target.mVerTemView4 = Utils.findRequiredView(source, R.id.rl_ver_tem_4, "field 'mVerTemView4'");
    target.mVerTemView5 = Utils.findRequiredView(source, R.id.rl_ver_tem_5, "field 'mVerTemView5'");
    target.mVerTemView6 = Utils.findRequiredView(source, R.id.rl_ver_tem_6, "field 'mVerTemView6'");
    target.mVerTemView7 = Utils.findRequiredView(source, R.id.rl_ver_tem_7, "field 'mVerTemView7'");
    target.mVerTemView8 = Utils.findRequiredView(source, R.id.rl_ver_tem_8, "field 'mVerTemView8'");
    // This view and the three after it are bound only for clicks; the activity gets no field for
    // them, so the local fields here are the only references kept.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same click routing as the back view; the activity's onClick receives this view when it is
    // tapped.
    view = Utils.findRequiredView(source, R.id.ll_load_failed, "method 'onClick'");
    llLoadFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound only for its click; the reference is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'onClick'");
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The last click view; after this the constructor has set every activity field that unbind
    // clears.
    view = Utils.findRequiredView(source, R.id.iv_download1, "method 'onClick'");
    ivDownload1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation, because it alone clears the
   * activity fields and listeners bound above.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the activity can still be reached while its views are
    // cleared, after this.target is set to null.
    AdvTemplateActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views so that, even if a later step throws, a repeat call
    // fails fast instead of repeating partial work.
    this.target = null;

    // Nulling each view field drops the activity's hold on the old view tree, so any activity code
    // that runs after unbind must not assume these fields are set.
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

    // Removing the listeners breaks the link from each view back to this binding and, through the
    // listener, to the activity; the field is then cleared so the view itself is no longer held
    // here.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llLoadFailedView.setOnClickListener(null);
    llLoadFailedView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    ivDownload1View.setOnClickListener(null);
    ivDownload1View = null;
  }
}
