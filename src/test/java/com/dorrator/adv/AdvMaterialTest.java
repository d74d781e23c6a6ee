/*
 * Covers the material library and the screens that feed it: adding a gallery photo to the library
 * or to a placed order's ad slot, making goods posters from favourites or from a hot keyword, and
 * adding an invoice head. Screens are reached by taps and read from the screen pass hands back,
 * and finished screens return their results through Adv.giveResult. The gallery lies outside the
 * app, so pickPhoto writes a small PNG to the cache and delivers it as the result of the screen's
 * content request. Lists filled from the server are polled with waitFor or Adv.waitForText, and
 * fragment tabs are found in the fragment manager by their position argument.
 */
package com.dorrator.adv;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.R;
import com.dorrator.activity.PictureBrowseActivity;
import com.dorrator.activity.mine.adv.AdvCollectionActivity;
import com.dorrator.activity.mine.adv.AdvInvoiceInfoActivity;
import com.dorrator.activity.mine.adv.AdvInvoiceTitleActivity;
import com.dorrator.activity.mine.adv.AdvMaterialActivity;
import com.dorrator.activity.mine.adv.AdvOrderDetailActivity;
import com.dorrator.activity.mine.adv.AdvPointDetailActivity;
import com.dorrator.activity.mine.adv.AdvSearchGoodActivity;
import com.dorrator.activity.mine.adv.AdvSearchHomeGoodActivity;
import com.dorrator.activity.mine.adv.AdvSelectUploadContentListActivity;
import com.dorrator.activity.mine.adv.AdvTemplateActivity;
import com.dorrator.activity.mine.adv.AdvUploadActivity;
import com.dorrator.dialog.adv.AdvPromptActivity;
import com.dorrator.dialog.adv.AdvSelectInvoiceTypeActivity;
import com.dorrator.fragment.mine.adv.AdvMaterialItemFragment;
import com.dorrator.fragment.mine.adv.AdvSelectGoodFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ad materials and what feeds them: the material library (add from the gallery, delete), changing
 * the ad of a placed order with a new photo, goods posters (favourites, hot keywords) and invoice
 * heads. Seeded: order 8302 (未开始, point 8002, 横屏B material 8102), favourite goods 2 纯棉T恤.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvMaterialTest {
    /** A 1×1 PNG, the picture the user picks in the gallery. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    /**
     * Host for the current test, rebuilt and signed in by setUp.
     */
    private AppHost mHost;

    @Before
    public void setUp() {
        AppHost.useServer();
        mHost = new AppHost();
        Adv.logIn(mHost);
        // Storage and camera permissions are granted up front, so no permission request stops a
        // photo pick or a poster save.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void libraryAddsAPhotoFromTheGalleryAndDeletesIt() throws IOException {
        FragmentActivity library = (FragmentActivity) Adv.open(mHost, AdvMaterialActivity.class, null);
        ((TabLayout) library.findViewById(R.id.tab)).getTabAt(2).select();       // 横屏A (attrType 0)
        // The pass lets the selected tab's fragment be created and show its grid.
        mHost.pass(1000);
        AdvMaterialItemFragment tab = null;
        for (Fragment f : library.getSupportFragmentManager().getFragments()) {
            // Picks the item fragment whose position argument is 0; if several matched, the last
            // one found wins.
            if (f instanceof AdvMaterialItemFragment && f.getArguments().getInt("position") == 0) {
                tab = (AdvMaterialItemFragment) f;
            }
        }
        // Without a matching fragment tab stays null and the test stops here.
        assertNotNull(tab);
        RecyclerView grid = tab.getView().findViewById(R.id.rlv);
        // The count before the add, so the checks below compare against it.
        int before = grid.getAdapter().getItemCount();

        tab.getView().findViewById(R.id.iv_add).performClick();
        Activity sources = mHost.pass(1000);
        assertTrue("front: " + sources, sources instanceof AdvSelectUploadContentListActivity);
        // Opened from the library, the source chooser hides its own material-library entry.
        assertEquals(View.GONE, sources.findViewById(R.id.ll_adv_material).getVisibility());
        pickPhoto(sources);
        Adv.giveResult(mHost, sources, library);
        // Uploading and reloading take time, so the grid is polled for up to 8000 ms for one more
        // item; 3 before means waiting for 4.
        waitFor(() -> grid.getAdapter().getItemCount() == before + 1, 8000);
        assertEquals(before + 1, grid.getAdapter().getItemCount());

        mHost.pass(300);
        // The new item sits at the end, index before, so findViewByPosition(before) is the added
        // photo; tapping its content opens the picture browser.
        grid.getLayoutManager().findViewByPosition(before).findViewById(R.id.rl_content).performClick();
        Activity browse = mHost.pass(1000);
        assertTrue("front: " + browse, browse instanceof PictureBrowseActivity);
        // Deleting in the browser and handing its result back makes the library reload, bringing
        // the count back to before.
        browse.findViewById(R.id.tv_delete).performClick();
        mHost.pass(300);
        Adv.giveResult(mHost, browse, library);
        waitFor(() -> grid.getAdapter().getItemCount() == before, 5000);
        assertEquals(before, grid.getAdapter().getItemCount());
    }

    @Test
    public void changeTheAdOfAnOrderWithANewPhoto() throws IOException {
        Intent extras = new Intent();
        extras.putExtra("id", "8302");
        Activity detail = Adv.open(mHost, AdvOrderDetailActivity.class, extras);
        // text joins every TextView with a line break, so the status is trimmed before it is
        // compared with 待播放.
        assertEquals("待播放", Adv.waitForText(mHost, detail.findViewById(R.id.tv_status), "待播放", 5000).trim());
        String shown = Adv.waitForText(mHost, detail.getWindow().getDecorView(), "海岸城购物中心", 3000);
        // The seeded order 8302 must show point 8002's name and the paid amount 490.00.
        assertTrue(shown, shown.contains("海岸城购物中心") && shown.contains("实付金额：¥490.00"));

        detail.findViewById(R.id.tv_change).performClick();
        Activity upload = mHost.pass(2500);
        assertTrue("front: " + upload, upload instanceof AdvUploadActivity);
        // Opened from an order, the upload screen's next button reads 确认提交 and the 横屏B slot
        // already shows the order's material.
        assertEquals("确认提交", ((TextView) upload.findViewById(R.id.tv_next)).getText().toString());
        assertEquals(View.VISIBLE, upload.findViewById(R.id.iv_horizontal1).getVisibility());   // the 横屏B ad now

        upload.findViewById(R.id.rl_horizontal1).performClick();
        Activity sources = mHost.pass(2000);
        assertTrue("front: " + sources, sources instanceof AdvSelectUploadContentListActivity);
        // The count on the chooser must parse as an integer of at least 1.
        assertTrue(Integer.parseInt(((TextView) sources.findViewById(R.id.tv_count)).getText().toString()) >= 1);
        pickPhoto(sources);
        Adv.giveResult(mHost, sources, upload);
        View loading = upload.findViewById(R.id.ll_loading_two);
        // The loading overlay goes away once the photo is uploaded and saved, so it is polled for
        // up to 8000 ms before submitting.
        waitFor(() -> loading.getVisibility() != View.VISIBLE, 8000);           // uploaded and saved

        upload.findViewById(R.id.tv_next).performClick();
        mHost.pass(2000);
        // Submitting must show the success toast, finish this detail screen and bring up a new one
        // for the same order whose status reads 待审核.
        assertEquals("更换广告成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        Activity reopened = mHost.front();
        // reopened != detail makes sure a new detail screen is in front, not the finished one.
        assertTrue("front: " + reopened, reopened instanceof AdvOrderDetailActivity && reopened != detail);
        assertEquals("待审核", Adv.waitForText(mHost, reopened.findViewById(R.id.tv_status), "待审核", 5000).trim());
    }

    /**
     * Native graphics mode gives the poster a real on-screen rect and the template thumbnails real
     * pixels to compare.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFavouriteGoodsMakesAPosterThatIsSaved() {
        Intent extras = new Intent();
        // attrType 1 leads to a template with the et_v1 fields; the hot keyword test's attrType 0
        // leads to et1 instead.
        extras.putExtra("attrType", 1);
        Activity search = Adv.open(mHost, AdvSearchHomeGoodActivity.class, extras);
        search.findViewById(R.id.tv_collection).performClick();
        Activity favourites = mHost.pass(2500);
        assertTrue("front: " + favourites, favourites instanceof AdvCollectionActivity);
        RecyclerView grid = favourites.findViewById(R.id.rlv);
        assertTrue(Adv.text(grid), Adv.text(grid).contains("纯棉T恤"));
        // clickItem taps the row, or its tv_lab child when the row has no click listener of its
        // own.
        clickItem(grid, "纯棉T恤");

        Activity template = mHost.pass(2500);
        assertTrue("front: " + template, template instanceof AdvTemplateActivity);
        assertEquals("纯棉T恤", ((TextView) template.findViewById(R.id.et_v1)).getText().toString());
        assertTrue(((TextView) template.findViewById(R.id.tv_count)).getText().toString().contains("(3)"));
        assertTrue(template.findViewById(R.id.iv_code_v1).getGlobalVisibleRect(new Rect()));       // the poster shows
        RecyclerView thumbs = template.findViewById(R.id.rlv_vertical);                   // templates told apart
        // Each thumbnail's top-left pixel goes into a set; as many distinct colours as thumbnails
        // means no two templates share that pixel, so 4 thumbnails need 4 colours.
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (int i = 0; i < thumbs.getChildCount(); i++) {
            colours.add(((BitmapDrawable) ((ImageView) thumbs.getChildAt(i).findViewById(R.id.iv)).getDrawable()).getBitmap().getPixel(0, 0));
        }
        assertEquals(thumbs.getChildCount(), colours.size());
        // The download button saves the poster, confirmed by the 保存成功！ toast.
        template.findViewById(R.id.iv_download).performClick();
        mHost.pass(500);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPosterMadeFromTheUploadScreenFillsItsSlot() {
        Intent extras = new Intent();
        extras.putExtra("adScreenPointId", "8001");                 // a vertical (竖屏A) point
        Adv.open(mHost, AdvPointDetailActivity.class, extras).findViewById(R.id.tv_immediately).performClick();
        Activity upload = mHost.pass(2000);
        assertTrue("front: " + upload, upload instanceof AdvUploadActivity);
        upload.findViewById(R.id.rl_vertical).performClick();
        // Each pass hands back the new front screen and is tapped at once: source chooser, goods
        // poster search, then favourites.
        mHost.pass(1500).findViewById(R.id.rl_select_good).performClick();
        mHost.pass(2000).findViewById(R.id.tv_collection).performClick();
        clickItem(mHost.pass(2500).findViewById(R.id.rlv), "纯棉T恤");
        Activity template = mHost.pass(2500);
        assertTrue("front: " + template, template instanceof AdvTemplateActivity);

        template.findViewById(R.id.tv_title1).performClick();                  // 下一步
        assertEquals(upload, mHost.pass(1500));                                // the same upload screen, singleTask
        // Back on the same upload screen, the vertical slot must now show the poster.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.iv_vertical).getVisibility());
    }

    @Test
    public void aGoodsPosterFromTheLibraryOpensTheUploadScreen() {
        mHost.tab(1).findViewById(R.id.ll_material).performClick();            // 广告 → 素材库
        FragmentActivity library = (FragmentActivity) mHost.pass(2500);
        assertTrue("front: " + library, library instanceof AdvMaterialActivity);
        for (Fragment f : library.getSupportFragmentManager().getFragments()) {
            // The add button is tapped on every fragment whose position argument is 1, which opens
            // the source chooser.
            if (f instanceof AdvMaterialItemFragment && f.getArguments().getInt("position") == 1) {   // tab 1
                f.getView().findViewById(R.id.iv_add).performClick();
            }
        }
        mHost.pass(1500).findViewById(R.id.rl_select_good).performClick();   // 商品海报
        mHost.pass(2000).findViewById(R.id.tv_collection).performClick();    // 收藏
        clickItem(mHost.pass(2500).findViewById(R.id.rlv), "纯棉T恤");
        Activity template = mHost.pass(2500);
        assertTrue("front: " + template, template instanceof AdvTemplateActivity);

        template.findViewById(R.id.tv_title1).performClick();                  // 下一步
        Activity upload = mHost.pass(1500);
        assertTrue("front: " + upload, upload instanceof AdvUploadActivity);   // a new upload screen
        // Started from the library, the template opens a new upload screen whose img_url extra is
        // the path of the saved poster, and that file must exist.
        assertTrue(new File(upload.getIntent().getStringExtra("img_url")).isFile());   // with the saved poster
    }

    @Test
    public void aHotKeywordFindsGoodsForAPoster() {
        Intent extras = new Intent();
        extras.putExtra("attrType", 0);
        Activity search = Adv.open(mHost, AdvSearchHomeGoodActivity.class, extras);
        RecyclerView hot = search.findViewById(R.id.rlv_hot);
        assertTrue(Adv.text(hot), Adv.text(hot).contains("坚果"));
        // Tapping the hot keyword must open the goods search result for it.
        clickItem(hot, "坚果");

        Activity found = mHost.pass(2500);
        assertTrue("front: " + found, found instanceof AdvSearchGoodActivity);
        RecyclerView list = goodsList(found);
        String goods = Adv.text(list);
        // The result must list 每日坚果 and nothing from the dress search.
        assertTrue(goods, goods.contains("每日坚果") && !goods.contains("连衣裙"));
        clickItem(list, "每日坚果");
        Activity template = mHost.pass(2500);
        assertTrue("front: " + template, template instanceof AdvTemplateActivity);
        // This search began with attrType 0, so the name fills et1.
        assertEquals("每日坚果", ((TextView) template.findViewById(R.id.et1)).getText().toString());   // a 横屏 poster
    }

    /** The user searches again before the first search has answered: only the second one's goods show. */
    @Test
    public void aSecondSearchBeforeTheFirstAnswersShowsOnlyItsGoods() {
        mHost.tab(1).findViewById(R.id.ll_material).performClick();            // 广告 → 素材库
        FragmentActivity library = (FragmentActivity) mHost.pass(2500);
        for (Fragment f : library.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdvMaterialItemFragment && f.getArguments().getInt("position") == 1) {
                f.getView().findViewById(R.id.iv_add).performClick();
            }
        }
        mHost.pass(1500).findViewById(R.id.rl_select_good).performClick();   // 商品海报
        // The keyword search opens the goods result, whose first tab's list is read afterwards.
        clickItem(mHost.pass(2000).findViewById(R.id.rlv_hot), "坚果");
        Activity found = mHost.pass(2500);
        assertTrue("front: " + found, found instanceof AdvSearchGoodActivity);
        RecyclerView list = goodsList(found);
        TextView keyword = found.findViewById(R.id.et_search);
        keyword.setText("连衣裙");
        // Two searches go out back to back with no pass between, so the first may answer after the
        // second; after the wait only the second search's goods may be listed.
        found.findViewById(R.id.tv_search).performClick();
        keyword.setText("坚果");                                                 // changed the mind at once
        found.findViewById(R.id.tv_search).performClick();
        mHost.pass(2500);
        String goods = Adv.text(list);
        assertTrue(goods, goods.contains("每日坚果") && !goods.contains("连衣裙"));
    }

    /** The goods list of the search result's first tab. */
    private static RecyclerView goodsList(Activity found) {
        RecyclerView list = null;
        // Keeps the last fragment whose position argument is 0; the assertion fails if there is
        // none.
        for (Fragment f : ((FragmentActivity) found).getSupportFragmentManager().getFragments()) {
            if (f instanceof AdvSelectGoodFragment && f.getArguments().getInt("position") == 0) {
                list = f.getView().findViewById(R.id.rlv);
            }
        }
        assertNotNull(list);
        return list;
    }

    @Test
    public void invoiceFormTakesANewHeadFromTheHeadList() {
        mHost.tab(2).findViewById(R.id.mine_vip_third_iv).performClick();   // 广告推广
        mHost.pass(2500).findViewById(R.id.ll_adv_order).performClick();     // 广告订单
        Activity orders = mHost.pass(2500);
        // clickText taps the first view, in depth-first order, whose text is exactly 申请发票.
        Adv.clickText(orders.getWindow().getDecorView(), "申请发票");          // the newest order's
        Activity form = mHost.pass(2500);
        assertTrue("front: " + form, form instanceof AdvInvoiceInfoActivity);
        form.findViewById(R.id.ll_select).performClick();
        Activity heads = mHost.pass(1000);
        assertTrue("front: " + heads, heads instanceof AdvSelectInvoiceTypeActivity);
        String seeded = Adv.text(heads.findViewById(R.id.lv));
        // The head list's text must start with the seeded head of a person, one line per TextView.
        assertTrue(seeded, seeded.startsWith("个人\n个人抬头"));                // the seeded head of a person

        heads.findViewById(R.id.tv_submit).performClick();                      // 添加抬头
        Activity title = mHost.pass(700);
        assertTrue("front: " + title, title instanceof AdvInvoiceTitleActivity);
        // The enterprise type is chosen before the code and bank fields are filled.
        title.findViewById(R.id.cb_enterprise).performClick();
        ((TextView) title.findViewById(R.id.et_title)).setText("深圳海岸广告有限公司");
        ((TextView) title.findViewById(R.id.et_code)).setText("91440300MA5F000001");
        ((TextView) title.findViewById(R.id.et_bank_name)).setText("招商银行深圳分行");
        ((TextView) title.findViewById(R.id.et_bank_account)).setText("6225880000000001");
        mHost.pass(300);                                                         // ButterKnife takes one click at a time
        title.findViewById(R.id.tv_submit).performClick();
        Activity prompt = mHost.pass(700);
        assertTrue("front: " + prompt, prompt instanceof AdvPromptActivity);
        prompt.findViewById(R.id.tv_submit).performClick();
        mHost.pass(200);
        // Results go back innermost first: the prompt to the title form, then the title form to
        // the head list.
        Adv.giveResult(mHost, prompt, title);
        Adv.giveResult(mHost, title, heads);
        ListView list = heads.findViewById(R.id.lv);
        // The head list reloads from the server, so it is polled for up to 5000 ms for the new
        // head.
        waitFor(() -> Adv.text(list).contains("深圳海岸广告有限公司"), 5000);

        Adv.clickRow(list, "深圳海岸广告有限公司");
        mHost.pass(300);
        // Picking the new head and handing it back must fill the form's head, code and bank name.
        Adv.giveResult(mHost, heads, form);
        assertEquals("深圳海岸广告有限公司", ((TextView) form.findViewById(R.id.et_head)).getText().toString());
        assertEquals("91440300MA5F000001", ((TextView) form.findViewById(R.id.et_code)).getText().toString());
        assertEquals("招商银行深圳分行", ((TextView) form.findViewById(R.id.et_bank_name)).getText().toString());
    }

    /** 上传图片 → the gallery (outside the app) → the user's photo comes back to the screen. */
    private void pickPhoto(Activity sources) throws IOException {
        // Tapping 上传图片 sends the gallery request, and the pass lets it go out before the result is
        // given.
        sources.findViewById(R.id.rl_photo).performClick();
        mHost.pass(300);
        // The photo is written to the app's cache as a file the result can point at.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad_photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        // receiveResult finds the request code by matching this intent with the one the screen
        // started for a result, so action, category and type must be the ones the screen sent.
        Intent request = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        // The result is RESULT_OK with a file Uri of the written photo as its data.
        shadowOf(sources).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        mHost.pass(300);
    }

    /** Taps the list item that shows the text. */
    private static void clickItem(RecyclerView list, String text) {
        // Only laid-out children are searched, so items scrolled out of view are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (Adv.text(item).contains(text)) {
                View target = item;
                // A row whose own view has no click listener is tapped on its tv_lab child
                // instead.
                if (!target.hasOnClickListeners()) {
                    target = item.findViewById(R.id.tv_lab);
                }
                target.performClick();
                return;
            }
        }
        // The failure message lists all the text the list shows.
        throw new AssertionError("no item " + text + " in " + Adv.text(list));
    }

    private void waitFor(BooleanSupplier done, long maxMs) {
        // Passes 250 ms at a time until the condition holds or maxMs of wall-clock time has gone;
        // it returns quietly on timeout, so each caller asserts afterwards.
        long end = System.currentTimeMillis() + maxMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            mHost.pass(250);
        }
    }
}
