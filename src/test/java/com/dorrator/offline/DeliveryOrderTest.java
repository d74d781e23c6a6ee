/*
 * Tests the delivery order path from a goods page onward under Robolectric against the server. It
 * covers buy-now with balance payment, adding to the delivery cart and checking out, liking and
 * collecting, adding an address picked on the map, and choosing a location. Most steps poll with
 * Offline.until until the wanted activity is in front and loaded. Where one screen opens another
 * for a result, Ui.returnResult passes that result back by hand. useLocation sets a system
 * property and location state before a test. tearDown clears the property, so it never carries
 * into the next test.
 */
package com.dorrator.offline;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.shopping.Ui;
import com.dorrator.activity.home.offline.AddLocationAddressActivity;
import com.dorrator.activity.home.offline.DistrAddAddressActivity;
import com.dorrator.activity.home.offline.DistrCompleteOrderActivity;
import com.dorrator.activity.home.offline.DistrGoodsDetailActivity;
import com.dorrator.activity.home.offline.DistrMakeOrderActivity;
import com.dorrator.activity.home.offline.DistrShoppingCartActivity;
import com.dorrator.activity.home.offline.SelectShippingAddressActivity;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.SelectSpecificationActivity;
import com.dorrator.dialog.offline.DistSelectAddressAcitvity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery order path after the shop page: goods detail, delivery cart, make order and pay, addresses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")      // a tall screen, so that whole lists are laid out
public class DeliveryOrderTest {
    /** The location device's place (see README): Shenzhen Nanshan, 科苑路15号. */
    private static final String PLACE = "22.5420,113.9530,440305,深圳市,南山区,,科苑路,15号";
    /**
     * A fresh host is built before each test. Its activities and state are not shared between
     * tests.
     */
    private AppHost mHost;

    @Before
    public void setUp() {
        // Called before the host is built, so the host and login use the server.
        AppHost.useServer();
        mHost = new AppHost();
        Offline.logIn(mHost);
    }

    @After
    public void tearDown() {
        // Removes the place set by useLocation. Tests that do not call it then run with no
        // location device value.
        System.clearProperty("dorrator.location");
    }

    private Activity waitFor(Class<? extends Activity> cls) {
        // Polls for up to 10000 ms until an activity of the class is in front and has loaded. If
        // it times out, the assert below names whatever is in front.
        Activity front = Offline.until(mHost, 10000, () -> cls.isInstance(mHost.front()) && Offline.loaded(mHost.front()));
        assertTrue("front: " + front, cls.isInstance(front));
        return front;
    }

    /** Opens the goods page of the delivery shop and waits for its load chain. */
    private Activity openGoods(String goodsId) {
        Offline.open(mHost, DistrGoodsDetailActivity.class, Offline.goodsExtras(goodsId));
        // The detail page is looked up by class, not taken as the front activity. Later waits then
        // watch that instance.
        Activity detail = mHost.find(DistrGoodsDetailActivity.class);
        // The scroll view turns visible only once the goods data is shown, so this waits past the
        // loading state.
        Offline.until(mHost, 10000, () -> Offline.loaded(detail)
                && detail.findViewById(R.id.sv).getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * On the goods page: 自购省 (the test user, a VIP, sees 分享赚/自购省 instead of 立即购买/加入购物车),
     * then a button of the spec sheet, whose single spec is preselected.
     */
    private void pickSpec(Activity detail, int specButton) {
        // The test user sees 自购省 instead of the usual buy button, so the label is asserted before
        // it is tapped.
        assertTrue(((TextView) detail.findViewById(R.id.tv_alone)).getText().toString().startsWith("自购省"));
        detail.findViewById(R.id.tv_alone).performClick();
        Activity spec = waitFor(SelectSpecificationActivity.class);
        spec.findViewById(specButton).performClick();
        // The spec sheet's result is handed to the goods page, which then acts on the chosen
        // button.
        Ui.returnResult(spec, detail);
        // Gives the goods page time to handle the result, such as opening the order page.
        mHost.pass(300);
    }

    /** The make-order page has loaded its chain (address, pay types, freight, discounts). */
    private Activity waitForOrder() {
        // ll_loading1 stays visible while the address, pay types, freight and discounts load; once
        // hidden, the page is ready.
        Activity order = Offline.until(mHost, 10000, () -> mHost.front() instanceof DistrMakeOrderActivity
                && mHost.front().findViewById(R.id.ll_loading1).getVisibility() != View.VISIBLE);
        assertTrue("front: " + order, order instanceof DistrMakeOrderActivity);
        return order;
    }

    @Test
    public void buyNowFromGoodsPagePaysWithBalanceAndShowsTheCompletePage() {
        Activity detail = openGoods("21");
        assertEquals("招牌牛肉饭", ((TextView) detail.findViewById(R.id.tv_goods_name)).getText().toString());
        pickSpec(detail, R.id.tv_immdiately_buy);                       // 立即购买

        Activity order = waitForOrder();
        String shown = Offline.text(order);
        assertTrue(shown, shown.contains("招牌牛肉饭"));
        // a saved delivery address is chosen (which one first depends on what other tests saved)
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_select_address).getVisibility());
        ListView payTypes = order.findViewById(R.id.lv);
        // Pay type row 2 is balance payment, clicked through the item-click path as a tap would
        // be.
        payTypes.performItemClick(payTypes.getChildAt(2), 2, payTypes.getItemIdAtPosition(2));   // 余额支付
        order.findViewById(R.id.tv_payment).performClick();

        Activity password = waitFor(InputPayPasswordActivity.class);
        View keyboard = password.findViewById(R.id.custom_key_board);
        // Each digit is tapped on the custom keyboard in turn. The six digits finish the password
        // and trigger payment.
        for (char c : "123456".toCharArray()) {
            Ui.tap(keyboard, String.valueOf(c));
        }
        // Waits until the complete page exists and its grid has recommended goods, not just until
        // it opens.
        Activity done = Offline.until(mHost, 10000, () -> mHost.find(DistrCompleteOrderActivity.class) != null
                && ((ViewGroup) mHost.find(DistrCompleteOrderActivity.class).findViewById(R.id.gv)).getChildCount() > 0);
        DistrCompleteOrderActivity complete = mHost.find(DistrCompleteOrderActivity.class);
        assertTrue("front: " + done, complete != null);
        String goods = Offline.text(complete.findViewById(R.id.gv));
        assertTrue(goods, goods.contains("香辣鸡腿堡"));
        // The recommended goods are laid out in two columns.
        assertEquals(2, ((GridView) complete.findViewById(R.id.gv)).getNumColumns());
    }

