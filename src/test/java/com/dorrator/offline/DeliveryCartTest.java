package com.dorrator.offline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.home.offline.DistrAddAddressActivity;
import com.dorrator.activity.home.offline.DistrMakeOrderActivity;
import com.dorrator.activity.home.offline.DistrShoppingCartActivity;
import com.dorrator.activity.home.offline.DistributionShopActivity;
import com.dorrator.bean.shoppingCart.ShoppingCartItemBottomBean;
import com.dorrator.dialog.ChangeSpecificationActivity;
import com.dorrator.dialog.offline.DistSelectAddressAcitvity;
import com.dorrator.dialog.offline.SelectDistrSpecificationActivity;
import com.dorrator.shopping.Ui;
import com.dorrator.utils.GetJsonDataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Editing and deleting a saved delivery address from the order's address sheet, and deleting a line
 * in the delivery cart's manage mode. The rows used are this test's own (stand-in data: address 2003
 * 王五 / 深圳湾公园; delivery cart lines of shop 4, 海南香蕉 and 红心火龙果, put in and taken out by the test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")      // a tall screen, so that whole lists are laid out
public class DeliveryCartTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
        Offline.logIn(mHost);
    }

    /** The row of a list that shows the text, or null. */
    private static View row(ViewGroup list, String shown) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Offline.text(list.getChildAt(i)).contains(shown)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the order's address sheet and waits until its list shows the address. */
    private Activity openAddressSheet(Activity order, String shown) {
        order.findViewById(R.id.ll_same_city).performClick();
        Activity pick = Offline.until(mHost, 10000, () -> mHost.front() instanceof DistSelectAddressAcitvity
                && row(mHost.front().findViewById(R.id.lv), shown) != null);
        assertTrue("front: " + pick, pick instanceof DistSelectAddressAcitvity);
        return pick;
    }

    /** Taps the edit button of the address row and waits for the editor. */
    private DistrAddAddressActivity edit(Activity pick, String shown) {
        row(pick.findViewById(R.id.lv), shown).findViewById(R.id.ll_edit).performClick();
        Activity front = Offline.until(mHost, 10000, () -> mHost.front() instanceof DistrAddAddressActivity);
        assertTrue("front: " + front, front instanceof DistrAddAddressActivity);
        DistrAddAddressActivity add = (DistrAddAddressActivity) front;
        assertEquals("编辑收货地址", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_delete).getVisibility());
        return add;
    }

    @Test
    public void editThenDeleteADeliveryAddressFromTheOrderAddressSheet() {
        Intent extras = Offline.shopExtras().putExtra("type", 1).putExtra("phone", "0755-86000003")
                .putExtra("address", "科苑路15号");                      // the shop's 去结算
        Offline.open(mHost, DistrMakeOrderActivity.class, extras);
        Activity order = Offline.until(mHost, 10000, () -> mHost.front() instanceof DistrMakeOrderActivity
                && mHost.front().findViewById(R.id.ll_loading1).getVisibility() != View.VISIBLE);
        assertTrue("front: " + order, order instanceof DistrMakeOrderActivity);

        // edit: the saved fields are shown; a new name and detail are saved and the order uses them
        Activity pick = openAddressSheet(order, "王五");
        DistrAddAddressActivity add = edit(pick, "王五");
        assertEquals("王五", ((EditText) add.findViewById(R.id.et_name)).getText().toString());
        assertEquals("13700002222", ((EditText) add.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("深圳湾公园", ((TextView) add.findViewById(R.id.tv_select)).getText().toString());
        ((EditText) add.findViewById(R.id.et_name)).setText("王五一");
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("南门");
        add.findViewById(R.id.tv_submit).performClick();
        Offline.until(mHost, 10000, add::isFinishing);
        assertTrue(add.isFinishing());
        Ui.returnResult(add, pick);
        mHost.pass(500);
        assertTrue(pick.isFinishing());
        String shown = Offline.text(order.findViewById(R.id.ll_same_city));
        assertTrue(shown, shown.contains("王五一") && shown.contains("深圳湾公园南门"));

        // delete: the edited address (now the order's) is removed from the sheet and from the order
        Activity pick2 = openAddressSheet(order, "王五一");
        DistrAddAddressActivity add2 = edit(pick2, "王五一");
        add2.findViewById(R.id.tv_delete).performClick();
        Offline.until(mHost, 10000, add2::isFinishing);
        assertTrue(add2.isFinishing());
        Ui.returnResult(add2, pick2);
        mHost.pass(300);
        String left = Offline.text(pick2.findViewById(R.id.lv));
        assertFalse(left, left.contains("王五一"));
        assertEquals(View.GONE, order.findViewById(R.id.rl_select_address).getVisibility());
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_add_address).getVisibility());

        // the server no longer has it: a fresh sheet does not list it
        pick2.findViewById(R.id.tv_cancel).performClick();
        mHost.pass(300);                                                // the sheet closes (and clicks are taken again)
        Activity pick3 = openAddressSheet(order, "科兴科学园");
        String again = Offline.text(pick3.findViewById(R.id.lv));
        assertFalse(again, again.contains("王五"));
    }

    @Test
    public void aCartLineWithoutAPackCountAddsNoPackCost() {
        String answer = "{\"list\":[{\"shopId\":\"4\",\"shopName\":\"水果鲜生\",\"cartGoodsVoList\":"
                + "[{\"attrId\":\"1\",\"attrNum\":2,\"goodsPrice\":5,\"packPrice\":1}]}]}";
        ShoppingCartItemBottomBean bottom = (ShoppingCartItemBottomBean) GetJsonDataUtil.getShopCatList(answer).getList().get(1);
        assertEquals(0, bottom.getTotalPackPrice(), 0.001);
    }

    /** The goods row of the shop page's list that shows the name. */
    private static View goodsRow(Activity shop, String name) {
        ViewGroup list = shop.findViewById(R.id.lv_goods);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.getId() == R.id.rl && Offline.text(child).contains(name)) {
                return child;
            }
        }
        throw new AssertionError("no row " + name + " in " + Offline.text(list));
    }

    /** In manage mode: checks the cart line that shows the name and deletes the checked lines. */
    private void deleteLine(Activity cart, String name) {
        ViewGroup list = cart.findViewById(R.id.recyclerView);
        row(list, name).findViewById(R.id.cb_select).performClick();
        cart.findViewById(R.id.tv_submit_del).performClick();           // 删除
        Offline.until(mHost, 10000, () -> Offline.loaded(cart) && row(list, name) == null);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")   // the default screen: the cart list shows both lines
    public void deleteACheckedLineInTheDeliveryCartsManageMode() {
        // this test's own lines: one of each fruit of shop 4, put in from its shop page
        Intent shopExtras = Offline.shopExtras().putExtra("shopID", "4");
        Offline.open(mHost, DistributionShopActivity.class, shopExtras);
        Activity shop = mHost.find(DistributionShopActivity.class);     // (a red-packet popup may be in front)
        Offline.until(mHost, 15000, () -> Offline.loaded(shop) && Offline.text(shop.findViewById(R.id.lv_goods)).contains("红心火龙果"));
        for (String name : new String[]{"海南香蕉", "红心火龙果"}) {
            goodsRow(shop, name).findViewById(R.id.iv_add).performClick();
            Offline.until(mHost, 10000, () -> Offline.loaded(shop) && goodsRow(shop, name).findViewById(R.id.tv_count).isShown());
        }
        shop.findViewById(R.id.ll_shopping_cart).performClick();
        Activity cart = Offline.until(mHost, 10000, () -> mHost.front() instanceof DistrShoppingCartActivity
                && row(mHost.front().findViewById(R.id.recyclerView), "红心火龙果") != null);
        assertTrue("front: " + cart, cart instanceof DistrShoppingCartActivity);
        ViewGroup list = cart.findViewById(R.id.recyclerView);
        String lines = Offline.text(list);
        assertTrue(lines, lines.contains("水果鲜生") && lines.contains("海南香蕉"));

        TextView manage = cart.findViewById(R.id.tv_title1);
        assertEquals("管理", manage.getText().toString());
        manage.performClick();                                          // 管理 → 完成
        assertEquals("完成", manage.getText().toString());
        assertTrue(cart.findViewById(R.id.tv_submit_del).isShown());
        assertFalse(cart.findViewById(R.id.tv_submit).isShown());

        deleteLine(cart, "海南香蕉");
        String after = Offline.text(list);
        assertFalse(after, after.contains("海南香蕉"));
        assertTrue(after, after.contains("红心火龙果"));                  // only the checked line went
        assertEquals("完成", manage.getText().toString());               // still managing
        assertTrue(cart.findViewById(R.id.tv_submit_del).getWidth() > 0);       // 删除 shows its word
        deleteLine(cart, "红心火龙果");
        assertFalse(Offline.text(list), Offline.text(list).contains("水果鲜生"));
    }

    /** The shop's bottom row (its goods total) in the cart list: the first one after the shop's header. */
    private static TextView shopTotal(ViewGroup list, String shopName) {
        boolean inShop = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            inShop |= Offline.text(child).contains(shopName);
            if (inShop && child.findViewById(R.id.tv_total_money) != null) {
                return child.findViewById(R.id.tv_total_money);
            }
        }
        throw new AssertionError("no total of " + shopName + " in " + Offline.text(list));
    }

    /** The cart line that shows both texts, or null. */
    private static View line(ViewGroup list, String name, String spec) {
        for (int i = 0; i < list.getChildCount(); i++) {
            String shown = Offline.text(list.getChildAt(i));
            if (shown.contains(name) && shown.contains(spec)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void switchingACartLineToADearerSpecRaisesItsShopsTotal() {
        // this test's own line: one 鲜榨橙汁 中杯 (12) of shop 3, put in from its shop page's spec picker
        Offline.open(mHost, DistributionShopActivity.class, Offline.shopExtras());
        Activity shop = mHost.find(DistributionShopActivity.class);     // (a red-packet popup may be in front)
        Offline.until(mHost, 15000, () -> Offline.loaded(shop) && Offline.text(shop.findViewById(R.id.lv_goods)).contains("鲜榨橙汁"));
        ((ViewGroup) shop.findViewById(R.id.lv_type)).getChildAt(1).performClick();     // 饮品
        mHost.pass(500);
        goodsRow(shop, "鲜榨橙汁").findViewById(R.id.tv_select).performClick();
        Activity spec = Offline.until(mHost, 10000, () -> mHost.front() instanceof SelectDistrSpecificationActivity
                && Offline.loaded(mHost.front()));
        assertTrue("front: " + spec, spec instanceof SelectDistrSpecificationActivity);
        assertEquals("¥12.00", ((TextView) spec.findViewById(R.id.tv_price)).getText().toString());   // 中杯, preselected
        spec.findViewById(R.id.tv_add_cart).performClick();                     // 加入购物车
        Offline.until(mHost, 10000, () -> Offline.loaded(spec) && spec.findViewById(R.id.ll_count).isShown());
        spec.findViewById(R.id.ll_back).performClick();
        mHost.pass(300);
        shop.findViewById(R.id.ll_shopping_cart).performClick();
        Activity cart = Offline.until(mHost, 10000, () -> mHost.front() instanceof DistrShoppingCartActivity
                && Offline.loaded(mHost.front()) && line(mHost.front().findViewById(R.id.recyclerView), "鲜榨橙汁", "中杯") != null);
        assertTrue("front: " + cart, cart instanceof DistrShoppingCartActivity);
        ViewGroup list = cart.findViewById(R.id.recyclerView);
        double before = Double.parseDouble(shopTotal(list, "街角快餐").getText().toString());

        // the line's spec: 大杯 (15) instead of 中杯 (12)
        line(list, "鲜榨橙汁", "中杯").findViewById(R.id.ll_goods_attr).performClick();
        Activity change = Offline.until(mHost, 10000, () -> mHost.front() instanceof ChangeSpecificationActivity
                && ((ViewGroup) mHost.front().findViewById(R.id.lv)).getChildCount() > 0);
        assertTrue("front: " + change, change instanceof ChangeSpecificationActivity);
        ViewGroup sizes = ((ViewGroup) change.findViewById(R.id.lv)).getChildAt(0).findViewById(R.id.flow);
        sizes.getChildAt(1).findViewById(R.id.tv).performClick();                // 大杯
        mHost.pass(300);
        change.findViewById(R.id.tv_immdiately_buy).performClick();
        Ui.returnResult(change, cart);
        Offline.until(mHost, 10000, () -> Offline.loaded(cart) && line(list, "鲜榨橙汁", "中杯") == null);
        assertTrue(Offline.text(list), line(list, "鲜榨橙汁", "大杯") != null);
        assertEquals(before + 3, Double.parseDouble(shopTotal(list, "街角快餐").getText().toString()), 0.001);

        // the line goes again, so that the shop's cart is as before
        cart.findViewById(R.id.tv_title1).performClick();                       // 管理
        line(list, "鲜榨橙汁", "大杯").findViewById(R.id.cb_select).performClick();
        cart.findViewById(R.id.tv_submit_del).performClick();                   // 删除
        Offline.until(mHost, 10000, () -> Offline.loaded(cart) && line(list, "鲜榨橙汁", "大杯") == null);
    }
}
