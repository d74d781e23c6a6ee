/*
 * Checks three screens of the Mine area against server data: the performance center and its team
 * list, the VIP gift grid, and the favourites list. Each test either taps through from the Mine
 * tab or opens the activity directly with open, then searches all visible text for expected
 * entries.
 */
package com.dorrator.mine;

import android.app.Activity;
import android.content.Intent;

import com.dorrator.R;
import com.dorrator.activity.mine.MyCollectionActivity;
import com.dorrator.activity.mine.PerformanceCenterActivity;
import com.dorrator.activity.mine.SubordinateActivity;
import com.dorrator.activity.mine.gif.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeamAndGiftsTest extends MineTestBase {

    @Test
    public void performanceCenterLeadsToTheSubordinates() {
        mHost.tab(2).findViewById(R.id.mine_vip_first_ll).performClick();   // a VIP's 业绩中心
        Activity center = mHost.pass(2500);
        assertTrue("front: " + center, center instanceof PerformanceCenterActivity);
        // The sales figure must be filled in from the server, not left empty.
        assertFalse(textOf(center, R.id.tv_sales).isEmpty());
        center.findViewById(R.id.ll_subordinate).performClick();
        Activity team = mHost.pass(3000);
        assertTrue("front: " + team, team instanceof SubordinateActivity);
        // allText gathers the text of the whole view tree, so names are found in any row.
        String shown = allText(root(team));
        assertTrue(shown, shown.contains("小红") && shown.contains("阿明"));
        String count = textOf(team, R.id.tv_count);                    // 团队人数, as many as 全部 lists
        // The team count must not be 0人, and its number must appear in the 全部 tab label. For
        // example, 5人 requires 全部(5).
        assertTrue(shown, !count.equals("0人") && shown.contains("全部(" + count.replace("人", "") + ")"));
    }

    @Test
    public void vipGiftPackagesAreListed() {
        // A null intent is passed because the gift screen needs no extras.
        Activity gifts = open(VipActivity.class, null);
        String shown = allText(gifts.findViewById(R.id.gv));
        assertTrue(shown, shown.contains("VIP美妆礼包"));
    }

    @Test
    public void favouritesListTheSavedGoods() {
        // This screen is given an empty Intent instead of null.
        Activity favourites = open(MyCollectionActivity.class, new Intent());
        String shown = allText(root(favourites));
        assertTrue(shown, shown.contains("纯棉T恤"));
    }
}
