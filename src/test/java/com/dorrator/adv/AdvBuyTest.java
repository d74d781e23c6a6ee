/*
 * Walks the ad-buying path: from a point's detail to the upload screen, picking a library material
 * and an industry, then the settlement screen with its dates, service agreement, pay type and
 * balance payment. Each chosen value travels back with Adv.giveResult, from the innermost finished
 * screen out to the screen that started it. openSettlement builds the settlement screen's extras
 * by hand, so the payment tests skip the upload steps, and pickOneWeek sets the date range that
 * their later checks run on. Each test begins on a new host signed in by setUp.
 */
package com.dorrator.adv;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.mine.adv.AdvBalanceActivity;
import com.dorrator.activity.mine.adv.AdvPointDetailActivity;
import com.dorrator.activity.mine.adv.AdvSelectUploadContentActivity;
import com.dorrator.activity.mine.adv.AdvSelectUploadContentListActivity;
import com.dorrator.activity.mine.adv.AdvUploadActivity;
import com.dorrator.bean.mine.adv.AdvDevBean;
import com.dorrator.dialog.adv.AdvCalendarActivity;
import com.dorrator.dialog.adv.AdvPayCompleteActivity;
import com.dorrator.dialog.adv.AdvSelectIndustryActivity;
import com.dorrator.dialog.adv.AdvSelectPayTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Placing an ad: materials per screen slot, industry, settlement, dates, pay type and payment. */
@RunWith(RobolectricTestRunner.class)
public class AdvBuyTest {
    private AppHost mHost;

