/*
 * Gesture listener that keeps a reference to an ImageCycleView pager. It reports a scroll as
 * handled only when the horizontal distance beats the vertical one.
 */
package cn.garvoza.app.home.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ImageCycleGestureListener extends GestureDetector.SimpleOnGestureListener {

    ImageCycleGestureListener(ImageCycleView.ImageCycleViewPager viewPager) {
        super();
        this.pager = viewPager;
    }

    // only horizontal scrolls are treated as scrolls
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A move of 10 px across and 4 px down returns true. Equal distances return false.
        return Math.abs(distanceX) > Math.abs(distanceY);
    }

    final ImageCycleView.ImageCycleViewPager pager;
}
