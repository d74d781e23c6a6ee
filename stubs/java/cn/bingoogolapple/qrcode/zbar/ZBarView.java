// Stand-in for the BGAQRCode library's ZBar scanner view (cn.bingoogolapple.qrcode.zbar), written
// from the app's callers; see QRCodeView for what the camera does here. Decoding goes to zxing.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public class ZBarView extends QRCodeView {
    private BarcodeType mBarcodeType = BarcodeType.ALL;

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The codes to look for; hintMap (may be null) is handed to zxing as it is. */
    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hintMap) {
        mBarcodeType = barcodeType;
        mHintMap = hintMap;
    }
}
