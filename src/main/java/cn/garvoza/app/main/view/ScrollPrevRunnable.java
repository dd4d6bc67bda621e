/*
 * Snaps a WheelView back to the item boundary it partly scrolled past, selecting that item.
 */
package cn.garvoza.app.main.view;

class ScrollPrevRunnable implements Runnable {
    final WheelScrollCheckRunnable outer;
    final int offset;
    final int index;

    ScrollPrevRunnable(WheelScrollCheckRunnable scrollCheckRunnable, int offset, int index) {
        outer = scrollCheckRunnable;
        this.offset = offset;
        this.index = index;
    }

    @Override
    public void run() {
        // Example: itemHeight 50, lastScrollY 120 and offset 20 scroll to 100. Since pos is 2, the
        // selected index becomes 2 + startIndex.
        outer.wheelView.smoothScrollTo(0, outer.wheelView.lastScrollY - offset);
        outer.wheelView.selectedIndex = index + outer.wheelView.startIndex;
        outer.wheelView.updateSelection();
    }
}
