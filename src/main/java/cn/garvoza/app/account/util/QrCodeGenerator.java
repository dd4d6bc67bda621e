/*
 * Encodes a string as a square QR code with ZXing and paints it into an ARGB bitmap, black for set
 * modules and white for the rest; it returns null if encoding or drawing throws.
 */
package cn.garvoza.app.account.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * @Description: 创建二维码
 */
public class QrCodeGenerator {
	
	public static Bitmap createQrCode(String str,int widthAndHeight){
        Bitmap bitmap =null;
		try {
			Hashtable<EncodeHintType, String> hashtableHints = new Hashtable<EncodeHintType, String>();
			// The UTF-8 hint lets non-ASCII text, such as Chinese, be encoded.
			hashtableHints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix matrix = new MultiFormatWriter().encode(str,
					BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hashtableHints);
			// The pixel array is sized from the matrix's own dimensions rather than the requested
			// size.
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						// Row-major index: pixel (x, y) sits at y * width + x, e.g. (2, 1) in a
						// width-100 image is 102.
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}
			bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	
}
