// Stand-in for the com.lzj.gallery banner view, written from the app's callers.
package com.lzj.gallery.library.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged banner of image URLs (loaded with Glide), set up in a chain that ends with finishConfig:
 * page margins, dots from two drawables, a timer that turns the page, and rounded corners.
 */
public class BannerViewPager extends FrameLayout {
    private final ViewPager mViewPager;
    private final LinearLayout mPoints;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final List<String> mUrls = new ArrayList<>();
    private boolean mGallery;
    private int mPageMarginDp;
    private int mSideMarginDp;
    private int mPointMarginDp;
    private int mPointSelectedRes;
    private int mPointNormalRes;
    private int mTimerSeconds;
    private int mPointBottomDp;
    private int mRoundCornersDp;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount(), true);
                mHandler.postDelayed(this, mTimerSeconds * 1000L);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPoints = new LinearLayout(context);
        mPoints.setOrientation(LinearLayout.HORIZONTAL);
        addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    /** isGallery true lets the neighbouring pages show at the sides (see addPageMargin). */
    public BannerViewPager initBanner(List<String> urls, boolean isGallery) {
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        mGallery = isGallery;
        return this;
    }

    /** Gap between pages and, for a gallery, the width of the neighbours shown at the sides (dp). */
    public BannerViewPager addPageMargin(int pageMargin, int sideMargin) {
        mPageMarginDp = pageMargin;
        mSideMarginDp = sideMargin;
        return this;
    }

    /** Dots spaced pointMargin dp apart, drawn with the selected and the normal drawable. */
    public BannerViewPager addPoint(int pointMargin, int selectedRes, int normalRes) {
        mPointMarginDp = pointMargin;
        mPointSelectedRes = selectedRes;
        mPointNormalRes = normalRes;
        return this;
    }

    /** Turns the page every seconds seconds; 0 turns nothing. */
    public BannerViewPager addStartTimer(int seconds) {
        mTimerSeconds = seconds;
        return this;
    }

    /** Distance of the dots from the bottom (dp). */
    public BannerViewPager addPointBottom(int bottom) {
        mPointBottomDp = bottom;
        return this;
    }

    /** Corner radius of each image (dp). */
    public BannerViewPager addRoundCorners(int radius) {
        mRoundCornersDp = radius;
        return this;
    }

    /** Builds the pages and dots from the settings and starts the timer. */
    public void finishConfig() {
        mHandler.removeCallbacks(mTurnPage);
        mViewPager.setPageMargin(dp(mPageMarginDp));
        int side = mGallery ? dp(mSideMarginDp) : 0;
        mViewPager.setPadding(side, 0, side, 0);
        mViewPager.setClipToPadding(!mGallery);

        List<ImageView> pages = new ArrayList<>();
        RequestOptions options = mRoundCornersDp > 0
                ? new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(dp(mRoundCornersDp)))
                : new RequestOptions().centerCrop();
        for (String url : mUrls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext().getApplicationContext()).load(url).apply(options).into(imageView);
            pages.add(imageView);
        }
        mViewPager.setAdapter(new ImagePagerAdapter(pages));

        LayoutParams pointsParams = (LayoutParams) mPoints.getLayoutParams();
        pointsParams.bottomMargin = dp(mPointBottomDp);
        mPoints.setLayoutParams(pointsParams);
        mPoints.removeAllViews();
        if (pages.size() > 1) {
            int size = dp(6);
            for (int i = 0; i < pages.size(); i++) {
                View point = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = dp(mPointMarginDp) / 2;
                params.rightMargin = dp(mPointMarginDp) / 2;
                mPoints.addView(point, params);
            }
            selectPoint(0);
        }
        startTimer();
    }

    private void startTimer() {
        mHandler.removeCallbacks(mTurnPage);
        PagerAdapter adapter = mViewPager.getAdapter();
        if (mTimerSeconds > 0 && adapter != null && adapter.getCount() > 1) {
            mHandler.postDelayed(mTurnPage, mTimerSeconds * 1000L);
        }
    }

    private void selectPoint(int position) {
        for (int i = 0; i < mPoints.getChildCount(); i++) {
            int res = i == position ? mPointSelectedRes : mPointNormalRes;
            if (res != 0) {
                mPoints.getChildAt(i).setBackgroundResource(res);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mTurnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTimer();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private static class ImagePagerAdapter extends PagerAdapter {
        private final List<ImageView> mViews;

        ImagePagerAdapter(List<ImageView> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
