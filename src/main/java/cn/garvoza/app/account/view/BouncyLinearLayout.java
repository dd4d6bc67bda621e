/*
 * A LinearLayout whose content can be shifted by scrolling and springs back to the origin when the
 * finger lifts. A Scroller holds the target offset, and computeScroll copies its current position
 * into the view's scroll each frame. Touch events other than ACTION_UP go to a GestureDetector
 * built with a BouncyGestureListener bound to this layout.
 */
package cn.garvoza.app.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 带有回弹功能的线性布局
 * */
public class BouncyLinearLayout extends LinearLayout {

	private GestureDetector gestureDetector;
	private Scroller scroller;

	public BouncyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setLongClickable(true);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context,
				new BouncyGestureListener(this));
	}

	public BouncyLinearLayout(Context context) {
		this(context, null);
	}

	protected void smoothScrollTo(int destX, int destY) {
		// The delta is measured from the scroller's final position, not its current one, so a new
		// target chains onto any running animation. For example, a final of (0, -120) and a target
		// of (0, 0) start a scroll with dy 120.
		int dx = destX - this.scroller.getFinalX();
		int dy = destY - this.scroller.getFinalY();
		this.startScrollBy(dx, dy);
	}

	protected void startScrollBy(int dx, int dy) {
		this.scroller.startScroll(this.scroller.getFinalX(),
				this.scroller.getFinalY(), dx, dy);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (this.scroller.computeScrollOffset()) {
			// postInvalidate keeps frames coming until the scroller reports it has finished.
			this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			this.smoothScrollTo(0, 0);
			return super.onTouchEvent(event);
		default:
			break;
		}
		return gestureDetector.onTouchEvent(event);
	}

}
