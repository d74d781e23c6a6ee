/*
 * Robolectric tests of the goods page and the screens it leads to: like and favorite, open groups,
 * the comment specification and shop card, sharing and copying a link, making and saving a poster,
 * picking a poster template, red packets and one-key materials. Most tests log in first, then open
 * a screen directly with Ui.open or reach it from the goods page through detail. Each click is
 * followed by mHost.pass, and the screen pass returns is checked as the one in front. Checks read
 * widget text, drawable resource ids, the clipboard, the latest toast or a result code.
 */
package com.dorrator.shopping;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.home.GroupListActivity;
import com.dorrator.activity.other.OneKeyActivity;
import com.dorrator.activity.task.GoodsDetailActivity;
import com.dorrator.activity.task.StoreInfoActivity;
import com.dorrator.dialog.GetRedPacketActivity;
import com.dorrator.dialog.PosterActivity;
import com.dorrator.dialog.ShareActivity;
import com.dorrator.dialog.TemplateShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods page and what opens from it: like/favorite, groups, shop ratings, share, poster. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")      // a tall screen, so that whole lists are laid out
public class GoodsDetailTest {
    /**
     * Used only as urlString in the intent built by share; the copied link checked in
     * copyTheShareLinkOfAGoodsPage is built from the server property instead.
     */
    private static final String URL = "https://m.example.test/pages/goods?goodsId=3&inviteNum=100001";
    private AppHost mHost;

    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
    }

    /**
     * Opens the goods page for goodsId with shop 1 and empty receiveId and userInviteNum, then
     * looks the page up with find rather than taking Ui.open's return value.
     */
    private Activity detail(String goodsId) {
        Ui.open(mHost, GoodsDetailActivity.class, "goodsId", goodsId, "shopID", "1", "receiveId", "", "userInviteNum", "");
        return mHost.find(GoodsDetailActivity.class);          // a red packet may show over it
    }

    /**
     * The like text, such as "12人点赞过"; the like test strips the suffix from it to get 12.
     */
    private static String loveCount(Activity detail) {
        return ((TextView) detail.findViewById(R.id.tv_love_count)).getText().toString();
    }

    /**
     * Robolectric's drawable shadow gives the resource id the favorite icon was loaded from, so a
     * swap between two icon resources shows as a different int.
     */
    private static int collectIcon(Activity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void likeAndFavoriteLastOnTheGoodsPage() {
        Ui.logIn(mHost);
        Activity detail = detail("3");
        assertTrue(Ui.text(detail).contains("雪纺衬衫"));
        // Parsing fails the test unless the text is a number followed by 人点赞过; the number is then
        // joined with the suffix again to compare with the text after the clicks.
        int likes = Integer.parseInt(loveCount(detail).replace("人点赞过", ""));
        int icon = collectIcon(detail);

        detail.findViewById(R.id.ll_love).performClick();
        mHost.pass(1500);
        detail.findViewById(R.id.ll_collect).performClick();
        mHost.pass(1500);
        String likesNow = loveCount(detail);
        assertNotEquals(likes + "人点赞过", likesNow);
        int iconNow = collectIcon(detail);
        assertNotEquals(icon, iconNow);

        // The page is closed and opened anew, so the second reads come from a freshly loaded page
        // and must equal the values seen right after the clicks.
        detail.finish();
        mHost.pass(300);
        Activity again = detail("3");
        assertEquals(likesNow, loveCount(again));
        assertEquals(iconNow, collectIcon(again));
    }

    @Test
    public void openGroupsOfAGoodsAreListed() {
        Ui.logIn(mHost);
        Activity groups = Ui.open(mHost, GroupListActivity.class, "goodsId", "1");
        ListView lv = groups.findViewById(R.id.lv_group);
        // The data for goods 1 must give exactly one group row, and that row must name 小红.
        assertEquals(1, lv.getAdapter().getCount());
        assertTrue(Ui.text(lv).contains("小红"));
    }

    /**
     * NATIVE graphics mode lets the score bar really be drawn into a bitmap so that a pixel can be
     * read from it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void goodsPageShowsTheCommentSpecAndTheShopCardOpensTheShop() {
        Ui.logIn(mHost);
        Activity detail = detail("1");
        assertEquals("红色;M", ((TextView) detail.findViewById(R.id.tv_comment_specification)).getText().toString());
        assertEquals("品牌商家", ((TextView) detail.findViewById(R.id.tv_shop_role)).getText().toString());
        detail.findViewById(R.id.ll_merchant).performClick();
        Activity info = mHost.pass(2500);
        assertTrue("front: " + info, info instanceof StoreInfoActivity);
        assertEquals("优选旗舰店", ((TextView) info.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("品牌商家", ((TextView) info.findViewById(R.id.tv_shop_role)).getText().toString());
        assertEquals("0755-86000001", ((TextView) info.findViewById(R.id.tv_phone_number)).getText().toString());
        View bar = info.findViewById(R.id.sb_describe);                 // score 4.8 of 5: the bar is filled in colour
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        // The centre pixel of the bar is sampled; a grey such as 0xFFCCCCCC has equal red and blue
        // parts, so red differing from blue means a coloured fill.
        int fill = drawn.getPixel(bar.getWidth() / 2, bar.getHeight() / 2);
        assertNotEquals(Color.red(fill), Color.blue(fill));
    }

    /**
     * Builds the share screen's intent directly, with isShowPoster set to 1 and posterType chosen
     * by the caller; only makeAPosterAndSaveIt uses it, with 0.
     */
    private Intent share(int posterType) {
        return new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("isShowPoster", 1).putExtra("posterType", posterType).putExtra("goodsId", "3")
                .putExtra("goodsPrice", "59.0").putExtra("shopName", "优选旗舰店").putExtra("sharePrice", "")
                .putExtra("title", "雪纺衬衫").putExtra("description", "雪纺衬衫").putExtra("thumbString", "")
                .putExtra("urlString", URL);
    }

    @Test
    public void copyTheShareLinkOfAGoodsPage() {
        Ui.logIn(mHost);
        detail("3").findViewById(R.id.ll_share).performClick();                 // 分享赚
        Activity share = mHost.pass(1000);
        assertTrue("front: " + share, share instanceof ShareActivity);
        share.findViewById(R.id.ll_copy).performClick();
        mHost.pass(300);
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected link starts with the address held in the AppHost.SERVER_PROPERTY system
        // property, so it follows whichever server the tests run against.
        assertEquals(System.getProperty(AppHost.SERVER_PROPERTY) + "/h5/goods?share=1&goodsId=3&inviteNum=100001&receiveId=",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void makeAPosterAndSaveIt() {
        Ui.logIn(mHost);
        // Storage permissions are granted on the shadow application before the share screen opens,
        // ahead of the download click that saves the poster.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Opens the share screen from share(0) instead of from the goods page.
        Ui.open(mHost, share(0));
        Activity share = mHost.find(ShareActivity.class);                  // a red packet may show over it
        share.findViewById(R.id.ll_haibao).performClick();
        Activity poster = mHost.pass(2000);
        assertTrue("front: " + poster, poster instanceof PosterActivity);
        assertEquals("雪纺衬衫", ((TextView) poster.findViewById(R.id.tv_goods_name)).getText().toString());
        assertNotNull(((ImageView) poster.findViewById(R.id.iv_code)).getDrawable());   // the QR code

        poster.findViewById(R.id.ll_download).performClick();
        mHost.pass(1000);
        assertEquals("保持海报成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickAPosterTemplate() {
        Activity template = Ui.open(mHost, TemplateShareActivity.class);
        template.findViewById(R.id.ll_wx).performClick();
        mHost.pass(300);
        // Tapping the option must close the template screen within the short wait.
        assertTrue(template.isFinishing());
        // The default of -1 makes a missing type extra fail the check instead of passing as 0.
        assertEquals(7777, shadowOf(template).getResultCode());
        assertEquals(1, shadowOf(template).getResultIntent().getIntExtra("type", -1));
    }

    @Test
    public void redPacketsShowFromTheGoodsPage() {
        Ui.logIn(mHost);
        Activity detail = detail("2");
        detail.findViewById(R.id.ll_get).performClick();
        Activity packets = mHost.pass(1000);
        assertTrue("front: " + packets, packets instanceof GetRedPacketActivity);
        // Asks only that the packet list has at least one row, not which packets it holds.
        assertTrue(((ListView) packets.findViewById(R.id.lv)).getAdapter().getCount() > 0);
    }

    @Test
    public void oneKeyMaterialsCopyTheText() {
        Ui.logIn(mHost);
        Activity oneKey = Ui.open(mHost, OneKeyActivity.class);
        // The text is read before the copy, so the clipboard is matched against exactly what the
        // screen showed.
        String content = ((TextView) oneKey.findViewById(R.id.tv_content)).getText().toString();
        oneKey.findViewById(R.id.ll_copy).performClick();
        mHost.pass(300);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(content, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
