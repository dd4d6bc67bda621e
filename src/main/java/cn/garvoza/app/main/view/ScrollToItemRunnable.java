/*
 * Deferred WheelView scroll: position 3 with itemHeight 40 scrolls smoothly to y 120, and x stays
 * at 0.
 */
package cn.garvoza.app.main.view;

class ScrollToItemRunnable implements Runnable {
    final WheelView wheelView;
    final int position;

    ScrollToItemRunnable(WheelView wheelView, int position) {
        this.wheelView = wheelView;
        this.position = position;
    }

    @Override
    public void run() {
        this.wheelView.smoothScrollTo(0, this.position * this.wheelView.itemHeight);
    }
}
