/*
 * Drives the advertising order screens end to end under Robolectric, calling AppHost.useServer and
 * logging in on a fresh host before each test. The tests run in name order, a_ to d_, and the last
 * depends on the one before it: c_ files an invoice application for order 8301, and d_ finds that
 * row in the invoice list, opens its detail and cancels it. Each step clicks a view, advances the
 * host's clock with pass, and then checks the activity that pass returns as the one in front.
 */
package com.dorrator.adv;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.mine.adv.AdvCountActivity;
import com.dorrator.activity.mine.adv.AdvInvoiceDetailActivity;
import com.dorrator.activity.mine.adv.AdvInvoiceInfoActivity;
import com.dorrator.activity.mine.adv.AdvMineInvoiceActivity;
import com.dorrator.activity.mine.adv.AdvOrderListActivity;
import com.dorrator.dialog.adv.AdvPromptActivity;
import com.dorrator.fragment.mine.adv.AdvOrderItemFragment;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My ad orders, watch statistics, invoices (apply, list, detail, cancel); the seeded paid order is 8301. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdvOrdersTest {
    /**
     * A new host is built in setUp for every test; screens open through it and time moves only
     * through its pass method.
     */
    private AppHost mHost;

    /**
     * useServer runs before the host is constructed, and the login runs on that new host, so each
     * test starts from a logged-in session.
     */
    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
        Adv.logIn(mHost);
    }

    @Test
    public void a_orderListShowsTheUsersOrders() {
        // The order list holds one fragment per tab; the loop keeps the one whose "position"
        // argument is 0, and the last match wins if several share it.
        FragmentActivity orders = (FragmentActivity) Adv.open(mHost, AdvOrderListActivity.class, null);
        AdvOrderItemFragment all = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdvOrderItemFragment && f.getArguments().getInt("position") == 0) {
                all = (AdvOrderItemFragment) f;
            }
        }
        // With no matching fragment, all stays null and this assertion fails before getView is
        // reached.
        assertNotNull(all);
        RecyclerView list = all.getView().findViewById(R.id.rlv);
        // The list's whole text is the failure message, so a miss shows what the list did contain.
        assertTrue(Adv.text(list), Adv.text(list).contains("科技园写字楼大堂"));
    }

    @Test
    public void b_statisticsShowWatchCounts() {
        Activity count = Adv.open(mHost, AdvCountActivity.class, null);
        // Both labels are parsed as plain longs, so any non-digit text makes parseLong throw and
        // the test errors rather than fails.
        long yesterday = Long.parseLong(((TextView) count.findViewById(R.id.tv_count1)).getText().toString());
        long week = Long.parseLong(((TextView) count.findViewById(R.id.tv_count)).getText().toString());
        assertTrue(yesterday >= 400);                               // the paid order's point: 400 a day
        // The weekly count must be exactly seven days of yesterday's, for example 400 a day gives
        // 2800.
        assertEquals(yesterday * 7, week);
    }

    @Test
    public void c_applyForAnInvoiceThenSeeItInMyInvoices() {
        Intent extras = new Intent();
        // The order id and the price go in as extras; the same price text is later searched for in
        // the invoice list.
        extras.putExtra("orderId", "8301");
        extras.putExtra("price", "266.00");
        extras.putExtra("enterType", 8);
        Activity form = Adv.open(mHost, AdvInvoiceInfoActivity.class, extras);
        ((TextView) form.findViewById(R.id.et_head)).setText("张三");
        ((TextView) form.findViewById(R.id.et_identity_card)).setText("11010519491231002X");
        ((TextView) form.findViewById(R.id.et_phone)).setText("13800000000");
        ((TextView) form.findViewById(R.id.et_email)).setText("zhangsan@example.com");
        form.findViewById(R.id.tv_submit).performClick();
        // Submitting raises a confirmation prompt, which must be in front after 1000 ms.
        Activity prompt = mHost.pass(1000);
        assertTrue("front: " + prompt, prompt instanceof AdvPromptActivity);
        prompt.findViewById(R.id.tv_submit).performClick();
        mHost.pass(300);
        // The prompt's result is handed back to the form through Adv.giveResult before the success
        // toast is read.
        Adv.giveResult(mHost, prompt, form);
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());

        Activity mine = Adv.open(mHost, AdvMineInvoiceActivity.class, null);
        String rows = Adv.text(mine.findViewById(R.id.lv));
        // The new row must show both the invoice head typed above and the order's price.
        assertTrue(rows, rows.contains("张三") && rows.contains("266.00"));
    }

    @Test
    public void d_invoiceDetailCancelsTheApplication() {
        Activity mine = Adv.open(mHost, AdvMineInvoiceActivity.class, null);
        ListView list = mine.findViewById(R.id.lv);
        // The row count before cancelling lets the end check for exactly one row fewer.
        int before = list.getAdapter().getCount();
        Adv.clickRow(list, "张三");
        Activity detail = mHost.pass(2500);
        assertTrue("front: " + detail, detail instanceof AdvInvoiceDetailActivity);
        // The status must still read as pending, and the identity number must match the one c_
        // typed, so this test needs c_ to have run first.
        assertEquals("申请中", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        assertTrue(detail.findViewById(R.id.tv_status).isShown());
        assertEquals("11010519491231002X", ((TextView) detail.findViewById(R.id.tv_identity_card)).getText().toString());

        // Cancelling asks for confirmation through the same prompt activity as the application
        // did.
        detail.findViewById(R.id.tv_cancel).performClick();
        Activity prompt = mHost.pass(1000);
        assertTrue("front: " + prompt, prompt instanceof AdvPromptActivity);
        prompt.findViewById(R.id.tv_submit).performClick();
        mHost.pass(300);
        // Results are handed on in the order the screens were opened: prompt to detail first, then
        // detail to the list.
        Adv.giveResult(mHost, prompt, detail);
        Adv.giveResult(mHost, detail, mine);                     // the detail closes with 9999
        // The ListView read at the start is the object checked here, so its adapter must have been
        // refreshed in place.
        assertEquals(before - 1, list.getAdapter().getCount());
    }
}
