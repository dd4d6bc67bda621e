/*
 * Draws a grey rounded track with a blue rounded fill over it; the fill width follows progress,
 * clamped to 0–100 only when drawing.
 */
package cn.garvoza.app.items.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 蓝色条形进度条：显示项目的众筹进度(百分数，100为满)，条的蓝色部分按进度填充；
 * getProgressText给出同一进度的文字(如 "35%")，由旁边的文字控件显示。
 */
public class StripProgressBlueBar extends View {

    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public StripProgressBlueBar(Context context) {
        super(context);
    }

    public StripProgressBlueBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置进度(百分数)并重绘
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 进度的文字，如 35 得到 "35%"
     */
    public String getProgressText(int progress) {
        // Formats the argument, not the stored progress, and does not clamp it: 120 gives "120%".
        return progress + "%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height gives both bars fully rounded ends.
        float radius = getHeight() / 2f;
        // 底条
        paint.setColor(0xFFE5E5E5);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 进度部分，超过100按满条画
        float rate = Math.max(0, Math.min(progress, 100)) / 100f;
        if (rate > 0) {
            paint.setColor(0xFF3A8EE6);
            rect.set(0, 0, getWidth() * rate, getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
