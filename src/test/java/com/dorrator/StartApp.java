package com.dorrator;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (not a test; README): mvn test -Dtest=StartApp [-Dactivity=CLASS] [-Dextras=k=v,k=v]
 * [-Dseconds=N]. Starts the backend stand-in and the app in Robolectric, from the launcher activity
 * or from the named screen, lets the time pass, and prints each screen that was in front and saves
 * a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.useServer();
        Intent intent;
        String name = System.getProperty("activity");
        if (name == null || name.isEmpty()) {
            intent = AppHost.launcherIntent();
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            putExtras(intent, System.getProperty("extras", ""));
        }
        AppHost host = new AppHost();
        host.setFrontListener(StartApp::show);
        host.start(intent);
        show(host.pass(Long.parseLong(System.getProperty("seconds", "5")) * 1000));
    }

    /** Prints the screen and saves a PNG of it (each screen that was in front gets one). */
    private static void show(Activity front) {
        try {
            File png = AppHost.screenshot(front, new File(System.getProperty("shot.dir", "target"),
                    "screen-" + front.getClass().getSimpleName() + ".png"));
            System.out.println("in front: " + front.getClass().getName() + "  (" + png.getPath() + ")");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** k=v pairs: whole numbers go in as int, true/false as boolean, the rest as strings. */
    private static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim(), value = pair.substring(eq + 1).trim();
            if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
    }
}
