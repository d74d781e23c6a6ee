/*
 * Robolectric tests of the home entry screens: search, a top category with its sub-category tabs,
 * the all-categories picker, the daily new and daily group-buy lists, cheap-goods tabs,
 * recommended new shops and scanning a shop QR code picked from the gallery. Each test logs in,
 * opens a screen with Ui.open and checks the text of its list for goods that must and must not
 * appear. Many then tap a row and check which screen pass brings to the front. The scan test makes
 * its own QR picture with ZXing and gives it to the scan screen as a gallery result.
 */
package com.dorrator.shopping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.home.ScanActivity;
import com.dorrator.activity.home.SearchActivity;
import com.dorrator.activity.home.costume.NavItemActivity;
import com.dorrator.activity.home.daynew.DayNewActivity;
import com.dorrator.activity.home.home_1_5.RecommentNewShopActivity;
import com.dorrator.activity.other.MoreClassificationActivity;
import com.dorrator.activity.recomment.CheapGoodsActivity;
import com.dorrator.activity.task.GoodsDetailActivity;
import com.dorrator.activity.task.MerchantsShopActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home entries: search, categories, daily new / group buys, cheap goods, new shops, QR scan. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")      // a tall screen, so that whole lists are laid out
public class HomeBrowseTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
    }

    @Test
    public void searchByNameListsMatchesAndOpensOne() {
        Ui.logIn(mHost);
        // The search screen opens with 果 already given through the mess extra, so the first list
        // comes without typing.
        Activity search = Ui.open(mHost, SearchActivity.class, "mess", "果");
        String shown = Ui.text(search.findViewById(R.id.lv));
        // Both names contain 果 and 纯棉T恤 does not, so the first list must be filtered by the given
        // text.
        assertTrue(shown, shown.contains("夏威夷果") && shown.contains("开心果"));
        assertFalse(shown, shown.contains("纯棉T恤"));

        // A new search typed into the field must replace the list: 纯棉T恤 appears and 开心果 is gone.
        Ui.typeAndEnter((EditText) search.findViewById(R.id.et_search), "T恤");
        mHost.pass(2000);
        shown = Ui.text(search.findViewById(R.id.lv));
        assertTrue(shown, shown.contains("纯棉T恤"));
        assertFalse(shown, shown.contains("开心果"));

        Ui.tap(search.findViewById(R.id.lv), "纯棉T恤");
        Activity detail = mHost.pass(2500);
        assertTrue("front: " + detail, detail instanceof GoodsDetailActivity);
    }

    @Test
    public void topCategoryShowsSubCategoryTabsAndItsGoods() {
        Ui.logIn(mHost);
        // Category pid 1 must give two tabs, 精选 then 女装, and the pager's text must hold goods of
        // this category but not 每日坚果.
        Activity nav = Ui.open(mHost, NavItemActivity.class, "pid", "1", "name", "服饰", "sort", "");
        TabLayout tabs = nav.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("精选", tabs.getTabAt(0).getText().toString());
        assertEquals("女装", tabs.getTabAt(1).getText().toString());
        String shown = Ui.text(nav.findViewById(R.id.vp));
        assertTrue(shown, shown.contains("碎花连衣裙") && shown.contains("休闲卫衣"));
        assertFalse(shown, shown.contains("每日坚果"));
    }

    @Test
    public void allCategoriesLeafOpensItsCategoryTab() {
        Ui.logIn(mHost);
        Activity more = Ui.open(mHost, MoreClassificationActivity.class);
        String right = Ui.text(more.findViewById(R.id.rlv));
        assertTrue(right, right.contains("女装") && right.contains("连衣裙"));

        // Picking 食品 on the left list must refill the right list, so that 坚果 appears and 连衣裙 goes.
        Ui.tap(more.findViewById(R.id.lv), "食品");
        mHost.pass(500);
        right = Ui.text(more.findViewById(R.id.rlv));
        assertTrue(right, right.contains("坚果"));
        assertFalse(right, right.contains("连衣裙"));

        Ui.tap(more.findViewById(R.id.rlv), "坚果");
        Activity nav = mHost.pass(2500);
        assertTrue("front: " + nav, nav instanceof NavItemActivity);
        ViewPager pager = nav.findViewById(R.id.vp);
        TabLayout tabs = nav.findViewById(R.id.tab);
        // The selected tab is read through the pager's current item and must be the 坚果 leaf that
        // was tapped.
        assertEquals("坚果", tabs.getTabAt(pager.getCurrentItem()).getText().toString());
    }

    @Test
    public void dailyNewListsGoodsOnSale() {
        Ui.logIn(mHost);
        Activity day = Ui.open(mHost, DayNewActivity.class);
        String shown = Ui.text(day.findViewById(R.id.recycler));
        assertTrue(shown, shown.contains("碎花连衣裙") && shown.contains("纯棉T恤"));
        assertFalse(shown, shown.contains("雪纺衬衫"));          // goodsSale 3
    }

    @Test
    public void dailyGroupBuysListsGroupGoods() {
        Ui.logIn(mHost);
        // Under position 4 the same DayNewActivity must show the 每日拼团 title and the group goods.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayNewActivity.class).putExtra("position", 4);
        Activity day = Ui.open(mHost, intent);
        assertEquals("每日拼团", ((android.widget.TextView) day.findViewById(R.id.tv_title)).getText().toString());
        String shown = Ui.text(day.findViewById(R.id.recycler));
        assertTrue(shown, shown.contains("高腰半身裙") && shown.contains("牛肉干"));
        assertFalse(shown, shown.contains("纯棉T恤"));
    }

    @Test
    public void cheapGoodsTabsSwitchTheList() {
        Ui.logIn(mHost);
        Activity cheap = Ui.open(mHost, CheapGoodsActivity.class);
        String before = Ui.text(cheap.findViewById(R.id.rlv));     // top list, tomorrow, then the first tab's goods
        Ui.tap(cheap.findViewById(R.id.rlv), "休闲零食");
        mHost.pass(2000);
        String after = Ui.text(cheap.findViewById(R.id.rlv));
        // After the tab switch, the count of 夏威夷果 must rise by one and 休闲卫衣 fall by one. Counts
        // are compared rather than contains, since the same names can also appear in the top and
        // tomorrow parts of the list.
        assertEquals(after, times(before, "夏威夷果") + 1, times(after, "夏威夷果"));
        assertEquals(after, times(before, "休闲卫衣") - 1, times(after, "休闲卫衣"));
    }

    /**
     * Counts how often part occurs in text: the limit -1 keeps trailing empty pieces, so "a果b果"
     * splits into "a", "b" and "" and gives 3 - 1 = 2. part is used as a regular expression, and
     * the names passed here hold no special characters.
     */
    private static int times(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    @Test
    public void recommendedNewShopsOpenTheShop() {
        Ui.logIn(mHost);
        Activity shops = Ui.open(mHost, RecommentNewShopActivity.class);
        String shown = Ui.text(shops.findViewById(R.id.rlv));
        assertTrue(shown, shown.contains("优选旗舰店"));
        assertFalse(shown, shown.contains("零食小铺"));           // not a good shop

        Ui.tap(shops.findViewById(R.id.rlv), "优选旗舰店");
        Activity shop = mHost.pass(2500);
        assertTrue("front: " + shop, shop instanceof MerchantsShopActivity);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanningAShopCodeFromTheGalleryOpensTheShop() throws Exception {
        Ui.logIn(mHost);
        // The code text is a shop link for shopId 1, which must bring up the shop named 优选旗舰店.
        File png = qrPicture("https://m.example.test/pages/shop/index?shopId=1&inviteNum=100001");
        Activity scan = Ui.open(mHost, ScanActivity.class);
        scan.findViewById(R.id.ll_pic).performClick();              // the gallery opens
        mHost.pass(300);
        // The picked result carries the PNG's file URI as its data, as a gallery pick would.
        Intent picked = new Intent().setData(android.net.Uri.fromFile(png));
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        // Robolectric delivers the result under the request code of the started intent that
        // matches this one, so gallery must equal the intent the scan screen started for the
        // picture.
        shadowOf(scan).receiveResult(gallery, Activity.RESULT_OK, picked);
        Activity shop = mHost.pass(3000);
        assertTrue("front: " + shop, shop instanceof MerchantsShopActivity);
        assertEquals("优选旗舰店", ((android.widget.TextView) shop.findViewById(R.id.tv_store_name)).getText().toString());
    }

    /** A picture of a QR code in the app's files, as a user would pick it from the gallery. */
    private static File qrPicture(String text) throws Exception {
        // ZXing sizes the code to a 300 by 300 matrix, so each matrix cell maps to one pixel of
        // the bitmap below.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set cells become opaque black and unset cells opaque white, giving a dark code
                // on a light ground.
                bitmap.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // The file goes in the app's files directory; an existing qr.png there is overwritten.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality of 100 and the code's edges stay
            // sharp.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
