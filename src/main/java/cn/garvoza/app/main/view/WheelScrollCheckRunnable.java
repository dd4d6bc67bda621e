/*
 * Polls a WheelView until its scroll position stops changing, then settles the selection. On an
 * exact item boundary it selects directly. Otherwise it posts a runnable that snaps to the nearer
 * item. While the view is still moving, it records the position and reposts the view's
 * scrollRunnable after scrollDelay.
 */
package cn.garvoza.app.main.view;

/**
 * get selected index after scrolling
 */
class WheelScrollCheckRunnable implements Runnable {
    final WheelView wheelView;

    WheelScrollCheckRunnable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        int top = wheelView.getScrollY();
        int deltaY = wheelView.lastScrollY - top;
        // No change since the last check means scrolling has stopped.
        if (deltaY == 0) {
            int offset = wheelView.lastScrollY % wheelView.itemHeight;
            int pos = wheelView.lastScrollY / wheelView.itemHeight;

            if (offset == 0) {
                wheelView.selectedIndex = pos + wheelView.startIndex;
                wheelView.updateSelection();
            } else {
                // Example: with itemHeight 50, an offset of 30 snaps forward, and an offset of 25
                // or less snaps back.
                if (offset > wheelView.itemHeight / 2) {
                    wheelView.post(new ScrollNextRunnable(this, offset, pos));
                } else {
                    wheelView.post(new ScrollPrevRunnable(this, offset, pos));
                }
            }
        } else {
            wheelView.lastScrollY = wheelView.getScrollY();
            wheelView.postDelayed(wheelView.scrollRunnable, wheelView.scrollDelay);
        }

    }
}