    /**
     * A new host signed in as the shared test user for each test.
     */
    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
        Adv.logIn(mHost);
    }

    @Test
    public void uploadTakesALibraryMaterialAndAnIndustryThenOpensSettlement() {
        Intent extras = new Intent();
        extras.putExtra("adScreenPointId", "8001");                 // a vertical (竖屏A) point
        Activity detail = Adv.open(mHost, AdvPointDetailActivity.class, extras);
        detail.findViewById(R.id.tv_immediately).performClick();
        Activity upload = mHost.pass(2000);
        assertTrue("front: " + upload, upload instanceof AdvUploadActivity);

        // rl_vertical is the slot for the vertical point chosen above; it opens the source
        // chooser, and from there the material library.
        upload.findViewById(R.id.rl_vertical).performClick();
        Activity sources = mHost.pass(2000);
        assertTrue("front: " + sources, sources instanceof AdvSelectUploadContentListActivity);
        sources.findViewById(R.id.ll_adv_material).performClick();
        Activity library = mHost.pass(2000);
        assertTrue("front: " + library, library instanceof AdvSelectUploadContentActivity);
        RecyclerView grid = library.findViewById(R.id.rlv);
        // The first material in the grid is ticked before submitting.
        grid.getChildAt(0).findViewById(R.id.cb).performClick();
        library.findViewById(R.id.tv_submit).performClick();
        mHost.pass(500);
        // Results go back innermost first: library to source chooser, then chooser to upload; the
        // chooser is only checked as finished once it has received the library's result.
        Adv.giveResult(mHost, library, sources);
        Adv.giveResult(mHost, sources, upload);
        // The vertical thumbnail must show once the material has come back.
        assertEquals(android.view.View.VISIBLE, upload.findViewById(R.id.iv_vertical).getVisibility());

        upload.findViewById(R.id.ll_select).performClick();
        Activity industries = mHost.pass(2000);
        assertTrue("front: " + industries, industries instanceof AdvSelectIndustryActivity);
        // Picking the 餐饮美食 row and handing the result back must put that name in tv_select.
        Adv.clickRow(industries.findViewById(R.id.lv), "餐饮美食");
        mHost.pass(500);
        Adv.giveResult(mHost, industries, upload);
        assertEquals("餐饮美食", ((TextView) upload.findViewById(R.id.tv_select)).getText().toString());

        upload.findViewById(R.id.tv_next).performClick();
        Activity balance = mHost.pass(3000);
        assertTrue("front: " + balance, balance instanceof AdvBalanceActivity);
        // The settlement list loads its point from the server, so it is polled for up to 8000 ms
        // for the point's name.
        assertTrue(Adv.waitForText(mHost, balance.findViewById(R.id.lv), "科技园写字楼大堂", 8000).contains("科技园写字楼大堂"));
    }

    @Test
    public void settlementPlacesTheOrderAndPaysWithTheBalance() {
        Activity balance = openSettlement();
        ListView points = balance.findViewById(R.id.lv);
        // Expanding the first point must show its three screens in the nested list.
        points.getChildAt(0).findViewById(R.id.ll_expand).performClick();       // the point's 3 screens
        mHost.pass(300);
        assertEquals(3, ((RecyclerView) points.getChildAt(0).findViewById(R.id.rlv)).getChildCount());
        // The expanded row's bottom must stay within the list's height, so the list grows with the
        // rows it holds.
        assertTrue(points.getChildAt(0).getBottom() <= points.getHeight());     // the list grows with them
        pickOneWeek(balance);                                      // every screen of the point starts ticked
        String total = ((TextView) balance.findViewById(R.id.tv3)).getText().toString();
        // The total must carry its label and not end in ¥0.0, since the week is set and every
        // screen starts ticked.
        assertTrue(total, total.contains("实付金额：¥") && !total.endsWith("¥0.0"));
        ((android.widget.CheckBox) balance.findViewById(R.id.cb)).setChecked(true);     // 广告服务协议
        // The agreement box is ticked just before, so the pay tap can go on to the pay-type
        // chooser.
        balance.findViewById(R.id.tv_pay).performClick();
        Activity payType = mHost.pass(3000);
        // The latest toast is put in the failure message, so a rejected order shows its reason.
        assertTrue("front: " + payType + " " + ShadowToast.getTextOfLatestToast(), payType instanceof AdvSelectPayTypeActivity);

        // Paying with the balance must lead to the pay-complete screen.
        Activity done = Adv.payByBalance(mHost, payType, balance);
        assertTrue("front: " + done, done instanceof AdvPayCompleteActivity);
    }

    @Test
    public void aPlatformUsersConfirmPlacesTheOrder() {
        // Sets the signed-in user's type to 2, after which the pay button must read 确认投放 and still
        // open the pay-type chooser.
        com.dorrator.PkmbApplication.getInstance().getUser_2().setUserType(2);     // 平台用户
        Activity balance = openSettlement();
        pickOneWeek(balance);
        assertEquals("确认投放", ((TextView) balance.findViewById(R.id.tv_pay)).getText().toString());
        balance.findViewById(R.id.tv_pay).performClick();
        Activity payType = mHost.pass(3000);
        assertTrue("front: " + payType + " " + ShadowToast.getTextOfLatestToast(), payType instanceof AdvSelectPayTypeActivity);
    }

    @Test
    public void searchingAPointsScreensKeepsTheTotalOfEveryTickedScreen() {
        Activity balance = openSettlement();
        pickOneWeek(balance);                                      // all 3 screens of the point ticked
        TextView total = balance.findViewById(R.id.tv3);
        // The total is taken with all three screens ticked; filtering the point's screens down to
        // one must leave it unchanged.
        String before = total.getText().toString();
        ListView points = balance.findViewById(R.id.lv);
        points.getChildAt(0).findViewById(R.id.ll_search).performClick();      // 搜索设备MAC/名称
        mHost.pass(300);
        ((TextView) points.getChildAt(0).findViewById(R.id.et_search)).setText("1号屏");
        points.getChildAt(0).findViewById(R.id.tv_search).performClick();      // shows one screen, the others stay ticked
        mHost.pass(300);
        assertEquals(before, total.getText().toString());          // makeOrder still orders all 3
    }

    /** Settlement as the upload screen opens it, for the vertical point 8001 with material 8101. */
    private Activity openSettlement() {
        // A single-point list passed as the parcelable list extra, in the shape the upload screen
        // passes it.
        ArrayList<AdvDevBean> list = new ArrayList<>();
        list.add(new AdvDevBean("8001", 3, "", Arrays.asList("/img/point8001.png"), "竖屏", 1, 20, "科技园写字楼大堂"));
        Intent extras = new Intent();
        extras.putParcelableArrayListExtra("list", list);
        extras.putExtra("industryId", "8202");
        // Only the vertical material id is given; the other material extras are empty strings and
        // duration is four zeros.
        extras.putExtra("mediaIdHorizontal", "");
        extras.putExtra("mediaIdVertical", "8101");
        extras.putExtra("mediaIdHorizontal_1", "");
        extras.putExtra("mediaIdVertical_1", "");
        extras.putExtra("duration", new int[]{0, 0, 0, 0});
        Activity balance = Adv.open(mHost, AdvBalanceActivity.class, extras);
        // Waits up to 8000 ms for the point's name before returning, so callers can use the list
        // rows at once.
        assertTrue(Adv.waitForText(mHost, balance.findViewById(R.id.lv), "科技园写字楼大堂", 8000).contains("科技园写字楼大堂"));
        return balance;
    }

    /** 开始日期 → the calendar's 最近一周 → 确定. */
    private void pickOneWeek(Activity balance) {
        // Tapping the start date must open the calendar screen.
        balance.findViewById(R.id.tv_start_time).performClick();
        Activity calendar = mHost.pass(1000);
        assertTrue("front: " + calendar, calendar instanceof AdvCalendarActivity);
        calendar.findViewById(R.id.tv_week).performClick();
        mHost.pass(300);
        // 最近一周 must count seven days before 确定 is tapped.
        assertEquals("共7天", ((TextView) calendar.findViewById(R.id.tv_count)).getText().toString());
        calendar.findViewById(R.id.tv_ok).performClick();
        mHost.pass(300);
        // The calendar's result fills the dates, after which the end date text must end in 日.
        Adv.giveResult(mHost, calendar, balance);
        assertTrue(((TextView) balance.findViewById(R.id.tv_end_time)).getText().toString().endsWith("日"));
    }
}
