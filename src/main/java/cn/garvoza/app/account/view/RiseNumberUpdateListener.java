/*
 * Writes each animated value to the RiseNumberTextView as raw toString text. On the final frame it
 * resets started to 0 and notifies endListener if one is present.
 */
package cn.garvoza.app.account.view;

import com.nineoldandroids.animation.ValueAnimator;

class RiseNumberUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final RiseNumberTextView view;

	RiseNumberUpdateListener(RiseNumberTextView riseNumberTextView) {
		view = riseNumberTextView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.setText(animation.getAnimatedValue().toString());
		// An animated fraction of 1 or more means the animation has reached its end.
		if (animation.getAnimatedFraction() >= 1F) {
			view.started = 0;
			if (view.endListener != null) {
				view.endListener.onAnimationEnd();
			}
		}
	}
}
