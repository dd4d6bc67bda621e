/*
 * A ViewPager whose paging can be turned off with setScrollable. When paging is off it neither
 * intercepts nor handles touches. Each down or move event it receives asks the parent not to
 * intercept, so an enclosing scrolling view does not take the swipe. It also records the down
 * point and the current touch point.
 */
package cn.garvoza.app.main.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 基础视图支持左右滑动
 */
public class BaseViewPager extends ViewPager {

    private boolean scrollable = true;

    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();

    private GestureDetector gestureDetector;

    public BaseViewPager(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new HorizontalScrollDetector());
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new HorizontalScrollDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When paging is off, this returns false without running ViewPager's logic, leaving
        // touches to the children.
        return scrollable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        currentPoint.x = event.getX();
        currentPoint.y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = event.getX();
            downPoint.y = event.getY();
            // These parent requests are made even while paging is off.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning false for a down event when paging is off means no later events of that
        // gesture reach this view.
        return scrollable && super.onTouchEvent(event);
    }

    public void setScrollable(boolean value) {
        scrollable = value;
    }

}