    @Test
    public void addToCartFromGoodsPageThenCheckOutFromTheDeliveryCart() {
        Activity detail = openGoods("22");
        pickSpec(detail, R.id.tv_add_shoppingcat);                      // 加入购物车
        // After the cart add, waits for the goods page to finish loading before opening the cart.
        Offline.until(mHost, 5000, () -> Offline.loaded(detail));
        detail.findViewById(R.id.ll_add_shopingcat).performClick();

        Activity cart = Offline.until(mHost, 10000, () -> mHost.front() instanceof DistrShoppingCartActivity
                && ((ViewGroup) mHost.front().findViewById(R.id.recyclerView)).getChildCount() > 0);
        assertTrue("front: " + cart, cart instanceof DistrShoppingCartActivity);
        String lines = Offline.text(cart.findViewById(R.id.recyclerView));
        assertTrue(lines, lines.contains("街角快餐") && lines.contains("香辣鸡腿堡"));
        // The select-all box checks every line, so 结算 has something to check out.
        cart.findViewById(R.id.cb_select).performClick();               // 全选
        cart.findViewById(R.id.tv_submit).performClick();               // 结算

        Activity order = waitForOrder();
        String shown = Offline.text(order);
        assertTrue(shown, shown.contains("香辣鸡腿堡"));
    }

    @Test
    public void likeAndCollectTheGoodsOnItsPage() {
        Activity detail = openGoods("23");
        TextView loves = detail.findViewById(R.id.tv_love_count);
        TextView collect = detail.findViewById(R.id.tv_collection);
        // The count is read by removing the suffix. For example, 12人点赞过 gives 12.
        int before = Integer.parseInt(loves.getText().toString().replace("人点赞过", ""));
        String collected = collect.getText().toString();
        detail.findViewById(R.id.ll_love).performClick();
        // Waits until the count text changes, meaning the like request has answered.
        Offline.until(mHost, 5000, () -> !loves.getText().toString().equals(before + "人点赞过"));
        int after = Integer.parseInt(loves.getText().toString().replace("人点赞过", ""));
        // Earlier runs may have left the goods liked, so the tap may add or remove a like. Either
        // way the count moves by exactly 1.
        assertEquals(1, Math.abs(after - before));
        detail.findViewById(R.id.ll_collect).performClick();
        Offline.until(mHost, 5000, () -> !collect.getText().toString().equals(collected));
        // Collecting toggles, so the expected label is the opposite of the one read before the
        // tap.
        assertEquals(collected.equals("收藏") ? "已收藏" : "收藏", collect.getText().toString());
    }

