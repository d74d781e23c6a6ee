/*
 * Wires click handling for eighteen views of the goods detail screen, on top of the bindings that
 * the base activity's binding class sets up. The constructor first lets the superclass bind, then
 * finds each view by id and attaches a debounced listener that forwards the clicked view to the
 * activity's single onClick method. unbind reverses this: it marks the binding cleared, detaches
 * every listener, drops the view references and then lets the superclass unbind.
 */
package com.dorrator.activity.home.offline;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;

public class DistrGoodsDetailActivity_ViewBinding extends DistrGoodsDetailBaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind, where setting it to null also serves as the flag that
   * the bindings were cleared.
   */
  private DistrGoodsDetailActivity target;

  /**
   * Each view field is kept only so that unbind can find the view again and remove its listener.
   */
  private View llBack1;

  private View ivBack1;

  private View tvClickGood;

  private View tvClickComment;

  private View tvClickDetail;

  private View llSelect;

  private View llShop;

  private View llAddShopingcat;

  private View tvAlone;

  private View tvBuy;

  private View llSeeTotal2;

  private View llLove;

  private View llCollect;

  private View ivShare;

  private View llShare;

  private View ivMore1;

  private View llMore1;

  private View llMore2;

  @UiThread
  public DistrGoodsDetailActivity_ViewBinding(DistrGoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistrGoodsDetailActivity_ViewBinding(final DistrGoodsDetailActivity target, View source) {
    // The superclass binds the base activity's views before this subclass binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source hierarchy; the text names the
    // binding that failed, for the error message.
    view = Utils.findRequiredView(source, R.id.ll_back1, "method 'onClick'");
    llBack1 = view;
    // The debouncing listener ignores clicks that arrive while a previous debounced click is still
    // being handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener forwards to the same method with the clicked view, so the activity has to
        // tell the eighteen sources apart itself.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back1, "method 'onClick'");
    ivBack1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These three text views are bound just like the back buttons; they only differ in which id
    // the activity sees.
    view = Utils.findRequiredView(source, R.id.tv_click_good, "method 'onClick'");
    tvClickGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_comment, "method 'onClick'");
    tvClickComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_detail, "method 'onClick'");
    tvClickDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClick'");
    llSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
    llShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The lookup uses the layout id, so the field names and the ids have to agree only with R, not
    // with each other.
    view = Utils.findRequiredView(source, R.id.ll_add_shopingcat, "method 'onClick'");
    llAddShopingcat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alone, "method 'onClick'");
    tvAlone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    tvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_see_total2, "method 'onClick'");
    llSeeTotal2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_love, "method 'onClick'");
    llLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    llCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This id is spelled iv_more_1 while the neighbouring ones have no underscore before the
    // digit; a renamed layout id has to be matched here exactly.
    view = Utils.findRequiredView(source, R.id.iv_more_1, "method 'onClick'");
    ivMore1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more1, "method 'onClick'");
    llMore1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more2, "method 'onClick'");
    llMore2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails at once instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means that any later call sees the binding as cleared.
    target = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the views no
    // longer keep it alive.
    llBack1.setOnClickListener(null);
    llBack1 = null;
    ivBack1.setOnClickListener(null);
    ivBack1 = null;
    tvClickGood.setOnClickListener(null);
    tvClickGood = null;
    tvClickComment.setOnClickListener(null);
    tvClickComment = null;
    tvClickDetail.setOnClickListener(null);
    tvClickDetail = null;
    llSelect.setOnClickListener(null);
    llSelect = null;
    llShop.setOnClickListener(null);
    llShop = null;
    llAddShopingcat.setOnClickListener(null);
    llAddShopingcat = null;
    tvAlone.setOnClickListener(null);
    tvAlone = null;
    tvBuy.setOnClickListener(null);
    tvBuy = null;
    llSeeTotal2.setOnClickListener(null);
    llSeeTotal2 = null;
    llLove.setOnClickListener(null);
    llLove = null;
    llCollect.setOnClickListener(null);
    llCollect = null;
    ivShare.setOnClickListener(null);
    ivShare = null;
    llShare.setOnClickListener(null);
    llShare = null;
    ivMore1.setOnClickListener(null);
    ivMore1 = null;
    llMore1.setOnClickListener(null);
    llMore1 = null;
    llMore2.setOnClickListener(null);
    llMore2 = null;

    // The superclass clears the base bindings last, after this subclass has released its own
    // views, the reverse of the order used in the constructor.
    super.unbind();
  }
}
