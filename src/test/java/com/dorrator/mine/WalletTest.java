/*
 * Exercises the wallet screens: withdrawing to Alipay, rejecting an amount of only a decimal
 * point, a top-up that reports failure, and the bill list. Tests open WalletActivity or
 * BalanceActivity directly, then tap through with openWithdraw and submitToAlipay. These helpers
 * share the same field order. The withdrawal needs its confirm dialog's result handed back to the
 * withdraw screen by deliverResult before the request goes out.
 */
package com.dorrator.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dorrator.R;
import com.dorrator.activity.mine.TopUpActivity;
import com.dorrator.activity.mine.WalletActivity;
import com.dorrator.activity.mine.WithdrawActivity;
import com.dorrator.activity.mine.balance.BalanceActivity;
import com.dorrator.activity.mine.bill.BillActivity;
import com.dorrator.dialog.withdraw.ConfirmPaywordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends MineTestBase {

    /**
     * Clicks a row through the ListView's item-click path, the same way a tap does. getChildAt
     * counts only laid-out children, so position must be a visible row of an unscrolled list.
     */
    private static void tapRow(Activity a, int listId, int position) {
        ListView lv = a.findViewById(listId);
        lv.performItemClick(lv.getChildAt(position), position, lv.getAdapter().getItemId(position));
    }

    @Test
    public void withdrawToAlipayLowersTheBalance() {
        Activity wallet = open(WalletActivity.class, null);
        wallet.findViewById(R.id.rl_my_balance).performClick();
        Activity balance = mHost.pass(2000);
        assertTrue("front: " + balance, balance instanceof BalanceActivity);
        // The balance text must parse as a plain number. It is kept to compare with the balance
        // after the withdrawal.
        double before = Double.parseDouble(textOf(balance, R.id.tv_balance));

        Activity withdraw = openWithdraw(balance);
        submitToAlipay(withdraw, "5");
        Activity confirm = mHost.pass(1500);
        assertTrue("front: " + confirm, confirm instanceof ConfirmPaywordActivity);
        type(confirm, R.id.pay_et, "123456");
        // Passes the password dialog's result to the withdraw screen, which then sends the
        // withdrawal.
        deliverResult(withdraw, confirm);
        Activity front = mHost.pass(3000);
        assertEquals("提现成功！", toast());
        assertTrue("front: " + front, front instanceof BalanceActivity);
        // The balance must drop by exactly the 5 withdrawn. For example, 100.00 becomes 95.00,
        // allowing 0.001 for double rounding.
        assertEquals(before - 5, Double.parseDouble(textOf(front, R.id.tv_balance)), 0.001);
    }

    /** 提现 on the balance screen. */
    private Activity openWithdraw(Activity balance) {
        balance.findViewById(R.id.rl_withdraw).performClick();
        Activity withdraw = mHost.pass(2000);
        assertTrue("front: " + withdraw, withdraw instanceof WithdrawActivity);
        return withdraw;
    }

    /** 支付宝, the amount, the account and its holder, then 提交. */
    private void submitToAlipay(Activity withdraw, String amount) {
        // Row 0 of the payout list is Alipay. The account fields below it are filled for that
        // choice.
        tapRow(withdraw, R.id.lv, 0);                                   // 支付宝
        type(withdraw, R.id.et, amount);
        type(withdraw, R.id.et_account, "test@example.com");
        type(withdraw, R.id.et_user_name, "张三");
        withdraw.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void withdrawingALoneDecimalPointAsksForAnAmount() {
        Activity balance = open(BalanceActivity.class, null);
        Activity withdraw = openWithdraw(balance);
        submitToAlipay(withdraw, ".");
        Activity front = mHost.pass(500);
        assertEquals("请输入提现金额", toast());
        // The same withdraw instance stays in front, so a lone decimal point is refused before any
        // request or dialog.
        assertTrue("front: " + front, front == withdraw);
    }

    @Test
    public void topUpWithAlipayLeftUnpaid() {
        Activity balance = open(BalanceActivity.class, null);
        balance.findViewById(R.id.rl_top_up).performClick();
        Activity topUp = mHost.pass(2000);
        assertTrue("front: " + topUp, topUp instanceof TopUpActivity);
        tapRow(topUp, R.id.lv, 0);                                      // 支付宝支付
        type(topUp, R.id.et, "100");
        topUp.findViewById(R.id.tv_submit).performClick();
        // Gives the top-up request time to answer before the toast is read.
        mHost.pass(2500);
        assertEquals("充值失败", toast());                               // the Alipay stand-in answers unpaid
    }

    @Test
    public void billListsThisMonthsEntries() {
        Activity wallet = open(WalletActivity.class, null);
        wallet.findViewById(R.id.tv_title1).performClick();             // 查看明细
        Activity bill = mHost.pass(2500);
        assertTrue("front: " + bill, bill instanceof BillActivity);
        String rows = allText(bill.findViewById(R.id.lv));
        assertTrue(rows, rows.contains("订单支付"));
        // The spending total starts with its label and currency sign, whatever the amount.
        assertTrue(textOf(bill, R.id.tv_expenditure).startsWith("支出 ¥"));

        Intent recharges = new Intent();
        // With type 4 the bill screen is asked for one kind of entry. The test only checks that it
        // opens.
        recharges.putExtra("type", 4);
        assertTrue(open(BillActivity.class, recharges) instanceof BillActivity);   // its title reads 充值明细
    }
}
