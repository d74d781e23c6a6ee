/*
 * Robolectric tests of the delivery shop screen and the delivery list screen. Each test starts
 * with the user logged in, opens a screen with the extras a delivery shop gets, then clicks views
 * and polls with Offline.until until the loading cover is gone and the lists are filled, before
 * checking visible text, drawables or started intents. Two tests swap one server answer with
 * Offline.answer and put the normal client back in a finally block, so later requests and tests
 * get the usual answers. The row and count helpers find goods rows by their shown name, so they
 * only see rows the list has laid out.
 */
package com.dorrator.offline;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.home.offline.DistributionShopActivity;
import com.dorrator.activity.home.offline.SecDistributionActivity;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.offline.NearTypeBean;
import com.dorrator.dialog.offline.DistRelationShopActivity;
import com.dorrator.dialog.offline.DistrShopCartDialogAcitivity;
import com.dorrator.dialog.offline.SelectDistrSpecificationActivity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeliveryShopTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from a new host with the test user already
        // logged in through Offline.logIn.
        AppHost.useServer();
        mHost = new AppHost();
        Offline.logIn(mHost);
    }

    @Test
    public void shopShowsHeaderAndGoodsByCategory() {
        Activity shop = Offline.openShop(mHost);
        String text = Offline.text(shop);
        // Offline.text joins the text of every visible TextView, one per line, so contains checks
        // only what is shown; passing the text as the message prints the whole screen when a check
        // fails.
        assertTrue(text, text.contains("街角快餐"));
        assertTrue(text, text.contains("招牌主食"));
        assertTrue(text, text.contains("招牌牛肉饭"));
        View coupon = ((ViewGroup) shop.findViewById(R.id.gv)).getChildAt(0);     // a shop coupon card shows its condition
        // A width above zero means the price view was laid out and is not GONE.
        assertTrue(coupon.findViewById(R.id.tv_price).getWidth() > 0);
    }

    @Test
    public void shopWhoseInfoAnswerIsEmptyStillListsItsGoods() throws Exception {
        // Every request whose path starts with the shop-info path gets a success envelope whose
        // data is an empty string, while the goods requests still reach the server; the goods list
        // must fill anyway.
        Offline.answer("/mall/shop/getShopInfo/", "{\"code\":\"00\",\"msg\":\"\",\"data\":\"\"}");
        try {
            Activity shop = Offline.openShop(mHost);
            assertTrue(Offline.text(shop), Offline.text(shop.findViewById(R.id.lv_goods)).contains("招牌牛肉饭"));
        } finally {
            // A null path puts back the client saved by the first answer call; without it the
            // empty shop info would reach the next test too.
            Offline.answer(null, null);
        }
    }

    @Test
    public void aFailedCategoryListShowsTheRetryThatLoadsTheGoods() throws Exception {
        // Only the category list call fails, with a code other than 00.
        Offline.answer("/mall/goods/getGoodsAttrCartList/", "{\"code\":\"E1\",\"msg\":\"系统繁忙\",\"data\":null}");
        Activity shop;
        try {
            // open rather than openShop, since openShop waits for goods rows that never arrive
            // here.
            Offline.open(mHost, DistributionShopActivity.class, Offline.shopExtras());
            shop = mHost.find(DistributionShopActivity.class);                  // (a red-packet popup may be in front)
            View retry = shop.findViewById(R.id.ll_load_failed);
            // Polls in 100 ms steps for at most 10 seconds.
            Offline.until(mHost, 10000, () -> retry.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, retry.getVisibility());
        } finally {
            Offline.answer(null, null);
        }
        // The click comes after the finally block, so the retry's request gets the normal answer.
        shop.findViewById(R.id.ll_load_failed).performClick();
        // Up to 15 seconds, as in openShop, for the reload to hide the loading cover and lay out
        // at least one goods row.
        Offline.until(mHost, 15000, () -> Offline.loaded(shop) && ((ViewGroup) shop.findViewById(R.id.lv_goods)).getChildCount() > 0);
        assertTrue(Offline.text(shop.findViewById(R.id.lv_goods)).contains("招牌牛肉饭"));
    }

    /** The goods row of the shop's list that shows the name. */
    private static View row(Activity shop, String name) {
        ViewGroup list = shop.findViewById(R.id.lv_goods);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Only children with id rl count as goods rows; matching is by contained text, so a
            // name that is part of a longer name returns the first row holding it.
            if (child.getId() == R.id.rl && Offline.text(child).contains(name)) {
                return child;
            }
        }
        // Fails with the list's visible text when no laid-out row matches, for example a goods row
        // scrolled out of view.
        throw new AssertionError("no row " + name + " in " + Offline.text(list));
    }

    /** The count a goods row shows beside its minus button (hidden while 0). */
    private static int count(Activity shop, String name) {
        TextView count = row(shop, name).findViewById(R.id.tv_count);
        // A hidden count reads as 0 instead of parsing the text, so a row never added to the cart
        // gives 0.
        return count.getVisibility() == View.VISIBLE ? Integer.parseInt(count.getText().toString()) : 0;
    }

    @Test
    public void plusOnARowPutsTheGoodsInTheShopCartSheet() {
        Activity shop = Offline.openShop(mHost);
        // The count is read first, so the test holds whether or not the cart already holds this
        // burger.
        int before = count(shop, "香辣鸡腿堡");
        row(shop, "香辣鸡腿堡").findViewById(R.id.iv_add).performClick();
        // Waits for any change, then checks it rose by exactly one: from 0 to 1, say, and not to
        // 2.
        Offline.until(mHost, 10000, () -> Offline.loaded(shop) && count(shop, "香辣鸡腿堡") != before);
        assertEquals(before + 1, count(shop, "香辣鸡腿堡"));

        shop.findViewById(R.id.iv_shop_cart).performClick();
        // until returns the front activity of its last step; the loop ends when the cart sheet is
        // in front and its loading cover is gone, or after 10 seconds, and the assert below names
        // what was in front.
        Activity sheet = Offline.until(mHost, 10000, () -> mHost.front() instanceof DistrShopCartDialogAcitivity
                && Offline.loaded(mHost.front()));
        assertTrue("front: " + sheet, sheet instanceof DistrShopCartDialogAcitivity);
        assertTrue(Offline.text(sheet), Offline.text(sheet).contains("香辣鸡腿堡"));
        View bar = sheet.findViewById(R.id.rl_pay_outside);                     // the pay bar lies inside the sheet
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The bar's top in window coordinates plus its height must not pass the decor view's
        // bottom: a bar at 1700 with height 120 in a window 1800 high gives 1820 and fails.
        assertTrue(at[1] + bar.getHeight() <= sheet.getWindow().getDecorView().getHeight());
    }

    @Test
    public void specButtonOpensSpecPickerThatAddsToCart() {
        Activity shop = Offline.openShop(mHost);
        ((ViewGroup) shop.findViewById(R.id.lv_type)).getChildAt(1).performClick();     // 饮品
        // A fixed pause lets the list switch to the tapped category before its rows are read.
        mHost.pass(500);
        View select = row(shop, "鲜榨橙汁").findViewById(R.id.tv_select);     // two cup sizes: 选规格, no stepper
        assertTrue(select.isShown());
        // A goods with several specs shows the select button and hides the plus button.
        assertTrue(!row(shop, "鲜榨橙汁").findViewById(R.id.iv_add).isShown());
        select.performClick();
        Activity spec = Offline.until(mHost, 10000, () -> mHost.front() instanceof SelectDistrSpecificationActivity
                && Offline.loaded(mHost.front()));
        assertTrue("front: " + spec, spec instanceof SelectDistrSpecificationActivity);
        // The first spec group's flow of option labels; index 1 is the second option.
        ViewGroup flow = ((ViewGroup) spec.findViewById(R.id.lv)).getChildAt(0).findViewById(R.id.flow);
        flow.getChildAt(1).findViewById(R.id.tv).performClick();                // 大杯
        mHost.pass(300);
        // The shown price follows the chosen option.
        assertEquals("¥15.00", ((TextView) spec.findViewById(R.id.tv_price)).getText().toString());
        spec.findViewById(R.id.tv_add_cart).performClick();                     // 加入购物车
        View stepper = spec.findViewById(R.id.ll_count);
        // After adding, the picker shows its count stepper, which must read 1.
        Offline.until(mHost, 10000, () -> Offline.loaded(spec) && stepper.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, stepper.getVisibility());
        assertEquals("1", ((TextView) spec.findViewById(R.id.tv_select_good_count)).getText().toString());
    }

    @Test
    public void searchInsideTheShopListsMatchingGoods() {
        Activity shop = Offline.openShop(mHost);
        shop.findViewById(R.id.ll_search_keyword).performClick();
        // The search panel must show at once after the click, before any typing.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_search_content).getVisibility());
        EditText search = shop.findViewById(R.id.et_search);
        search.setText("橙汁");
        // An enter key-down is dispatched to the field itself, as the keyboard's action would send
        // it.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));   // the keyboard's search key
        ViewGroup results = shop.findViewById(R.id.lv_search_goods);
        Offline.until(mHost, 10000, () -> Offline.loaded(shop) && results.getChildCount() > 0);
        String found = Offline.text(results);
        assertTrue(found, found.contains("鲜榨橙汁"));
        // The rice dish must be absent, so the results are filtered and not the whole shop.
        assertTrue(found, !found.contains("招牌牛肉饭"));
    }

    /** The drawable the shop's favourite icon shows. */
    private static int favouriteIcon(Activity shop) {
        ImageView icon = shop.findViewById(R.id.iv_collection);
        // Robolectric's shadow keeps the resource id the drawable was created from, so it can be
        // compared with R.drawable ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectTogglesTheShopFavourite() {
        Activity shop = Offline.openShop(mHost);
        // The start state is read, not assumed, so the test holds from either state.
        boolean wasFavourite = favouriteIcon(shop) == R.drawable.nav_collection_red;
        shop.findViewById(R.id.ll_collect).performClick();
        Offline.until(mHost, 10000, () -> Offline.loaded(shop));
        // Closing the shop and pausing before reopening makes the new instance read the favourite
        // state afresh.
        shop.finish();
        mHost.pass(300);
        // opened again, the shop shows the other state (red icon for a favourite)
        Activity again = Offline.openShop(mHost);
        // Expects the opposite icon: nav_collection_n after a favourite, nav_collection_red
        // otherwise.
        assertEquals(wasFavourite ? R.drawable.nav_collection_n : R.drawable.nav_collection_red, favouriteIcon(again));
    }

    @Test
    public void callTheShopShowsItsPhoneAndDials() {
        Activity shop = Offline.openShop(mHost);
        shop.findViewById(R.id.iv_relation).performClick();
        Activity call = Offline.until(mHost, 5000, () -> mHost.front() instanceof DistRelationShopActivity);
        assertTrue("front: " + call, call instanceof DistRelationShopActivity);
        assertTrue(Offline.text(call), Offline.text(call).contains("0755-86000003"));
        call.findViewById(R.id.tv_phone_number).performClick();
        // The dial intent is looked for first on the call screen and then on the application,
        // since either may have started it.
        Intent dial = shadowOf(call).getNextStartedActivity();
        if (dial == null) {
            dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The intent's data must hold the same number the call screen showed.
        assertTrue("dial: " + dial, dial != null && String.valueOf(dial.getData()).contains("0755-86000003"));
    }

    /** The names of the goods that the grid holds (it scrolls; not all rows are laid out). */
    private static String goodsIn(GridView grid) {
        StringBuilder names = new StringBuilder();
        // Reads names from the adapter, not from child views, so goods scrolled out of view count
        // too; each name ends with a newline, which the exact check at the end relies on.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.append(((GoodBean) grid.getAdapter().getItem(i)).getGoodsName()).append('\n');
        }
        return names.toString();
    }

    @Test
    public void anotherTypeInTheDeliveryListShowsOnlyItsGoods() throws Exception {
        // as the home tab's 美食外卖 nav opens it
        Intent extras = new Intent().putExtra("pid", "5").putExtra("name", "美食外卖").putExtra("latitude", 22.54)
                .putExtra("longitude", 113.95).putExtra("goodType", "2").putExtra("position", "南山区")
                .putExtra("city", "深圳市").putExtra("areaId", "440305");
        // This list screen takes pid, name, goodType, location and area extras instead of a shop
        // id.
        Offline.open(mHost, SecDistributionActivity.class, extras);
        Activity list = mHost.find(SecDistributionActivity.class);
        GridView grid = list.findViewById(R.id.gv);
        Offline.until(mHost, 15000, () -> Offline.loaded(list) && goodsIn(grid).contains("招牌牛肉饭"));
        // The unfiltered list must hold goods of both types before filtering.
        assertTrue(goodsIn(grid), goodsIn(grid).contains("招牌牛肉饭") && goodsIn(grid).contains("海南香蕉"));

        list.findViewById(R.id.cl1).performClick();                            // the type filter
        mHost.pass(300);
        // The popup's list view and the type list are private fields, read by reflection through
        // Offline.field, which also searches superclasses.
        ListView types = (ListView) Offline.field(list, "mPwLv");
        java.util.List<?> all = (java.util.List<?>) Offline.field(list, "mAllTypeLists");
        int fruit = 0;
        // Finds the index of the 水果 type by name; with no such entry, get throws
        // IndexOutOfBoundsException and the test fails.
        while (!((NearTypeBean) all.get(fruit)).getName().equals("水果")) {
            fruit++;
        }
        // getChildAt gives the row only while it is laid out in the popup list.
        types.performItemClick(types.getChildAt(fruit), fruit, types.getItemIdAtPosition(fruit));
        // Waits until the rice dish has left the grid.
        Offline.until(mHost, 10000, () -> Offline.loaded(list) && !goodsIn(grid).contains("招牌牛肉饭"));
        String shown = goodsIn(grid);
        assertFalse(shown, shown.contains("招牌牛肉饭"));
        // The exact string fixes the order and the count as well: two goods, each followed by the
        // newline goodsIn adds.
        assertEquals("海南香蕉\n红心火龙果\n", shown);
    }
}
