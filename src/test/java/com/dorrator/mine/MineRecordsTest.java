/*
 * Walks five Mine-tab flows with the base class helpers: the balance records and one record's
 * detail, an order's bill leading to that order, the withdrawal records, return shipping for an
 * agreed refund, and a first pay password. Screens are opened either directly, with the extras
 * their callers would send, or by tapping through the wallet from the Mine tab. After each tap,
 * mHost.pass waits and returns the front activity, and most steps check its class before using it.
 * tapRow and wallet hold the steps that several tests share, and the tests rely on seeded users
 * and records.
 */
package com.dorrator.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.activity.mine.SettingActivity;
import com.dorrator.activity.mine.WalletActivity;
import com.dorrator.activity.mine.balance.BalanceActivity;
import com.dorrator.activity.mine.balance.BalanceDetailsActivity;
import com.dorrator.activity.mine.balance.BalanceListActivity;
import com.dorrator.activity.mine.bill.BillActivity;
import com.dorrator.activity.mine.bill.BillDetailActivity;
import com.dorrator.activity.mine.order.FillInRefundInfoActivity;
import com.dorrator.activity.mine.order.NegotiationHistoryActivity;
import com.dorrator.activity.mine.order.RefundDetailTwoActivity;
import com.dorrator.activity.mine.order.SendGoodsDetailActivity;
import com.dorrator.dialog.RefundSelectReasonActivity;
import com.dorrator.dialog.ResetPayPasswordActivity;
import com.dorrator.dialog.SetPayPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Mine-tab jobs: the balance records and a record's detail, an order's bill, the withdrawals,
 * return shipping for a refund, a first pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class MineRecordsTest extends MineTestBase {

    /** Taps the row of a list that shows the label, as a finger on the row view would. */
    private static void tapRow(ListView lv, String label, boolean itemClick) {
        // Only laid-out children are searched, so the label must be in a visible row, and only the
        // first row that shows it exactly is tapped.
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if (findText(row, label) != null) {
                // itemClick goes through the list's item click with the adapter's id for that
                // position; the other branch clicks the row's inner rl view, for lists whose rows
                // handle their own clicks.
                if (itemClick) {
                    lv.performItemClick(row, i, lv.getAdapter().getItemId(i));
                } else {
                    row.findViewById(R.id.rl).performClick();
                }
                return;
            }
        }
        // The failure message lists all visible text of the list, which shows which rows were
        // present.
        throw new AssertionError("no row \"" + label + "\" in " + allText(lv));
    }

    @Test
    public void balanceRecordsOpenARecordsDetail() {
        mHost.logIn("13800000044");                                     // 小林: no other test adds to his records
        Activity balance = open(BalanceActivity.class, null);
        balance.findViewById(R.id.tv_title1).performClick();           // 明细
        Activity list = mHost.pass(2500);
        assertTrue("front: " + list, list instanceof BalanceListActivity);
        // Both totals appear once the records have loaded; only their labels are checked, not the
        // amounts.
        assertTrue(textOf(list, R.id.tv_expenditure).startsWith("支出 ¥"));
        assertTrue(textOf(list, R.id.tv_income).contains("收入 ¥"));

        tapRow((ListView) list.findViewById(R.id.lv), "余额充值", false);  // the seeded top-up of 500
        Activity detail = mHost.pass(1000);
        assertTrue("front: " + detail, detail instanceof BalanceDetailsActivity);
        // root is the window's decor view, so the search covers the whole screen.
        String shown = allText(root(detail));
        assertTrue(shown, shown.contains("余额充值"));
        // The amount starts with +500 for the seeded top-up of 500, the sign marking income.
        assertTrue(textOf(detail, R.id.tv_rmb), textOf(detail, R.id.tv_rmb).startsWith("+500"));
        assertEquals("微信充值", textOf(detail, R.id.tv_remark));
    }

    /** Mine tab → 我的钱包. */
    private Activity wallet() {
        // tab(2) is the Mine tab's view, whose 我的钱包 entry opens the wallet that the caller then
        // acts on.
        mHost.tab(2).findViewById(R.id.mine_jrqb_ll).performClick();
        Activity wallet = mHost.pass(2000);
        assertTrue("front: " + wallet, wallet instanceof WalletActivity);
        return wallet;
    }

    @Test
    public void anOrdersBillOpensTheOrder() {
        wallet().findViewById(R.id.tv_title1).performClick();          // 查看明细
        Activity bills = mHost.pass(2500);
        assertTrue("front: " + bills, bills instanceof BillActivity);
        tapRow((ListView) bills.findViewById(R.id.lv), "订单支付", false);  // a balance payment of 碎花连衣裙
        Activity bill = mHost.pass(1000);
        assertTrue("front: " + bill, bill instanceof BillDetailActivity);
        bill.findViewById(R.id.rl_see_detail).performClick();          // 查看订单详情
        Activity order = mHost.pass(2500);
        assertTrue("front: " + order, order instanceof SendGoodsDetailActivity);
        String shown = allText(root(order));
        // The order detail must show the goods the bill paid for, which ties the bill to its
        // order.
        assertTrue(shown, shown.contains("碎花连衣裙"));
    }

    @Test
    public void aWithdrawalPaidOutShowsArrived() {
        // Wallet, then 我的余额, then 提现, then 提现记录: each click acts on whatever pass returns after
        // 2000 ms, and only the final list is checked by class.
        wallet().findViewById(R.id.rl_my_balance).performClick();
        mHost.pass(2000).findViewById(R.id.rl_withdraw).performClick();
        mHost.pass(2000).findViewById(R.id.ll_title).performClick();   // 提现记录
        Activity records = mHost.pass(2500);
        // The withdrawal records are shown by BalanceListActivity, the same screen as the balance
        // records.
        assertTrue("front: " + records, records instanceof BalanceListActivity);
        ListView lv = records.findViewById(R.id.lv);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (findText(lv.getChildAt(i), "提现到支付宝 138****0000") != null) {   // the seeded one, remark 已到账
                // The state column must read 已到账 for the seeded paid-out withdrawal.
                assertEquals("已到账", ((TextView) lv.getChildAt(i).findViewById(R.id.tv_state)).getText().toString());
                return;
            }
        }
        // Reaching this line means the seeded withdrawal row was not among the visible rows, and
        // the message lists what was shown.
        throw new AssertionError(allText(lv));
    }

    @Test
    public void fillInTheReturnShippingOfAnAgreedReturn() {
        Intent extras = new Intent();
        extras.putExtra("orderID", "3202");                            // a return the shop agreed to
        // The refund detail also gets the item count, unit price and order goods id; here one item
        // at 49.0.
        extras.putExtra("attrNum", 1);
        extras.putExtra("price", 49.0);
        extras.putExtra("orderGoodsId", "3104");
        Activity refund = open(RefundDetailTwoActivity.class, extras);
        // The second button reads 填写物流单号 for the agreed return, which confirms the seeded state
        // before acting.
        assertEquals("填写物流单号", textOf(refund, R.id.tv_operation_2));
        refund.findViewById(R.id.tv_operation_2).performClick();
        Activity form = mHost.pass(1000);
        assertTrue("front: " + form, form instanceof FillInRefundInfoActivity);
        assertEquals("每日坚果", textOf(form, R.id.tv_goods_name));

        type(form, R.id.et_code, "SF1234567890");
        // ll_select opens a sheet of carriers whose choice comes back as a result to the form.
        form.findViewById(R.id.ll_select).performClick();
        Activity sheet = mHost.pass(1000);
        assertTrue("front: " + sheet, sheet instanceof RefundSelectReasonActivity);
        // Carrier rows respond to item clicks, so tapRow goes through the list's performItemClick.
        tapRow((ListView) sheet.findViewById(R.id.lv), "顺丰速运", true);
        // The sheet's result is handed back to the form by hand, after which the form shows the
        // chosen carrier.
        deliverResult(form, sheet);
        mHost.pass(300);
        assertEquals("顺丰速运", textOf(form, R.id.tv_select));
        type(form, R.id.et_phone, "13800000000");
        form.findViewById(R.id.tv_submit).performClick();
        mHost.pass(2000);
        assertEquals("填写退货物流信息成功", toast());
        // The refund detail started the form, so the form's finished result is handed back to it
        // as well.
        deliverResult(refund, form);
        mHost.pass(1000);                                               // the detail reloads

        // The negotiation history is opened on its own with the return id and an empty img_url,
        // and its expandable list must record both the return and the tracking number.
        Intent history = new Intent();
        history.putExtra("orderReturnId", "3202");
        history.putExtra("img_url", "");
        Activity log = open(NegotiationHistoryActivity.class, history);
        String shown = allText(log.findViewById(R.id.exl));
        assertTrue(shown, shown.contains("买家已退货") && shown.contains("SF1234567890"));
    }

    @Test
    public void setAPayPasswordForTheFirstTime() {
        mHost.logIn("13800000002");                                     // 阿明 has no pay password
        Activity setting = open(SettingActivity.class, null);
        // With no pay password set, this row opens SetPayPasswordActivity; once one is set, the
        // same row opens ResetPayPasswordActivity, as the last step checks.
        setting.findViewById(R.id.rl_modify_pay_password).performClick();
        Activity dialog = mHost.pass(1000);
        assertTrue("front: " + dialog, dialog instanceof SetPayPasswordActivity);
        // Both fields get the same six digits, so the confirmation matches.
        type(dialog, R.id.et_password1, "246810");
        type(dialog, R.id.et_password2, "246810");
        dialog.findViewById(R.id.tv_submit).performClick();
        Activity front = mHost.pass(2500);
        // The toast text ends in a full-width exclamation mark and must match exactly.
        assertEquals("设置成功！", toast());
        // Setting the password closes the dialog, leaving the settings screen in front.
        assertTrue(dialog.isFinishing());
        assertTrue("front: " + front, front instanceof SettingActivity);

        front.findViewById(R.id.rl_modify_pay_password).performClick();  // now there is one to reset
        Activity next = mHost.pass(1000);
        assertTrue("front: " + next, next instanceof ResetPayPasswordActivity);
    }
}
