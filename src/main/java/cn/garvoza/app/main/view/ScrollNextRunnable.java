/*
 * Snaps a WheelView forward to the next item when scrolling stopped past the middle of one.
 */
package cn.garvoza.app.main.view;

class ScrollNextRunnable implements Runnable {
    final WheelScrollCheckRunnable outer;
    final int offset;
    final int index;

    ScrollNextRunnable(WheelScrollCheckRunnable scrollCheckRunnable, int offset, int index) {
        outer = scrollCheckRunnable;
        this.offset = offset;
        this.index = index;
    }

    @Override
    public void run() {
        // Example: itemHeight 50, lastScrollY 120 and offset 20 scroll to 150. Since pos is 2, the
        // selected index becomes 3 + startIndex.
        outer.wheelView.smoothScrollTo(0, outer.wheelView.lastScrollY - offset + outer.wheelView.itemHeight);
        outer.wheelView.selectedIndex = index + outer.wheelView.startIndex + 1;
        outer.wheelView.updateSelection();
    }
}
