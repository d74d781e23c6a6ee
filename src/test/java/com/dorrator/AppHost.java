package com.dorrator;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dorrator.contants.HttpContants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Android host for the app inside Robolectric: starts the backend stand-in, points the
 * app at it, starts activities as the system would (following each startActivity of the app) and
 * lets time pass on the main looper while network answers arrive.
 */
public class AppHost {
    /** The one setting that points the app at the backend: a loopback base URL. */
    public static final String SERVER_PROPERTY = "dorrator.server";
    private static StubServer sServer;

    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();

    /**
     * A new host for each test. ButterKnife's click handler ignores taps until a message that it
     * queued after the last tap runs; Robolectric drops that queue between tests, so taps are let
     * through again here as they would be once the message ran.
     */
    public AppHost() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
    /** Told of each screen as it leaves the front (another one opens over it). */
    public interface FrontListener {
        void onLeave(Activity activity);
    }
    private FrontListener mFrontListener;

    public void setFrontListener(FrontListener listener) {
        mFrontListener = listener;
    }

    /** Starts the backend stand-in once per JVM and applies the setting to HttpContants. */
    public static void useServer() {
        if (System.getProperty(SERVER_PROPERTY) == null) {
            if (sServer == null) {
                sServer = StubServer.start(0);
            }
            System.setProperty(SERVER_PROPERTY, "http://127.0.0.1:" + sServer.getPort());
        }
        String url = System.getProperty(SERVER_PROPERTY);
        HttpContants.REQUEST_USER_BASE_HEADER_URL = url;
        HttpContants.REQUEST_MALL_BASE_HEADER_URL = url;
        HttpContants.REQUEST_ORDER_BASE_HEADER_URL = url;
    }

    /** The launcher activity that the manifest names, as the home screen would start it. */
    public static Intent launcherIntent() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(pkg);
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0);
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(pkg, info.activityInfo.name);
    }

    /** A seeded user (password 123456) logs in through the login screen. */
    public void logIn(String phone) {
        LoginRegisterTest.logIn(this, phone, "123456");
        org.junit.Assert.assertNotNull(PkmbApplication.getInstance().getUser_2());
    }

    /** Back to MainActivity (the screens over it close, as the back key closes them), then a tap on its tab; the tab's page. */
    public View tab(int index) {
        while (!(front() instanceof com.dorrator.activity.MainActivity)) {
            front().finish();
            pass(300);
        }
        android.widget.TabHost tabs = front().findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(index).performClick();
        pass(2000);
        return ((android.support.v4.app.FragmentActivity) front()).getSupportFragmentManager()
                .findFragmentByTag(tabs.getCurrentTabTag()).getView();
    }

    /** Starts a screen with the extras its callers pass and lets its first answers arrive. */
    public Activity open(Class<? extends Activity> cls, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        start(intent);
        return pass(2500);
    }

    /** Starts the activity the intent names and everything it starts in turn. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            mStack.add(controller);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return front();
    }

    /** Lets ms milliseconds pass: main-looper tasks run, network answers come in, started screens open. */
    public Activity pass(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        return front();
    }

    /** Opens the activities the app asked for and drops the finished ones. */
    private void follow() {
        Intent next;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while ((next = nextStarted(app)) != null) {
            if (next.getComponent() == null) {
                continue;                       // an outside app (browser, dialer, gallery) is not here
            }
            if (mFrontListener != null && front() != null) {
                mFrontListener.onLeave(front());
            }
            int reused = reusable(next);
            for (ActivityController<? extends Activity> c : mStack) {
                if (!c.get().isFinishing()) {
                    c.pause().stop();
                }
            }
            if (reused < 0) {
                start(next);
                continue;
            }
            for (int i = reused + 1; i < mStack.size(); i++) {
                mStack.get(i).get().finish();       // the screens above the one brought back close
            }
            mStack.get(reused).newIntent(next);
            if (reused == mStack.size() - 1) {
                mStack.get(reused).restart().resume();
            }
        }
        for (int i = mStack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = mStack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
                mStack.remove(i);
                if (i == mStack.size() && i > 0) {
                    mStack.get(i - 1).restart().resume();
                }
            }
        }
    }

    /**
     * The place in the stack of the screen that takes the intent through onNewIntent, as Android's
     * launch modes say (singleTask anywhere; singleTop or FLAG_ACTIVITY_SINGLE_TOP when in front,
     * or anywhere with FLAG_ACTIVITY_CLEAR_TOP); -1 when a new screen opens.
     */
    private int reusable(Intent intent) {
        int mode;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return -1;
        }
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (int i = mStack.size() - 1; i >= 0; i--) {
            Activity a = mStack.get(i).get();
            if (a.isFinishing() || !a.getClass().getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            boolean top = i == mStack.size() - 1;
            return mode == ActivityInfo.LAUNCH_SINGLE_TASK || (singleTop && (top || clearTop)) ? i : -1;
        }
        return -1;
    }

    private Intent nextStarted(ShadowApplication app) {
        Intent next = app.getNextStartedActivity();
        if (next != null) {
            return next;
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(mStack)) {
            next = shadowOf(c.get()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** The open instance of the given screen, or null. */
    public <T extends Activity> T find(Class<T> cls) {
        for (ActivityController<? extends Activity> c : mStack) {
            if (cls.isInstance(c.get())) {
                return cls.cast(c.get());
            }
        }
        return null;
    }

    public Activity front() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).get();
    }

    /** Draws the front window into a PNG. */
    public static File screenshot(Activity activity, File png) throws java.io.IOException {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
