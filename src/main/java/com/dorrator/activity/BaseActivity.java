package com.dorrator.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorrator.R;
import com.dorrator.contants.Contants;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout, binds the views, lays the content under a
 * transparent status bar, then calls init().
 */
public abstract class BaseActivity extends FragmentActivity {

    protected String TAG = getClass().getSimpleName();

    // R.id.rl_loading: full-screen loading view
    protected View mLoadView;
    // R.id.ll_loading_two: loading view over the content
    protected View mLoadViewTwo;
    // R.id.ll_load_failed: tap to retry
    protected View mLoadFailedView;

    // storage is asked for once a run, by the first screen (MainActivity, whose answer to
    // REQUEST_CODE_WRITE starts the version check)
    private static boolean sWriteAsked;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentResourceId());
        ButterKnife.bind(this);
        initSystemBar(this);
        setStatusBar(isSarkColor());
        if (!sWriteAsked) {
            sWriteAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, Contants.REQUEST_CODE_WRITE);
        }
        init();
    }

    protected abstract int getContentResourceId();

    protected abstract void init();

    /**
     * true: dark status bar text (light top bars); false: light text.
     */
    protected boolean isSarkColor() {
        return false;
    }

    /**
     * Finds the loading and load-failed views; the loading view shows when showLoading.
     */
    protected void initLoadingView(boolean showLoading) {
        mLoadView = findViewById(R.id.rl_loading);
        mLoadFailedView = findViewById(R.id.ll_load_failed);
        mLoadView.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        mLoadFailedView.setVisibility(View.GONE);
    }

    protected void initLoadTwoView() {
        mLoadViewTwo = findViewById(R.id.ll_loading_two);
    }

    protected void initLoadFailedView() {
        mLoadFailedView = findViewById(R.id.ll_load_failed);
    }

    /**
     * Hides the loading view and shows the load-failed view.
     */
    protected void loadFailed() {
        if (mLoadView != null) {
            mLoadView.setVisibility(View.GONE);
        }
        if (mLoadFailedView != null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dark (true) or light status bar text.
     */
    protected void setStatusBar(boolean darkColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkColor) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * Lays the activity's content under a transparent status bar.
     */
    public void initSystemBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Starts the screen and, when isFouceExit, closes this one.
     */
    public void startActivity(Intent intent, boolean isFouceExit) {
        startActivity(intent);
        if (isFouceExit) {
            finish();
        }
    }
}
