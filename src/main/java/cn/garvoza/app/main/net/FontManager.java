/*
 * Loads the typeface from the app's bundled font asset on the first request and returns that same
 * instance afterwards.
 */
package cn.garvoza.app.main.net;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

    static String fontAssetPath = "font/msyh.ttf";

    static Typeface typeface = null;

    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontAssetPath);
        }
        return typeface;
    }
}
