/*
 * Shows a shareable product poster, choosing the layout from the posterType extra and filling it
 * from intent extras. The user can save the poster as a JPEG or send it as an image through the
 * WeChat SDK. setRootResID records the poster type in mType, and initData later reads it to fill
 * the type-specific views, so the layout choice and the data filling must agree. Saving and
 * sharing both capture the root view bound to mView as a bitmap, so they show whatever initData
 * put on screen. Saving goes through a storage permission check whose answer arrives in
 * onRequestPermissionsResult, and the lazily created SDK handle is released in onDestroy.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Poster2Activity extends BaseDialogActivity {

    /**
     * Root of the poster layout; its bitmap is what gets saved or shared.
     */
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
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    private String TAG = Poster2Activity.class.getSimpleName();
    private String mThumbString;
    private String mTitle;
    private String mUrlString;
    private String mGoodsPrice;
    private String description;
    private IWXAPI iwxapi;
    private TextView mTvGoodType;
    private int mType;


    /**
     * Each id here must exist in every layout that setRootResID can return, because the binding
     * looks them all up as required views.
     */
    @OnClick({R.id.ll_close, R.id.ll_wx, R.id.ll_wx_chat, R.id.ll_download})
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
        }
    }

    private void shareWxChat() {

        if (AppExistUtils.isWeixinAvilible(getApplicationContext())) {
            // WXSceneTimeline sends to the shared timeline rather than to a single chat, which
            // shareWx does with WXSceneSession.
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
     * Captures the poster view and sends it to the scene given by flag, with the full bitmap as
     * the image and a 150x150 scaled copy as the thumbnail. The API handle is created on first use
     * and reused until onDestroy detaches it. The full bitmap is recycled right after sendReq, so
     * it cannot be drawn or compressed again.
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
        req.transaction = Utils.buildTransaction("img");
        req.message = msg;
        req.scene = flag;
        iwxapi.sendReq(req);
        bitmap.recycle();
    }

    /**
     * onRequestPermissionsResult matches this code by its literal value 12, so the two must be
     * changed together.
     */
    private int REQUEST_CODE_CONTACT = 12;
    /**
     * Set when any requested permission comes back denied, and reset at the start of each result.
     */
    boolean hasePermissionDismiss = false;

    /**
     * Below API 23 storage permission is granted at install, so the image is saved at once. From
     * API 23, if either permission is missing, both are requested (not only the missing ones), and
     * saving continues in onRequestPermissionsResult.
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

                // An empty result array, which arrives when the request is interrupted, leads to
                // neither the toast nor a save.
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
        // The path is external storage /Pictures/pkmb_ followed by the current millis and .jpg, so
        // each save gets a new file unless two happen in the same millisecond. The image is saved
        // as JPEG at quality 90. The result only selects the success or failure toast, and the
        // dialog stays open.
        Bitmap bitmap = Utils.getBitmap(mView);
        savePath = Environment.getExternalStorageDirectory() + File
                .separator + "Pictures" + File.separator + "pkmb_" + System.currentTimeMillis() + ".jpg";
        boolean isSuccess = Utils.saveBitemToPhone(getApplicationContext(), savePath, bitmap,
                Bitmap.CompressFormat.JPEG, 90);
        if (isSuccess) {
            DataUtil.getInstance().showToast(getApplicationContext(), "保存海报成功！");
        } else {
            DataUtil.getInstance().showToast(getApplicationContext(), "保持海报失败！");
        }

    }


    @Override
    protected int setHeight() {
        return 0;
    }

    @Override
    protected int setWidth() {
        return 0;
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
        // mType is stored here for initData. A value of 0, which is also the default when the
        // extra is absent, picks the basic layout; 1 picks the offline layout; any other value,
        // such as 2 or 5, picks the online layout.
        mType = getIntent().getIntExtra("posterType", 0);
        if (mType == 0) {
            return R.layout.poster_dialog_acitvity;
        }
        if (mType == 1) {
            return R.layout.poster_offline_dialog_activity;
        }

        return R.layout.poster_online_dialog_activity;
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
        String shopName = intent.getStringExtra("shopName");


        mTvShopName.setText(shopName);

        // The code image is generated at the image view's layout width and height, so these must
        // be fixed pixel sizes in the layout; match_parent and wrap_content are negative
        // constants.
        ViewGroup.LayoutParams layoutParams = mIvCode.getLayoutParams();


        Bitmap bitmap = ZXingUtils.generateBitmap(mUrlString, layoutParams.width, layoutParams.height, false);
        mIvCode.setImageBitmap(bitmap);
        mTvName.setText(mTitle);
        GlideUtils.portrait(getApplicationContext(), mThumbString, mIvGoodsIcon);

        // The three nested small tags shrink the currency sign three steps relative to the price
        // digits.
        String s = "<small><small><small>¥ </small></small></small>" + mGoodsPrice;
        mTvRmb.setText(Html.fromHtml(s));

        // Only type 1 has a goods-type label: "3" shows 自 and "2" shows 外. Any other value,
        // including a missing extra turned into "", leaves the layout's text unchanged.
        if (mType == 1) {
            mTvGoodType = (TextView) findViewById(R.id.tv_good_type);
            String goodType = getIntent().getStringExtra("goodType");
            if (goodType == null) {
                goodType = "";
            }
            if (goodType.equals("3")) {
                mTvGoodType.setText("自");
            } else if (goodType.equals("2")) {
                mTvGoodType.setText("外");
            }

        } else if (mType == 2) {
            TextView shareRmb = (TextView) findViewById(R.id.tv_share_rmb);
            String earnRmb = getIntent().getStringExtra("sharePrice");
            if (earnRmb == null || earnRmb.equals("")) {
                earnRmb = "";
            } else {
                earnRmb = "赚" + earnRmb;
            }

            shareRmb.setText(earnRmb);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the SDK handle created in weixinImg; the field is null here if the user never
        // shared.
        if (iwxapi != null) {
            iwxapi.detach();
            iwxapi = null;
        }


    }
}
