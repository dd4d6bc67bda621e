/*
 * Converts between bitmaps and JPEG bytes and draws rounded-corner copies. Every alias forwards to
 * one core method, so changing the quality or decoding in bitmapToBytes or bytesToBitmap changes
 * all of its aliases too.
 */
package cn.garvoza.app.main.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具类
 */
public class BitmapUtils {

    /**
     * 图片转为JPEG字节数组(用于Base64上传)
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 of 100 is lossy, and JPEG has no transparency, so any alpha in the source is
        // dropped from the bytes. The source bitmap itself is not modified.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /** 同bitmapToBytes */
    public static byte[] toByteArray(Bitmap bitmap) {
        return bitmapToBytes(bitmap);
    }

    /** 同bitmapToBytes */
    public static byte[] compress(Bitmap bitmap) {
        return bitmapToBytes(bitmap);
    }

    /**
     * 字节数组转为图片,无法解码时返回null
     */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        // A null array throws NullPointerException at bytes.length before any decoding is tried.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** 同bytesToBitmap */
    public static Bitmap decodeBitmap(byte[] bytes) {
        return bytesToBitmap(bytes);
    }

    /**
     * 圆角图片
     * @param roundPx 圆角半径(像素)
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, float roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent, so pixels outside the rounded shape stay
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
        // SRC_IN keeps source pixels only where the destination, the rounded rectangle just drawn,
        // is opaque, which clips the image to that shape. The mode must be set after the mask is
        // drawn, or the mask itself would be filtered.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /** 同toRoundCorner */
    public static Bitmap roundedBitmap(Bitmap bitmap, float roundPx) {
        return toRoundCorner(bitmap, roundPx);
    }
}
