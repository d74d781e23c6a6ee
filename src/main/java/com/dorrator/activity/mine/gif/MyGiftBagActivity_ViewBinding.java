/*
 * Binds MyGiftBagActivity's tab bar, pager and loading overlay to its fields and routes clicks on
 * the back view to its onClick. unbind reverses this: it clears the fields and the click listener,
 * then lets the base binding release its own views.
 */
package com.dorrator.activity.mine.gif;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity_ViewBinding;

public class MyGiftBagActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private MyGiftBagActivity target;

    /**
     * Keeps the back view so unbind can detach its click listener.
     */
    private View view2131296821;

    @UiThread
    public MyGiftBagActivity_ViewBinding(MyGiftBagActivity target) {
        // Uses the window's decor view as the root that views are looked up in.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyGiftBagActivity_ViewBinding(final MyGiftBagActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mLoadView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadView'");
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        view2131296821 = view;
        // ButterKnife's debouncing listener drops a click that follows too soon after the previous
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyGiftBagActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.mVp = null;
        target.mLoadView = null;

        view2131296821.setOnClickListener(null);
        view2131296821 = null;

        super.unbind();
    }
}
