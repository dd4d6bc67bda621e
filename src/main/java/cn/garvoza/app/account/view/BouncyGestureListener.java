/*
 * Turns vertical scroll gestures into scroll requests on a BouncyLinearLayout and ignores flings,
 * taps and long presses.
 */
package cn.garvoza.app.account.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BouncyGestureListener implements GestureDetector.OnGestureListener
{
    final BouncyLinearLayout layout;

    BouncyGestureListener(BouncyLinearLayout layout) {
        this.layout = layout;
    }

    /**
     * GestureDetector.onTouchEvent returns this value for ACTION_DOWN, so a view that passes that
     * result on keeps getting the gesture's later events.
     */
    public boolean onDown(MotionEvent e) {
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Subtracts 0.5, halves, then truncates toward zero. For example, distanceY 10.5 gives 5,
        // and any distanceY strictly between -1.5 and 2.5 gives 0.
        int i=(int) ((distanceY -0.5)/2);
        layout.startScrollBy(0, i);
        return false;
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
