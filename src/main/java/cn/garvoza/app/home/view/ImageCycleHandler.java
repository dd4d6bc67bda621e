/*
 * Drives the auto-advance of an ImageCycleView. Each message moves cyclePager one page forward and
 * posts the next empty message after cycleInterval. A single message therefore starts a loop that
 * goes on while cyclePager is non-null.
 */
package cn.garvoza.app.home.view;

import android.os.Handler;
import android.os.Message;

class ImageCycleHandler implements Handler.Callback {

    ImageCycleHandler(ImageCycleView imageCycleView) {
        this.cycleView = imageCycleView;
    }

    // advances to the next page and schedules the following step
    @Override
    public boolean handleMessage(Message message) {
        if (cycleView.cyclePager != null) {
            // The index only grows and is never wrapped here. ImageCyclePageListener maps it back
            // to a dot with position % imageCount.
            int newIndex = cycleView.cyclePager.getCurrentItem() + 1;
            cycleView.cyclePager.setCurrentItem(newIndex);
            cycleView.cycleHandler.sendEmptyMessageDelayed(0, cycleView.cycleInterval);
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }

    final ImageCycleView cycleView;
}
