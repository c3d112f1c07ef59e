/*
 * Renders text as a 500×500 QR code bitmap with a logo painted over its centre. QRCodeWriter
 * produces a bit matrix, each module becomes a black or white ARGB pixel, and the logo is scaled
 * down and drawn in the middle. Returns null when encoding fails.
 */
package com.raldenor.sss.distribution.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {

    private static final int QR_SIZE = 500;

    /**
     * A square QR code of content with the logo, scaled to a fifth of the code's width, in its
     * middle. Error correction H lets the code still scan under the logo.
     */
    public static Bitmap createQrCodeWithLogo(String content, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module lets the code fill more of the 500 px square.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[QR_SIZE * QR_SIZE];
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                // Pixels are stored row by row: (x, y) sits at y * 500 + x, which matches the
                // stride passed to setPixels.
                pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap qrCode = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        qrCode.setPixels(pixels, 0, QR_SIZE, 0, 0, QR_SIZE, QR_SIZE);

        // The longest logo side maps to 100 px. For example, a 300×150 logo gets scale 100/300 and
        // becomes 100×50.
        float scale = QR_SIZE / 5f / Math.max(logo.getWidth(), logo.getHeight());
        // The floor of 1 keeps a very thin logo from rounding to zero width or height, which
        // createScaledBitmap rejects.
        int logoWidth = Math.max(1, Math.round(logo.getWidth() * scale));
        int logoHeight = Math.max(1, Math.round(logo.getHeight() * scale));
        Bitmap smallLogo = Bitmap.createScaledBitmap(logo, logoWidth, logoHeight, true);
        // The 100×50 example lands at (200, 225), centred in the square.
        new Canvas(qrCode).drawBitmap(smallLogo, (QR_SIZE - logoWidth) / 2f, (QR_SIZE - logoHeight) / 2f, null);
        return qrCode;
    }
}
