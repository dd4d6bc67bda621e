/*
 * A TextView that animates a number rising to a target with a nineoldandroids ValueAnimator.
 * setNumber picks the start value, setDuration sets the length, and start runs the animation once.
 * Each animator passes this view to its update listener: float runs use
 * RiseNumberFormatUpdateListener and int runs use RiseNumberUpdateListener.
 */
package cn.garvoza.app.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

import java.text.DecimalFormat;

public class RiseNumberTextView extends TextView {
	private float endValue;
	private float startValue;

	private long duration = 1500;

	private int animationType = 2;

	/**
	 * Largest value for each digit count from 1 to 10; digitCount stops at the first threshold not
	 * below n.
	 */
	final static int[] thresholds = { 9, 99, 999, 9999, 99999, 999999, 9999999,
			99999999, 999999999, Integer.MAX_VALUE };

	DecimalFormat decimalFormat = new DecimalFormat("##0.00");

	AnimationEndCallback endListener = null;

	int started = 0;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	static int digitCount(int n) {
		int count = 0;
		// For example, 1234 passes 9, 99 and 999 and stops at 9999, giving 4; any n ≤ 9, negatives
		// included, gives 1.
		while (n > thresholds[count])
			count++;
		return ++count;
	}

	private void startFloatAnimation() {

		ValueAnimator valueAnimator = ValueAnimator.ofFloat(startValue,
				endValue);
		valueAnimator.setDuration(duration);
		valueAnimator
				.addUpdateListener(new RiseNumberFormatUpdateListener(this));
		valueAnimator.start();
	}

	private void startIntAnimation() {

		ValueAnimator valueAnimator = ValueAnimator.ofInt((int) startValue,
				(int) endValue);
		valueAnimator.setDuration(duration);
		valueAnimator.addUpdateListener(new RiseNumberUpdateListener(this));

		valueAnimator.start();
	}

	public RiseNumberTextView setNumber(float number) {
		endValue = number;
		// 2 selects the float animation in start.
		animationType = 2;

		// Above 1000 the run starts 10^(digits−2) below the target, so 1234.5 starts at 1134.5;
		// values up to 1000 start from half, so 800 starts at 400.
		if (number > 1000)
			startValue = number
					- (float) Math.pow(10, digitCount((int) number) - 2);
		else
			startValue = number / 2;

		return this;
	}

	public RiseNumberTextView setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	public boolean isStarted() {
		return started == 1;
	}

	/**
	 * 启动显示动画效果。一次有效。
	 */
	public void start() {
		// started is never reset, so later calls do nothing.
		if (!isStarted()) {
			started = 1;
			if (animationType == 1)
				startIntAnimation();
			else
				startFloatAnimation();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		decimalFormat = new DecimalFormat("##0.00");
	}

	/**
	 * 安装事件处理器
	 */
	public void setOnEnd(AnimationEndCallback callback) {
		endListener = callback;
	}

}
