/*
 * A wheel picker: a ScrollView whose single child is a container of equal-height rows, with
 * startIndex blank rows above the selection band. getSelectedAreaBorder gives the band's top and
 * bottom in pixels. updateSelection colours the text row at selectedIndex blue and every other
 * text row grey. A WheelScrollCheckRunnable polls the scroll position every scrollDelay
 * milliseconds, which is 50 by default.
 */
package cn.garvoza.app.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 滚轮选择控件:ScrollView中放一个纵向容器,每行一个TextView(行高相同)。
 * 容器前startIndex行为空白占位,选中区域为第startIndex行;由ScrollCheckRunnable2对齐到整行。
 */
public class WheelView extends ScrollView {

    /** 上次检查时的滚动位置 */
    int lastScrollY;
    /** 行高 */
    int itemHeight;
    /** 当前选中行在容器中的位置 */
    int selectedIndex;
    /** 选中区域上方的空白行数 */
    int startIndex = 1;
    int viewWidth;
    /** 选中区域分隔线画笔 */
    Paint paint;
    Runnable scrollRunnable = new WheelScrollCheckRunnable(this);
    long scrollDelay = 50;

    public WheelView(Context context) {
        super(context);
        paint = new Paint();
        paint.setColor(Color.parseColor("#83cde6"));
        paint.setStrokeWidth(2);
    }

    /**
     * 选中区域的上下边界
     */
    int[] getSelectedAreaBorder() {
        // With itemHeight 40 and startIndex 1, the band runs from 40 to 80 px.
        return new int[] { itemHeight * startIndex, itemHeight * (startIndex + 1) };
    }

    /**
     * 选中行高亮,其余行置灰
     */
    void updateSelection() {
        View container = getChildAt(0);
        // Returns quietly when no container has been added yet or the child is not a ViewGroup.
        if (!(container instanceof ViewGroup)) {
            return;
        }
        ViewGroup items = (ViewGroup) container;
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i) instanceof TextView) {
                ((TextView) items.getChildAt(i)).setTextColor(Color.parseColor(i == selectedIndex ? "#0288ce" : "#bbbbbb"));
            }
        }
    }
}
