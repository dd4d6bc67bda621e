/*
 * Drawable that draws two horizontal lines in the WheelView's paint, at the two y values that
 * getSelectedAreaBorder returns at index 0 and 1.
 */
package cn.garvoza.app.main.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

class WheelDividerDrawable extends Drawable {
    final WheelView wheelView;

    WheelDividerDrawable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void draw(Canvas canvas) {
        // Each line covers the middle two thirds of viewWidth: with 600 it runs from x 100 to x
        // 500, and integer division rounds both ends down.
        canvas.drawLine(1 * wheelView.viewWidth / 6, this.wheelView.getSelectedAreaBorder()[0],
                5 * wheelView.viewWidth / 6, this.wheelView.getSelectedAreaBorder()[0],
                this.wheelView.paint);
        canvas.drawLine(1 * wheelView.viewWidth / 6, this.wheelView.getSelectedAreaBorder()[1],
                5 * wheelView.viewWidth / 6, this.wheelView.getSelectedAreaBorder()[1],
                this.wheelView.paint);
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
