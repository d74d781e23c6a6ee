// Stand-in for the BGAQRCode library (cn.bingoogolapple.qrcode.core), written from the app's
// callers: which codes a scan looks for.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    /** Every format zxing reads. */
    ALL
}
