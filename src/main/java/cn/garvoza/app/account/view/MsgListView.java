/*
 * A ListView with a stretchable header for pull-to-refresh and a footer for pull-up loading.
 * onTouchEvent turns finger movement, damped by OFFSET_RADIO, into header height or footer bottom
 * margin and sets their states. On release it decides whether to start a refresh or a load, then
 * calls resetHeader or resetFooter to start the Scroller; computeScroll applies each animated
 * value to whichever part scrollAction names. refreshing is cleared only by stopRefresh, and
 * loadingMore only by setPullLoadEnable(true).
 */
package cn.garvoza.app.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import cn.garvoza.app.main.R;

/**
 * @description: 支持下拉刷新和上拉加载的消息列表
 */
public class MsgListView extends ListView implements AbsListView.OnScrollListener {
  /**
   * -1 means no previous touch Y is recorded.
   */
  private float lastTouchY = -1;
  private Scroller scroller;
  private OnScrollListener scrollListener;
  private RefreshLoadListener listener;
  private boolean pullRefreshEnabled = true;
  private XListViewHeader header;
  RelativeLayout headerContent;

  /**
   * 头部超过该高度时松手触发刷新
   */
  int refreshHeight;

  private boolean refreshing = false;
  private XListViewFooter footer;
  private boolean loadingMore;
  private boolean pullLoadEnabled;
  private boolean footerAdded = false;

  /**
   * Latest total from onScroll, which counts header and footer views; used to test whether the
   * last row is visible.
   */
  private int totalItemCount;

  /**
   * Tells computeScroll whether the running animation drives the header height or the footer
   * margin.
   */
  private int scrollAction;

  private static final int PULL_MODE_HEADER = 0;
  private static final int PULL_MODE_FOOTER = 1;
  private static final int REFRESH_DURATION = 400;
  private static final int PULL_TO_REFRESH_LOAD_RATIO = 50;
  private static final float OFFSET_RADIO = 1.8f; // support iOS like pull

  public MsgListView(Context context) {
    super(context);
    initViews(context);
  }

