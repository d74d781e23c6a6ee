/*
 * Shows a list of pictures in a swipeable pager with a page counter, and closes on back, on a tap
 * on a picture, or on delete. init reads the extras, corrects the start page, then fills the pager
 * and the counter. The adapter builds each page's ImageView on demand and loads its image through
 * GlideUtils, while a page-change listener keeps the counter in step. mList is set once in init
 * and is shared by the counter and the adapter.
 */
package com.dorrator.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.offline.ShowImgBean;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer. Extras: "previewSelectList" (ArrayList of ShowImgBean), "position"
 * (first page) and "type": 2 shows a delete button that finishes with result 8528 (the caller
 * removes the picture), any other type only views.
 */
public class PictureBrowseActivity extends BaseActivity implements View.OnClickListener {

    /** result code that asks the caller to delete the shown picture */
    public static final int RESULT_DELETE = 8528;

    private ViewPager mVp;
    private TextView mTvCount;
    private List<ShowImgBean> mList;

    @Override
    protected int getContentResourceId() {
        return R.layout.picture_browse_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, findViewById(R.id.rl_top));
        mVp = (ViewPager) findViewById(R.id.vp);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        View delete = findViewById(R.id.tv_delete);
        findViewById(R.id.ll_back).setOnClickListener(this);
        delete.setOnClickListener(this);
        // Only type 2 shows the button; an absent extra reads as 0 and hides it.
        delete.setVisibility(getIntent().getIntExtra("type", 0) == 2 ? View.VISIBLE : View.GONE);

        mList = (ArrayList<ShowImgBean>) getIntent().getSerializableExtra("previewSelectList");
        // A missing extra leaves an empty list, so the pager has no pages and the counter stays
        // blank instead of failing on null.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        // the material list sends one picture with its grid position
        if (position < 0 || position >= mList.size()) {
            // An out-of-range index falls back to the first page; for example, position 5 with one
            // picture becomes 0 and is shown as 1/1.
            position = 0;
        }
        mVp.setAdapter(new PicturePagerAdapter());
        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount(position);
            }
        });
        // Moving to page 0 fires no page-change callback, so the counter is also set directly
        // below. For other pages the second call writes the same text again.
        mVp.setCurrentItem(position);
        showCount(position);
    }

    private void showCount(int position) {
        // Pages count from 1: position 2 of a 5-picture list shows 3/5, and an empty list shows
        // nothing.
        mTvCount.setText(mList.isEmpty() ? "" : (position + 1) + "/" + mList.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_delete:
                // Only the result code goes back, with no intent data, so the shown page is not
                // reported to the caller.
                setResult(RESULT_DELETE);
                finish();
                break;
        }
    }

    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, which lets destroyItem remove it
            // with a plain cast.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh ImageView is made for each page. ViewPager keeps only the pages near the
            // current one and hands the rest to destroyItem.
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            GlideUtils.portrait1(PictureBrowseActivity.this, mList.get(position).getImg(), iv);
            // a tap on the picture closes the viewer
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
