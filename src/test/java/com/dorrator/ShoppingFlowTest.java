/*
 * Exercises shopping against the stub server: goods on the home page, adding goods to the cart
 * through the spec picker, and checking out from the cart into a new order. Each test gets a fresh
 * AppHost from setUp. The helpers start a screen with extras and then pass time, so requests are
 * answered and the activities the app starts are opened by the host. Assertions read widget trees,
 * or a private field by reflection. The cart and order tests first log in as the seeded user
 * 13800000000 through LoginRegisterTest.logIn.
 */
package com.dorrator;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorrator.activity.MainActivity;
import com.dorrator.activity.mine.order.MyOrderActivity;
import com.dorrator.activity.mine.order.SendGoodsDetailActivity;
import com.dorrator.activity.other.MakeOrderActivity;
import com.dorrator.activity.shoppingCart.ShoppingCartActivity;
import com.dorrator.activity.task.GoodsDetailActivity;
import com.dorrator.dialog.SelectSpecificationActivity;
import com.dorrator.fragment.home.home_1_5_2.HomeFragment_1_5_2;
import com.dorrator.fragment.mine.MyAllOrderItemFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShoppingFlowTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        // The base URLs point at the stub server before any screen sends a request.
        AppHost.useServer();
        mHost = new AppHost();
    }

    /** The test user logs in through the login screen. */
    private void logIn() {
        LoginRegisterTest.logIn(mHost, "13800000000", "123456");
        assertNotNull(PkmbApplication.getInstance().getUser_2());
    }

    /**
     * Works like AppHost.open: the extras are copied into an explicit intent, and 2500 ms gives
     * the screen time for its first requests to be answered.
     */
    private Activity open(Class<? extends Activity> cls, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        mHost.start(intent);
        return mHost.pass(2500);
    }

    @Test
    public void homeShowsGoodsFromTheServer() throws Exception {
        // MainActivity is started directly, so SplashActivity and its countdown are skipped.
        open(MainActivity.class, null);
        MainActivity main = mHost.find(MainActivity.class);
        HomeFragment_1_5_2 home = null;
        // The loop keeps the last HomeFragment_1_5_2 it finds; if none is attached, home stays
        // null and the next assert fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment_1_5_2) {
                home = (HomeFragment_1_5_2) f;
            }
        }
        assertNotNull(home);
        // The adapter is a private field read by reflection; if the field is renamed, field()
        // throws NoSuchFieldException.
        RecyclerView.Adapter<?> goods = (RecyclerView.Adapter<?>) field(home, "mSecGoodsAdapter");
        assertEquals(10, goods.getItemCount());     // first page of the goods grid
    }

    @Test
    public void addGoodsToCartThenSeeItInTheCart() {
        logIn();
        // The assert below expects goods id 1 to be named 碎花连衣裙 in the server's data.
        addToCart("1");
        ShoppingCartActivity cart = (ShoppingCartActivity) open(ShoppingCartActivity.class, null);
        assertTrue(cartText(cart).contains("碎花连衣裙"));
        android.widget.GridView guess = cart.findViewById(R.id.gv);
        // Every adapter item must have a child view, so the grid lays out all of its rows, not
        // just some.
        assertEquals("guess-you-like rows shown", guess.getAdapter().getCount(), guess.getChildCount());
    }

    @Test
    public void orderFromTheCartThenSeeItInTheOrderList() {
        logIn();
        // Counted before checkout. orderRows opens MyOrderActivity and closes it again, so the
        // stack is the same afterwards.
        int before = orderRows();

        ShoppingCartActivity cart = (ShoppingCartActivity) open(ShoppingCartActivity.class, null);
        cart.findViewById(R.id.cb_select).performClick();          // select all
        cart.findViewById(R.id.tv_submit).performClick();          // 结算
        // The cart starts MakeOrderActivity; pass lets the host open it and returns it as the
        // front screen.
        Activity order = mHost.pass(2500);
        assertTrue("front: " + order, order instanceof MakeOrderActivity);
        order.findViewById(R.id.tv_payment).performClick();        // 提交订单, paid with the first pay type (Alipay)
        Activity detail = mHost.pass(3000);                        // no Alipay here: the order stays unpaid, its detail opens
        assertTrue("front: " + detail, detail instanceof SendGoodsDetailActivity);

        // Only more rows is required, not exactly one more, so orders that earlier tests left on
        // the same server do not matter.
        assertTrue(orderRows() > before);
    }

    /** GoodsDetail as DataUtil.startGoodsDetail opens it → 加入购物车 → first value of each spec → confirm. */
    private void addToCart(String goodsId) {
        Intent extras = new Intent();
        extras.putExtra("goodsId", goodsId);
        extras.putExtra("shopID", "1");
        extras.putExtra("receiveId", "");
        extras.putExtra("userInviteNum", "");
        Activity detail = open(GoodsDetailActivity.class, extras);
        // The ll_alone tap is expected to start SelectSpecificationActivity, which pass brings to
        // the front within 1000 ms.
        detail.findViewById(R.id.ll_alone).performClick();
        Activity spec = mHost.pass(1000);
        assertTrue("front: " + spec, spec instanceof SelectSpecificationActivity);
        ListView groups = spec.findViewById(R.id.lv);
        // In each spec group the first enabled value is tapped and disabled ones are skipped; a
        // group with no enabled value gets no tap. getChildAt(i) is called for each adapter
        // position, so every group row must be laid out.
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            ViewGroup flow = groups.getChildAt(i).findViewById(R.id.flow);
            for (int j = 0; j < flow.getChildCount(); j++) {
                View value = flow.getChildAt(j).findViewById(R.id.tv);
                if (value.isEnabled()) {
                    value.performClick();
                    break;
                }
            }
            // A short pass after each choice lets the main-looper work from the tap run before the
            // next group is read.
            mHost.pass(200);
        }
        spec.findViewById(R.id.tv_add_shoppingcat).performClick();
        // Gives the add-to-cart request time to be answered before the caller opens the cart.
        mHost.pass(1500);
    }

    /** The cart's rows as text (what the user reads). */
    private static String cartText(Activity cart) {
        // Text is gathered from the cart's RecyclerView only, so text outside the list is not
        // counted.
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        StringBuilder text = new StringBuilder();
        collectText(list, text);
        return text.toString();
    }

    /**
     * Depth-first walk: each TextView (Buttons and EditTexts included) adds its text as one line,
     * other ViewGroups are walked child by child, and any other views add nothing.
     */
    private static void collectText(View v, StringBuilder out) {
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectText(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Opens 我的订单 on the "all" tab (as MineFragment does) and counts the rows of its list. */
    private int orderRows() {
        // Position 0 picks the all-orders tab; the fragment with the same position argument is the
        // one counted.
        Intent extras = new Intent();
        extras.putExtra("position", 0);
        FragmentActivity orders = (FragmentActivity) open(MyOrderActivity.class, extras);
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // The position argument picks out the all tab among the fragments of this class.
            if (f instanceof MyAllOrderItemFragment && f.getArguments().getInt("position") == 0) {
                RecyclerView list = f.getView().findViewById(R.id.rlv);
                int n = list.getAdapter().getItemCount();
                // Finishing the screen and passing 300 ms lets the host drop it from its stack, so
                // the next open starts fresh.
                orders.finish();
                mHost.pass(300);
                return n;
            }
        }
        // Reached when no fragment matches, for example when the list was not attached within the
        // 2500 ms of open.
        throw new AssertionError("no order list");
    }

    /**
     * getDeclaredField looks only in the owner's own class, not in its superclasses.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
