/*
 * Shows the payment-complete dialog with two actions. The back control sets result code 900 for
 * the caller and closes. The go-home control opens the promotion home screen through
 * startActivityWithAdvice. That method starts the activity only when AspectUtil does not report a
 * double click. A join point object describing the startActivity call is built once, in a static
 * initializer, and passed along on each click.
 */
package com.dorrator.dialog.adv;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.mine.adv.AdvPromotionHomeActivity;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.utils.AspectUtil;
import com.dorrator.utils.LogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 支付完成弹窗
 */
public class AdvPayCompleteActivity extends BaseDialogActivity {
    @Override
    protected int setRootResID() {
        return R.layout.adv_pay_complete_dialog_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setWidth() {
        return 0;
    }

    @Override
    protected int setHeight() {
        return 0;
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return 0;
    }

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @OnClick({R.id.tv_go_home, R.id.ll_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Result 900 is set only on this path; the go-home path leaves the result
                // untouched and keeps the dialog open.
                setResult(900);
                finish();
                break;
            case R.id.tv_go_home:
                Intent intent = new Intent(getApplicationContext(), AdvPromotionHomeActivity.class);
                // The join point is built per click from the shared static part, with this
                // activity as both caller and target and the intent as the argument.
                JoinPoint joinPoint = Factory.makeJP(startActivityJoinPoint, this, this, intent);
                startActivityWithAdvice(this, intent, joinPoint, AspectUtil.aspectOf());
                break;
        }
    }

    static {                    //在静态代码块中实现JoinPoint初始化
        // The static block runs at class load, before any click can read startActivityJoinPoint.
        initJoinPoints1();
    }

    /**
     * This field has no initializer, so although it is declared after the static block, the value
     * that block assigns is not overwritten.
     */
    private static JoinPoint.StaticPart startActivityJoinPoint ;
    private static void initJoinPoints1() {
        Factory factory = new Factory("AdvPayCompleteActivity.java", AdvPayCompleteActivity.class);
        // The signature describes a public void startActivity(Intent intent) on this class, with
        // 66 recorded as its source line.
        startActivityJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "startActivity",
                        "com.dorrator.dialog.adv.AdvPayCompleteActivity",
                        //方法所有参数类型及全限定名
                        "android.content.Intent",
                        //方法所有参数名
                        "intent",
                        "",
                        "void")//方法返回类型
                , 66);     //源代码中的行号
    }

    /**
     * 防止重复点击的startActivity，非重复点击时才跳转
     */
    private static void startActivityWithAdvice(AdvPayCompleteActivity activity, Intent intent,
            JoinPoint joinPoint, AspectUtil aspect) {
        // The aspect's TAG is read through its generated inline accessor, so the log lines carry
        // the aspect's tag.
        LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspect),
                "onStartBefore: 1111111111111");
        try {
            // A click that AspectUtil judges a repeat is dropped, and any Throwable from the start
            // is printed and swallowed, so a failed launch never crashes the dialog.
            if (!AspectUtil.isDoubleClick()) {
                LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspect),
                        "onStartBefore: 00000000000000");
                activity.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
