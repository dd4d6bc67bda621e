/*
 * Gesture listener for a PullableScrollView. onScroll returns true only when the vertical distance
 * is larger than the horizontal one, so a tie such as 10 and 10 counts as horizontal.
 */
package cn.garvoza.app.main.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {
    final PullableScrollView scrollView;

    VerticalScrollDetector(PullableScrollView pullableScrollView) {
        super();
        scrollView = pullableScrollView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // y方向移动大于x方向，滑动为y方向，否则滑动为x方向
        if (Math.abs(distanceY) > Math.abs(distanceX)) {
            return true;
        }
        return false;
    }
}
