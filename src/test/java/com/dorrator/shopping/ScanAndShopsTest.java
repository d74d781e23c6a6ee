/*
 * Robolectric tests that drive the scanner screen and the recommended-new-shops screen through
 * their views, with AppHost.useServer called and a fresh AppHost built before each test. The
 * scanner gets gallery pictures from two helpers. picture paints a zxing QR matrix pixel by pixel
 * into a PNG in the app's files. pickPicture taps the gallery button and hands that file back as
 * the activity result. After each action the test lets time pass on the host, then checks which
 * screen is in front and what its views show.
 */
package com.dorrator.shopping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.home.ScanActivity;
import com.dorrator.activity.home.home_1_5.RecommentNewShopActivity;
import com.dorrator.activity.task.DiscountsActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a shop's discount-bill code from the gallery; searching the recommended new shops. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")      // a tall screen, so that whole lists are laid out
public class ScanAndShopsTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        AppHost.useServer();
        // A new host for every test; each helper below takes this one.
        mHost = new AppHost();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanningADiscountCodeOpensTheShopsBill() throws Exception {
        // Ui.logIn logs in the 13800000000 account before the scanner opens.
        Ui.logIn(mHost);
        Activity scan = Ui.open(mHost, ScanActivity.class);

        // With null text, picture gets no matrix and paints every pixel white, so the decoder
        // finds nothing.
        pickPicture(scan, picture(null));                          // a picture with no code in it
        // A failed decode must leave the scanner in front and show this toast.
        assertEquals("未能识别图中二维码", ShadowToast.getTextOfLatestToast());
        assertTrue("front: " + mHost.front(), mHost.front() instanceof ScanActivity);

        // The same scanner instance takes a second result. This link has shopId=2 before
        // inviteNum, and the next test reverses the order.
        pickPicture(scan, picture("https://m.example.test/pages/bidDiscount/BidDiscount?shopId=2&inviteNum=100001"));
        Activity bill = mHost.pass(2000);
        assertTrue("front: " + bill, bill instanceof DiscountsActivity);
        // Either flag is enough, since the scanner may still be finishing or may already be
        // destroyed after the wait.
        assertTrue(scan.isFinishing() || scan.isDestroyed());
        assertEquals("零食小铺", ((TextView) bill.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanningADiscountCodeWithTheInviteNumberBeforeTheShopOpensTheShopsBill() throws Exception {
        mHost.logIn("13800000002");                                // 阿明, who has no red packet to show over the scanner
        Activity scan = Ui.open(mHost, ScanActivity.class);
        // Here from=share comes first and inviteNum comes before shopId, so the same bill must
        // open whatever the order of the parameters.
        pickPicture(scan, picture("https://m.example.test/pages/bidDiscount/BidDiscount?from=share&inviteNum=100001&shopId=2"));
        Activity bill = mHost.pass(2000);
        assertTrue("front: " + bill, bill instanceof DiscountsActivity);
        assertEquals("零食小铺", ((TextView) bill.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void searchingTheRecommendedNewShopsByName() {
        Ui.logIn(mHost);
        Activity shops = Ui.open(mHost, RecommentNewShopActivity.class);
        View list = shops.findViewById(R.id.rlv);
        // The whole visible text of the list is the assertion message, so a failure prints what
        // was shown.
        assertTrue(Ui.text(list), Ui.text(list).contains("优选旗舰店"));

        shops.findViewById(R.id.ll_search).performClick();          // the search box opens
        assertEquals(View.VISIBLE, shops.findViewById(R.id.ll_et).getVisibility());
        EditText box = shops.findViewById(R.id.et_search);
        // typeAndEnter sets the text, then sends Enter down and up, so the search runs on the key
        // press.
        Ui.typeAndEnter(box, "小铺");                               // no recommended shop has that name
        mHost.pass(2000);
        // Neither shop may remain visible after a query that matches no recommended shop.
        assertFalse(Ui.text(list), Ui.text(list).contains("优选旗舰店"));
        assertFalse(Ui.text(list), Ui.text(list).contains("零食小铺"));

        // A partial name in the same box must bring the matching shop back.
        Ui.typeAndEnter(box, "旗舰");
        mHost.pass(2000);
        assertTrue(Ui.text(list), Ui.text(list).contains("优选旗舰店"));
    }

    /** As the gallery does: hands the picked picture back to the scanner. */
    private void pickPicture(Activity scan, File png) {
        // Taps the gallery button and lets 300 ms pass, so the scanner's request is started before
        // the result is delivered.
        scan.findViewById(R.id.ll_pic).performClick();
        mHost.pass(300);
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        shadowOf(scan).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // 1000 ms for the scanner to read and decode the file.
        mHost.pass(1000);
    }

    /** A picture in the app's files: a QR code of the text, or a blank one when text is null. */
    private static File picture(String text) throws Exception {
        // Null text gives no matrix. Otherwise zxing encodes the text into a 300 by 300 QR matrix.
        BitMatrix m = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // 0xFF000000 is opaque black where the matrix bit is set, and 0xFFFFFFFF is opaque
                // white everywhere else.
                bitmap.setPixel(x, y, m != null && m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // The file name is fixed per kind, blank.png or code.png, so a later code picture
        // overwrites the earlier one.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), (text == null ? "blank" : "code") + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
