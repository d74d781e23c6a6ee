/*
 * A dialog placed near the top of the screen, 90% of the display wide and 45% high, offering two
 * actions, and it does not close on outside touches. Accept just finishes. Appeal opens
 * UploadProofActivity with extra "type" 2 through an around-advice that starts it only when
 * AspectUtil.isDoubleClick() returns false, then finishes either way.
 */
package com.dorrator.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.dorrator.R;
import com.dorrator.activity.task.UploadProofActivity;
import com.dorrator.utils.AspectUtil;
import com.dorrator.utils.LogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UnfinishedActivity extends BaseDialogActivity implements View.OnClickListener {
    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected float setAlph() {
        return -1;
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        // The Y offset is the dimen_136 resource in pixels, truncated to an int.
        return (int) (getResources().getDimension(R.dimen.dimen_136));
    }

    @Override
    protected int setHeight() {
        return (int) (mDisplay.getHeight() * 0.45);
    }

    @Override
    protected int setWidth() {
        // Top gravity is set as a side effect of the width callback.
        getWindow().setGravity(Gravity.TOP);
        return (int) (mDisplay.getWidth() * 0.9);
    }

    @Override
    protected void initView() {
        // Only these two views are wired; any other click falls through the switch in onClick.
        findViewById(R.id.tv_accept).setOnClickListener(this);
        findViewById(R.id.tv_appeal).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setRootResID() {
        getWindowManager();
        return R.layout.unfinished_dialog_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_accept:
                finish();
                break;
            case R.id.tv_appeal:
                Intent intent = new Intent(getApplicationContext(), UploadProofActivity.class);
                intent.putExtra("type", 2);
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, intent);
                startActivity_aroundBody1$advice(this, this, intent, joinPoint, AspectUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
                // finish runs even when the advice skipped the start, so a tap judged a double
                // click closes the dialog without opening the appeal screen.
                finish();
                break;
        }
    }

    //不能频繁启动Activity
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // Builds the static join point for the startActivity call once; onClick passes it to
        // Factory.makeJP on each appeal tap.
        Factory factory = new Factory("UnfinishedActivity.java", UnfinishedActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "com.dorrator.dialog.UnfinishedActivity", "android.content.Intent", "intent", "", "void"), 75);
    }

    /**
     * The plain startActivity call that the advice proceeds to.
     */
    private static final void startActivity_aroundBody0(UnfinishedActivity activity, UnfinishedActivity unfinishedActivity, Intent intent, JoinPoint joinPoint) {
        unfinishedActivity.startActivity(intent);

    }


    /**
     * Logs, then starts the activity only when AspectUtil.isDoubleClick() returns false. Any
     * Throwable from the check or the start is printed and swallowed, and onClick still finishes
     * the dialog afterwards.
     */
    private static final void startActivity_aroundBody1$advice(UnfinishedActivity unfinishedActivity, UnfinishedActivity unfinishedActivity2, Intent intent, JoinPoint joinPoint, AspectUtil aspectUtil, ProceedingJoinPoint proceedingJoinPoint) {
        LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 1111111111111");
        try {
            if (!AspectUtil.isDoubleClick()) {
                LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 00000000000000");
                startActivity_aroundBody0(unfinishedActivity, unfinishedActivity2, intent, proceedingJoinPoint);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

}
