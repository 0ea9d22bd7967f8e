package com.ixdatro.wlcshop.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ixdatro.ystxshop.model.utils.APPUtil;

import java.io.FileOutputStream;

/**
 * 功能:二维码图片. The app's APPUtil draws the code; this writes it to a file.
 */
public class QRCodeUtil {

    /**
     * Writes the code of content, width x height with margin, to filePath (JPEG); a logo, when
     * given, is drawn in its middle at a fifth of the width. true when the file was written.
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath, int margin) {
        Bitmap bitmap = APPUtil.createQrCodeBitmap(content, width, height, margin);
        if (bitmap == null) {
            return false;
        }
        if (logo != null) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int size = width / 5;
            Bitmap small = Bitmap.createScaledBitmap(logo, size, size, true);
            new Canvas(bitmap).drawBitmap(small, (width - size) / 2f, (height - size) / 2f, null);
        }
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return written;
        } catch (Exception e) {
            return false;
        }
    }
}
