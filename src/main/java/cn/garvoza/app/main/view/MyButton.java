/*
 * A Button whose typeface is set from FontManager.getTypeface right after the superclass
 * constructor. It applies to views built in code and views inflated from XML alike, replacing any
 * typeface given by XML attributes.
 */
package cn.garvoza.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import cn.garvoza.app.main.net.FontManager;

/**
 * 使用应用字体(font/msyh.ttf)的Button
 */
public class MyButton extends Button {

    public MyButton(Context context) {
        super(context);
        setTypeface(FontManager.getTypeface(context));
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getTypeface(context));
    }
}
