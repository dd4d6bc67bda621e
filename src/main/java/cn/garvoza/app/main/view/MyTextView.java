/*
 * A TextView whose typeface is set from FontManager.getTypeface once the superclass constructor
 * has run. Views created in code and from layouts alike end up with that font, whatever their XML
 * says.
 */
package cn.garvoza.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.garvoza.app.main.net.FontManager;

/**
 * 使用应用字体(font/msyh.ttf)的TextView
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
        setTypeface(FontManager.getTypeface(context));
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getTypeface(context));
    }
}
