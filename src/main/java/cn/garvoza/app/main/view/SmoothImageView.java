/*
 * Draws its image normally, or, while a transform runs, at the position, clip size and scale held
 * in transformHelper over a black backdrop whose opacity is alpha. onDraw falls back to standard
 * ImageView drawing while state is 0 or the helper, its current state or the drawable is null.
 */
package cn.garvoza.app.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可平滑变换位置与大小的ImageView。
 * 变换中(state不为0)按transformHelper的当前状态(left/top/width/height)与scale绘制图片,
 * 背景为透明度alpha的黑色;动画值由ImageAnimatorUpdateListener写入,结束由ImageAnimatorListener处理。
 */
public class SmoothImageView extends ImageView {

    /** 0 静止,非0 变换中 */
    int state;
    /** 背景透明度 0-255 */
    int alpha;
    TransformHelper transformHelper;
    TransformEndListener transformEndListener;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (state == 0 || transformHelper == null || transformHelper.currentState == null || drawable == null) {
            super.onDraw(canvas);
            return;
        }
        ImageState current = transformHelper.currentState;
        // The backdrop is drawn before translating and clipping, so it covers the whole view
        // rather than just the image box.
        canvas.drawColor(Color.argb(alpha, 0, 0, 0));
        int saveCount = canvas.save();
        canvas.translate(current.left, current.top);
        canvas.clipRect(0, 0, current.width, current.height);
        canvas.scale(transformHelper.scale, transformHelper.scale);
        // The bounds stay at the intrinsic size, and the canvas scale sets the drawn size: a 400
        // px wide image at scale 0.5 spans 200 px inside the clip.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
