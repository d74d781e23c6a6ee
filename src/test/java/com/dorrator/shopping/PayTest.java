/*
 * Robolectric tests of paying: an order for 纯棉T恤 bought alone and paid with the balance, a shop
 * bill with discount, a bill amount typed from the decimal point, an order refused after an
 * account without an address logs in, and the red packet shown after login. orderAlone and
 * openShopBill bring up the order or bill screen, and pickBalance chooses the balance row.
 * payWithPassword fills the password screen with 123456 and returns what is in front afterwards.
 */
package com.dorrator.shopping;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.other.CompletionPaymentActivity;
import com.dorrator.activity.other.MakeOrderActivity;
import com.dorrator.activity.task.DiscountsActivity;
import com.dorrator.activity.task.GoodsDetailActivity;
import com.dorrator.activity.task.MerchantsShopActivity;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.redpacket.RedPacketActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Paying: an order with the balance, a shop bill with discount, red packets at start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")      // a tall screen, so that whole lists are laid out
public class PayTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
    }

    /** Picks the balance row of a pay-type list (types 1 Alipay, 2 WeChat, 3 balance). */
    private static void pickBalance(ListView payTypes) {
        // Position 2 is the third row; getChildAt returns only a row already laid out, so the list
        // must be on screen.
        View row = payTypes.getChildAt(2);
        payTypes.performItemClick(row, 2, payTypes.getItemIdAtPosition(2));
    }

    private Activity payWithPassword() {
        // Expects the password screen in front 1500 ms after the submit click the caller made.
        Activity dialog = mHost.pass(1500);
        assertTrue("front: " + dialog, dialog instanceof InputPayPasswordActivity);
        Ui.enterPayPassword(dialog, "123456");
        // Returns the screen in front after 3000 ms; payAShopBillWithDiscountFromTheShop ignores
        // it and reads the bill screen instead.
        return mHost.pass(3000);
    }

    /** 纯棉T恤 bought alone: its first specifications, 确定, the order screen. */
    private Activity orderAlone() {
        // No login happens here, so the caller must be logged in first.
        Activity spec = Ui.pickSpec(mHost, "2", "1", R.id.ll_alone);
        spec.findViewById(R.id.tv_immdiately_buy).performClick();          // 确定
        Activity order = mHost.pass(2500);
        assertTrue("front: " + order, order instanceof MakeOrderActivity);
        return order;
    }

    @Test
    public void buyAloneAndPayWithTheBalanceThenOpenARecommendedGoods() {
        Ui.logIn(mHost);
        Activity order = orderAlone();
        assertTrue(Ui.text(order).contains("纯棉T恤"));
        pickBalance((ListView) order.findViewById(R.id.lv));
        order.findViewById(R.id.tv_payment).performClick();                // 提交订单

        Activity done = payWithPassword();
        assertTrue("front: " + done, done instanceof CompletionPaymentActivity);
        GridView goods = done.findViewById(R.id.gv);
        // More than one recommended goods must be listed, and 碎花连衣裙 must be among them.
        assertTrue(goods.getAdapter().getCount() > 1);
        String shown = Ui.text(goods);
        assertTrue(shown, shown.contains("碎花连衣裙"));
        Ui.tap(goods, "碎花连衣裙");
        assertTrue(mHost.pass(2500) instanceof GoodsDetailActivity);
    }

    /** Logged in, the shop's page, then 优惠买单. */
    private Activity openShopBill() {
        Ui.logIn(mHost);
        Activity shop = Ui.open(mHost, MerchantsShopActivity.class, "shopID", "1");
        shop.findViewById(R.id.tv_discounts).performClick();              // 优惠买单
        Activity bill = mHost.pass(2500);
        assertTrue("front: " + bill, bill instanceof DiscountsActivity);
        return bill;
    }

    @Test
    public void payAShopBillWithDiscountFromTheShop() {
        Activity bill = openShopBill();
        ((EditText) bill.findViewById(R.id.et_rmb)).setText("100");
        // The wait after typing the amount gives the reward text time to update before it is read.
        mHost.pass(3000);
        String reward = ((TextView) bill.findViewById(R.id.tv_discounts_money)).getText().toString();
        assertTrue(reward, reward.startsWith("消费奖励"));
        pickBalance((ListView) bill.findViewById(R.id.lv));
        bill.findViewById(R.id.tv_submit).performClick();

        payWithPassword();
        // The status is read on the bill screen itself, so payment success must show there and not
        // only on another screen.
        assertEquals("支付成功", ((TextView) bill.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void buyingAfterAnotherAccountLogsInAsksForAnAddress() {
        Ui.logIn(mHost);
        Activity order = orderAlone();
        // The first account has a saved address, which shows on the order.
        assertTrue(Ui.text(order).contains("科技园南区1栋101"));
        order.findViewById(R.id.ll_back).performClick();
        mHost.pass(500);

        // Switches accounts through mHost.logIn, then orders the same goods again.
        mHost.logIn("13800000002");                                         // 阿明 has no address
        order = orderAlone();
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_add_address).getVisibility());
        pickBalance((ListView) order.findViewById(R.id.lv));
        order.findViewById(R.id.tv_payment).performClick();                // 提交订单
        Activity front = mHost.pass(1500);
        // Identity check: the same order screen stays in front, so submitting without an address
        // opens no new screen and only shows the toast.
        assertTrue("front: " + front, front == order);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShopBillAmountTypedFromTheDecimalPoint() {
        Activity bill = openShopBill();
        EditText amount = bill.findViewById(R.id.et_rmb);
        // The point goes in first and the digit is appended, as a user would type it; ".5" must
        // show as ¥ 0.5.
        amount.setText(".");
        amount.append("5");
        mHost.pass(3000);
        assertEquals("¥ 0.5", ((TextView) bill.findViewById(R.id.tv_need_pay_money)).getText().toString());
    }

    @Test
    public void redPacketQueuedAtStartOpens() {
        Ui.logIn(mHost);
        // The packet screen is found rather than taken from the front, and the message says what
        // failed if none was opened after login.
        RedPacketActivity packet = mHost.find(RedPacketActivity.class);
        assertNotNull("no red packet shown", packet);
        assertEquals("新人红包", ((TextView) packet.findViewById(R.id.tv_title)).getText().toString());
        packet.findViewById(R.id.iv_submit).performClick();
        mHost.pass(1500);
        // Opening the packet must make its amount field visible, and the amount text only has to
        // contain 5.
        assertEquals(View.VISIBLE, packet.findViewById(R.id.tv_red_price).getVisibility());
        assertTrue(((TextView) packet.findViewById(R.id.tv_red_price)).getText().toString().contains("5"));
    }
}
