/*
 * Extends the base binding for GoodsDetailActivity. The base constructor runs first with the same
 * activity and root. This class then binds the refresh layout and attaches a debouncing click
 * listener to 33 views looked up by number, each passing the clicked view to the activity's single
 * onClick. Every click view is kept in a field named after the number it was found by, so unbind
 * can remove its listener. unbind clears this class's part and then calls the base unbind.
 */
package com.dorrator.activity.task;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.mbg.library.RefreshRelativeLayout;

/**
 * ButterKnife binding of GoodsDetailActivity:
 * finds its bound views and sends their clicks to it.
 */
public class GoodsDetailActivity_ViewBinding extends GoodsDetailBaseActivity_ViewBinding {
  /**
   * This class's own reference to the activity; its unbind checks and clears only this one, and
   * the base unbind handles its own state.
   */
  private GoodsDetailActivity target;

  /**
   * Each view field below holds one click view, named after the number it was looked up by; none
   * of them is set on the activity.
   */
  private View view2131296822;

  private View view2131296821;

  private View view2131296823;

  private View view2131296838;

  private View view2131296877;

  private View view2131296849;

  private View view2131296884;

  private View view2131296919;

  private View view2131296918;

  private View view2131296920;

  private View view2131297234;

  private View view2131296873;

  private View view2131296955;

  private View view2131296953;

  private View view2131296819;

  private View view2131296871;

  private View view2131297745;

  private View view2131297775;

  private View view2131298017;

  private View view2131298041;

  private View view2131296952;

  private View view2131296912;

  private View view2131296968;

  private View view2131296973;

  private View view2131296747;

  private View view2131296874;

  private View view2131296963;

  private View view2131296954;

  private View view2131297980;

  private View view2131297582;

  private View view2131296872;

  private View view2131296908;

  private View view2131296837;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Without a root, the activity's decor view is searched, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    // The base constructor binds first, so if it throws, nothing below runs and this binding never
    // holds the activity.
    super(target, source);

    this.target = target;

    View view;
    // The only field this class sets on the activity; the view must exist in source and be a
    // RefreshRelativeLayout, or binding throws naming mRefreshRelativeLayout.
    target.mRefreshRelativeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshRelativeLayout'", RefreshRelativeLayout.class);
    // Looked up by a plain number instead of an R constant; findRequiredView throws if source has
    // no view with that id.
    view = Utils.findRequiredView(source, 2131296822, "method 'onClick'");
    view2131296822 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 33 listeners call the same onClick with the clicked view p0, so onClick has to tell
        // the views apart from p0 itself.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296821, "method 'onClick'");
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296823, "method 'onClick'");
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296838, "method 'onClick'");
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296877, "method 'onClick'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296849, "method 'onClick'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296884, "method 'onClick'");
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296919, "method 'onClick'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296918, "method 'onClick'");
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296920, "method 'onClick'");
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The numbers are neither sorted nor consecutive, and each appears once here, so this class
    // gives each view one listener.
    view = Utils.findRequiredView(source, 2131297234, "method 'onClick'");
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296873, "method 'onClick'");
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296955, "method 'onClick'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296953, "method 'onClick'");
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296819, "method 'onClick'");
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296871, "method 'onClick'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297745, "method 'onClick'");
    view2131297745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297775, "method 'onClick'");
    view2131297775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298017, "method 'onClick'");
    view2131298017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298041, "method 'onClick'");
    view2131298041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups do not depend on each other; the order of these blocks only decides which missing id
    // is reported first.
    view = Utils.findRequiredView(source, 2131296952, "method 'onClick'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296912, "method 'onClick'");
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296968, "method 'onClick'");
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296973, "method 'onClick'");
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296747, "method 'onClick'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296874, "method 'onClick'");
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296963, "method 'onClick'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296954, "method 'onClick'");
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297980, "method 'onClick'");
    view2131297980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297582, "method 'onClick'");
    view2131297582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296872, "method 'onClick'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296908, "method 'onClick'");
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the 33 click views; adding one means a field, a block here and a matching pair of
    // lines in unbind.
    view = Utils.findRequiredView(source, 2131296837, "method 'onClick'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking and clearing this class's target first makes a second unbind throw before the base
    // unbind can run again.
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity no longer holds the layout once unbound.
    target.mRefreshRelativeLayout = null;

    // Removing each listener detaches the anonymous listener, which captures target, from its
    // view, and nulling the field drops this binding's hold on the view.
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131297745.setOnClickListener(null);
    view2131297745 = null;
    view2131297775.setOnClickListener(null);
    view2131297775 = null;
    view2131298017.setOnClickListener(null);
    view2131298017 = null;
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131297980.setOnClickListener(null);
    view2131297980 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;

    // The base unbind runs last, the reverse of the constructor, where the base bound first.
    super.unbind();
  }
}
