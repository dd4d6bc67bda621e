/*
 * A TextSwitcher that is its own view factory, so each child it switches between is a single-line,
 * black, 13sp MyTextView with a trailing ellipsis. At construction it builds two
 * VerticalScrollAnimation objects, each 1200 ms with an accelerating interpolator, and installs
 * them as the in and out animations. resetAnimations puts those same two back if others have been
 * set since.
 */
package cn.garvoza.app.main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 垂直滚动的文本
 * 
 * */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private VerticalScrollAnimation inAnim;
	private VerticalScrollAnimation outAnim;

	private Context context;

	public AutoVerticalScrollTextView(Context context) {
		this(context, null);
	}

	public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// context must be stored before init, because setFactory creates the child views at once
		// through makeView, which reads this field.
		init();
	}

	private VerticalScrollAnimation createAnimation(boolean up, boolean in) {
		VerticalScrollAnimation animation = new VerticalScrollAnimation(this, up, in);
		animation.setDuration(1200);
		// The animated offset is not kept after the animation ends, so the view returns to its
		// laid-out position.
		animation.setFillAfter(false);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}

	private void init() {

		setFactory(this);

		inAnim = createAnimation(true, true);
		outAnim = createAnimation(false, true);

		setInAnimation(inAnim);
		setOutAnimation(outAnim);
	}

	public void resetAnimations() {

		// Compared by reference, so only a replaced animation object triggers the reset.
		if (getInAnimation() != inAnim) {
			setInAnimation(inAnim);
		}

		if (getOutAnimation() != outAnim) {
			setOutAnimation(outAnim);
		}
	}

	@Override
	public View makeView() {
		TextView t = new MyTextView(context);

		t.setGravity(Gravity.LEFT);
		t.setTextSize(13);
		t.setSingleLine(true);
		// This replaces the LEFT gravity set above rather than adding to it.
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setTextColor(Color.BLACK);
		return t;
	}

}