  public MsgListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public MsgListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews(context);
  }

  private void notifyScroll() {
    if (scrollListener instanceof MsgScrollListener) {
      ((MsgScrollListener) scrollListener).onHeaderView(MsgListView.this);
    }
  }

  /** 头部滚动 */
  private void pullHeader(float delta) {
    // The header grows by the damped delta. States change only while refresh is enabled and not
    // running: 1 past refreshHeight, 0 otherwise.
    header.setVisiableHeight((int) delta + header.getVisiableHeight());

    if (pullRefreshEnabled && !refreshing) {
      if (header.getVisiableHeight() > refreshHeight) {
        header.setState(1);
      } else {
        header.setState(0);
      }
    }

    // Keeps the list pinned to its first row while the header grows.
    setSelection(0);// scroll to top each time
  }

  private void initViews(Context context) {
    scroller = new Scroller(context, new DecelerateInterpolator());
    // Registered through super because the overridden setOnScrollListener only stores the caller's
    // listener, to which this list forwards events.
    super.setOnScrollListener(this);

    // init header view
    header = new XListViewHeader(context);
    headerContent = (RelativeLayout) header.findViewById(R.id.xlistview_header_content);
    addHeaderView(header);

    // init footer view
    footer = new XListViewFooter(context);

    // init header height
    header.getViewTreeObserver().addOnGlobalLayoutListener(
        new MsgListViewLayoutListener(this));
  }

  /**
   * No animation runs if the header is hidden, or if it is refreshing at or below refreshHeight. A
   * refreshing header above that snaps back to refreshHeight; otherwise the header collapses to 0.
   * For example, with refreshHeight 60 and height 150 while refreshing, it scrolls from 150 by −90
   * over 400 ms.
   */
  private void resetHeader() {
    int height = header.getVisiableHeight();
    if (height == 0)
      return;

    if (refreshing && (height <= refreshHeight)) {
      return;
    }

    int finalHeight = 0;
    if (refreshing && (height > refreshHeight)) {
      finalHeight = refreshHeight;
    }

    scrollAction = PULL_MODE_HEADER;
    scroller.startScroll(0, height, 0, finalHeight - height, REFRESH_DURATION);
    invalidate();
  }

  private void pullFooter(float delta) {

    // A margin above 50 px sets state 1, meaning a release will load; the margin is applied even
    // when loading is disabled.
    int bottomMargin = footer.getBottomMargin() + (int) delta;
    if (pullLoadEnabled && !loadingMore) {
      if (bottomMargin > PULL_TO_REFRESH_LOAD_RATIO) { // 真正能更新上拉的幅度
        footer.setState(1);
      } else {
        footer.setState(0);
      }
    }
    footer.setBottomMargin(bottomMargin);
  }

  private void resetFooter() {
    int bottomMargin = footer.getBottomMargin();
    // Only a visible margin is animated back to 0.
    if (bottomMargin > 0) {
      scrollAction = PULL_MODE_FOOTER;
      scroller.startScroll(0, bottomMargin, 0, -bottomMargin, REFRESH_DURATION);
      invalidate();
    }
  }

  final void startLoadMore() {
    loadingMore = true;
    footer.setState(2);
    if (listener != null) {
      listener.onLoadMore();
    }
  }

  @Override
  public void computeScroll() {
    if (scroller.computeScrollOffset()) {
      if (scrollAction == PULL_MODE_HEADER) {
        // The Scroller carries the animated height or margin in its Y value.
        header.setVisiableHeight(scroller.getCurrY());
      } else {
        footer.setBottomMargin(scroller.getCurrY());
      }
      postInvalidate();
      notifyScroll();
    }
    super.computeScroll();
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    MsgListView.this.totalItemCount = totalItemCount;
    if (scrollListener != null) {
      scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (scrollListener != null) {
      scrollListener.onScrollStateChanged(view, scrollState);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // If the DOWN event was not seen here, the first event seeds the last Y so the first delta is
    // 0.
    if (lastTouchY == -1) {
      lastTouchY = event.getRawY();
    }
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      lastTouchY = event.getRawY();
      break;
    case MotionEvent.ACTION_MOVE:
      // Movement is damped: 90 px of finger travel becomes a delta of 50.
      final float delta = (event.getRawY() - lastTouchY) / OFFSET_RADIO;
      lastTouchY = event.getRawY();
      // The header takes the move when the first row is at the top and the header is already open
      // or the finger moves down.
      if (getFirstVisiblePosition() == 0
          && (header.getVisiableHeight() > 0 || delta > 0)) {
        pullHeader(delta);
        notifyScroll();
      } else if (getLastVisiblePosition() == totalItemCount - 1
          && (footer.getBottomMargin() > 0 || delta < 0)) {
        // Upward movement has a negative delta, so it is negated to grow the footer margin.
        pullFooter(-delta);
      }
      break;
    // Covers ACTION_UP, ACTION_CANCEL and every other action, treating the gesture as ended.
    default:
      lastTouchY = -1; // reset
      if (getFirstVisiblePosition() == 0) {
        // invoke refresh
        if (pullRefreshEnabled
            && header.getVisiableHeight() > refreshHeight) {
          // A refresh starts when the header was pulled past refreshHeight with refresh enabled;
          // resetHeader then settles the header at refreshHeight.
          refreshing = true;
          header.setState(2);
          if (listener != null) {
            listener.onRefresh();
          }
        }
        resetHeader();
      } else if (getLastVisiblePosition() == totalItemCount - 1) {
        // invoke load more.
        if (pullLoadEnabled && !loadingMore
            && footer.getBottomMargin() > PULL_TO_REFRESH_LOAD_RATIO) {
          startLoadMore();
        }
        resetFooter();
      }
      break;
    }
    return super.onTouchEvent(event);
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    if (!footerAdded) {
      // The footer is added only once, even across repeated setAdapter calls.
      footerAdded = true;
      addFooterView(footer);
    }
    super.setAdapter(adapter);
  }

  @Override
  public void setOnScrollListener(OnScrollListener l) {
    scrollListener = l;
  }

  /**
   * 
   * @description: 如果你要实现上拉加载功能，就需要实现RefreshLoadListener（因为ListView有一个预留的Footer）
   */
  public void setXListViewListener(RefreshLoadListener l) {
    listener = l;
  }

  /**
   * 这个方法使能上拉加载功能
   * */
  public void setPullLoadEnable(boolean enable) {
    pullLoadEnabled = enable;
    if (!pullLoadEnabled) {
      footer.collapse();
      footer.setOnClickListener(null);
    } else {
      // This is the only place loadingMore is cleared, so re-enabling also re-arms loading.
      loadingMore = false;
      footer.expand();
      footer.setState(0);
      // both "pull up" and "click" will invoke load more.
      footer.setOnClickListener(new MsgListViewClickListener(this));
    }
  }

  /**
   * 刷新完成后调用，收起头部
   */
  public void stopRefresh() {
    if (refreshing) {
      // refreshing is cleared first so that resetHeader collapses the header to 0 instead of
      // holding it at refreshHeight.
      refreshing = false;
      resetHeader();
    }
  }

  /**
   * 
   * @description: 下拉刷新加载功能使能
   */
  public void setPullRefreshEnable(boolean enable) {
    pullRefreshEnabled = enable;
    if (!pullRefreshEnabled) {
    	// This only hides the header content; the header can still be pulled open, but its states
    	// are not updated and no refresh starts.
    	headerContent.setVisibility(View.INVISIBLE);
    } else {
    	headerContent.setVisibility(View.VISIBLE);
    }
  }

}
