/*
 * Animator listener for SmoothImageView transitions that acts only when an animation ends; start,
 * cancel and repeat do nothing. On end it may reset the view's state and then passes the animation
 * type to the view's transform-end listener.
 */
package cn.garvoza.app.main.view;

import android.animation.Animator;

class ImageAnimatorListener implements Animator.AnimatorListener {
    final SmoothImageView imageView;
    final int animType;

    ImageAnimatorListener(SmoothImageView smoothImageView, int type) {
        imageView = smoothImageView;
        animType = type;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only type 1 puts the view's state back to 0; other types leave it as it was.
        if (animType == 1) {
            imageView.state = 0;
        }
        // The end listener is optional, so nothing is reported when none is set.
        if (imageView.transformEndListener != null) {
            imageView.transformEndListener.onTransformEnd(animType);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
