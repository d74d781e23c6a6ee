/*
 * Turns text into a black-and-white QR code bitmap. Both public entry points go through encode and
 * differ only in the quiet-zone margin they pass: 0 or 1 module from generateBitmap, always 1 from
 * createQRImage. encode asks for UTF-8, the highest error-correction level and that margin.
 * QRCodeWriter builds a bit matrix, which encode then copies pixel by pixel into an ARGB_8888
 * bitmap.
 */
package com.dorrator.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码
 */
public class ZXingUtils {

    /**
     * QR code of content, at least width x height (a size of 0, e.g. before layout, gives the
     * smallest code). isDeleteWhite drops the quiet zone around it. Null for empty content.
     */
    public static Bitmap generateBitmap(String content, int width, int height, boolean isDeleteWhite) {
        return encode(content, width, height, isDeleteWhite ? 0 : 1);
    }

    /**
     * Same as generateBitmap with isDeleteWhite false, so it keeps a one-module quiet zone.
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        return encode(content, width, height, 1);
    }

    private static Bitmap encode(String content, int width, int height, int margin) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    Math.max(width, 0), Math.max(height, 0), hints);
        } catch (WriterException e) {
            LogUtil.e("ZXingUtils", "encode: " + e);
            return null;
        }
        // The bitmap takes the matrix size, which can be larger than the requested width and
        // height.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major fill: with w = 3, the module at x = 1, y = 2 goes to index 2 * 3 + 1 =
                // 7.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
