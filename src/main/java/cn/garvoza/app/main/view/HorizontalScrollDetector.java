/*
 * Gesture listener that only judges scrolls: onScroll returns true when the horizontal distance is
 * larger than the vertical one, and equal distances count as not horizontal.
 */
package cn.garvoza.app.main.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class HorizontalScrollDetector extends GestureDetector.SimpleOnGestureListener
{
	@Override
	/**
	 * 如果横向滚动则返回true
	 */
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return Math.abs(distanceX) > Math.abs(distanceY);
	}
}
