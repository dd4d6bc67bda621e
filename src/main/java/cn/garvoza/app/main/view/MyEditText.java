/*
 * An EditText whose typeface is set from FontManager.getTypeface after the superclass constructor
 * has applied any XML attributes. Code-built and inflated fields therefore share the same font.
 */
package cn.garvoza.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.garvoza.app.main.net.FontManager;

/**
 * 使用应用字体(font/msyh.ttf)的EditText
 */
public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
        setTypeface(FontManager.getTypeface(context));
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getTypeface(context));
    }
}
