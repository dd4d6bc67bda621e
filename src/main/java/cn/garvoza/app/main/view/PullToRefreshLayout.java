package cn.garvoza.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 可下拉/上拉的布局,子View依次为:头部、内容、底部。
 * 内容到顶后下拉露出头部,到底后上拉露出底部;松手后由RefreshTimer驱动PullRefreshHandler回弹。
 */
public class PullToRefreshLayout extends RelativeLayout {

	/** 状态:0 初始,1 释放刷新,2 正在刷新,3 释放加载,4 正在加载 */
	int state;
	/** 下拉距离(>=0)与上拉距离(<=0) */
	float pullDownDistance;
	float pullUpDistance;
	/** 回弹速度 */
	float springSpeed = 8;
	/** 释放刷新/加载的临界距离,取头部/底部高度 */
	float refreshHeight = 200;
	float loadMoreHeight = 200;
	boolean isTouching;
	View headerView;
	View footerView;
	RefreshTimer refreshTimer;

	private View contentView;
	private float lastY;

	public PullToRefreshLayout(Context context) {
		super(context);
		refreshTimer = new RefreshTimer(this, new PullRefreshHandler(this));
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshTimer = new RefreshTimer(this, new PullRefreshHandler(this));
	}

	void setState(int state) {
		this.state = state;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			isTouching = true;
			refreshTimer.cancelTask();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = (ev.getY() - lastY) / 2;
			lastY = ev.getY();
			if (pullUpDistance == 0 && (pullDownDistance > 0 || (dy > 0 && !contentView.canScrollVertically(-1)))) {
				pullDownDistance = Math.max(0, pullDownDistance + dy);
				setState(pullDownDistance >= refreshHeight ? 1 : 0);
				requestLayout();
				return true;
			} else if (pullDownDistance == 0 && (pullUpDistance < 0 || (dy < 0 && !contentView.canScrollVertically(1)))) {
				pullUpDistance = Math.min(0, pullUpDistance + dy);
				setState(-pullUpDistance >= loadMoreHeight ? 3 : 0);
				requestLayout();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isTouching = false;
			if (pullDownDistance > 0 || pullUpDistance < 0) {
				refreshTimer.startTask(5);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() < 3) {
			super.onLayout(changed, l, t, r, b);
			return;
		}
		headerView = getChildAt(0);
		contentView = getChildAt(1);
		footerView = getChildAt(2);
		if (headerView.getMeasuredHeight() > 0) {
			refreshHeight = headerView.getMeasuredHeight();
		}
		if (footerView.getMeasuredHeight() > 0) {
			loadMoreHeight = footerView.getMeasuredHeight();
		}
		int offset = (int) (pullDownDistance + pullUpDistance);
		int contentBottom = offset + contentView.getMeasuredHeight();
		headerView.layout(0, offset - headerView.getMeasuredHeight(), headerView.getMeasuredWidth(), offset);
		contentView.layout(0, offset, contentView.getMeasuredWidth(), contentBottom);
		footerView.layout(0, contentBottom, footerView.getMeasuredWidth(), contentBottom + footerView.getMeasuredHeight());
	}
}
