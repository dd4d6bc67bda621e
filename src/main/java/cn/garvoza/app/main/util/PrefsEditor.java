/*
 * Wraps one Editor on a named private preferences file. putLong only stages values, and nothing is
 * saved until commit is called.
 */
package cn.garvoza.app.main.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsEditor {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public PrefsEditor(Context ctx, String prefsName) {
		prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	public void commit() {
		editor.commit();
	}
	
	public void putLong(String key, long val) {
		editor.putLong(key, val);
	}
}
