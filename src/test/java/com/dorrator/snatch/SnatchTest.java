/*
 * Robolectric tests of the lucky-draw hub and the screens it leads to, with AppHost.useServer
 * called, a fresh host built per test, and several accounts logged in. Tests open the hub or a
 * draw's detail through Snatch.open. They find the hub's fragments by class among its support
 * fragments, tap tab strips by adapter position, and read lists with Snatch.rows, which builds
 * every adapter row, not only those on screen. Results of screens started for a result are handed
 * back with Snatch.returnResult. The longer tests chain screens: claiming a prize by mail, winning
 * and redeeming at a pickup shop, and bringing a picked location back to the mine tab.
 */
package com.dorrator.snatch;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.home.offline.SelectShippingAddressActivity;
import com.dorrator.activity.home.snatch.MailingAddressActivity;
import com.dorrator.activity.home.snatch.SnatchActivity;
import com.dorrator.activity.home.snatch.SnatchDetailActivity;
import com.dorrator.activity.home.snatch.SnatchExchangeActivity;
import com.dorrator.activity.home.snatch.SnatchMailWriteDetailActivity;
import com.dorrator.activity.home.snatch.SnatchStrategyActivity;
import com.dorrator.activity.home.snatch.TakePriceActivity;
import com.dorrator.dialog.ShareActivity;
import com.dorrator.dialog.snatch.ComfirmAddressActivity;
import com.dorrator.dialog.snatch.ConfirmReceiptActivity;
import com.dorrator.dialog.snatch.FortunaAcivity;
import com.dorrator.dialog.snatch.JoinSnatchActivity;
import com.dorrator.dialog.snatch.JoinSnatchNullActivity;
import com.dorrator.dialog.snatch.PrizeListDialogActivity;
import com.dorrator.dialog.snatch.SnatchSignInActivity;
import com.dorrator.fragment.home.SnatchDayFragment;
import com.dorrator.fragment.home.SnatchLatestFragment;
import com.dorrator.fragment.home.SnatchMineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lucky draw: the three tabs, sign-in, a draw's detail, joining, lucky numbers, claiming prizes. */
@RunWith(RobolectricTestRunner.class)
public class SnatchTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
    }

    /**
     * The hub is fetched with find rather than taken from open's return, because another screen
     * may be in front after the wait; claimAPrizeByMail expects the prize dialog there.
     */
    private SnatchActivity openHub() {
        Snatch.logIn(mHost, "13800000000");
        Snatch.open(mHost, SnatchActivity.class);
        return mHost.find(SnatchActivity.class);
    }

    /**
     * Returns the first attached fragment of the class. The test fails when none is attached, for
     * example before its bottom tab has been clicked.
     */
    private static <T extends Fragment> T fragment(SnatchActivity hub, Class<T> cls) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Taps tab p of a tab strip. */
    private void tab(Fragment f, int p) {
        RecyclerView tabs = f.getView().findViewById(R.id.rlv_tab);
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so p must be
        // a tab the strip has bound. The click goes to the row's tv_tab.
        tabs.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.tv_tab).performClick();
        mHost.pass(2000);
    }

    @Test
    public void dayTabListsTheDrawGoodsOfTheFirstCategory() {
        SnatchActivity hub = openHub();
        SnatchDayFragment day = fragment(hub, SnatchDayFragment.class);
        ListView list = day.getView().findViewById(R.id.lv);
        // The page is the scroll view's first child. A list bottom within the page height means
        // the list is laid out inside the page.
        View page = ((android.view.ViewGroup) day.getView().findViewById(R.id.sv)).getChildAt(0);
        assertTrue("list within the page", list.getBottom() <= page.getHeight());
        // Rows come from the adapter's getView, so goods below the screen count too.
        String goods = Snatch.rows(list);
        assertTrue(goods, goods.contains("蓝牙耳机"));
        assertTrue(goods, !goods.contains("口红礼盒"));     // another category
        tab(day, 1);                                       // 美妆
        // The list is looked up again after the tab switch and must hold only the second
        // category's goods.
        goods = Snatch.rows((ListView) day.getView().findViewById(R.id.lv));
        assertTrue(goods, goods.contains("口红礼盒") && !goods.contains("蓝牙耳机"));
    }

    @Test
    public void signInOpensTheCouponDialog() {
        SnatchActivity hub = openHub();
        SnatchDayFragment day = fragment(hub, SnatchDayFragment.class);
        // The count is parsed as an int, so the label must hold only digits or parseInt throws.
        int before = Integer.parseInt(((TextView) day.getView().findViewById(R.id.tv_count)).getText().toString());
        day.getView().findViewById(R.id.iv_sign_in).performClick();
        Activity front = mHost.pass(2000);
        assertTrue("front: " + front, front instanceof SnatchSignInActivity);
        // The count is read from the day fragment behind the dialog, so sign-in must raise it
        // while the dialog is up.
        int after = Integer.parseInt(((TextView) day.getView().findViewById(R.id.tv_count)).getText().toString());
        assertTrue(before + " -> " + after, after > before);
    }

    @Test
    public void latestTabShowsTheDrawnGoodsAndItsWinner() {
        SnatchActivity hub = openHub();
        // The latest fragment is looked up only after its bottom tab is clicked, since fragment()
        // fails until it is attached.
        hub.findViewById(R.id.ll_latest).performClick();
        mHost.pass(2500);
        SnatchLatestFragment latest = fragment(hub, SnatchLatestFragment.class);
        tab(latest, 2);                                    // 家居
        String goods = Snatch.rows((ListView) latest.getView().findViewById(R.id.lv));
        // The expected winner is the nickname of the app's second user record, read at run time.
        assertTrue(goods, goods.contains("电动牙刷") && goods.contains(com.dorrator.PkmbApplication.getInstance().getUser_2().getNickName()));
    }

    @Test
    public void mineTabListsMyDrawsAndMyCoupons() {
        SnatchActivity hub = openHub();
        hub.findViewById(R.id.ll_mine).performClick();
        mHost.pass(2500);
        SnatchMineFragment mine = fragment(hub, SnatchMineFragment.class);
        // The mine tab's default list must hold both draws the account joined.
        String draws = Snatch.rows((ListView) mine.getView().findViewById(R.id.lv));
        assertTrue(draws, draws.contains("蓝牙耳机") && draws.contains("电动牙刷"));
        tab(mine, 2);                                      // 福屏券明细
        String coupons = Snatch.rows((ListView) mine.getView().findViewById(R.id.lv));
        assertTrue(coupons, coupons.contains("新人奖励"));
    }

    @Test
    public void detailShowsTheDrawAndItsParticipants() {
        Snatch.logIn(mHost, "13800000000");
        // The draw is chosen by the activityGoodsId extra.
        Activity detail = Snatch.open(mHost, SnatchDetailActivity.class, "activityGoodsId", "4001");
        assertEquals("蓝牙耳机", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        String joined = Snatch.rows((ListView) detail.findViewById(R.id.lv));
        assertTrue(joined, joined.contains("小红"));
        detail.findViewById(R.id.detail_enjoy).performClick();     // share it
        Activity share = mHost.pass(1000);
        assertTrue("front: " + share, share instanceof ShareActivity);
    }

    @Test
    public void strategyOpensFromTheDayTab() {
        SnatchActivity hub = openHub();
        fragment(hub, SnatchDayFragment.class).getView().findViewById(R.id.iv_strategy).performClick();
        Activity front = mHost.pass(1000);
        assertTrue("front: " + front, front instanceof SnatchStrategyActivity);
    }

    @Test
    public void joinADrawWithCoupons() {
        Snatch.logIn(mHost, "13800000000");
        Activity detail = Snatch.open(mHost, SnatchDetailActivity.class, "activityGoodsId", "4003");
        detail.findViewById(R.id.ll_join).performClick();
        Activity join = mHost.pass(1000);
        assertTrue("front: " + join, join instanceof JoinSnatchActivity);
        ((EditText) join.findViewById(R.id.et_sing_in_put_into)).setText("2");
        join.findViewById(R.id.tv_join).performClick();
        mHost.pass(2000);
        assertEquals("参与成功", ShadowToast.getTextOfLatestToast());
        // my lucky numbers now hold the two codes
        detail = Snatch.open(mHost, SnatchDetailActivity.class, "activityGoodsId", "4003");
        detail.findViewById(R.id.rl_dont_attend).performClick();
        Activity numbers = mHost.pass(2000);
        assertTrue("front: " + numbers, numbers instanceof FortunaAcivity);
        String codes = Snatch.rows((ListView) numbers.findViewById(R.id.lv));
        assertTrue(codes, codes.contains("10000001") && codes.contains("10000002"));
    }

    @Test
    public void aQuickSecondTapOnJoinSpendsTheCouponsOnce() {
        Snatch.logIn(mHost, "13800000001");                // 小红 has 5 coupons and 3 lucky numbers of 蓝牙耳机
        Snatch.open(mHost, SnatchDetailActivity.class, "activityGoodsId", "4001");
        // The detail is fetched with find, since open's return may be another screen.
        Activity detail = mHost.find(SnatchDetailActivity.class);
        detail.findViewById(R.id.ll_join).performClick();
        Activity join = mHost.pass(1000);
        assertTrue("front: " + join, join instanceof JoinSnatchActivity);
        ((EditText) join.findViewById(R.id.et_sing_in_put_into)).setText("1");
        View button = join.findViewById(R.id.tv_join);
        // touch sends real touch events, so a button disabled after the first tap ignores the
        // second; performClick would call the listener anyway.
        touch(button);
        touch(button);                                     // tapped again before the answer
        mHost.pass(2000);
        detail.finish();
        // The old detail is finished before a new one is opened, so the count below comes from a
        // fresh load.
        mHost.pass(500);
        Snatch.open(mHost, SnatchDetailActivity.class, "activityGoodsId", "4001");
        mHost.find(SnatchDetailActivity.class).findViewById(R.id.rl_dont_attend).performClick();
        Activity numbers = mHost.pass(2000);
        assertTrue("front: " + numbers, numbers instanceof FortunaAcivity);
        ListView codes = numbers.findViewById(R.id.lv);
        // The account starts with 3 numbers. One join of 1 coupon gives 4, and a second spend
        // would show 5.
        assertEquals(Snatch.rows(codes), 4, codes.getAdapter().getCount());
    }

    /** A finger's tap: a disabled view takes no click. */
    private static void touch(View v) {
        // Both events share down time t, and the up event comes 50 ms later. (1, 1) lies inside
        // the view's bounds.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // The click after ACTION_UP is posted to the main looper. Idling runs it before the next
        // touch arrives.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutCouponsJoiningShowsTheNotice() {
        Snatch.logIn(mHost, "13800000002");                // 阿明 has no coupons
        Activity detail = Snatch.open(mHost, SnatchDetailActivity.class, "activityGoodsId", "4001");
        detail.findViewById(R.id.ll_join).performClick();
        Activity front = mHost.pass(1000);
        // An account without coupons gets the notice dialog instead of the join dialog.
        assertTrue("front: " + front, front instanceof JoinSnatchNullActivity);
    }

    @Test
    public void claimAPrizeByMail() {
        openHub();
        Activity dialog = mHost.front();
        // After openHub this account's won prize is expected to pop up as the prize list dialog.
        assertTrue("front: " + dialog, dialog instanceof PrizeListDialogActivity);
        assertTrue(Snatch.text(dialog.getWindow().getDecorView()).contains("电动牙刷"));
        dialog.findViewById(R.id.tv_immediately_accept).performClick();
        Activity mail = mHost.pass(2500);
        assertTrue("front: " + mail, mail instanceof SnatchMailWriteDetailActivity);
        assertEquals("电动牙刷", ((TextView) mail.findViewById(R.id.tv_good_name)).getText().toString());

        mail.findViewById(R.id.rl_select_address).performClick();
        Activity pick = mHost.pass(1000);
        assertTrue("front: " + pick, pick instanceof MailingAddressActivity);
        ListView addresses = pick.findViewById(R.id.lv);
        // Item 0 is clicked with a row view newly built by the adapter, at position 0 with id 0.
        addresses.performItemClick(Snatch.row(addresses, 0), 0, 0);
        mHost.pass(500);
        // The name filled in from the picked address is kept, to be matched on the order screen
        // later.
        String name = ((TextView) mail.findViewById(R.id.tv_user_name)).getText().toString();

        mail.findViewById(R.id.tv_submit).performClick();
        Activity confirm = mHost.pass(1000);
        assertTrue("front: " + confirm, confirm instanceof ComfirmAddressActivity);
        confirm.findViewById(R.id.tv_submit).performClick();
        mHost.pass(2000);
        // Submitting in the confirm dialog must finish it.
        assertTrue(confirm.isFinishing());

        // the prize now waits to be sent to that address
        mail = Snatch.open(mHost, SnatchMailWriteDetailActivity.class, "treasureOrderId", "4101");
        // The order is reopened by its id 4101. It must show the kept name and the to-be-shipped
        // status.
        String shown = Snatch.text(mail.getWindow().getDecorView());
        assertTrue(shown, shown.contains(name) && shown.contains("待发货"));
        mail.finish();

        // once it arrives the user confirms the receipt (the dialog its 确认收货 opens)
        Activity receipt = Snatch.open(mHost, ConfirmReceiptActivity.class, "treasureOrderId", "4101");
        // Confirming the receipt must finish the dialog and move the order to the completed
        // status.
        receipt.findViewById(R.id.btn_confirmation).performClick();
        mHost.pass(2000);
        assertTrue(receipt.isFinishing());
        mail = Snatch.open(mHost, SnatchMailWriteDetailActivity.class, "treasureOrderId", "4101");
        assertTrue(Snatch.text(mail.getWindow().getDecorView()).contains("已完成"));
    }

    @Test
    public void winAPrizeThenRedeemItAtAPickupShop() {
        SnatchActivity hub = openHub();
        // fill the whole draw of 保温杯 (5 coupons, picked up at a shop): the user wins it
        Activity detail = Snatch.open(mHost, SnatchDetailActivity.class, "activityGoodsId", "4002");
        detail.findViewById(R.id.ll_join).performClick();
        Activity join = mHost.pass(1000);
        ((EditText) join.findViewById(R.id.et_sing_in_put_into)).setText("5");
        join.findViewById(R.id.tv_join).performClick();
        mHost.pass(2000);
        detail.finish();
        mHost.pass(500);

        hub.findViewById(R.id.ll_mine).performClick();
        mHost.pass(2500);
        SnatchMineFragment mine = fragment(hub, SnatchMineFragment.class);
        tab(mine, 1);                                      // 夺宝成功
        ListView won = mine.getView().findViewById(R.id.lv);
        // row stays -1 if no row shows the cup. The loop keeps the last match, and the assertion
        // fails on -1.
        int row = -1;
        for (int i = 0; i < won.getAdapter().getCount(); i++) {
            if (Snatch.text(Snatch.row(won, i)).contains("保温杯")) {
                row = i;
            }
        }
        assertTrue(Snatch.rows(won), row >= 0);
        // Clicks the winner area inside the matched row, built anew by the adapter, to open the
        // exchange screen.
        Snatch.row(won, row).findViewById(R.id.rl_win_user).performClick();
        Activity exchange = mHost.pass(2500);
        assertTrue("front: " + exchange, exchange instanceof SnatchExchangeActivity);

        exchange.findViewById(R.id.rl_add_address).performClick();
        Activity shops = mHost.pass(2000);
        assertTrue("front: " + shops, shops instanceof TakePriceActivity);
        ListView list = shops.findViewById(R.id.lv);
        // Picking the first shop sets the shop list's result. returnResult then hands it to the
        // exchange screen, which asked for it.
        Snatch.row(list, 0).findViewById(R.id.ll).performClick();
        Snatch.returnResult(shops, exchange);
        mHost.pass(500);
        ((EditText) exchange.findViewById(R.id.et_exchange_phone)).setText("13912345678");
        exchange.findViewById(R.id.tv_submit).performClick();
        mHost.pass(2500);
        // After submit the ticket label must start with the ticket-number prefix.
        String shown = ((TextView) exchange.findViewById(R.id.tv_ticket_num)).getText().toString();
        assertTrue(shown, shown.startsWith("券号："));
        // the redeemed prize shows the phone the user gave, not the shop's
        assertEquals("13912345678", ((EditText) exchange.findViewById(R.id.et_exchange_phone)).getText().toString());
    }
    @Test
    public void mineTabKeepsTheLocationPickedOnTheLocationScreen() {
        Snatch.logIn(mHost, "13800000000");
        // Ui.press climbs from the nav grid's text to the nearest view with a click listener on
        // home tab 0.
        com.dorrator.shopping.Ui.press(mHost.tab(0), "夺宝");   // the home page's nav grid
        mHost.pass(2500);
        SnatchActivity hub = mHost.find(SnatchActivity.class);
        hub.findViewById(R.id.ll_mine).performClick();
        mHost.pass(2500);
        SnatchMineFragment mine = fragment(hub, SnatchMineFragment.class);
        mine.getView().findViewById(R.id.rl_location).performClick();
        // The location picker gets 5000 ms to load its saved addresses.
        Activity select = mHost.pass(5000);
        assertTrue("front: " + select, select instanceof SelectShippingAddressActivity);
        // Tapping a saved address must finish the picker. Its result is then handed back to the
        // hub by hand.
        com.dorrator.shopping.Ui.tap(select.findViewById(R.id.recyclerView), "广东省深圳市南山区深圳湾公园东门");   // a saved address
        assertTrue(select.isFinishing());
        Snatch.returnResult(select, hub);
        mHost.pass(500);
        assertEquals("深圳湾公园", ((TextView) mine.getView().findViewById(R.id.tv_located)).getText().toString());
        // A second click must start the picker for result with the kept pick as extras.
        // getNextStartedActivityForResult takes that intent.
        mine.getView().findViewById(R.id.rl_location).performClick();   // the bar opens the picker with the pick
        android.content.Intent again = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals("深圳湾公园", again.getStringExtra("positionAddr"));
        // The extra keys are read exactly as spelled, longtitude included.
        assertEquals("113.952", again.getStringExtra("longtitude"));
        assertEquals("22.523", again.getStringExtra("latitude"));
    }
}
