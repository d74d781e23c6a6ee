/*
 * Robolectric tests of the pay-password dialogs that a withdraw submission leads to, and of the
 * city picker. Screens are opened and driven through the Ui helpers; each dialog's result is
 * handed back to the withdraw screen with Ui.returnResult, and every step checks which activity
 * mHost.pass reports in front.
 */
package com.dorrator.shopping;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.home.offline.SelectCityActivity;
import com.dorrator.activity.mine.WithdrawActivity;
import com.dorrator.dialog.withdraw.ConfirmPaywordActivity;
import com.dorrator.dialog.withdraw.NoSetPaywordActivity;
import com.dorrator.dialog.withdraw.PaywordErrorActivity;
import com.dorrator.dialog.withdraw.SetPayPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying with a wrong pay password or with none set, and picking a city. */
@RunWith(RobolectricTestRunner.class)
public class AskAndPayErrorsTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
    }

    /** On the withdraw screen: Alipay, 5 yuan, an account and a name, then submit. */
    private Activity submitWithdraw() {
        // Fills the withdraw form: the first account type by item click, amount 5, an account and
        // a name, then submit; callers check which dialog follows.
        Activity withdraw = Ui.open(mHost, WithdrawActivity.class);
        assertTrue("front: " + withdraw, withdraw instanceof WithdrawActivity);
        ListView types = withdraw.findViewById(R.id.lv);
        types.performItemClick(types.getChildAt(0), 0, types.getAdapter().getItemId(0));   // 支付宝
        ((EditText) withdraw.findViewById(R.id.et)).setText("5");
        ((EditText) withdraw.findViewById(R.id.et_account)).setText("test@example.com");
        ((EditText) withdraw.findViewById(R.id.et_user_name)).setText("张三");
        withdraw.findViewById(R.id.tv_submit).performClick();
        return withdraw;
    }

    @Test
    public void wrongPayPasswordOffersARetry() {
        Ui.logIn(mHost);                       // the stand-in does not lock a pay password after wrong tries
        Activity withdraw = submitWithdraw();
        Activity confirm = mHost.pass(1500);
        assertTrue("front: " + confirm, confirm instanceof ConfirmPaywordActivity);
        ((EditText) confirm.findViewById(R.id.pay_et)).setText("654321");
        // The typed password goes back to the withdraw screen as the dialog's result.
        Ui.returnResult(confirm, withdraw);
        Activity error = mHost.pass(3000);
        assertTrue("front: " + error, error instanceof PaywordErrorActivity);
        assertTrue(Ui.text(error), Ui.text(error).contains("支付密码错误，请重试"));
        // The withdraw success toast must not appear after a wrong password.
        assertNotEquals("提现成功！", ShadowToast.getTextOfLatestToast());

        Ui.tap(error, "重试");
        // Retry finishes the error dialog, and its result opens a new password dialog, a different
        // instance from the first.
        assertTrue(error.isFinishing());
        Ui.returnResult(error, withdraw);
        Activity again = mHost.pass(1500);
        assertTrue("front: " + again, again instanceof ConfirmPaywordActivity);
        assertTrue(again != confirm);
    }

    @Test
    public void payingWithNoPayPasswordAsksToSetOne() {
        mHost.logIn("13800000001");            // 小红 has no pay password
        submitWithdraw();
        Activity dialog = mHost.pass(1500);
        assertTrue("front: " + dialog, dialog instanceof NoSetPaywordActivity);
        assertTrue(Ui.text(dialog), Ui.text(dialog).contains("您还未设置支付密码，请先设置支付密码"));

        // Tapping the button leads on to the screen for setting a pay password.
        Ui.tap(dialog, "去设置");
        Activity set = mHost.pass(1000);
        assertTrue("front: " + set, set instanceof SetPayPasswordActivity);
    }

    @Test
    public void pickACityByProvince() {
        Ui.logIn(mHost);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectCityActivity.class);
        intent.putExtra("city", "深圳市");     // as AddLocationAddressActivity passes the located city
        Activity select = Ui.open(mHost, intent);
        GridView provinces = select.findViewById(R.id.gv);
        assertTrue(Ui.text(provinces), Ui.text(provinces).contains("广东省"));
        Ui.tap(provinces, "广东省");
        // Tapping the province loads its cities; 1.5 seconds are allowed for that answer.
        mHost.pass(1500);
        ListView cities = select.findViewById(R.id.lv);
        String shown = Ui.text(cities);
        // Only the province's cities: a city from another province must not show.
        assertTrue(shown, shown.contains("广州市") && shown.contains("深圳市") && !shown.contains("北京市"));

        Ui.tap(cities, "广州市");
        // Tapping a city closes the picker with result code 8002 and the city in the city extra.
        assertTrue(select.isFinishing());
        assertEquals(8002, shadowOf(select).getResultCode());
        assertEquals("广州市", shadowOf(select).getResultIntent().getStringExtra("city"));
    }
}
