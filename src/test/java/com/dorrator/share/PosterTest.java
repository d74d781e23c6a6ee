/*
 * Robolectric tests that open the poster template screen with a goods' extras, check its pictures
 * and templates, and save a poster to the pictures folder. One test logs in through the login
 * screen and grants storage before saving; the other logs in through the host, saves through the
 * share choice before storage is granted, and hands the dialog result and the permission answer to
 * the poster by hand through Robolectric shadows. Both end by checking the success toast and that
 * exactly one pkmb_ JPEG was written.
 */
package com.dorrator.share;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.AppHost;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.LoginActivity;
import com.dorrator.activity.SharePosterTemplateActivity;
import com.dorrator.dialog.TemplateShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods poster: pictures from the server, a template chosen, the poster saved as a JPEG. */
@RunWith(RobolectricTestRunner.class)
public class PosterTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        AppHost.useServer();
        // Unlike the other test classes, setUp does not log in; each test logs in its own way.
        mHost = new AppHost();
    }

    /** The poster templates, with the extras ShareActivity (ll_haibao) passes from a goods page. */
    private Activity openPosterTemplates() {
        // The title and shop name set here come back in the template texts checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePosterTemplateActivity.class);
        intent.putExtra("posterType", 2);
        intent.putExtra("thumbString", "");
        intent.putExtra("title", "碎花连衣裙");
        intent.putExtra("urlString", "http://127.0.0.1/share/goods/1");
        intent.putExtra("goodsPrice", "129.00");
        intent.putExtra("description", "碎花连衣裙");
        intent.putExtra("shopName", "优选旗舰店");
        intent.putExtra("sharePrice", "");
        intent.putExtra("goodsId", "1");
        mHost.start(intent);
        // A fixed 3 second pass, not polling; the picture checks below need the answers to have
        // arrived by then.
        Activity poster = mHost.pass(3000);
        assertTrue("front: " + poster, poster instanceof SharePosterTemplateActivity);
        return poster;
    }

    @Test
    public void chooseATemplateAndSaveThePoster() throws Exception {
        Activity login = mHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        mHost.pass(3000);
        // The app must hold a user before the poster screen opens.
        assertNotNull(PkmbApplication.getInstance().getUser_2());

        Activity poster = openPosterTemplates();

        // The goods pictures arrive and load
        RecyclerView pictures = poster.findViewById(R.id.rlv_good);
        assertEquals(3, pictures.getAdapter().getItemCount());
        // The adapter count and the label both say three pictures.
        assertEquals("商品图片(3)", ((TextView) poster.findViewById(R.id.tv_count)).getText().toString());
        assertNotNull(((ImageView) poster.findViewById(R.id.iv_goods_icon1)).getDrawable());
        assertEquals("碎花连衣裙", ((EditText) poster.findViewById(R.id.et1)).getText().toString());

        // Vertical templates, the third one
        poster.findViewById(R.id.tv_ver_type).performClick();
        mHost.pass(300);
        RecyclerView templates = poster.findViewById(R.id.rlv_vertical);
        assertEquals(8, templates.getAdapter().getItemCount());
        // Position 2 is the third template; its view holder exists only while that item is laid
        // out.
        templates.findViewHolderForAdapterPosition(2).itemView.performClick();
        mHost.pass(300);
        // Choosing the third template shows its layout and hides the first one.
        assertEquals(View.VISIBLE, poster.findViewById(R.id.rl_ver_tem_3).getVisibility());
        assertEquals(View.GONE, poster.findViewById(R.id.rl_ver_tem_1).getVisibility());
        assertEquals("碎花连衣裙", ((EditText) poster.findViewById(R.id.et_v3)).getText().toString());
        assertEquals("优选旗舰店", ((TextView) poster.findViewById(R.id.tv_shop_name_v3)).getText().toString());

        // Save, with the storage permission granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        poster.findViewById(R.id.iv_download).performClick();
        mHost.pass(300);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        File[] saved = savedPoster();
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // The file's first two bytes must be FF and D8.
            assertEquals(0xFF, in.read());          // JPEG start-of-image marker
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void saveThePosterFromTheShareChoiceWhileAskedForStorage() throws Exception {
        mHost.logIn("13800000044");                      // no red packets to show over the poster
        Activity poster = openPosterTemplates();

        // 分享 → 保存海报, before the storage permission is granted
        poster.findViewById(R.id.tv_title1).performClick();
        // pass returns the front activity, which must be the share choice dialog.
        Activity choice = mHost.pass(800);
        assertTrue("front: " + choice, choice instanceof TemplateShareActivity);
        choice.findViewById(R.id.ll_save).performClick();
        // Tapping save finishes the choice dialog with its result set.
        assertTrue(choice.isFinishing());
        // Robolectric does not deliver the result by itself, so the choice's intent, result code
        // and result data are handed to the poster here.
        shadowOf(poster).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        mHost.pass(300);
        // The poster must stay open while its permission request waits for an answer.
        assertFalse("poster closed while asking for storage", poster.isFinishing());

        // The user grants the permission that the poster asked for
        ShadowActivity.PermissionsRequest asked = shadowOf(poster).getLastRequestedPermission();
        // The save choice must have made the poster ask for a permission.
        assertNotNull(asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros and PERMISSION_GRANTED is 0, so every requested permission
        // reads as granted.
        int[] granted = new int[asked.requestedPermissions.length];        // all PERMISSION_GRANTED
        // Called directly, since the shadow records the request but nothing answers it.
        poster.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        mHost.pass(300);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Called for its checks only: exactly one poster file.
        savedPoster();
    }

    /** The one poster saved to the pictures folder. */
    private static File[] savedPoster() {
        // Lists files named pkmb_ and ending in .jpg in the external pictures folder; listFiles
        // gives null when the folder is missing, which assertNotNull reports.
        File[] saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.startsWith("pkmb_") && name.endsWith(".jpg"));
        assertNotNull(saved);
        // A second saved poster or a leftover file fails the test.
        assertEquals(1, saved.length);
        return saved;
    }
}
