/*
 * Drives the coin detail and recharge web screens and the QR poster screen, checking how each
 * reacts to page callbacks and taps. The web tests open a screen, fire the WebView client's
 * onPageFinished by hand, call methods of the PKAndroid JavaScript bridge through reflection with
 * call, and then read the last evaluated script, the screen in front and the latest toast. Payment
 * steps go from the pay-type chooser back to the recharge screen through Adv.giveResult, which
 * delivers a finished screen's result to its starter. Each test begins on a new host that setUp
 * has logged in.
 */
package com.dorrator.adv;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import com.dorrator.AppHost;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.mine.adv.AdvCoinDetailActivity;
import com.dorrator.activity.mine.adv.AdvRechargeActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.adv.AdvCodeActivity;
import com.dorrator.dialog.adv.AdvSelectPayTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coin web pages (detail, recharge) and the QR poster of the advertising part. */
@RunWith(RobolectricTestRunner.class)
public class AdvAccountTest {
    /**
     * Host for the current test; setUp replaces it before every test, and the balance recharge
     * test swaps in a second host signed in as another account.
     */
    private AppHost mHost;

    /**
     * Each test gets a new host signed in as the shared test user through Adv.logIn, after
     * AppHost.useServer has been called.
     */
    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
        Adv.logIn(mHost);
    }

    @Test
    public void coinDetailPageGetsTheUserAndClosesOnBack() throws Exception {
        // Opened with null extras, so the screen gets no intent extras at all.
        Activity detail = Adv.open(mHost, AdvCoinDetailActivity.class, null);
        WebView web = detail.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        // The shadow only records the URL and the scripts, so the page callbacks below are fired
        // by hand instead of by a loaded page.
        assertEquals(HttpContants.WEB_SEE_DETAIL_URL, shadow.getLastLoadedUrl());

        // the page finishes loading: the screen hands it the signed-in user
        shadow.getWebViewClient().onPageFinished(web, HttpContants.WEB_SEE_DETAIL_URL);
        // The expected id and token come from the application's signed-in user, so the checks hold
        // for whichever account setUp logged in.
        UserBean user = PkmbApplication.getInstance().getUser_2();
        // Only the latest evaluated script is kept, so it is read here before the next bridge call
        // replaces it.
        String js = shadow.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:acceptInitData('"));
        assertTrue(js, js.contains("\"AppId\":\"" + user.getUserId() + "\""));
        assertTrue(js, js.contains("\"Authorization\":\"" + user.getToken() + "\""));

        // the page asks again, then taps its back arrow
        call(shadow, "getInitData");
        mHost.pass(300);
        assertTrue(shadow.getLastEvaluatedJavascript().contains(user.getToken()));
        // The page's back arrow must close the screen, which shows as isFinishing after a short
        // pass.
        call(shadow, "back");
        mHost.pass(300);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void rechargePageAsksForPayTypeAndACancelledWeChatPayKeepsThePage() throws Exception {
        Activity recharge = Adv.open(mHost, AdvRechargeActivity.class, null);
        WebView web = recharge.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        // The recharge URL constant is loaded on creation, and marking it loaded hands the page
        // the signed-in user's token.
        assertEquals(HttpContants.WEB_RECHARGE_URL, shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(web, HttpContants.WEB_RECHARGE_URL);
        assertTrue(shadow.getLastEvaluatedJavascript(),
                shadow.getLastEvaluatedJavascript().contains(PkmbApplication.getInstance().getUser_2().getToken()));

        // the page's "recharge 10" button
        call(shadow, "notifyCoinPay", "{\"money\":\"10\",\"inviteNum\":\"\",\"adUserPhone\":\"\"}");
        // pass hands back the screen in front, which after notifyCoinPay must be the pay-type
        // chooser.
        Activity payType = mHost.pass(2000);
        assertTrue("front: " + payType, payType instanceof AdvSelectPayTypeActivity);
        // The chooser must be started with enterType 9; the default of -1 makes a missing extra
        // fail the check.
        assertEquals(9, payType.getIntent().getIntExtra("enterType", -1));
        // The pay options arrive from the server, so the list is polled for up to 3000 ms until
        // 微信支付 shows, and the balance option must be listed as well.
        String shown = Adv.waitForText(mHost, payType.findViewById(R.id.lv), "微信支付", 3000);
        assertTrue(shown, shown.contains("余额支付"));

        Adv.clickRow(payType.findViewById(R.id.lv), "微信支付");
        payType.findViewById(R.id.tv_submit).performClick();
        mHost.pass(500);
        // giveResult first asserts the chooser has finished, then hands its result code and data
        // to the recharge screen.
        Adv.giveResult(mHost, payType, recharge);
        // the server makes a WeChat prepay order; WeChat comes back with "cancelled"
        Activity front = mHost.pass(3000);
        // A cancelled payment leaves the recharge screen in front and not finishing, with no
        // success toast and its loading overlay gone.
        assertEquals(recharge, front);
        // The pay entry's static weixinHandler must point at the recharge screen, the screen the
        // pay outcome is routed back to.
        assertEquals(recharge, cn.pkmb168.www.wxapi.WXPayEntryActivity.weixinHandler);
        assertFalse(recharge.isFinishing());
        assertNotEquals("充值成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, recharge.findViewById(R.id.ll_loading_two).getVisibility());
    }

    @Test
    public void rechargeCoinsFromTheAdTabWithTheBalance() throws Exception {
        // A fresh host replaces the one from setUp and signs in as a second account, so this
        // recharge leaves the shared test user's coins and bills untouched.
        mHost = new AppHost();
        mHost.logIn("13800000046");            // 小周: his recharge leaves the test user's coins and bills as they are
        // tab(1) gives the ad tab's view; its coin text is parsed as a double now and compared
        // after the recharge.
        View ad = mHost.tab(1);                                         // 广告
        Activity main = mHost.front();
        TextView coin = ad.findViewById(R.id.tv_coin);
        double before = Double.parseDouble(coin.getText().toString());

        ad.findViewById(R.id.tv_recharge).performClick();
        // Tapping recharge on the tab must bring the recharge web screen to the front.
        Activity recharge = mHost.pass(1500);
        assertTrue("front: " + recharge, recharge instanceof AdvRechargeActivity);
        WebView web = recharge.findViewById(R.id.webview);
        // As in the other recharge test, the page is first marked loaded, then its 10-coin button
        // calls notifyCoinPay with empty invite fields.
        shadowOf(web).getWebViewClient().onPageFinished(web, HttpContants.WEB_RECHARGE_URL);
        call(shadowOf(web), "notifyCoinPay", "{\"money\":\"10\",\"inviteNum\":\"\",\"adUserPhone\":\"\"}");
        Activity payType = mHost.pass(2000);
        Adv.waitForText(mHost, payType.findViewById(R.id.lv), "余额支付", 3000);
        // payByBalance picks the balance row, submits, hands the chooser's result to the recharge
        // screen and types 123456 on the keypad it opens.
        Adv.payByBalance(mHost, payType, recharge);
        assertEquals("充值成功！", ShadowToast.getTextOfLatestToast());
        // Handing the finished recharge screen's result to the main screen makes the ad tab reload
        // its coins; for example 35.5 before must read 45.5 after, within 0.001.
        Adv.giveResult(mHost, recharge, main);                        // the ad tab refreshes the coins
        assertEquals(before + 10, Double.parseDouble(coin.getText().toString()), 0.001);
    }

    @Test
    public void longPressOnQrPosterSavesIt() {
        // Storage permissions are granted first, so the save on long press needs no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity poster = Adv.open(mHost, AdvCodeActivity.class, null);
        // A long press on the poster image saves it, confirmed by the 保存成功！ toast.
        poster.findViewById(R.id.iv).performLongClick();
        mHost.pass(300);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // ll_close must finish the poster screen.
        poster.findViewById(R.id.ll_close).performClick();
        mHost.pass(300);
        assertTrue(poster.isFinishing());
    }

    /** The page calls a method of the screen's PKAndroid bridge. */
    private static void call(ShadowWebView shadow, String name, String... args) throws Exception {
        // The bridge is the object the screen registered under the name PKAndroid; if none was
        // registered, bridge is null and getClass throws.
        Object bridge = shadow.getJavascriptInterface("PKAndroid");
        // Every bridge method is taken to have only String parameters, one per argument; for
        // example notifyCoinPay with one JSON string is looked up as notifyCoinPay(String).
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(name, types);
        // getMethod finds only public methods, and setAccessible lets invoke reach them even when
        // the bridge class itself is not public.
        m.setAccessible(true);
        // The String array is cast to Object[] so invoke spreads it as the argument list instead
        // of passing it as a single argument.
        m.invoke(bridge, (Object[]) args);
    }
}
