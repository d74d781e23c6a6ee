/*
 * Shows a splash screen with a three-step countdown, then opens MainActivity with a queryUserInfo
 * flag and finishes itself; tapping the time area does the same at once. The countdown and the tap
 * both end in jumpActivity, which stops the handler and sends the start request through
 * startActivityAdvice, where AspectUtil's double-click check can suppress it. getResources also
 * pins the font scale to 1.0 for this activity.
 */
package com.dorrator.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AspectUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.PreferencesUtils;
import com.dorrator.utils.ShowViewtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SplashActivity extends Activity {
    /**
     * Seconds left, starting at 3: the first tick after one second shows 2, the second shows 1,
     * and the third reaches 0 and jumps, about three seconds in all.
     */
    private int duration = 3;

    @BindView(R.id.tv_time)
    TextView mTvTime;
    // Counts down once per second, then leaves the splash screen
    private Handler mHandler = new ActivityBaseHandler<Activity>(this) {
        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            // Each tick reschedules itself only while duration stays positive, so at most one
            // delayed tick is pending at a time.
            if (msg.what == 0) {
                SplashActivity splashActivity = (SplashActivity) activity;
                duration--;
                if (duration > 0) {
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    splashActivity.mTvTime.setText("" + duration);
                } else {
                    jumpActivity();
                }
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 26, translucent or floating activities get their orientation fixed first
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (ShowViewtil.isTranslucentOrFloating(this)) {
                ShowViewtil.fixOrientation(this);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding after setContentView ensures the @BindView and @OnClick ids exist in the
        // inflated layout.
        ButterKnife.bind(this);
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Describes the startActivity(Intent) call once, in the static initializer, so jumpActivity
     * only has to build a per-call join point from it.
     */
    private static JoinPoint.StaticPart startActivityJoinPoint = null;
    static {
        preClinitJoinPoints();
    }
    @OnClick({R.id.ll_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_time:
                jumpActivity();
                break;
        }
    }
    private static void preClinitJoinPoints() {
        Factory factory = new Factory("SplashActivity.java", SplashActivity.class);
        startActivityJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "startActivity", "com.dorrator.activity.SplashActivity", "android.content.Intent", "intent", "", "void"), 151);
    }
    // Woven around-advice: starts the activity unless it is a double click
    private static final void startActivityAdvice(SplashActivity target, SplashActivity source, Intent intent, JoinPoint thisJoinPoint, AspectUtil aspectUtil, ProceedingJoinPoint proceedingJoinPoint) {
        LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 1111111111111");
        // Any Throwable from the check or from starting MainActivity is printed and swallowed, so
        // jumpActivity still goes on to finish the splash screen.
        try {
            // When AspectUtil reports a double click, nothing is started.
            if (!AspectUtil.isDoubleClick()) {
                LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 00000000000000");
                startActivityBody(target, source, intent, proceedingJoinPoint);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    /********************* 跳转 *****************/
    private void jumpActivity() {
        PreferencesUtils.getBoolean(this, "isFirst", true);
        // Removing pending ticks before dropping the handler stops a queued tick from calling
        // jumpActivity again; a later tap skips this block because mHandler is already null.
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler = null;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("queryUserInfo",true);
        JoinPoint joinPoint = Factory.makeJP(startActivityJoinPoint, this, this, intent);
        startActivityAdvice(this, this, intent, joinPoint, AspectUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
        // finish runs whether or not the start was suppressed.
        this.finish();
    }

    private static final void startActivityBody(SplashActivity target, SplashActivity source, Intent intent, JoinPoint thisJoinPoint) {
        source.startActivity(intent);
    }
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        float defaultScale = 1.0f;
        // Writing fontScale 1.0 back into the configuration makes text here ignore the system
        // font-size setting, and because this runs on every getResources call, a changed system
        // setting is overridden again.
        configuration.fontScale = defaultScale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
