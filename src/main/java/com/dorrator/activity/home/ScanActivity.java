/*
 * Scans codes with the camera, or from a gallery image the user picks and crops, and turns a link
 * whose path names a shop page or a bid-discount page into the matching screen. init sets the
 * ZBarView delegate, and the camera runs between onStart and onStop. Decoded text from the live
 * preview and from decodeQRCode after the gallery returns both arrive in onScanQRCodeSuccess. Both
 * link kinds get the "shopID" extra from extractShopId. They launch through static advice methods
 * that build an AspectJ join point and skip the start when AspectUtil.isDoubleClick says so.
 */
package com.dorrator.activity.home;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.activity.task.DiscountsActivity;
import com.dorrator.activity.task.MerchantsShopActivity;
import com.dorrator.utils.AspectUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.LogUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    private String TAG = ScanActivity.class.getSimpleName();
    @BindView(R.id.zbarview)
    ZBarView mZBarView;
    @BindView(R.id.iv_flashlight)
    ImageView mIvFlashlight;
    @BindView(R.id.tv_flashlight)
    TextView mTvFlashlight;
    /**
     * Starts false, so the first tap on the flashlight button opens the light; onClick flips it
     * after each toggle.
     */
    private boolean isClick;//闪光灯开关

    @Override
    protected int getContentResourceId() {
        return R.layout.scan_activity_layout;
    }

    @Override
    protected void init() {
        // All barcode types are recognised, so non-QR codes also reach onScanQRCodeSuccess.
        mZBarView.setType(BarcodeType.ALL, null);
        // Routes decode results and camera events to this activity's Delegate methods; onDestroy
        // detaches it again.
        mZBarView.setDelegate(this);
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onDestroy sets mZBarView to null, so each lifecycle hook checks it before touching the
        // view.
        if (mZBarView != null) {
            mZBarView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
            mZBarView.startSpotAndShowRect(); // 显示扫描框并开始识别
        }
    }

    @Override
    protected void onStop() {
        if (mZBarView != null) {
            mZBarView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mZBarView != null) {
            // The delegate is detached before the view is destroyed, so a late decode callback
            // cannot reach this finishing activity; nulling the field afterwards makes the onStart
            // and onStop guards skip the view.
            mZBarView.setDelegate(null);
            mZBarView.onDestroy(); // 销毁二维码扫描控件
            mZBarView = null;
        }
        super.onDestroy();
    }

    /**
     * 处理二维码扫描结果
     *
     * @param result
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtil.i(TAG, "onScanQRCodeSuccess: " + result);
        // Any non-empty text ends the screen through finish() below, even when it matches neither
        // link form; only an empty result leaves the activity open and shows a toast.
        if (!DataUtil.isEmpty(result)) {
            // Each link form needs both "shopId=" and "&inviteNum="; a link with the right path
            // but without either parameter launches nothing, yet the activity still finishes.
            if (result.contains("/pages/shop/index?")) {
                if (result.contains("shopId=") && result.contains("&inviteNum=")) {
                    // The id runs from after "shopId=" to the next "&" or the end of the link.
                    // Example:
                    // "/pages/shop/index?shopId=42&inviteNum=9" gives "42".
                    String shopID = extractShopId(result);
                    Intent shopDetailIntent = new Intent(getApplicationContext(), MerchantsShopActivity.class);
                    shopDetailIntent.putExtra("shopID", shopID);
                    LogUtil.i(TAG, "onScanQRCodeSuccess: shopID " + shopID);
                    // Builds a call join point from the static part made in initJoinPoints, with
                    // this activity as both this and target and the intent as the only argument,
                    // then hands it to shopStartAdvice, which decides whether startActivity runs.
                    JoinPoint joinPoint = Factory.makeJP(shopStartJoinPoint, this, this, shopDetailIntent);
                    shopStartAdvice(this, this, shopDetailIntent, joinPoint, AspectUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
                }
            } else if (result.contains("/pages/bidDiscount/BidDiscount?")) {
                if (result.contains("shopId=") && result.contains("&inviteNum=")) {
                    String shopID = extractShopId(result);
                    Intent shopDetailIntent = new Intent(getApplicationContext(), DiscountsActivity.class);
                    shopDetailIntent.putExtra("shopID", shopID);
                    // Same launch path as the shop branch, using discountStartJoinPoint and
                    // discountStartAdvice; this branch logs no shop id.
                    JoinPoint joinPoint = Factory.makeJP(discountStartJoinPoint, this, this, shopDetailIntent);
                    discountStartAdvice(this, this, shopDetailIntent, joinPoint, AspectUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
                }
            }
            // Runs right after the launch attempt, so the scanner closes even when the
            // double-click check drops the start.
            finish();
        } else {
            DataUtil.getInstance().showToast(getApplicationContext(), "未能识别图中二维码");
        }
    }

    /**
     * Callers check that "shopId=" is present first; without it indexOf gives -1 and start would
     * be 6, the 7 being the length of "shopId=". The search for '&' begins at start, so parameters
     * before shopId do not cut the id short: "?a=1&inviteNum=9&shopId=42" gives "42".
     */
    private static String extractShopId(String result) {
        int start = result.indexOf("shopId=") + 7;
        int end = result.indexOf('&', start);
        return end < 0 ? result.substring(start) : result.substring(start, end);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @OnClick({R.id.ll_back, R.id.ll_pic, R.id.rl_flashlight})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_flashlight:
                // When isClick is true, the light was opened by the previous tap, so this tap
                // restores the plain icon and white text and closes it. Otherwise it shows the
                // open icon with color_D82D11 text and opens it.
                if (isClick) {
                    mIvFlashlight.setImageResource(R.drawable.flashlight);
                    mTvFlashlight.setTextColor(getResources().getColor(R.color.white));
                    mZBarView.closeFlashlight();
                } else {
                    mIvFlashlight.setImageResource(R.drawable.flashlight_open);
                    mTvFlashlight.setTextColor(getResources().getColor(R.color.color_D82D11));
                    mZBarView.openFlashlight();
                }
                isClick = !isClick;
                break;
            case R.id.ll_pic:
                openPhoto();
                break;
        }
    }

    private void openPhoto() {
        // Empties the picture library's cache directory before the gallery opens, so files left
        // from an earlier pick are removed first.
        PictureFileUtils.deleteCacheDirFile(this);
        // Opens the gallery for exactly one image with cropping on; the pick comes back to
        // onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.img_picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 188:
                    // Reads the picked list from the returned intent; only the first entry is
                    // used, since the picker allows a single image.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images != null && images.size() > 0) {
                        // getCutPath is the cropped file, which exists because openPhoto enables
                        // cropping; decodeQRCode reports through the delegate set in init, so
                        // gallery scans get the same link handling as camera scans.
                        String path = images.get(0).getCutPath();
                        mZBarView.decodeQRCode(path);
                    }
                    break;
            }
        }
        // Runs for every result, including cancelled picks and other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Filled once by initJoinPoints from the static initializer and read by Factory.makeJP in
     * onScanQRCodeSuccess.
     */
    private static JoinPoint.StaticPart shopStartJoinPoint;
    private static JoinPoint.StaticPart discountStartJoinPoint;
    /** 特约商户详情跳转*/
    private static final void shopStartAdvice(ScanActivity scanActivity, ScanActivity context, Intent intent, JoinPoint joinPoint, AspectUtil aspectUtil, ProceedingJoinPoint proceedingJoinPoint) {
        // Logs on entry, then starts the shop intent only when AspectUtil.isDoubleClick returns
        // false; a true result drops the start silently. Any Throwable from the check or from
        // startActivity is caught and printed, so it never propagates back to onScanQRCodeSuccess,
        // which finishes anyway.
        LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 1111111111111");
        try {
            boolean b = AspectUtil.isDoubleClick();
            if (!b) {
                LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 00000000000000");
                shopStart(scanActivity,context,intent,proceedingJoinPoint);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /** 砍价详情跳转*/
    private static final void discountStartAdvice(ScanActivity scanActivity, ScanActivity context, Intent intent, JoinPoint joinPoint, AspectUtil aspectUtil, ProceedingJoinPoint proceedingJoinPoint) {
        // Same gate as shopStartAdvice, ending in discountStart.
        LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 1111111111111");
        try {
            boolean b = AspectUtil.isDoubleClick();
            if (!b) {
                LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 00000000000000");
                discountStart(scanActivity,context,intent,proceedingJoinPoint);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static final void shopStart(ScanActivity scanActivity, ScanActivity context, Intent intent,JoinPoint joinPoint) {
        // Only the context argument is used; it is the scanning activity, so the new screen is
        // started from it.
        context.startActivity(intent);
    }

    private static final void discountStart(ScanActivity scanActivity, ScanActivity context, Intent intent,JoinPoint joinPoint) {
        context.startActivity(intent);
    }

    static {
        // Runs once at class load, so both static parts exist before onScanQRCodeSuccess can pass
        // them to Factory.makeJP.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Both static parts describe the same call, startActivity(Intent) on ScanActivity, and
        // differ only in the trailing number given to makeSJP.
        Factory factory = new Factory("ScanActivity.java", ScanActivity.class);
        shopStartJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "com.dorrator.activity.home.ScanActivity", "android.content.Intent", "intent", "", "void"), 67);
        discountStartJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "com.dorrator.activity.home.ScanActivity", "android.content.Intent", "intent", "", "void"), 75);
    }
}