    @Test
    public void addADeliveryAddressPickedOnTheMapAndUseItForTheOrder() {
        // The location must be set up before the order page opens, so the map search has a place.
        useLocation();
        // The same extras the shop's checkout passes: order type 1, the shop's phone and address.
        Intent extras = Offline.shopExtras().putExtra("type", 1).putExtra("phone", "0755-86000003")
                .putExtra("address", "科苑路15号");                      // the shop's 去结算
        Offline.open(mHost, DistrMakeOrderActivity.class, extras);
        Activity order = waitForOrder();
        order.findViewById(R.id.ll_same_city).performClick();

        Activity pick = Offline.until(mHost, 10000, () -> mHost.front() instanceof DistSelectAddressAcitvity
                && ((ViewGroup) mHost.front().findViewById(R.id.lv)).getChildCount() > 0);
        assertTrue("front: " + pick, pick instanceof DistSelectAddressAcitvity);
        // A saved address is expected in the list before a new one is added.
        assertTrue(Offline.text(pick), Offline.text(pick).contains("科兴科学园"));
        pick.findViewById(R.id.ll_add).performClick();

        Activity add = waitFor(DistrAddAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900001111");
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("2栋808");
        add.findViewById(R.id.rl_select_address).performClick();

        Activity map = Offline.until(mHost, 10000, () -> mHost.front() instanceof AddLocationAddressActivity
                && ((ListView) mHost.front().findViewById(R.id.lv_result)).getChildCount() > 0);
        assertTrue("front: " + map, map instanceof AddLocationAddressActivity);
        ListView places = map.findViewById(R.id.lv_result);
        // The first map result must be the street of the configured place.
        String place = Offline.text(places.getChildAt(0));
        assertTrue(place, place.contains("科苑路15号"));
        places.performItemClick(places.getChildAt(0), 0, places.getItemIdAtPosition(0));
        // Hands the chosen place back to the address editor, which fills tv_select with it.
        Ui.returnResult(map, add);
        mHost.pass(300);
        assertEquals("科苑路15号", ((TextView) add.findViewById(R.id.tv_select)).getText().toString());

        add.findViewById(R.id.tv_submit).performClick();
        // The editor finishes once the server has saved the address.
        Offline.until(mHost, 10000, add::isFinishing);
        // The new address goes back to the address sheet, which passes it on to the order page.
        Ui.returnResult(add, pick);
        mHost.pass(500);
        String shown = Offline.text(order.findViewById(R.id.ll_same_city));
        // The order shows the name, the phone, and the picked place joined with the detail typed
        // earlier.
        assertTrue(shown, shown.contains("李四") && shown.contains("13900001111") && shown.contains("科苑路15号2栋808"));
    }

    @Test
    public void chooseADeliveryLocationAmongSavedAndNearbyPlaces() {
        useLocation();
        // as SnatchMineFragment's location bar opens it
        Intent extras = new Intent().putExtra("city", "深圳市").putExtra("longtitude", "113.95")
                .putExtra("latitude", "22.54").putExtra("positionAddr", "南山区").putExtra("type", 2);
        // These extras copy what the location bar passes, including type 2.
        Activity select = Offline.open(mHost, SelectShippingAddressActivity.class, extras);
        Offline.until(mHost, 10000, () -> Offline.loaded(select));
        String shown = Offline.text(select.findViewById(R.id.recyclerView));
        assertTrue(shown, shown.contains("我的收货地址") && shown.contains("科兴科学园"));

        // Relocating replaces the starting position with the configured place. Nearby places then
        // load into the same list.
        select.findViewById(R.id.ll_reLocation).performClick();         // 重新定位
        Offline.until(mHost, 10000, () -> Offline.loaded(select)
                && Offline.text(select.findViewById(R.id.recyclerView)).contains("科苑路15号"));
        // The location label joins the district and the street with its number.
        assertEquals("南山区科苑路15号", ((TextView) select.findViewById(R.id.tv_location)).getText().toString());
        ViewGroup list = select.findViewById(R.id.recyclerView);
        View nearby = null;
        // The loop keeps the last matching row, not the first, when several rows show the street.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Offline.text(list.getChildAt(i)).contains("科苑路15号")) {
                nearby = list.getChildAt(i);
            }
        }
        assertTrue(Offline.text(list), nearby != null);
        // Tapping a nearby place finishes the screen at once with result code 8001. The place's
        // address is put in the positionAddr extra.
        nearby.performClick();
        assertTrue(select.isFinishing());
        assertEquals(8001, shadowOf(select).getResultCode());
        assertEquals("科苑路15号", shadowOf(select).getResultIntent().getStringExtra("positionAddr"));
    }

    /** Gives the location device a place, the app the location permission, and turns location on. */
    private static void useLocation() {
        // Sets the place that the location device reports while this property is set.
        System.setProperty("dorrator.location", PLACE);
        // Grants both fine and coarse location, so permission checks pass without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location is switched on in the shadow LocationManager, so the app sees location enabled.
        shadowOf(manager).setLocationEnabled(true);
    }

}
