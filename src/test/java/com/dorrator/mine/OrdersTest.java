/*
 * Runs order flows end to end: buying goods 1 and leaving it unpaid, paying with balance from the
 * detail or from the order list, cancelling and deleting in the list, confirming receipt, tracking
 * a parcel and cancelling an after-sale request. buyUnpaid and payWithBalance chain taps across
 * the goods, specification, order, pay type and keypad screens, checking each front activity that
 * mHost.pass returns. The detail helper opens an order's detail directly by id. Results are
 * checked by reopening the screen or reading the list again, and the tests on orders 3001 and 3201
 * rely on seeded orders.
 */
package com.dorrator.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.activity.mine.order.CheckLogisticsActivity;
import com.dorrator.activity.mine.order.MyOrderActivity;
import com.dorrator.activity.mine.order.NegotiationHistoryActivity;
import com.dorrator.activity.mine.order.RefundDetailTwoActivity;
import com.dorrator.activity.mine.order.SendGoodsDetailActivity;
import com.dorrator.activity.other.CompletionPaymentActivity;
import com.dorrator.activity.other.MakeOrderActivity;
import com.dorrator.activity.task.GoodsDetailActivity;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.PromptActivity;
import com.dorrator.dialog.SelectPayTypeActivity;
import com.dorrator.dialog.SelectSpecificationActivity;
import com.dorrator.fragment.mine.MyAllOrderItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends MineTestBase {

    /** Buys goods 1 at once and leaves the Alipay sheet unpaid: the new order's detail opens. */
    private Activity buyUnpaid() {
        // The goods screen gets goods and shop id 1, with receiveId and userInviteNum left empty.
        Intent extras = new Intent();
        extras.putExtra("goodsId", "1");
        extras.putExtra("shopID", "1");
        extras.putExtra("receiveId", "");
        extras.putExtra("userInviteNum", "");
        Activity goods = open(GoodsDetailActivity.class, extras);
        mHost.pass(2000);                                               // the shop's details arrive too
        // The click opens the specification dialog, which pass must return as the front screen.
        goods.findViewById(R.id.ll_alone).performClick();
        Activity spec = mHost.pass(1000);
        assertTrue("front: " + spec, spec instanceof SelectSpecificationActivity);
        ListView groups = spec.findViewById(R.id.lv);
        // For each attribute group, the first enabled value is clicked, and the pause after each
        // lets the dialog update which values are enabled. Groups are read by child index up to
        // the adapter count, so every group must be laid out at once.
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            ViewGroup flow = groups.getChildAt(i).findViewById(R.id.flow);
            for (int j = 0; j < flow.getChildCount(); j++) {
                View value = flow.getChildAt(j).findViewById(R.id.tv);
                if (value.isEnabled()) {
                    value.performClick();
                    break;
                }
            }
            mHost.pass(200);
        }
        spec.findViewById(R.id.tv_immdiately_buy).performClick();
        Activity order = mHost.pass(2500);
        assertTrue("front: " + order, order instanceof MakeOrderActivity);
        order.findViewById(R.id.tv_payment).performClick();             // 提交订单 (Alipay, left unpaid)
        Activity detail = mHost.pass(3000);
        // Leaving the payment unpaid lands on the new order's detail, whose intent carries the
        // orderID used later.
        assertTrue("front: " + detail, detail instanceof SendGoodsDetailActivity);
        return detail;
    }

    /**
     * Opens an order's detail directly, with the order id as its only extra.
     */
    private Activity detail(String orderId) {
        Intent extras = new Intent();
        extras.putExtra("orderID", orderId);
        return open(SendGoodsDetailActivity.class, extras);
    }

    /**
     * Confirmations go through PromptActivity; its OK is clicked here, and the caller's next pass
     * shows the outcome.
     */
    private void confirmPrompt() {
        Activity prompt = mHost.pass(800);
        assertTrue("front: " + prompt, prompt instanceof PromptActivity);
        prompt.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void payAnUnpaidOrderWithBalance() {
        Activity detail = buyUnpaid();
        // The order id is read from the detail's intent before paying, so that the same order can
        // be reopened afterwards.
        String orderId = detail.getIntent().getStringExtra("orderID");
        payWithBalance(detail);

        Activity again = detail(orderId);                               // now paid: waits for shipping
        // Button labels carry surrounding spaces and findText matches exactly, so the spaces are
        // part of the check.
        assertNotNull(findText(root(again), " 催发货 "));
        assertNull(findText(root(again), " 去支付 "));
    }

    @Test
    public void confirmReceiptOfAShippedOrder() {
        // Order 3001 is a seeded order that has already shipped.
        Activity detail = detail("3001");
        clickText(root(detail), "确认收货");
        confirmPrompt();
        Activity done = mHost.pass(2500);
        // Confirming receipt opens CompletionPaymentActivity.
        assertTrue("front: " + done, done instanceof CompletionPaymentActivity);

        Activity again = detail("3001");
        // Once receipt is confirmed the button is gone, while 查看物流 is still shown.
        assertNull(findText(root(again), "确认收货"));
        assertNotNull(findText(root(again), "查看物流"));
    }

    @Test
    public void cancelThenDeleteAnOrderInTheList() {
        String paid = textOf(buyUnpaid(), R.id.tv_result);              // 实付款, with the freight
        mHost.tab(2).findViewById(R.id.mine_online_order_ll).performClick();
        FragmentActivity orders = (FragmentActivity) mHost.pass(2500);
        assertTrue("front: " + orders, orders instanceof MyOrderActivity);
        // allTab picks the order list fragment whose position argument is 0, and its RecyclerView
        // holds the orders.
        RecyclerView list = allTab(orders).getView().findViewById(R.id.rlv);
        // The row count is kept so that the deletion shows up as a shorter list.
        int rows = list.getAdapter().getItemCount();
        // substring(1) drops the first character of tv_result, so if it read ¥59.00 the list total
        // must read 合计：¥ 59.00.
        assertEquals("合计：¥ " + paid.substring(1), ((TextView) list.findViewById(R.id.tv_total)).getText().toString());  // the newest
        clickText(list, "取消订单");                                // the newest order is first
        confirmPrompt();
        mHost.pass(2500);
        // After cancelling, the first row must show its delete button.
        View top = list.getChildAt(0);
        assertEquals(View.VISIBLE, top.findViewById(R.id.rl_delete).getVisibility());
        top.findViewById(R.id.rl_delete).performClick();
        confirmPrompt();
        mHost.pass(2500);
        // The count only has to drop, because other orders stay in the list.
        assertTrue(list.getAdapter().getItemCount() < rows);
    }

    @Test
    public void payAnOrderOpenedFromTheList() {
        buyUnpaid();
        mHost.tab(2).findViewById(R.id.mine_online_order_ll).performClick();
        FragmentActivity orders = (FragmentActivity) mHost.pass(2500);
        assertTrue("front: " + orders, orders instanceof MyOrderActivity);
        RecyclerView list = allTab(orders).getView().findViewById(R.id.rlv);
        list.findViewById(R.id.ll_goods).performClick();                // the newest order, unpaid
        Activity detail = mHost.pass(2500);
        assertTrue("front: " + detail, detail instanceof SendGoodsDetailActivity);
        // Closing the completion screen brings the order list back to front, and its first pay
        // button must then read 催发货.
        payWithBalance(detail).finish();
        assertEquals(orders, mHost.pass(1000));
        TextView button = list.findViewById(R.id.tv_go_to_pay);        // the paid order waits for shipping now
        assertEquals(" 催发货 ", button.getText().toString());
    }

    /** On an unpaid order's detail: 去支付, 余额支付, the pay password 123456; returns the completion screen. */
    private Activity payWithBalance(Activity detail) {
        // The balance row is found by its text, so the test does not depend on its position in the
        // sheet.
        clickText(root(detail), " 去支付 ");
        Activity payType = mHost.pass(1500);
        assertTrue("front: " + payType, payType instanceof SelectPayTypeActivity);
        ListView types = payType.findViewById(R.id.lv);
        int balance = -1;
        for (int i = 0; i < types.getChildCount(); i++) {
            if (findText(types.getChildAt(i), "余额支付") != null) {
                balance = i;
            }
        }
        types.performItemClick(types.getChildAt(balance), balance, 0);
        Activity keypad = mHost.pass(1000);
        assertTrue("front: " + keypad, keypad instanceof InputPayPasswordActivity);
        // Each digit key is tapped by its label, and no submit tap follows, so entering the sixth
        // digit must start the payment.
        for (String key : new String[]{"1", "2", "3", "4", "5", "6"}) {
            clickText(root(keypad), key);
        }
        Activity done = mHost.pass(3000);
        assertTrue("front: " + done, done instanceof CompletionPaymentActivity);
        return done;
    }

    /**
     * Searches the fragments the manager holds; callers read its view, so the fragment's view must
     * already exist.
     */
    private static Fragment allTab(FragmentActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyAllOrderItemFragment && f.getArguments().getInt("position") == 0) {
                return f;
            }
        }
        throw new AssertionError("no order list");
    }

    @Test
    public void trackTheParcelOfAnOrder() {
        Intent extras = new Intent();
        extras.putExtra("type", 0);
        extras.putExtra("orderID", "3001");
        // type 0 and orderID 3001 open the seeded order's parcel, whose tracking number must be
        // the seeded one.
        Activity logistics = open(CheckLogisticsActivity.class, extras);
        assertEquals("SF1000000001", textOf(logistics, R.id.tv_logistics_number));
    }

    @Test
    public void cancelAnAfterSaleRequest() {
        Intent extras = new Intent();
        // Order 3201 is a seeded return that shows the same 填写物流单号 button as an agreed return.
        extras.putExtra("orderID", "3201");
        extras.putExtra("attrNum", 2);
        extras.putExtra("price", 49.0);
        extras.putExtra("orderGoodsId", "3102");
        Activity refund = open(RefundDetailTwoActivity.class, extras);
        assertEquals("填写物流单号", textOf(refund, R.id.tv_operation_2));
        refund.findViewById(R.id.tv_operation_1).performClick();       // 撤销申请
        mHost.pass(2000);
        assertEquals("撤销申请成功！", toast());
        // Withdrawing the request closes the refund detail, and the history must then record
        // 买家撤销申请.
        assertTrue(refund.isFinishing());

        Intent history = new Intent();
        history.putExtra("orderReturnId", "3201");
        history.putExtra("img_url", "");
        Activity log = open(NegotiationHistoryActivity.class, history);
        assertTrue(allText(log.findViewById(R.id.exl)).contains("买家撤销申请"));
    }
}
