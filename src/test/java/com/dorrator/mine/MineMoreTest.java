/*
 * Walks several flows of the mine tab under Robolectric: a refund application, the VIP upgrade,
 * buying a gift package, earnings by kind and range, and deleting a favourite. Each step clicks a
 * view, advances the host's clock with pass, asserts which activity is in front, and where one
 * screen reports to another, hands the result back with deliverResult, from the newest screen to
 * the one that opened it. Shared helpers pick a list row by its visible text, type the six-digit
 * pay password, open the gift package's confirmation, read an earnings tab by its position
 * argument and find a favourite row. The tests depend on seeded data such as order 3003, goods
 * 3702 and goods 4.
 */
package com.dorrator.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dorrator.R;
import com.dorrator.activity.mine.EarningsActivity;
import com.dorrator.activity.mine.MyCollectionActivity;
import com.dorrator.activity.mine.UpgradeVipActivity;
import com.dorrator.activity.mine.gif.GiftConfirmationActivity;
import com.dorrator.activity.mine.gif.GiftDetailActivity;
import com.dorrator.activity.mine.gif.MyGiftBagActivity;
import com.dorrator.activity.mine.order.ApplyReimburseAcitvity;
import com.dorrator.activity.mine.order.RefundWayActivity;
import com.dorrator.activity.mine.order.SendGoodsDetailActivity;
import com.dorrator.activity.other.CompletionPaymentActivity;
import com.dorrator.activity.task.GoodsDetailActivity;
import com.dorrator.dialog.InputPayPasswordActivity;
import com.dorrator.dialog.RefundSelectReasonActivity;
import com.dorrator.dialog.SelectVipPayTypeActivity;
import com.dorrator.dialog.UpgradeVipSuccessfulActivity;
import com.dorrator.fragment.mine.EarningsItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Mine-tab jobs: a refund application, the VIP upgrade, buying a gift package, earnings by kind, deleting favourites. */
@RunWith(RobolectricTestRunner.class)
public class MineMoreTest extends MineTestBase {

