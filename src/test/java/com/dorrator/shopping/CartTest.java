/*
 * Robolectric tests that log in, put a goods in the cart through Ui.addToCart, open the cart
 * screen and change that goods' row with the + and − buttons, a typed quantity, a new
 * specification or a delete in manage mode. Each test checks the row right after the change. It
 * then closes the cart with reopen and opens a new cart screen, so the second check reads what the
 * fresh screen loads rather than the state left in the old one. Rows are found by goods name
 * through Ui.row on the cart's RecyclerView.
 */
package com.dorrator.shopping;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.shoppingCart.ShoppingCartActivity;
import com.dorrator.dialog.ChangeSpecificationActivity;
import com.dorrator.dialog.EditShopCatNumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Editing the cart: +/−, typing a quantity, changing the specification, deleting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")      // a tall screen, so that whole lists are laid out
public class CartTest {
    /**
     * Made anew in setUp for every test; cart() and reopen use it to open screens and let time
     * pass.
     */
    private AppHost mHost;

    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
        Ui.logIn(mHost);
    }

    private ShoppingCartActivity cart() {
        return (ShoppingCartActivity) Ui.open(mHost, ShoppingCartActivity.class);
    }

    private static RecyclerView list(Activity cart) {
        return cart.findViewById(R.id.recyclerView);
    }

    /**
     * Reads the quantity text of the row whose goods name matches, as a string, so callers can
     * compare it as text or parse it.
     */
    private static String count(Activity cart, String goods) {
        return ((TextView) Ui.row(list(cart), goods).findViewById(R.id.tv_goods_number)).getText().toString();
    }

    /**
     * Only finishes the cart and waits 300 ms; the caller opens a new cart with cart() afterwards.
     */
    private void reopen(Activity cart) {
        cart.finish();
        mHost.pass(300);
    }

    @Test
    public void plusAndMinusChangeTheCountThatIsKept() {
        Ui.addToCart(mHost, "5", "1");
        Activity cart = cart();
        // If the row shows 1, two + clicks and one − click leave 2, which is before + 1.
        int before = Integer.parseInt(count(cart, "针织开衫"));
        // The row is looked up again for each click instead of being kept, so every click goes to
        // the view the list shows for that goods at that moment.
        Ui.row(list(cart), "针织开衫").findViewById(R.id.tv_goods_number_add).performClick();
        Ui.row(list(cart), "针织开衫").findViewById(R.id.tv_goods_number_add).performClick();
        // Both + clicks are made before this wait; the − click comes only after it.
        mHost.pass(1500);
        Ui.row(list(cart), "针织开衫").findViewById(R.id.tv_goods_number_del).performClick();
        mHost.pass(1500);
        assertEquals(String.valueOf(before + 1), count(cart, "针织开衫"));

        reopen(cart);
        assertEquals(String.valueOf(before + 1), count(cart(), "针织开衫"));
    }

    @Test
    public void typedQuantityIsKept() {
        Ui.addToCart(mHost, "6", "1");
        Activity cart = cart();
        Ui.row(list(cart), "休闲卫衣").findViewById(R.id.tv_goods_number).performClick();
        // Tapping the quantity is expected to bring a dialog screen to the front within the wait.
        Activity dialog = mHost.pass(1000);
        assertTrue("front: " + dialog, dialog instanceof EditShopCatNumActivity);
        ((EditText) dialog.findViewById(R.id.et)).setText("7");
        dialog.findViewById(R.id.tv_ok).performClick();
        // Ui.returnResult hands the dialog's outcome to the cart; the wait after it gives the cart
        // time to update the row.
        Ui.returnResult(dialog, cart);
        mHost.pass(1500);
        assertEquals("7", count(cart, "休闲卫衣"));

        reopen(cart);
        assertEquals("7", count(cart(), "休闲卫衣"));
    }

    @Test
    public void changedSpecificationIsKept() {
        Ui.addToCart(mHost, "7", "2");
        Activity cart = cart();
        View row = Ui.row(list(cart), "每日坚果");
        // The row starts at 30袋装, so the later check for 15袋装 shows a real change.
        assertTrue(Ui.text(row), Ui.text(row).contains("30袋装"));
        row.findViewById(R.id.ll_goods_attr).performClick();
        Activity dialog = mHost.pass(2000);
        assertTrue("front: " + dialog, dialog instanceof ChangeSpecificationActivity);
        Ui.tap(dialog.findViewById(R.id.lv), "15袋装");
        mHost.pass(300);
        dialog.findViewById(R.id.tv_immdiately_buy).performClick();
        Ui.returnResult(dialog, cart);
        mHost.pass(1500);
        assertTrue(Ui.text(list(cart)).contains("15袋装"));

        reopen(cart);
        String shown = Ui.text(list(cart()));
        assertTrue(shown, shown.contains("15袋装"));
    }

    @Test
    public void deleteInManageMode() {
        Ui.addToCart(mHost, "8", "2");
        Activity cart = cart();
        assertTrue(Ui.text(list(cart)).contains("夏威夷果"));
        cart.findViewById(R.id.tv_title1).performClick();                  // 管理
        Ui.row(list(cart), "夏威夷果").findViewById(R.id.cb_select).performClick();
        cart.findViewById(R.id.tv_submit_del).performClick();
        mHost.pass(1500);
        assertFalse(Ui.text(list(cart)).contains("夏威夷果"));

        reopen(cart);
        assertFalse(Ui.text(list(cart())).contains("夏威夷果"));
    }
}
