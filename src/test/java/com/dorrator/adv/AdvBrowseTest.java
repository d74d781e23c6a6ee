/*
 * Checks the ad-point browsing screens against the data the host serves: the home list, search by
 * name, a point's detail and the cart of selected points. Each test opens a screen with Adv.open,
 * taps views, lets time pass for the server's answers and reads the outcome from adapters and
 * shown text. Whether a point is selected carries over between screens and tests, so the tests
 * read the current state first and compare against it instead of assuming a starting state.
 */
package com.dorrator.adv;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.mine.adv.AdvPointDetailActivity;
import com.dorrator.activity.mine.adv.AdvPromotionHomeActivity;
import com.dorrator.activity.mine.adv.AdvSearchPointActivity;
import com.dorrator.activity.mine.adv.AdvSelectPointActivity;
import com.dorrator.activity.mine.adv.AdvUploadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Advertising tab: browse ad-screen points, the ad cart, search, point detail. */
@RunWith(RobolectricTestRunner.class)
public class AdvBrowseTest {
    private AppHost mHost;

    /**
     * Each test starts on a new host signed in as the shared test user.
     */
    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
        Adv.logIn(mHost);
    }

    @Test
    public void homeListsPointsAndAddsOneToTheCart() {
        Activity home = Adv.open(mHost, AdvPromotionHomeActivity.class, null);
        RecyclerView list = home.findViewById(R.id.rlv);
        // The home list holds four seeded points and the coin balance reads 500; the text check
        // looks at one point's name, orientation and price.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("500", ((TextView) home.findViewById(R.id.tv_coin)).getText().toString());
        String text = Adv.text(list);
        assertTrue(text, text.contains("科技园写字楼大堂") && text.contains("竖屏") && text.contains("¥20"));

        TextView badge = home.findViewById(R.id.tv_select_count);
        // The badge is hidden while nothing is selected, so a hidden badge counts as 0; a visible
        // "2" means the tap must make it show "3".
        int before = badge.getVisibility() == android.view.View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
        // getChildAt indexes laid-out rows, so the fourth row must be laid out for its add button
        // to be tapped.
        list.getChildAt(3).findViewById(R.id.iv_add).performClick();
        mHost.pass(1500);
        assertEquals(String.valueOf(before + 1), badge.getText().toString());
    }

    @Test
    public void searchFindsPointsByName() {
        Activity search = Adv.open(mHost, AdvSearchPointActivity.class, null);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("福田");
        // Enter on the search box starts the search; 福田 must match exactly one point.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        mHost.pass(1500);
        RecyclerView list = search.findViewById(R.id.rlv);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Adv.text(list).contains("福田地铁站"));
    }

    @Test
    public void pointDetailShowsDevicesAndSelectsThePoint() {
        Activity detail = openDetail("8002");
        assertEquals("海岸城购物中心", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // Point 8002 must list five devices.
        assertEquals(5, ((ListView) detail.findViewById(R.id.lv)).getAdapter().getCount());
        TextView select = detail.findViewById(R.id.tv_select);
        String before = select.getText().toString();
        select.performClick();
        mHost.pass(1500);
        // The button toggles, so the expected text is the opposite of what it showed before: 选投
        // becomes 已选投 and 已选投 becomes 选投.
        assertEquals(before.equals("选投") ? "已选投" : "选投", select.getText().toString());
    }

    @Test
    public void pointDetailPlacesAtOnce() {
        Activity detail = openDetail("8001");
        detail.findViewById(R.id.tv_immediately).performClick();
        Activity upload = mHost.pass(2000);
        assertTrue("front: " + upload, upload instanceof AdvUploadActivity);
    }

    @Test
    public void cartListsSelectedPointsAndDeletesThem() {
        Activity detail = openDetail("8003");
        // Point 8003 is selected only if it isn't already, so the cart holds it whatever earlier
        // tests left behind.
        if (((TextView) detail.findViewById(R.id.tv_select)).getText().toString().equals("选投")) {
            detail.findViewById(R.id.tv_select).performClick();
            mHost.pass(1500);
        }
        Activity cart = Adv.open(mHost, AdvSelectPointActivity.class, null);
        ListView list = cart.findViewById(R.id.lv);
        assertTrue(Adv.text(list).contains("福田地铁站"));

        // The select-all box is tapped first so the delete that follows removes every point in the
        // cart.
        cart.findViewById(R.id.cb).performClick();                 // 全选
        cart.findViewById(R.id.tv_title1).performClick();          // 编辑 → 删除
        mHost.pass(300);                                           // ButterKnife takes one click at a time
        cart.findViewById(R.id.tv_next).performClick();
        mHost.pass(1500);
        // After deleting everything the adapter must be empty and the empty view shown.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(android.view.View.VISIBLE, cart.findViewById(R.id.ll_empty).getVisibility());
    }

    /**
     * Opens the detail screen with the point id passed as the adScreenPointId string extra.
     */
    private Activity openDetail(String pointId) {
        Intent extras = new Intent();
        extras.putExtra("adScreenPointId", pointId);
        return Adv.open(mHost, AdvPointDetailActivity.class, extras);
    }
}
