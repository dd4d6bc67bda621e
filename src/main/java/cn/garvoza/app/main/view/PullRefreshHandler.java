/*
 * Handler that moves a PullToRefreshLayout one spring-back step per message. It reads and writes
 * the layout's fields directly. Each step computes a speed from the pull distance, shrinks the
 * pull-down distance (or, failing that, the pull-up distance) toward zero, and cancels the
 * layout's timer once it settles. It ends with requestLayout so the new distances are laid out.
 */
package cn.garvoza.app.main.view;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新处理
 */
class PullRefreshHandler extends Handler {
    final PullToRefreshLayout layout;

    PullRefreshHandler(PullToRefreshLayout pullToRefreshLayout) {
        super();
        layout = pullToRefreshLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        // The speed grows with the total pull: 8 + 5·tan(π/2 · distance / height). Example: a
        // 500px pull on a 1000px layout gives 5·tan(π/4) + 8 = 13px per step, and zero distance
        // gives 8.
        layout.springSpeed = (float) ((5 * Math.tan(Math.PI / 2
                / layout.getMeasuredHeight()
                * (layout.pullDownDistance + Math.abs(layout.pullUpDistance)))) + 8);

        // After the finger lifts, state 2 snaps the pull-down distance to refreshHeight and state
        // 4 snaps the pull-up distance to minus loadMoreHeight. Either case stops the timer, so
        // this is the last step.
        if (!layout.isTouching) {
            if (layout.state == 2
                    && layout.pullDownDistance <= layout.refreshHeight) {
                layout.pullDownDistance = layout.refreshHeight;
                layout.refreshTimer.cancelTask();
            } else if (layout.state == 4
                    && -layout.pullUpDistance <= layout.loadMoreHeight) {
                layout.pullUpDistance = -layout.loadMoreHeight;
                layout.refreshTimer.cancelTask();
            }
        }
        // Pull-up distance is negative, so adding the speed moves it toward zero.
        if (layout.pullDownDistance > 0)
            layout.pullDownDistance -= layout.springSpeed;
        else if (layout.pullUpDistance < 0)
            layout.pullUpDistance += layout.springSpeed;

        // Overshoot below zero is clamped to 0. The state drops to 0 unless it is 2 or 4.
        if (layout.pullDownDistance < 0) {
            layout.pullDownDistance = 0;
            layout.headerView.clearAnimation();
            if (layout.state != 2
                    && layout.state != 4)
                layout
                        .setState(0);
            layout.refreshTimer.cancelTask();
        }
        // Same clamp for the pull-up side, where overshoot shows as a positive value.
        if (layout.pullUpDistance > 0) {
            layout.pullUpDistance = 0;
            layout.footerView.clearAnimation();
            if (layout.state != 2
                    && layout.state != 4)
                layout
                        .setState(0);
            layout.refreshTimer.cancelTask();
        }
        layout.requestLayout();
    }
}