    /** Taps the row of a list that shows the label. */
    private static void tapRow(ListView lv, String label) {
        // Only rows currently laid out are searched; the first child that contains the label is
        // clicked with its position and the adapter's id for that position.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (findText(lv.getChildAt(i), label) != null) {
                lv.performItemClick(lv.getChildAt(i), i, lv.getAdapter().getItemId(i));
                return;
            }
        }
        // With no match the error message carries the list's whole text, so the failure shows
        // which rows were visible.
        throw new AssertionError("no row \"" + label + "\" in " + allText(lv));
    }

    /** Opens a reason sheet from the refund form, picks a row and hands the choice back. */
    private void pickReason(Activity form, int rowId, String label) {
        // The row opens a reason sheet, which must be in front within 800 ms.
        form.findViewById(rowId).performClick();
        Activity sheet = mHost.pass(800);
        assertTrue("front: " + sheet, sheet instanceof RefundSelectReasonActivity);
        tapRow((ListView) sheet.findViewById(R.id.lv), label);
        // The sheet's result goes back to the form, and 300 ms let the form show the chosen
        // reason.
        deliverResult(form, sheet);
        mHost.pass(300);
    }

    private void typePayPassword() {
        // The keypad must be in front within 1000 ms of the step that asked for payment.
        Activity keypad = mHost.pass(1000);
        assertTrue("front: " + keypad, keypad instanceof InputPayPasswordActivity);
        // The keys are found by their visible digits and tapped one by one, six taps for a
        // six-digit password.
        for (String key : new String[]{"1", "2", "3", "4", "5", "6"}) {
            clickText(root(keypad), key);
        }
    }

    @Test
    public void applyForARefundOnAPaidOrder() {
        Intent extras = new Intent();
        // The extra key here is spelled "orderID", with a capital ID.
        extras.putExtra("orderID", "3003");                            // paid, waiting to be shipped
        Activity detail = open(SendGoodsDetailActivity.class, extras);
        // The refund entry is found by its label text, not by an id.
        clickText(root(detail), "申请退款");
        Activity apply = mHost.pass(1000);
        assertTrue("front: " + apply, apply instanceof ApplyReimburseAcitvity);
        assertEquals("纯棉T恤", textOf(apply, R.id.tv_goods_name));
        apply.findViewById(R.id.rl_reimburse1).performClick();          // 仅退款
        Activity form = mHost.pass(1000);
        assertTrue("front: " + form, form instanceof RefundWayActivity);
        // The refund amount is prefilled from the order, for example "¥59.0" for this order.
        assertEquals("¥59.0", textOf(form, R.id.et_rmb));

        // Two reasons are picked in turn; only the second, the refund reason, is checked in
        // tv_reason.
        pickReason(form, R.id.rl_status_select, "未收到");
        pickReason(form, R.id.rl_refund_reason, "协商一致退款");
        assertEquals("协商一致退款", textOf(form, R.id.tv_reason));
        type(form, R.id.et_phone, "13800000000");
        form.findViewById(R.id.tv_submit).performClick();
        mHost.pass(2000);
        assertEquals("申请退款成功", toast());
        // Results go back in reverse order of opening: form to the apply screen, then, after its
        // back tap, apply screen to the detail.
        deliverResult(apply, form);
        apply.findViewById(R.id.ll_back).performClick();
        deliverResult(detail, apply);
        Activity front = mHost.pass(2500);                              // the detail reloads
        assertTrue("front: " + front, front instanceof SendGoodsDetailActivity);
        // The detail reloads and must show the refund status, whose text includes surrounding
        // spaces, and no longer offer the apply entry.
        assertNotNull(findText(root(front), " 退款中 "));
        assertNull(findText(root(front), "申请退款"));
    }

    @Test
    public void upgradeToVipWithTheBalance() {
        Activity vip = open(UpgradeVipActivity.class, null);
        vip.findViewById(R.id.tv_upgrade).performClick();
        Activity payType = mHost.pass(1500);
        assertTrue("front: " + payType, payType instanceof SelectVipPayTypeActivity);
        tapRow((ListView) payType.findViewById(R.id.lv), "余额支付");
        payType.findViewById(R.id.tv_submit).performClick();
        // The pay type choice reaches the upgrade screen through deliverResult, which then asks
        // for the pay password.
        deliverResult(vip, payType);
        typePayPassword();
        Activity done = mHost.pass(3000);
        assertTrue("front: " + done, done instanceof UpgradeVipSuccessfulActivity);
        // Tapping iv on the success screen and handing its result back must leave the upgrade
        // screen finishing.
        done.findViewById(R.id.iv).performClick();
        deliverResult(vip, done);
        mHost.pass(500);
        assertTrue(vip.isFinishing());                                  // back to the mine tab
    }

    /** The gift package VIP零食礼包 (3702), 购买: its confirmation screen. */
    private Activity buyTheSnackPackage() {
        Intent extras = new Intent();
        // The goods id is passed as text and names the gift package that the buying tests look
        // for.
        extras.putExtra("goodsId", "3702");
        Activity gift = open(GiftDetailActivity.class, extras);
        gift.findViewById(R.id.tv_buy).performClick();
        Activity confirm = mHost.pass(2500);
        assertTrue("front: " + confirm, confirm instanceof GiftConfirmationActivity);
        return confirm;
    }

    @Test
    public void buyAGiftPackageWithTheBalance() {
        Activity confirm = buyTheSnackPackage();
        assertEquals("VIP零食礼包", textOf(confirm, R.id.tv_food_name));
        // The balance row must be tapped before pay, so the password keypad follows.
        tapRow((ListView) confirm.findViewById(R.id.lv), "余额支付");
        confirm.findViewById(R.id.tv_pay).performClick();
        typePayPassword();
        Activity done = mHost.pass(3000);
        assertTrue("front: " + done, done instanceof CompletionPaymentActivity);

        // The bag list is opened afresh, so the new order is read from a newly loaded list.
        Activity bags = open(MyGiftBagActivity.class, null);            // 全部 lists the new order
        assertTrue(allText(root(bags)).contains("VIP零食礼包"));
    }

    @Test
    public void anUnpaidGiftOrderShowsItsDetail() {
        Activity confirm = buyTheSnackPackage();
        tapRow((ListView) confirm.findViewById(R.id.lv), "支付宝支付");
        confirm.findViewById(R.id.tv_pay).performClick();
        mHost.pass(3000);                                               // the Alipay stand-in answers unpaid

        Activity bags = open(MyGiftBagActivity.class, null);
        // findText returns the inner text view, so the loop climbs parents until the next one up
        // is a ListView, which tapRow then searches.
        View row = findText(root(bags), "VIP零食礼包");
        assertNotNull(allText(root(bags)), row);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        tapRow((ListView) row.getParent(), "VIP零食礼包");
        Activity detail = mHost.pass(2500);
        assertTrue("front: " + detail, detail instanceof SendGoodsDetailActivity);
        // An order left unpaid must open a detail screen whose text shows it is still waiting for
        // payment.
        assertTrue(allText(root(detail)), allText(root(detail)).contains("等待买家付款"));
    }

    /**
     * Returns the text of the list in the EarningsItemFragment whose "position" argument matches,
     * or fails when no tab has that position.
     */
    private static String tab(FragmentActivity a, int position) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof EarningsItemFragment && f.getArguments().getInt("position") == position) {
                return allText(f.getView().findViewById(R.id.lv));
            }
        }
        throw new AssertionError("no earnings tab " + position);
    }

    @Test
    public void earningsOfThisMonthByKind() {
        FragmentActivity earnings = (FragmentActivity) open(EarningsActivity.class, null);
        earnings.findViewById(R.id.tv_this_month).performClick();
        mHost.pass(1500);
        // Tab 0 holds sales earnings: one product appears there and the other, a referral earning,
        // must not.
        String sales = tab(earnings, 0);                                // 销售收益
        assertTrue(sales, sales.contains("每日坚果"));
        assertFalse(sales, sales.contains("纯棉T恤"));
        ((ViewPager) earnings.findViewById(R.id.vp)).setCurrentItem(1);  // 推荐收益
        mHost.pass(1500);
        String referral = tab(earnings, 1);
        assertTrue(referral, referral.contains("纯棉T恤"));
        assertFalse(referral, referral.contains("每日坚果"));
    }

    @Test
    public void earningsShowOnlyTheLastPickedRange() {
        // The earnings screen is reached here from the button on host tab 2 and must be in front
        // after 2500 ms.
        mHost.tab(2).findViewById(R.id.mine_ljsy_button).performClick();
        FragmentActivity earnings = (FragmentActivity) mHost.pass(2500);
        assertTrue("front: " + earnings, earnings instanceof EarningsActivity);
        earnings.findViewById(R.id.tv_this_month).performClick();
        // Both range taps land before any answer arrives; the sales list must then match last
        // month only, so the earlier answer for this month must not overwrite it.
        earnings.findViewById(R.id.tv_last_month).performClick();       // changed before this month's answer
        mHost.pass(1500);
        String sales = tab(earnings, 0);
        assertFalse(sales, sales.contains("每日坚果"));                 // earned this month, not last month
        // Picking this month again must bring that product back, showing the range itself does
        // hold it.
        earnings.findViewById(R.id.tv_this_month).performClick();
        mHost.pass(1500);
        assertTrue(tab(earnings, 0).contains("每日坚果"));
    }

    /**
     * Same search as row lookups elsewhere: only laid-out children, first one containing the name,
     * else null.
     */
    private static View favourite(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void deleteAFavouriteInTheManageMode() {
        Intent extras = new Intent();
        extras.putExtra("goodsId", "4");
        extras.putExtra("shopID", "1");
        // receiveId and userInviteNum are given as empty strings rather than left out.
        extras.putExtra("receiveId", "");
        extras.putExtra("userInviteNum", "");
        Activity goods = open(GoodsDetailActivity.class, extras);
        goods.findViewById(R.id.ll_collect).performClick();             // 收藏 高腰半身裙
        mHost.pass(1500);
        // The goods screen is finished once the favourite is saved, before the favourites list is
        // opened.
        goods.finish();

        Activity favourites = open(MyCollectionActivity.class, new Intent());
        RecyclerView list = favourites.findViewById(R.id.mf_sr);
        assertNotNull(allText(list), favourite(list, "高腰半身裙"));
        // Manage mode shows a check box on each row; 300 ms let the rows redraw before one is
        // ticked.
        favourites.findViewById(R.id.mf_control).performClick();        // 管理: rows show their check boxes
        mHost.pass(300);
        favourite(list, "高腰半身裙").findViewById(R.id.mf_checkbox).performClick();
        favourites.findViewById(R.id.mf_all_delect).performClick();
        // Deleting asks through an alert dialog, and its positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mHost.pass(2500);
        assertEquals("删除成功！", toast());
        // The ticked favourite must be gone while another favourite stays, so only checked rows
        // are removed.
        assertNull(favourite(list, "高腰半身裙"));
        assertNotNull(allText(list), favourite(list, "纯棉T恤"));
    }
}
