/*
 * Robolectric tests of shop 1's page, run as the logged-in test user. Following the shop must
 * change the follow label and the fan count, and the change must still show on a freshly opened
 * page. Searching the shop's goods must narrow the list to the matching goods.
 */
package com.dorrator.shopping;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.task.MerchantsShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** A shop's page: its goods, following it, searching its goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")      // a tall screen, so that whole lists are laid out
public class ShopTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
        // Login happens in setUp, so every test starts logged in as the same account.
        Ui.logIn(mHost);
    }

    private Activity shop() {
        // Ui.open pairs its extras as key then value, so this opens the shop page with shopID set
        // to "1".
        return Ui.open(mHost, MerchantsShopActivity.class, "shopID", "1");
    }

    private static String label(Activity shop, int id) {
        // Casts to TextView, so the id must belong to a TextView or the cast throws.
        return ((TextView) shop.findViewById(id)).getText().toString();
    }

    @Test
    public void followingTheShopIsKept() {
        Activity shop = shop();
        assertEquals("优选旗舰店", label(shop, R.id.tv_store_name));
        String follow = label(shop, R.id.tv_collection);
        String fans = label(shop, R.id.tv_fans_count);
        shop.findViewById(R.id.ll_collect).performClick();
        mHost.pass(1500);
        // Only inequality is checked, so the click may follow or unfollow as long as both labels
        // change.
        assertNotEquals(follow, label(shop, R.id.tv_collection));
        assertNotEquals(fans, label(shop, R.id.tv_fans_count));

        // The page is finished and reopened, so the second check reads labels loaded by a new
        // screen, not the first screen's views.
        shop.finish();
        mHost.pass(300);
        Activity again = shop();
        assertNotEquals(follow, label(again, R.id.tv_collection));
        assertNotEquals(fans, label(again, R.id.tv_fans_count));
    }

    @Test
    public void searchTheShopsGoods() {
        Activity shop = shop();
        String shown = Ui.text(shop.findViewById(R.id.rlv));
        assertTrue(shown, shown.contains("纯棉T恤"));
        assertFalse(shown, shown.contains("每日坚果"));             // another shop's

        // A search for phone cases must show the matching goods and drop the T-shirt shown before.
        Ui.typeAndEnter((EditText) shop.findViewById(R.id.et_search), "手机壳");
        mHost.pass(2000);
        shown = Ui.text(shop.findViewById(R.id.rlv));
        assertTrue(shown, shown.contains("透明手机壳"));
        assertFalse(shown, shown.contains("纯棉T恤"));
    }
}
