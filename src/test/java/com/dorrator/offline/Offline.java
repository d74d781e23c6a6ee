package com.dorrator.offline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.home.offline.DistributionShopActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;


/** Shared steps of the offline-shop and delivery tests. */
final class Offline {
    /** Shop 3 of the backend stand-in: an open delivery shop with goods 21-23. */
    static final String SHOP = "3";

    private Offline() {
    }

    /** The test user logs in through the login screen. */
    static void logIn(AppHost host) {
        host.logIn("13800000000");
    }

    /** Starts a screen with the extras its callers pass and lets its first answers arrive. */
    static Activity open(AppHost host, Class<? extends Activity> cls, Intent extras) {
        return host.open(cls, extras);
    }

    /**
     * Lets time pass until the check holds (at most ms); the answers of the stand-in come over a
     * real socket, so a busy machine can need longer than a fixed pause.
     */
    static Activity until(AppHost host, long ms, java.util.function.BooleanSupplier check) {
        long end = System.currentTimeMillis() + ms;
        Activity front = host.pass(100);
        while (!check.getAsBoolean() && System.currentTimeMillis() < end) {
            front = host.pass(100);
        }
        return front;
    }

    private static OkHttpClient sClient;

    /**
     * From now on the app's requests whose path starts with the given one get the given envelope
     * instead of the stand-in's answer; a null path ends that.
     */
    static void answer(String path, String envelope) throws Exception {
        Field field = OkHttpUtils.class.getDeclaredField("mClient");
        field.setAccessible(true);
        if (sClient == null) {
            sClient = (OkHttpClient) field.get(OkHttpUtils.getInstance());
        }
        field.set(OkHttpUtils.getInstance(), path == null ? sClient : sClient.newBuilder().addInterceptor(chain ->
                !chain.request().url().encodedPath().startsWith(path) ? chain.proceed(chain.request())
                        : new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), envelope)).build()).build());
        if (path == null) {
            sClient = null;
        }
    }

    /** A screen's loading cover (ll_loading_two) is gone: its answers have arrived. */
    static boolean loaded(Activity screen) {
        View loading = screen.findViewById(R.id.ll_loading_two);
        return loading == null || loading.getVisibility() != View.VISIBLE;
    }

    /** Opens the delivery shop and waits until its load chain has filled the goods list. */
    static Activity openShop(AppHost host) {
        Activity shop = open(host, DistributionShopActivity.class, shopExtras());
        until(host, 15000, () -> loaded(shop)
                && ((ViewGroup) shop.findViewById(R.id.lv_goods)).getChildCount() > 0);
        return shop;
    }

    /** The extras DataUtil.startDistrShopInfo / startDistrGoodsDetail put for a delivery shop. */
    static Intent shopExtras() {
        return new Intent().putExtra("shopID", SHOP).putExtra("goodType", "2").putExtra("areaId", "440305")
                .putExtra("latitude", "22.54").putExtra("longitude", "113.95").putExtra("distance", "");
    }

    static Intent goodsExtras(String goodsId) {
        return shopExtras().putExtra("goodsId", goodsId).putExtra("receiveId", "").putExtra("userInviteNum", "");
    }

    /** All the text a view shows, one line per TextView. */
    static String text(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP" + indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility()
                + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
