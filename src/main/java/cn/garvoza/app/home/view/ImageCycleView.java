/*
 * Builds an image banner in code: a ViewPager fills the frame and a horizontal dot row sits at the
 * bottom centre. Attaching to a window posts message 0 after cycleInterval, and detaching removes
 * any pending message 0. ImageCycleHandler and ImageCyclePageListener are given this view to act
 * on its fields.
 */
package cn.garvoza.app.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 图片轮播控件：cyclePager显示图片页，显示在窗口上时每隔cycleInterval自动翻到下一页(ImageCycleHandler)，
 * 底部的指示点随页面切换(ImageCyclePageListener)。
 */
public class ImageCycleView extends FrameLayout {

    /**
     * 图片页
     */
    ImageCycleViewPager cyclePager;
    /**
     * 自动轮播
     */
    Handler cycleHandler = new Handler(new ImageCycleHandler(this));
    /**
     * 轮播间隔(毫秒)
     */
    long cycleInterval = 5000;
    /**
     * 图片数量
     */
    int imageCount;
    /**
     * 指示点的容器
     */
    ViewGroup indicatorLayout;
    /**
     * 当前选中的指示点
     */
    int currentIndicator;
    /**
     * 普通和选中的指示点图片
     */
    Bitmap normalIndicator;
    /**
     * Both bitmaps are drawn once in the constructor: half-transparent white for normal, opaque
     * white for focused.
     */
    Bitmap focusedIndicator;

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cyclePager = new ImageCycleViewPager(context);
        cyclePager.setOnPageChangeListener(new ImageCyclePageListener(this));
        // Added before the dot row, so the FrameLayout draws the dots on top of the images.
        addView(cyclePager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout = indicators;
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // 8 dp in pixels; at density 2.0 each dot bitmap is 16 by 16.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        normalIndicator = dot(size, 0x80FFFFFF);
        focusedIndicator = dot(size, 0xFFFFFFFF);
    }

    /**
     * Fills a transparent square bitmap with one anti-aliased circle whose radius is half the
     * side, so it touches all four edges.
     */
    private static Bitmap dot(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        cycleHandler.sendEmptyMessageDelayed(0, cycleInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching, so a pending tick cannot advance a pager that is off screen.
        cycleHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /**
     * 只把横向滑动当作翻页，纵向滑动留给外层
     */
    public static class ImageCycleViewPager extends ViewPager {

        private GestureDetector gestureDetector;

        public ImageCycleViewPager(Context context) {
            super(context);
            gestureDetector = new GestureDetector(context, new ImageCycleGestureListener(this));
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Intercepts only when ViewPager would and the detector agrees. Because of the
            // short-circuit, the detector sees an event only when ViewPager already wanted to
            // intercept it.
            return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
        }
    }
}
