/*
 * Gesture listener that leaves the guide when the user flings left far enough on its last page. It
 * stores false under first_pref, opens MainActivity and finishes the guide.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

import cn.garvoza.app.main.util.PrefsHelper;

class GuideFlingListener extends SimpleOnGestureListener {
    final GuideActivity activity;

    GuideFlingListener(GuideActivity activity) {
        this.activity = activity;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returns false unless three things hold: this is the last page, the horizontal distance
        // exceeds the vertical one, and e1.x − e2.x is at least itemWidth. For example, with
        // itemWidth 200 and a start x of 500, an end x of 250 gives 250 and proceeds, while an end
        // x of 350 gives 150 and is rejected.
        if (this.activity.currentPage != this.activity.guidePages.size() - 1 || Math.abs(e1.getX() - e2.getX()) <= Math.abs(e1.getY() - e2.getY()) || ((e1.getX() - e2.getX() > ((float) (-this.activity.itemWidth)) && e1.getX() - e2.getX() < ((float) this.activity.itemWidth)) || e1.getX() - e2.getX() < ((float) this.activity.itemWidth))) {
            return false;
        }
        PrefsHelper.putBoolean(this.activity.context, "first_pref", false);
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
        return true;
    }
}
