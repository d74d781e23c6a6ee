/*
 * AspectJ aspect that debounces activity launches. Around advice wraps calls to
 * Context.startActivity and lets a call through only when it comes more than 500 ms after the
 * previous one. The static block builds the single aspect instance, and aspectOf and hasAspect
 * hand it out. If that construction failed, aspectOf throws with the stored cause.
 */
package com.dorrator.utils;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class AspectUtil {

    public static AspectUtil perSingletonInstance = null;
    /**
     * Time of the last intercepted launch in epoch milliseconds, shared by every caller.
     */
    private static long lastClickTime = 0;
    private final static int SPACE_TIME = 500;
    final String TAG = AspectUtil.class.getSimpleName();

    public static AspectUtil aspectOf() {
        if (null == perSingletonInstance) {
            throw new NoAspectBoundException("com.dorrator.utils.AspectUtil", initFailureCause);
        }
        return perSingletonInstance;
    }

    public static boolean hasAspect() {
        return perSingletonInstance != null;
    }

    private static Throwable initFailureCause = null;

    static {
        try {
            postClinit();
        } catch (Throwable throwable) {
            initFailureCause = throwable;
        }
    }

    private static void postClinit() {
        perSingletonInstance = new AspectUtil();
    }

    public static String ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(AspectUtil aspectUtil) {
        return aspectUtil.TAG;
    }

    /**
     * It is synchronized so the read and the update of lastClickTime happen together. The time is
     * updated even when a click counts as double. Example: with calls at 1000, 1400 and 1800 ms,
     * the later two are each within 500 ms of the one before, so both are blocked.
     */
    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // On the first call lastClickTime is 0, so the gap is the whole epoch time and the call is
        // never a double.
        boolean isDouble = currentTime - lastClickTime <= SPACE_TIME;
        lastClickTime = currentTime;
        return isDouble;
    }


    @Around("call(* android.content.Context.startActivity(..)) && (!call(* android.app.Activity.requestPermissions(..)) && !call(* com.dorrator.utils.DataUtil.judgeUser(..))&&!call(* com.dorrator.utils.DataUtil.startReloginActivity(..)))")
    public void onStartBefore(final ProceedingJoinPoint point) {
        LogUtil.i(TAG, "onStartBefore: 1111111111111");
        try {
            if (!isDoubleClick()) {
                LogUtil.i(TAG, "onStartBefore: 00000000000000");
                // A call judged double is dropped silently, so no activity starts and no error is
                // raised.
                point.proceed();
            }
        } catch (Throwable e) {
            // Unchecked throwables pass through unchanged, and checked ones are wrapped because
            // the advice method declares none.
            if (e instanceof RuntimeException) throw (RuntimeException) e;
            if (e instanceof Error) throw (Error) e;
            throw new RuntimeException(e);
        }
    }
}
