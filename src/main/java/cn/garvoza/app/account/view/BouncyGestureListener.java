package cn.garvoza.app.account.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BouncyGestureListener implements GestureDetector.OnGestureListener
{
    final BouncyLinearLayout layout;

    BouncyGestureListener(BouncyLinearLayout paramBouncyLinearLayout) {
        layout = paramBouncyLinearLayout;
    }

    /**
     * Returning true from onDown is what lets GestureDetector deliver the later onScroll calls.
     */
    public boolean onDown(MotionEvent paramMotionEvent) {
        return true;
    }

    public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
        return false;
    }

    public void onLongPress(MotionEvent paramMotionEvent) {
    }

    /**
     * The vertical distance is offset by 0.5 and halved, so the layout moves about half as far as
     * the finger. Example: 10.5 gives 5.
     */
    public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
        int i=(int) ((paramFloat2 -0.5)/2);
        layout.startScrollBy(0, i);
        return false;
    }

    public void onShowPress(MotionEvent paramMotionEvent) {
    }

    public boolean onSingleTapUp(MotionEvent paramMotionEvent) {
        return false;
    }
}
