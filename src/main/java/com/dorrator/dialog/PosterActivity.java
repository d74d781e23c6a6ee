/*
 * Shows a single-layout product poster filled from intent extras, with actions to save it as a
 * JPEG or send it as an image through the WeChat SDK. initData fills the bound views, and the
 * click handler dispatches either to sharing or to a storage permission check. The permission
 * result feeds back into the same save routine. Both save and share capture the root view bound to
 * mView as a bitmap. The SDK handle is created on the first share and released in onDestroy.
 */
package com.dorrator.dialog;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.utils.AppExistUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ToastUtils;
import com.dorrator.utils.Utils;
import com.dorrator.utils.ZXingUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PosterActivity extends BaseDialogActivity {


    @BindView(R.id.rl)
    View mView;

    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.iv_goods_icon)
    ImageView mIvGoodsIcon;
    @BindView(R.id.tv_rmb)
    TextView mTvRmb;
    @BindView(R.id.tv_goods_name)
    TextView mTvName;

    private String TAG = PosterActivity.class.getSimpleName();
    private String mThumbString;
    private String mTitle;
    private String mUrlString;
    private String mGoodsPrice;
    private String description;
    private IWXAPI iwxapi;


    @Override
    protected int setHeight() {
        // The result is truncated to an int: 90% of a 1920-pixel display height is 1728, and the
        // width is the full display width.
        return (int) (mDisplay.getHeight() * 0.9);
    }

    @Override
    protected int setWidth() {
        return mDisplay.getWidth();
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return 0;
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected int setRootResID() {
        return R.layout.poster_dialog_acitvity;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mThumbString = intent.getStringExtra("thumbString");
        mTitle = intent.getStringExtra("title");
        mUrlString = intent.getStringExtra("urlString");
        mGoodsPrice = intent.getStringExtra("goodsPrice");
        description = intent.getStringExtra("description");
        ViewGroup.LayoutParams layoutParams = mIvCode.getLayoutParams();
        // The code image uses the image view's layout width and height, so these must be fixed
        // pixel sizes; match_parent and wrap_content are negative constants.
        Bitmap bitmap = ZXingUtils.createQRImage(mUrlString, layoutParams.width, layoutParams.height);
        mIvCode.setImageBitmap(bitmap);
        mTvName.setText(mTitle);
        GlideUtils.portrait(getApplicationContext(), mThumbString, mIvGoodsIcon);
        // The nested small tags shrink the ¥ sign well below the price digits; a null price is
        // appended as the text "null" by string concatenation.
        String s = "<small><small><small>¥ </small></small></small>" + mGoodsPrice;
        mTvRmb.setText(Html.fromHtml(s));

    }

    @OnClick({R.id.ll_close, R.id.ll_wx, R.id.ll_wx_circle, R.id.ll_wx_chat, R.id.ll_download})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.ll_download:
                checkPermission();
                break;
            case R.id.ll_wx:
                shareWx();
                break;
            case R.id.ll_wx_chat:
                shareWxChat();
                break;
            case R.id.ll_wx_circle:
                break;
        }


    }


    private void shareWxChat() {

        if (AppExistUtils.isWeixinAvilible(getApplicationContext())) {
            // WXSceneTimeline sends to the shared timeline, while shareWx uses WXSceneSession for
            // a single chat.
            weixinImg(SendMessageToWX.Req.WXSceneTimeline);
        } else {
            ToastUtils.showSafeToast(getApplicationContext(), "未安装微信,无法分享");
        }
    }

    private void shareWx() {
        if (AppExistUtils.isWeixinAvilible(getApplicationContext())) {
            weixinImg(SendMessageToWX.Req.WXSceneSession);
        } else {
            ToastUtils.showSafeToast(getApplicationContext(), "未安装微信,无法分享");
        }
    }

    /**
     * Captures the poster view and sends the full bitmap as the image, with a 150x150 scaled copy
     * as the thumbnail, to the scene given by flag. The handle is created once, then reused. The
     * full bitmap is recycled after sendReq, so it cannot be drawn or compressed again.
     */
    private void weixinImg(int flag) {
        Bitmap bitmap = Utils.getBitmap(mView);
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", true);
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = flag;
        iwxapi.sendReq(req);
        bitmap.recycle();
    }

    private String buildTransaction(final String type) {
        // Gives "img" followed by the current millis, so each request has a distinct transaction
        // id; a null type yields the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    /**
     * Returns encoded bytes of bm that try to fit within maxContent. A lossless PNG, for which the
     * quality argument is ignored, is kept if it fits. Otherwise the bitmap is re-encoded as JPEG
     * at quality 100, 90 and so on down to 20, stopping at the first size that fits. If even
     * quality 20 is too large, the loop breaks and those bytes are returned over the limit.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int maxContent) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int quality = 100;
        while (baos.toByteArray().length > maxContent) {
            if (quality == 10) {
                break;
            }
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        return baos.toByteArray();
    }


    /**
     * onRequestPermissionsResult matches this code by its literal 12, so changing one requires
     * changing the other.
     */
    private int REQUEST_CODE_CONTACT = 12;
    boolean hasePermissionDismiss = false;

    /**
     * Below API 23 storage access is granted at install, so the save runs at once. From API 23
     * both permissions are requested whenever either is missing, and the save resumes in
     * onRequestPermissionsResult.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                    .permission.READ_EXTERNAL_STORAGE};
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            if (mPermissionList.size() > 0) {
                requestPermissions(permissions, REQUEST_CODE_CONTACT);
            } else {
                downloadImg();
            }
        } else {
            downloadImg();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 12:

                // An empty result array, as for an interrupted request, does nothing; any single
                // denial shows the settings toast instead of saving.
                if (grantResults.length > 0) {
                    hasePermissionDismiss = false;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            hasePermissionDismiss = true;
                        }
                    }
                    if (hasePermissionDismiss) {
                        DataUtil.getInstance().showToast(getApplicationContext(), "您的获取存储权限未允许，请打开设置开启权限，然后再回来保存海报");
                    } else {
                        downloadImg();
                    }
                }
        }
    }

    private void downloadImg() {

        String savePath;
        Bitmap bitmap = Utils.getBitmap(mView);
        // The image is saved under external storage /Pictures as pkmb_ plus the current millis, as
        // JPEG at quality 90.
        savePath = Environment.getExternalStorageDirectory() + File
                .separator + "Pictures" + File.separator + "pkmb_" + System.currentTimeMillis() + ".jpg";
        boolean isSuccess = Utils.saveBitemToPhone(getApplicationContext(), savePath, bitmap,
                Bitmap.CompressFormat.JPEG, 90);
        if (isSuccess) {
            DataUtil.getInstance().showToast(getApplicationContext(), "保持海报成功！");
        } else {
            DataUtil.getInstance().showToast(getApplicationContext(), "保持海报失败！");
        }
        // The dialog closes after a save attempt whether or not it succeeded; sharing leaves it
        // open.
        finish();

    }






    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the SDK handle made in weixinImg; the field is null here if the user never
        // shared.
        if (iwxapi != null) {
            iwxapi.detach();
            iwxapi = null;
        }


    }
}
