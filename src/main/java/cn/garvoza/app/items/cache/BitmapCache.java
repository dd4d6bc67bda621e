/*
 * Keeps decoded bitmaps in one process-wide LruCache keyed by path, and decodes image files scaled
 * down toward a requested width. decodeSampledBitmap first reads only the image bounds, then picks
 * a sample size from the width alone, then decodes for real. getInstance creates the shared
 * instance on its first call, and with it the cache.
 */
package cn.garvoza.app.items.cache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.LruCache;

public class BitmapCache {
	private static LruCache lruCache;
	private static BitmapCache instance;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private BitmapCache() {

		// 获取最大的运行内存
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// 将其1/8作为缓存空间
		int cacheSize = maxMemory / 8;
		// With a 64 MB heap limit the cache holds up to 8 MB, because BitmapLruCache measures each
		// entry in getByteCount bytes.
		lruCache = new BitmapLruCache(this, cacheSize);// 新建缓存对象
	}

	// 计算indeSize的值
	public static int calculateInSampleSize(BitmapFactory.Options opts,
			int reqWidth) {
		int indeSize = 1;
		int width = opts.outWidth;
		if (width > reqWidth) {
			// A 1000-pixel-wide image with reqWidth 300 gives round(3.33) = 3, so the decoded
			// bitmap is about 333 pixels wide.
			indeSize = Math.round((float) width / (float) reqWidth);
		}
		return indeSize;

	}

	public static Bitmap decodeSampledBitmap(String path, int reqWidth) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;



		// 为true时，不为bitmap分配内存空间，但是可以得到一些解码边界信息，如图片大小等信息
		BitmapFactory.decodeFile(path, opts);



		// 计算indeSize的值
		opts.inSampleSize = calculateInSampleSize(opts, reqWidth);



		// 为false时，分配内存空间
		opts.inJustDecodeBounds = false;
		// 再次读入bitmap,根据opts中的条件
		return BitmapFactory.decodeFile(path, opts);

	}

	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	// 根据key（当前可用bitmap的路径）返回一个bitmap
	public Bitmap get(String key) {
		return (Bitmap) lruCache.get(key);
	}

	// 缓存中没有该key时，将bitmap加入缓存
	public void put(String key, Bitmap bitmap) {
		// An existing entry is never replaced, and the lookup also marks that entry as most
		// recently used.
		if (get(key) == null) {
			lruCache.put(key, bitmap);// 将bitmap加入缓存中

		}
	}

}
