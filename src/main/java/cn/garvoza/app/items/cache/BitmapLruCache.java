package cn.garvoza.app.items.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Measures entries in bytes, so the maxSize passed in is a byte budget rather than a count of
 * entries.
 */
class BitmapLruCache extends LruCache {

	final BitmapCache outer;

	BitmapLruCache(BitmapCache outer, int maxSize) {

		super(maxSize);
		this.outer = outer;

	}

	// 计算每张图片的大小(byte)
	protected int getBitmapSize(String key, Bitmap bitmap) {
		return bitmap.getByteCount();
	}

	// Returns the size of the entry for key and value in user-defined unit.
	// The default implementation returns 1 so that size is the number of
	// entries and max size is the maximum number of entries.
	@Override
	protected int sizeOf(Object key, Object value) {
		// Keys must be Strings and values Bitmaps, or these casts throw.
		return getBitmapSize((String) key, (Bitmap) value);
	}

}
