/*
 * Both touch entry points call the ViewPager version. An IllegalArgumentException becomes a
 * printed stack trace and a false result; other exceptions still propagate.
 */
package cn.garvoza.app.items.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大查看图片用的ViewPager：页面里的图片可缩放(PhotoView)，多指缩放时ViewPager会因触点序号越界
 * 抛出IllegalArgumentException，这里把该次触摸事件当作未处理。
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // False tells the parent this event was not consumed.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // False leaves the event with the child views.
        return false;
    }
}
