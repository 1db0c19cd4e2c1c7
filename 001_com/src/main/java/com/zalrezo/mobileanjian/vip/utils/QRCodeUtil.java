/*
 * Encodes text as a QR code with ZXing and renders it into an Android Bitmap. Both createQRImage
 * overloads follow the same steps: build a hint map, encode to a BitMatrix of the requested size,
 * turn each bit into a black or white ARGB pixel, then optionally draw a logo through addLogo. The
 * file overload uses error correction L with margin 0 and saves the image as JPEG, returning
 * success as a boolean. The bitmap overload uses level H with ZXing's default margin and returns
 * the Bitmap, or null on failure.
 */
package com.zalrezo.mobileanjian.vip.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil{


    /**
     * 二维码生成结果文件
     *
     * @param content
     *            二维码需要包含的信息
     * @param wid
     *            二维码宽度
     * @param hei
     *            二维码高度
     * @param icon
     *            中间logo
     * @param filePath
     *            二维码路徑
     * @return boolean 是否创建成功
     */
    public static boolean createQRImage(String content, int wid, int hei, Bitmap icon, String filePath) {
        try {
            // Null or empty content returns false before any encoding or file work.
            if (content == null || "".equals(content) || content.length() < 1) {
                return false;
            }
            // 二维码参数
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            // The UTF-8 charset hint lets non-ASCII content be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符集编码类型
            // 容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            // A margin of 0 removes the white quiet zone, so the code fills the whole bitmap.
            hints.put(EncodeHintType.MARGIN, 0); // 边框空闲大小
            // 生成二维码
            QRCodeWriter writer = new QRCodeWriter();
            // ZXing scales the matrix to wid by hei, so each bit maps to one output pixel.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, wid, hei, hints);
            // 二维码数据
            int[] pixel = new int[wid * hei];
            for (int y = 0; y < hei; y++) {
                for (int x = 0; x < wid; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixel[y * wid + x] = 0xff000000; // 写入黑色像素点
                    } else {
                        pixel[y * wid + x] = 0xffffffff; // 无数据的地方填充白色像素点
                    }
                }
            }
            // 创建空白位图
            Bitmap bitmap = Bitmap.createBitmap(wid, hei, Bitmap.Config.ARGB_8888);
            // 写入数据
            bitmap.setPixels(pixel, 0, wid, 0, 0, wid, hei);
            if (icon != null) {
                // 二维码中添加logo
                bitmap = addLogo(bitmap, icon);
            }
            // 保存图片
            FileOutputStream out = null;
            try {
                // If addLogo returned null, the short-circuit skips opening the file and the
                // method returns false. A FileOutputStream failure reaches the IOException catch,
                // which also ends in false.
                if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out = new FileOutputStream(filePath))) {
                    return true;
                } else {
                    return false;
                }
            } finally {
                // The stream is closed even after a return; if close throws, that IOException
                // replaces a pending true and the method returns false.
                if (out != null) {
                    out.close();
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 二维码生成结果bitmap
     *
     * @param content
     *            二维码需要包含的信息
     * @param wid
     *            二维码宽度
     * @param hei
     *            二维码高度
     * @param icon
     *            中间logo
     * @return Bitmap 二维码
     */
    public static Bitmap createQRImage(String content, int wid, int hei, Bitmap icon) {
        try {
            // Null or empty content returns null without encoding.
            if (content == null || "".equals(content)) {
                return null;
            }
            // 二维码参数
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符集编码类型
            // 容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 生成二维码
            QRCodeWriter writer = new QRCodeWriter();
            // No MARGIN hint is set here, so ZXing's default quiet zone appears around the code.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, wid, hei, hints);
            // 二维码数据
            int[] pixel = new int[wid * hei];
            for (int y = 0; y < hei; y++) {
                for (int x = 0; x < wid; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixel[y * wid + x] = 0xff000000; // 写入黑色像素点
                    } else {
                        pixel[y * wid + x] = 0xffffffff; // 无数据的地方填充白色像素点
                    }
                }
            }
            // 创建空白位图
            Bitmap bitmap = Bitmap.createBitmap(wid, hei, Bitmap.Config.ARGB_8888);
            // 写入数据
            bitmap.setPixels(pixel, 0, wid, 0, 0, wid, hei);
            if (icon != null) {
                // 二维码中添加logo
                bitmap = addLogo(bitmap, icon);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 二维码中添加logo
     *
     * @param srcBitmap
     *            原二维码
     * @param logoBitmap
     *            logo图标
     * @return Bitmap addLogo后的二维码
     */
    private static Bitmap addLogo(Bitmap srcBitmap, Bitmap logoBitmap) {
        // A null or zero-sized source gives null, while a null or zero-sized logo returns the
        // source unchanged.
        if (srcBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return srcBitmap;
        }
        // 获取图片的宽高
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return srcBitmap;
        }
        // logo大小为二维码整体大小的1/5
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(srcBitmap, 0, 0, null);
            // Scaling around the bitmap centre keeps a centred logo centred. With 500 and a
            // 200-pixel logo, the logo is drawn from 150 to 350, and a 0.5 scale about 250 maps
            // that to 200–300.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logoBitmap, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure yields null, which the file overload turns into false and the
            // bitmap overload returns as is.
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }


}
