/*
 * Shows a single strategy image, loaded by URL from the launching intent, either as a zoomable,
 * pannable long image or in a plain ImageView. Glide loads the bitmap with full disk caching. Once
 * the bitmap is ready, isLongImg decides which of the two views stays visible and which is hidden,
 * and displayLongPic configures the subsampling view only in the long case. The back view finishes
 * the activity.
 */
package com.dorrator.activity.home.snatch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;

public class SnatchStrategyActivity extends BaseActivity {
    @BindView(R.id.siv)
    SubsamplingScaleImageView mSiv;
    @BindView(R.id.iv)
    ImageView mIv;
    /**
     * Read from the "img_url" extra in init; it is null when the extra is absent.
     */
    private String mImgUrl;

    /**
     * Enables quick-scale, pinch zoom and panning and sets a 100 ms double-tap zoom. It then hands
     * the already decoded bitmap to the view as a cached source, starting from a fixed state
     * anchored at point (0, 0).
     */
    protected void displayLongPic(Bitmap bitmap, SubsamplingScaleImageView mSiv) {

        int doubleTapTime = 100;
        //设置图片缩放方式
        mSiv.setQuickScaleEnabled(true);
        mSiv.setZoomEnabled(true);
        mSiv.setPanEnabled(true);
        mSiv.setDoubleTapZoomDuration(doubleTapTime);
        mSiv.setMinimumScaleType(2);
        mSiv.setDoubleTapZoomDpi(2);
        mSiv.setImage(ImageSource.cachedBitmap(bitmap), new ImageViewState(0, new PointF(0, 0), 0));

    }

    @Override
    protected void init() {
        TextView titleTv = findViewById(R.id.tv_title_name);
        titleTv.setText("夺宝攻略");
        mImgUrl = getIntent().getStringExtra("img_url");
        // Width and height extras default to 0, so the check below runs only when both are
        // positive; its result is not kept.
        int w = getIntent().getIntExtra("w", 0);
        int h = getIntent().getIntExtra("h", 0);
        if (w > 0 && h > 0) {
            isLongImg(w, h);
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this)
                .asBitmap()
                .load(mImgUrl)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>(480, 800) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // Example: a 400 by 1300 bitmap counts as long because 1300 > 1200, so the
                        // image view is hidden; a 400 by 1200 bitmap does not, so the subsampling
                        // view is hidden instead.
                        if (isLongImg(width, height)) {
                            mIv.setVisibility(View.GONE);
                            displayLongPic(resource, mSiv);
                        } else {
                            mSiv.setVisibility(View.GONE);
                            mIv.setImageBitmap(resource);
                        }
                    }
                });

    }

    /**
     * Decodes the bundled strategy_content drawable to read its pixel size and compares it with
     * the default display size. It returns source width over screen width; for example, 1080 wide
     * on a 720 wide screen gives 1.5.
     */
    private float getDoubleTapScale() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        BitmapFactory.decodeResource(getResources(), R.drawable.strategy_content, opts);

        int srcHeight = opts.outHeight;
        int srcWidth = opts.outWidth;
        Display d = getWindowManager().getDefaultDisplay();
        int screenHeight = d.getHeight();
        int screenWidth = d.getWidth();
        float start = 1.0f;

        // Every branch computes the same ratio. When none matches, for example a screen narrower
        // than the source with equal heights, the initial 1.0 is returned.
        if (screenWidth > srcWidth && screenHeight > srcHeight) {
            start = srcWidth * 1.0f / screenWidth;
        } else if (screenWidth < srcWidth && screenHeight < srcHeight) {
            start = srcWidth * 1.0f / screenWidth;
        } else if (screenWidth <= srcWidth && screenHeight > srcHeight) {
            start = srcWidth * 1.0f / screenWidth;
        } else if (screenWidth > srcWidth && screenHeight <= srcHeight) {
            start = srcWidth * 1.0f / screenWidth;
        }

        return start;
    }

    protected boolean isLongImg(int w, int h) {

        // An image is long only when its height is strictly more than three times its width; w * 3
        // is computed in int arithmetic.
        if (h > w * 3) {
            return true;
        } else {
            return false;
        }
    }

    @OnClick({R.id.ll_back})
    void onClick(View view) {
        // Only the back view is bound to this handler, and other ids fall through with no action.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.snatch_strategy_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }
}
