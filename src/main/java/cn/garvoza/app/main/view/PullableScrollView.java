package cn.garvoza.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只拦截纵向滑动的ScrollView,横向滑动留给子View
 */
public class PullableScrollView extends ScrollView {

	private GestureDetector gestureDetector;

	public PullableScrollView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(context, new VerticalScrollDetector(this));
	}

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new VerticalScrollDetector(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
}
