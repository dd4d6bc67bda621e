/*
 * Writes each animated value to the RiseNumberTextView through its decimalFormat. On the final
 * frame it resets started to 0 and calls endListener if one is set.
 */
package cn.garvoza.app.account.view;

import com.nineoldandroids.animation.ValueAnimator;

class RiseNumberFormatUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final RiseNumberTextView view;

	RiseNumberFormatUpdateListener(RiseNumberTextView riseNumberTextView) {
		view = riseNumberTextView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The value goes through toString and then a float parse, so both integer and float
		// animators can be formatted.
		view.setText(view.decimalFormat.format(Float.parseFloat(animation.getAnimatedValue().toString())));
		// A fraction of 1 marks the last frame.
		if (animation.getAnimatedFraction() >= 1F) {
			view.started = 0;
			if (view.endListener != null) {
				view.endListener.onAnimationEnd();
			}
		}
	}
}
