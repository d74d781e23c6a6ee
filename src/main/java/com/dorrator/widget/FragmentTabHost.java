/*
 * Switches a TabHost's tabs between fragments in one container by hiding and showing them instead
 * of replacing them. setup stores the fragment manager and container and makes this class the
 * TabHost's own tab listener, while setOnTabChangedListener keeps the caller's listener for
 * forwarding. addTab records each tab's tag, fragment class and arguments; doTabChanged then hides
 * the last tab's fragment and shows the new one, creating it on first use. Transactions only run
 * while attached; onAttachedToWindow finds any existing fragments by tag, hides all but the
 * current one and catches up on the current tab.
 */
package com.dorrator.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * TabHost whose tabs are fragments shown in the container given to setup. A tab's fragment is
 * added on its first selection and afterwards hidden and shown, so the tab fragments keep their
 * state and get onHiddenChanged on every switch. The layout needs a TabWidget @android:id/tabs
 * and a FrameLayout @android:id/tabcontent (may be 0 size) besides the fragment container.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * Tabs in addTab order. doTabChanged scans the whole list, so with duplicate tags the last one
     * wins.
     */
    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    /**
     * The tab whose fragment is shown now; null makes the next doTabChanged show the chosen tab
     * even if it was shown before.
     */
    private TabInfo mLastTab;
    /**
     * While false, tab changes are only forwarded to the listener; onAttachedToWindow applies the
     * current tab later.
     */
    private boolean mAttached;
    private OnTabChangeListener mOnTabChangeListener;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Has to run before the view is attached, since onAttachedToWindow uses the fragment manager
     * unconditionally.
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // Goes through super because the override below only stores the caller's listener, which
        // is then called from onTabChanged.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // The tab's own content is an empty view; the fragment goes into the container.
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View v = new View(mContext);
                v.setMinimumWidth(0);
                v.setMinimumHeight(0);
                return v;
            }
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        if (mAttached) {
            // A fragment restored under this tag stays hidden until its tab is chosen.
            info.fragment = mFragmentManager.findFragmentByTag(info.tag);
            if (info.fragment != null && !info.fragment.isHidden()) {
                mFragmentManager.beginTransaction().hide(info.fragment).commitAllowingStateLoss();
            }
        }
        mTabs.add(info);
        // Adding the first tab makes it current in TabHost, which calls onTabChanged.
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTag = getCurrentTabTag();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (TabInfo tab : mTabs) {
            // Each fragment is looked up again by tag, since the manager may hold fragments that
            // this host did not create in this attachment.
            tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.tag.equals(currentTag)) {
                ft.hide(tab.fragment);
            }
        }
        // Reset so that doTabChanged treats the current tab as new and shows it.
        mLastTab = null;
        mAttached = true;
        doTabChanged(currentTag, ft);
        ft.commitAllowingStateLoss();
        // Runs the hide and show at once, so the current fragment is in place when attachment
        // finishes.
        mFragmentManager.executePendingTransactions();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (mAttached) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            doTabChanged(tabId, ft);
            ft.commitAllowingStateLoss();
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    private void doTabChanged(String tabId, FragmentTransaction ft) {
        TabInfo newTab = null;
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // An unknown tag or the tab already shown leaves the transaction unchanged.
        if (newTab == null || mLastTab == newTab) {
            return;
        }
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.hide(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            // The fragment is created lazily on first selection, with the tab's arguments, and
            // added under the tab's tag so a later lookup by tag finds it.
            newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        mLastTab = newTab;
    }
}
