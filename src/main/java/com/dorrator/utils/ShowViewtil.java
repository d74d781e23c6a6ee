package com.dorrator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.mbg.library.DefaultNegativeRefreshers.NegativeRefresherWithNodata;
import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.RefreshRelativeLayout;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * 视图相关的公共方法：软键盘、刘海屏、刷新布局、数量文字
 */
public class ShowViewtil {

    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard(activity, view);
    }

    public static void showSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * On a notched screen the top bar grows by 10dp, as the screens that do it by hand.
     */
    public static void goWithBangs(Activity activity, View topView) {
        if (topView == null || !ScreenAdapterUtil.hasNotchInScreen(activity)) {
            return;
        }
        int extra = ScreenUtils.dip2px(activity, 10);
        ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
        if (layoutParams != null && layoutParams.height > 0) {
            layoutParams.height += extra;
            topView.setLayoutParams(layoutParams);
        } else {
            topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + extra,
                    topView.getPaddingRight(), topView.getPaddingBottom());
        }
    }

    /**
     * Turns pull-down (positive) and pull-up (negative) refresh on or off and installs the
     * refresher views; the last flag is handed to the pull-up refresher.
     */
    public static void setRefreshLayout(boolean positiveEnable, boolean negativeEnable,
                                        RefreshRelativeLayout refreshLayout, boolean noData) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        refreshLayout.setNegativeRefresher(new NegativeRefresherWithNodata(noData));
        refreshLayout.setPositiveOverlayUsed(false);
        refreshLayout.setNegativeOverlayUsed(false);
        refreshLayout.setPositiveEnable(positiveEnable);
        refreshLayout.setNegativeEnable(negativeEnable);
    }

    /**
     * A count with its unit, from 10000 on in 万 (12345 → "1.2万").
     */
    public static String getConuntString(long count, String unit) {
        if (count < 10000) {
            return count + unit;
        }
        return String.format(Locale.CHINA, "%.1f万", count / 10000d) + unit;
    }

    public static String getConuntString(double count, String unit) {
        if (count < 10000) {
            if (count == Math.floor(count)) {
                return (long) count + unit;
            }
            return count + unit;
        }
        return String.format(Locale.CHINA, "%.1f万", count / 10000d) + unit;
    }

    /**
     * A count with its unit, from 10000 on as whole 万 with a plus (12345 → "1万+").
     */
    public static String getConuntString1(int count, String unit) {
        if (count < 10000) {
            return count + unit;
        }
        return (count / 10000) + "万+" + unit;
    }

    /**
     * The share of now in total as a whole percentage, at most 100.
     */
    public static int getProgress(float total, int now) {
        int progress = (int) (now / total * 100);
        return Math.min(progress, 100);
    }

    /**
     * A shop score against its trade: ratio is (score - average) / average.
     */
    public static String getDescribe(double ratio) {
        if (Double.isNaN(ratio) || Double.isInfinite(ratio) || ratio == 0) {
            return "持平同行";
        }
        String percent = String.format(Locale.CHINA, "%.2f%%", Math.abs(ratio) * 100);
        return (ratio > 0 ? "高于同行" : "低于同行") + percent;
    }

    /**
     * Join types of a task: 1 alone, 2 with a team.
     */
    public static String getReviceTypeName(int type) {
        switch (type) {
            case 1:
                return "个人任务";
            case 2:
                return "团队任务";
            default:
                return "";
        }
    }

    public static void closeDefaultAnimator(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator == null) {
            return;
        }
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Whether the activity's theme is translucent or floating (Android 8.0 refuses a fixed
     * orientation for those).
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray ta = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        boolean result = ta.getBoolean(0, false) || ta.getBoolean(1, false);
        ta.recycle();
        return result;
    }

    /**
     * Drops the manifest's fixed orientation of the activity (the Android 8.0 fix).
     */
    public static void fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            LogUtil.e("ShowViewtil", "fixOrientation: " + e);
        }
    }
}
