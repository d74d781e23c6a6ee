/*
 * A bottom share dialog that reads its share content (title, description, thumbnail URL, link,
 * prices and poster options) from the launching Intent and chooses one of two layouts by whether a
 * share price was passed. Taps go to WeChat sharing, link copying, or a poster screen. With a
 * thumbnail URL, a background thread downloads the image and posts the scaled bitmap, or a failure
 * marker, to ShareHandler. The handler then sends the WeChat request, finishes the dialog and
 * calls clearData. clearData clears isRunning, detaches the WeChat API and drops the handler, so a
 * later post from the thread finds a null handler and stops.
 */
package com.dorrator.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.SharePosterTemplateActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.AppExistUtils;
import com.dorrator.utils.AspectUtil;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ToastUtils;
import com.dorrator.utils.Utils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareActivity extends BaseDialogActivity implements View.OnClickListener {
    /**
     * Message 'what' shared by the download thread and ShareHandler; arg1 == 1 means obj holds the
     * bitmap, and arg2 carries the WeChat scene.
     */
    private static final int SEND_CREATE_BITMAP_MSG = 1111;
    /**
     * Created on the first weixin call; clearData detaches it and sets it to null.
     */
    private IWXAPI iwxapi;
    private String TAG = ShareActivity.class.getSimpleName();
    /**
     * Set to null by clearData, which is why the download thread copies it to a local and checks
     * for null before each post.
     */
    private Handler mHandler;
    /**
     * These defaults are overwritten in setRootResID by the Intent extras of the same names, so a
     * missing extra leaves null here, not the default.
     */
    private String title = "title";
    private String description = "description";
    private String thumbString = "thumbString";
    private String urlString = "urlString";

    /**
     * 0 不显示海报
     * 1 显示海报
     */
    private int isShowPoster;
    private String mGoodsPrice;
    /**
     * 0 makes the poster tap open PosterActivity; any other value opens
     * SharePosterTemplateActivity.
     */
    private int mPosterType;
    /**
     * Filled by ShareActivity_ViewBinding from R.id.ll_haibao; initView hides it unless
     * isShowPoster is 1.
     */
    @BindView(R.id.ll_haibao)
    View mHaiBaoView;
    /**
     * Never null after setRootResID; empty selects dialog_main_share_bottom, and any other value
     * selects the layout with a price label and cancel button.
     */
    private String mSharePrice;
    private int mType;
    /**
     * Cleared by clearData; the download thread checks it once before starting, not while
     * downloading.
     */
    private boolean isRunning = true;

    /**
     * The handler exists from construction, before any tap can start a download that posts to it.
     */
    public ShareActivity() {
        mHandler = new ShareHandler(this);
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return true;
    }

    @Override
    protected int setWidth() {
        return mDisplay.getWidth() * 1;
    }

    @Override
    protected float setAlph() {
        return -1;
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
    protected int setHeight() {
        // Fixed height taken from a dimension resource and truncated to whole pixels.
        return (int) getResources().getDimension(R.dimen.dimen_283);
    }


    /**
     * Besides returning the layout, this copies every Intent extra into fields and sets bottom
     * gravity, and initView and onClick read those fields. Example: no sharePrice extra gives
     * null, normalized to "", which returns dialog_main_share_bottom; sharePrice "9.9" returns
     * distr_share_dialog_layout.
     */
    @Override
    protected int setRootResID() {
        title = getIntent().getStringExtra("title");
        mPosterType = getIntent().getIntExtra("posterType", 0);
        description = getIntent().getStringExtra("description");
        thumbString = getIntent().getStringExtra("thumbString");
        urlString = getIntent().getStringExtra("urlString");
        isShowPoster = getIntent().getIntExtra("isShowPoster", 0);
        mGoodsPrice = getIntent().getStringExtra("goodsPrice");
        getWindow().setGravity(Gravity.BOTTOM);
        mType = getIntent().getIntExtra("type", 0);
        mSharePrice = getIntent().getStringExtra("sharePrice");
        // Normalizing null to "" keeps the equals calls here and in initView from throwing.
        if (mSharePrice == null) {
            mSharePrice = "";
        }
        if (mSharePrice.equals("")) {
            return R.layout.dialog_main_share_bottom;
        } else {
            return R.layout.distr_share_dialog_layout;
        }
    }

    @Override
    protected void initView() {
        findViewById(R.id.weixin).setOnClickListener(this);
        findViewById(R.id.wxcircle).setOnClickListener(this);
        findViewById(R.id.ll_dingding).setOnClickListener(this);
        if (isShowPoster == 1) {
            findViewById(R.id.ll_haibao).setOnClickListener(this);
        } else {
            mHaiBaoView.setVisibility(View.GONE);
        }
        findViewById(R.id.ll_copy).setOnClickListener(this);
        // tv_cancel and the price label are only touched when a share price was passed, matching
        // the layout chosen in setRootResID.
        if (!mSharePrice.equals("")) {
            findViewById(R.id.tv_cancel).setOnClickListener(this);
            TextView tvShareRmb = findViewById(R.id.tv_share_rmb);
            tvShareRmb.setText("" + mSharePrice);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * With no thumbnail, a WeChat tap shares at once with the launcher icon and closes the dialog.
     * With a thumbnail, the download thread and ShareHandler share and close later. Copy copies
     * urlString and closes; the poster tap forwards the share extras and leaves this dialog open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.weixin:
                if (AppExistUtils.isWeixinAvilible(getApplicationContext())) {
                    // DataUtil.isEmpty decides whether a thumbnail download is needed at all.
                    if (DataUtil.isEmpty(thumbString)) {
                        weixin(0, null);
                        finish();
                        // clearData runs after weixin so the API is detached only once the request
                        // has been sent.
                        clearData();
                    } else {
                        // Scene 0 here and 1 for the timeline tap are passed unchanged into
                        // SendMessageToWX.Req.scene, the WeChat SDK's chat and timeline scenes.
                        shareNetImg(0);
                    }
                } else {
                    ToastUtils.showSafeToast(getApplicationContext(), "未安装微信,无法分享");
                }
                break;
            case R.id.wxcircle:
                if (AppExistUtils.isWeixinAvilible(getApplicationContext())) {
                    if (DataUtil.isEmpty(thumbString)) {
                        weixin(1, null);
                        finish();
                        clearData();
                    } else {
                        shareNetImg(1);
                    }
                } else {
                    ToastUtils.showSafeToast(getApplicationContext(), "未安装微信,无法分享");
                }
                break;
            case R.id.ll_dingding:
                if (AppExistUtils.isDingDingAvailable(getApplicationContext())) {
                    dingding();
                } else {
                    ToastUtils.showSafeToast(getApplicationContext(), "未安装钉钉,无法分享");
                }
                break;
            case R.id.ll_copy:
                copyData(this, urlString);
                finish();
                clearData();
                break;
            case R.id.ll_haibao:
                Class<?> posterActivity = mPosterType == 0 ? PosterActivity.class : SharePosterTemplateActivity.class;
                Intent intent = new Intent(getApplicationContext(), posterActivity);
                intent.putExtra("posterType", mPosterType);
                intent.putExtra("thumbString", thumbString);
                intent.putExtra("title", title);
                intent.putExtra("urlString", urlString);
                intent.putExtra("goodsPrice", mGoodsPrice);
                intent.putExtra("description", description);
                intent.putExtra("shopName", getIntent().getStringExtra("shopName"));
                intent.putExtra("sharePrice", mSharePrice);
                intent.putExtra("posterType", mPosterType);
                intent.putExtra("goodsId", getIntent().getStringExtra("goodsId"));
                // The start goes through the around-advice below, which starts the poster screen
                // only when AspectUtil.isDoubleClick() returns false.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, intent);
                startActivity_aroundBody1$advice(this, this, intent, joinPoint, AspectUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
                break;
            default:
                break;
        }
    }

    //不能频繁启动Activity
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // Builds the static join point for this startActivity call once; onClick passes it to
        // Factory.makeJP on each poster tap.
        Factory factory = new Factory("ShareActivity.java", ShareActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "com.dorrator.dialog.ShareActivity", "android.content.Intent", "intent", "", "void"), 217);
    }

    /**
     * The plain startActivity call that the advice proceeds to.
     */
    private static final void startActivity_aroundBody0(ShareActivity activity, ShareActivity shareActivity, Intent intent, JoinPoint joinPoint) {
        shareActivity.startActivity(intent);

    }


    /**
     * Logs, then starts the activity only when AspectUtil.isDoubleClick() returns false. Any
     * Throwable from the check or the start is printed and swallowed, so a failed start leaves the
     * dialog open with no message.
     */
    private static final void startActivity_aroundBody1$advice(ShareActivity shareActivity, ShareActivity shareActivity2, Intent intent, JoinPoint joinPoint, AspectUtil aspectUtil, ProceedingJoinPoint proceedingJoinPoint) {
        LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 1111111111111");
        try {
            if (!AspectUtil.isDoubleClick()) {
                LogUtil.i(AspectUtil.ajc$inlineAccessFieldGet$com_dorrator_utils_AspectUtil$com_dorrator_utils_AspectUtil$TAG(aspectUtil), "onStartBefore: 00000000000000");
                startActivity_aroundBody0(shareActivity, shareActivity2, intent, proceedingJoinPoint);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * On success the message has arg1 = 1 and a 150x150 copy in obj. When getImage returns null or
     * throws, arg1 keeps its default 0, so ShareHandler falls back to the launcher icon.
     */
    private void shareNetImg(int WXScene) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isRunning) {
                    return;
                }
                try {
                    Bitmap bitmap = getImage(thumbString);
                    if (bitmap == null) {
                        // Copied to a local because clearData on the main thread can set the field
                        // to null between the check and the use.
                        Handler handler1 = mHandler;
                        if (handler1 == null) {
                            return;
                        }
                        Message obtainMessage = handler1.obtainMessage(SEND_CREATE_BITMAP_MSG);
                        obtainMessage.arg2 = WXScene;
                        handler1.sendMessage(obtainMessage);
                        return;
                    }
                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    Handler handler2 = mHandler;
                    if (handler2 == null) {
                        return;
                    }
                    Message obtainMessage2 = handler2.obtainMessage(SEND_CREATE_BITMAP_MSG);
                    obtainMessage2.obj = createScaledBitmap;
                    obtainMessage2.arg1 = 1;
                    obtainMessage2.arg2 = WXScene;
                    handler2.sendMessage(obtainMessage2);
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler handler3 = mHandler;
                    if (handler3 == null) {
                        return;
                    }
                    Message obtainMessage3 = handler3.obtainMessage(SEND_CREATE_BITMAP_MSG);
                    obtainMessage3.arg2 = WXScene;
                    handler3.sendMessage(obtainMessage3);
                }
            }
        }).start();
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and returns every byte; an empty stream
     * gives an empty array, and inputStream itself is not closed here.
     */
    public static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len;
        while ((len = inputStream.read(buff)) != -1) {
            outputStream.write(buff, 0, len);
        }
        outputStream.close();
        return outputStream.toByteArray();
    }

    /**
     * Each connection uses 10-second connect and read timeouts. Decodes the body only on status
     * 200 and returns null if it can't be decoded or reading throws an Exception; any other final
     * status throws RuntimeException, which shareNetImg turns into a fallback message.
     */
    public Bitmap getImage(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(10000);
        conn.setRequestMethod("GET");
        InputStream inputStream;
        // Only one redirect is followed: if the Location target redirects again, the later check
        // sees 301 or 302, not 200, and the method throws.
        if (conn.getResponseCode() == 301 || conn.getResponseCode() == 302) {
            String location = conn.getHeaderField("Location");
            HttpURLConnection conn1 = (HttpURLConnection) new URL(location).openConnection();
            conn1.setRequestMethod("GET");
            conn1.setConnectTimeout(10000);
            conn1.setReadTimeout(10000);
            // The first connection is dropped only after its Location header has been read.
            conn.disconnect();
            conn = conn1;
        }
        if (conn.getResponseCode() == 200) {
            inputStream = conn.getInputStream();
        } else {
            inputStream = null;
        }
        if (inputStream != null) {
            Bitmap bitmap = null;
            // Exceptions while reading or decoding leave bitmap null; any other Throwable closes
            // the stream and propagates.
            try {
                byte[] readStream = Utils.readStream(inputStream);
                if (readStream != null) {
                    bitmap = BitmapFactory.decodeByteArray(readStream, 0, readStream.length);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th) {
                inputStream.close();
                throw th;
            }
            inputStream.close();
            conn.disconnect();
            return bitmap;
        }
        conn.disconnect();
        throw new RuntimeException("stream is null");
    }

    /**
     * Builds a WeChat web-page message from urlString, title and description, using the given
     * bitmap or, if null, the launcher icon as its thumbnail, and sends it to the given scene.
     */
    private void weixin(int WXScene, Bitmap bitmap) {
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(),
                    "YOUR_WECHAT_APP_ID", true);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = urlString;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        Bitmap thumb;
        if (bitmap == null) {
            thumb = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);
        } else {
            thumb = bitmap;
        }
        msg.setThumbImage(thumb);
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = WXScene;
        iwxapi.sendReq(req);
        thumb.recycle();
    }

    private void dingding() {
    }

    /**
     * Puts copyContent on the clipboard as plain text under the label "Label", then shows a toast
     * through DataUtil.
     */
    private void copyData(Context context, String copyContent) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", copyContent);
        clipboard.setPrimaryClip(clip);
        DataUtil.getInstance().showToast(context, "复制成功！");
    }

    /**
     * Calling clearData here as well covers closing by back press or outside touch; a repeat call
     * finds both fields null and only clears isRunning again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    private void clearData() {
        isRunning = false;

        if (iwxapi != null) {
            iwxapi.detach();
            iwxapi = null;
        }
        if (mHandler != null) {
            // Removing pending messages keeps a late bitmap message from calling weixin after the
            // dialog is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Runs the results of the download thread; hadleMsg receives an Activity that is cast to
     * ShareActivity.
     */
    static class ShareHandler extends ActivityBaseHandler {
        public ShareHandler(final Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            ShareActivity shareActivity = (ShareActivity) activity;
            if (msg.what == SEND_CREATE_BITMAP_MSG) {
                // arg1 == 1 means obj carries the downloaded thumbnail; otherwise weixin uses the
                // launcher icon.
                if (msg.arg1 == 1) {
                    shareActivity.weixin(msg.arg2, (Bitmap) msg.obj);
                } else {
                    shareActivity.weixin(msg.arg2, null);
                }
                // Each result closes the dialog and clears its state, whether or not the download
                // succeeded.
                activity.finish();
                shareActivity.clearData();
            }
        }
    }

}
