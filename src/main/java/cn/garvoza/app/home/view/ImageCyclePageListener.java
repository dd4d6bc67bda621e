/*
 * Keeps the dot indicators of an ImageCycleView in step with its pager. When a page is selected,
 * the position is reduced modulo imageCount. The dot at currentIndicator gets the normal bitmap
 * and the new dot gets the focused bitmap. The scroll callbacks do nothing.
 */
package cn.garvoza.app.home.view;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

final class ImageCyclePageListener implements ViewPager.OnPageChangeListener {

    ImageCyclePageListener(ImageCycleView imageCycleView) {
        cycleView = imageCycleView;
    }


    @Override
    public void onPageSelected(int position) {
        try {
            // Positions keep growing as the cycle advances. With 3 images, position 7 maps to dot
            // 1.
            int index = position % cycleView.imageCount;
            ((ImageView) cycleView.indicatorLayout.getChildAt(cycleView.currentIndicator)).setImageBitmap(cycleView.normalIndicator);
            ((ImageView) cycleView.indicatorLayout.getChildAt(index)).setImageBitmap(cycleView.focusedIndicator);
            // currentIndicator is stored only after both bitmaps are set, so the next selection
            // resets this dot.
            cycleView.currentIndicator = index;
        } catch (Exception e) {
            // retry with the indicator before the stored one
            int index = position % cycleView.imageCount;
            ((ImageView) cycleView.indicatorLayout.getChildAt(cycleView.currentIndicator - 1)).setImageBitmap(cycleView.normalIndicator);
            ((ImageView) cycleView.indicatorLayout.getChildAt(index)).setImageBitmap(cycleView.focusedIndicator);
            cycleView.currentIndicator = index;
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    final ImageCycleView cycleView;
}
