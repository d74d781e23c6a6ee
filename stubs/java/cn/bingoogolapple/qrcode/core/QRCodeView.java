// Stand-in for the BGAQRCode library (cn.bingoogolapple.qrcode.core), written from the app's
// callers. The camera is a device with no frames here: starting and stopping the preview, the spot
// and the flashlight only keep their state, and no frame is ever decoded. decodeQRCode(path) is the
// real work: the image file is decoded by zxing off the main thread and the text (null when no code
// is found) is handed to the delegate on the main looper.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public abstract class QRCodeView extends FrameLayout {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected Map<DecodeHintType, Object> mHintMap;
    private Delegate mDelegate;
    private boolean mCameraOn;
    private boolean mSpotting;
    private boolean mShowingRect;
    private boolean mFlashlightOn;
    private boolean mDestroyed;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOn = true;
    }

    /** Stops the preview and hides the scan box. */
    public void stopCamera() {
        mSpotting = false;
        mShowingRect = false;
        mFlashlightOn = false;
        mCameraOn = false;
    }

    /** Shows the scan box and starts looking for codes in the preview. */
    public void startSpotAndShowRect() {
        startCamera();
        mShowingRect = true;
        mSpotting = true;
    }

    public void openFlashlight() {
        if (mCameraOn) mFlashlightOn = true;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDestroyed = true;
        mDelegate = null;
    }

    public void decodeQRCode(final String picturePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decode(picturePath);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mDestroyed && mDelegate != null) mDelegate.onScanQRCodeSuccess(text);
                    }
                });
            }
        }, "QRCodeView-decode").start();
    }

    private String decode(String picturePath) {
        Bitmap bitmap = picturePath == null ? null : BitmapFactory.decodeFile(picturePath);
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (mHintMap != null) hints.putAll(mHintMap);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (NotFoundException e) {
            try {
                Result result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
                return result.getText();
            } catch (NotFoundException again) {
                return null;
            }
        }
    }

    public interface Delegate {
        /** The text of a code found; null when none was found. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
