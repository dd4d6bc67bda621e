/*
 * Copies each frame of a multi-property ValueAnimator into a SmoothImageView and then redraws. The
 * frame sets the helper's scale, the current state's left, top, width and height, and the view's
 * alpha.
 */
package cn.garvoza.app.main.view;

import android.animation.ValueAnimator;
import android.app.Activity;

class ImageAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SmoothImageView imageView;

    ImageAnimatorUpdateListener(SmoothImageView smoothImageView) {
        imageView = smoothImageView;
    }

    @Override
    public synchronized void onAnimationUpdate(ValueAnimator animation) {
        // The animator must define float properties named scale, left, top, width and height and
        // an int property named alpha, or these casts fail.
        imageView.transformHelper.scale = (float) animation.getAnimatedValue("scale");
        imageView.transformHelper.currentState.left = (float) animation.getAnimatedValue("left");
        imageView.transformHelper.currentState.top = (float) animation.getAnimatedValue("top");
        imageView.transformHelper.currentState.width = (float) animation.getAnimatedValue("width");
        imageView.transformHelper.currentState.height = (float) animation.getAnimatedValue("height");
        imageView.alpha = (int) animation.getAnimatedValue("alpha");

        // Redraws both the view and the whole decor view of its window; the cast requires the
        // view's context to be an Activity.
        imageView.invalidate();
        ((Activity) imageView.getContext()).getWindow().getDecorView().invalidate();
    }
}
