/*
 * Measures the app's cache and formats its size as text. getTotalCacheSize adds up getFolderSize
 * for the internal cache directory, plus the external cache directory when external storage is
 * mounted. It then passes the byte total to formatSize, which picks the largest unit that keeps
 * the value at 1 or more.
 */
package cn.garvoza.app.more.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 计算缓存大小类
 */

public class UserCache {

	/**
	 * 获取文件/文件夹大小
	 */
	public static long getFolderSize(File dir) {
		long dirSize = 0;
		// Recurses into subdirectories and adds up file lengths. A null dir, or a null result from
		// listFiles, throws here and is caught, so that call returns whatever it had summed so
		// far.
		try {
			File[] files = dir.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					dirSize += getFolderSize(files[i]);
				} else {
					dirSize += files[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dirSize;
	}

	/**
	 * 格式化大小
	 */
	public static String formatSize(double size) {
		String strSize = null;
		double kiloByte = size / 1024;
		// Anything under 1024 bytes gives "0K". Example: 1536 bytes gives 1.5 kilobytes, shown as
		// 1.50KB, and 3145728 bytes gives 3.00MB.
		if (kiloByte < 1) {
			strSize = "0K";
			return strSize;
		} else {
			double megaByte = kiloByte / 1024;
			if (megaByte < 1) {
				// Going through Double.toString builds the decimal from the double's printed form,
				// and that value is then rounded HALF_UP to two places.
				BigDecimal kb = new BigDecimal(Double.toString(kiloByte));
				strSize = kb.setScale(2, BigDecimal.ROUND_HALF_UP)
						.toPlainString() + "KB";
				return strSize;
			}

			double gigaByte = megaByte / 1024;
			if (gigaByte < 1) {
				BigDecimal mb = new BigDecimal(Double.toString(megaByte));
				strSize = mb.setScale(2, BigDecimal.ROUND_HALF_UP)
						.toPlainString() + "MB";
				return strSize;
			}

			double teraBytes = gigaByte / 1024;
			if (teraBytes < 1) {
				BigDecimal gb = new BigDecimal(Double.toString(gigaByte));
				strSize = gb.setScale(2, BigDecimal.ROUND_HALF_UP)
						.toPlainString() + "GB";
				return strSize;
			}
			BigDecimal tb = new BigDecimal(teraBytes);
			strSize = tb.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "TB";
			return strSize;
		}
	}

	/**
	 * 获取缓存大小
	 */
	public static String getTotalCacheSize(Context context) {
		long cacheSize = getFolderSize(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// getExternalCacheDir can return null, and getFolderSize then catches the failure and
			// adds 0.
			cacheSize += getFolderSize(context.getExternalCacheDir());
		}
		return formatSize(cacheSize);
	}
}
