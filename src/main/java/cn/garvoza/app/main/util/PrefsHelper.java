/*
 * Static access to one SharedPreferences file and one shared Editor. Whichever of the constructor,
 * init or initDefault runs first picks the file, and later calls keep it, because each one fills
 * only a field that is still null. initDefault picks "esbk", and putObject passes its key as the
 * file name, which matters only if it runs first.
 */
package cn.garvoza.app.main.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public class PrefsHelper {
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor editor;

	public PrefsHelper(Context ctx, String prefsName) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		if (editor == null) {
			editor = prefs.edit();
		}
	}

	public static void initDefault(Context ctx) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences("esbk", Context.MODE_PRIVATE);
		}
		if (editor == null) {
			editor = prefs.edit();
		}
	}
	
	public static void init(Context ctx, String prefsName) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		if (editor == null) {
			editor = prefs.edit();
		}
	}
	public static void putInt(Context ctx, String key, int i) {
		initDefault(ctx);
		// putInt, putBoolean and putStringNow each use a fresh Editor, while putString and
		// putObject use the shared one, so their commit also writes anything else staged on it.
		prefs.edit().putInt(key, i).commit();
	}
	
	public static void putObject(Context context, String key, Object object)
	{
		try {
			init(context, key);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			// 将对象进行Base64编码，兼容各种字符集，得到对应字符串
			String encoded = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
			editor.putString(key, encoded);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void putString(Context ctx, String key, String value) {
		initDefault(ctx);
		editor.putString(key, value);
		editor.commit();
	}

	public static boolean getBoolean(Context ctx, String key, boolean value) {
		initDefault(ctx);		
		return prefs.getBoolean(key, value);
	}
	
	public static String getString(Context ctx, String key, String  value) {
		initDefault(ctx);		
		return prefs.getString(key, value);
	}
	
	public static void putBoolean(Context ctx, String key, boolean value) {
		initDefault(ctx);
		prefs.edit().putBoolean(key, value).commit();
	}
	
	public static void putStringNow(Context ctx, String key, String value) {
		initDefault(ctx);
		prefs.edit().putString(key, value).commit();
	}

}
