/*
 * A ListView with pull-to-refresh and optional load-more. Dragging down at the top grows a header
 * row; listState becomes 1 once the damped pull reaches 50 dp and 2 on release, when the refresh
 * listener is called, and onRefreshComplete returns it to 0. A footer row with a click listener is
 * attached or removed by setCanLoadMore. In auto-load mode, load-more also starts when scrolling
 * stops with the footer in view, and onLoadMoreComplete resets loadState. Scroll checks run as
 * posted runnables, which are removed on detach.
 */
package cn.garvoza.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 始终带一个头部(下拉刷新)行,因此条目位置需减1;加载更多的底部行在setCanLoadMore(true)时加入。
 */
public class EListView extends ListView implements AbsListView.OnScrollListener
{

	/** 列表状态:0 完成,1 松开刷新,2 正在刷新 */
	int listState;
	/** 加载更多状态:0 空闲,1 正在加载 */
	int loadState;
	/**
	 * Mirrors the last setCanLoadMore value, and check() requires it to be true before loading.
	 */
	boolean loadMoreEnabled;
	boolean autoLoadMore;
	/** 滚动检查是否停止 */
	boolean stopChecking = true;
	/** 上次刷新完成的时间及距今时长(毫秒) */
	long lastUpdateTime = System.currentTimeMillis();
	long timeSinceUpdate;
	Runnable delayedCheckRunnable = new DelayedCheckRunnable(this);
	Runnable scrollCheckRunnable = new ScrollCheckRunnable(this);

	private boolean canRefresh = true;
	private OnRefreshListener refreshListener;
	private OnLoadListener loadListener;
	private TextView headerView;
	private TextView footerView;
	/**
	 * Tracks whether footerView is in the list, so setCanLoadMore never adds or removes it twice.
	 */
	private boolean footerAdded;
	/**
	 * Pixel threshold for release-to-refresh and the header height held during a refresh: 50 dp,
	 * e.g. 150 px at density 3.
	 */
	private int headerHeight;
	/**
	 * Y of the last ACTION_DOWN; every pull distance is measured from here.
	 */
	private float startY;

	public EListView(Context context)
	{
		super(context);
		init(context);
	}

	public EListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setText("下拉刷新");
		// ListView measures a header of height 0 as unspecified; inside a frame the 0 holds
		FrameLayout header = new FrameLayout(context);
		header.addView(headerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// With isSelectable false, the header row cannot be selected or clicked as a list item.
		addHeaderView(header, null, false);

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setText("加载更多");
		footerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		footerView.setOnClickListener(new LoadMoreClickListener(this));
		// The list registers itself as its own scroll listener, so an outside setOnScrollListener
		// call would replace it and stop the idle checks that drive auto-load.
		setOnScrollListener(this);
	}

	public void setCanRefresh(boolean canRefresh)
	{
		this.canRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore)
	{
		loadMoreEnabled = canLoadMore;
		if (canLoadMore && !footerAdded)
		{
			addFooterView(footerView, null, false);
			footerAdded = true;
		}
		else if (!canLoadMore && footerAdded)
		{
			removeFooterView(footerView);
			footerAdded = false;
		}
	}

	public void setAutoLoadMore(boolean autoLoadMore)
	{
		this.autoLoadMore = autoLoadMore;
	}

	public void setOnRefreshListener(OnRefreshListener listener)
	{
		this.refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener)
	{
		this.loadListener = listener;
	}

	/**
	 * 刷新完成
	 */
	public void onRefreshComplete()
	{
		listState = 0;
		lastUpdateTime = System.currentTimeMillis();
		headerView.setText("下拉刷新");
		setHeaderHeight(0);
		// Removing before posting keeps at most one pending copy when completions arrive back to
		// back.
		removeCallbacks(delayedCheckRunnable);
		post(delayedCheckRunnable);
	}

	/**
	 * 加载更多完成
	 */
	public void onLoadMoreComplete()
	{
		loadState = 0;
		footerView.setText("加载更多");
	}

	/**
	 * 加载更多(调用前loadState已置为1)
	 */
	void loadMore()
	{
		footerView.setText("正在加载...");
		if (loadListener != null)
		{
			loadListener.onLoad();
		}
	}

	/**
	 * 滚动中检查:自动加载模式下滚到底部时加载更多
	 */
	void check()
	{
		timeSinceUpdate = System.currentTimeMillis() - lastUpdateTime;
		// Example: a header, a footer and 10 items give a count of 12, and loading starts once the
		// last visible position reaches 11, the footer. The count test rules out a list holding
		// only the header and footer rows.
		if (loadMoreEnabled && autoLoadMore && loadState != 1 && listState != 2
				&& getCount() > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() >= getCount() - 1)
		{
			// Setting loadState first blocks further triggers from check() until
			// onLoadMoreComplete resets it.
			loadState = 1;
			loadMore();
		}
	}

	private void setHeaderHeight(int height)
	{
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		lp.height = height;
		headerView.setLayoutParams(lp);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollState != SCROLL_STATE_IDLE)
		{
			// stopChecking makes only the first non-idle state after idle post a scroll check, so
			// continued scrolling does not queue more copies.
			if (stopChecking)
			{
				stopChecking = false;
				post(scrollCheckRunnable);
			}
		}
		else
		{
			// Going idle re-arms the post for the next scroll and checks for the bottom right
			// away.
			stopChecking = true;
			check();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a pull that starts with position 0, the header row, at the top counts, and
			// never while a refresh runs.
			if (canRefresh && listState != 2 && getFirstVisiblePosition() == 0)
			{
				// Halving the finger travel damps the pull: with headerHeight 150 px, a 300 px
				// drag reaches release-to-refresh.
				int pull = (int) (ev.getY() - startY) / 2;
				// A non-positive pull changes nothing, so moving back above the start point leaves
				// the header at its last height.
				if (pull > 0)
				{
					setHeaderHeight(pull);
					listState = pull >= headerHeight ? 1 : 0;
					headerView.setText(listState == 1 ? "松开刷新" : "下拉刷新");
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing at state 1 starts a refresh and holds the header at full height until
			// onRefreshComplete. Releasing below the threshold collapses it, and during a refresh
			// it is left alone.
			if (listState == 1)
			{
				listState = 2;
				headerView.setText("正在刷新...");
				setHeaderHeight(headerHeight);
				if (refreshListener != null)
				{
					refreshListener.onRefresh();
				}
			}
			else if (listState != 2)
			{
				setHeaderHeight(0);
			}
			break;
		}
		// The event still reaches ListView, so normal scrolling and clicks continue during a pull.
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Resetting stopChecking lets the first scroll after reattachment post a fresh check.
		stopChecking = true;
		removeCallbacks(scrollCheckRunnable);
		removeCallbacks(delayedCheckRunnable);
		super.onDetachedFromWindow();
	}
}
