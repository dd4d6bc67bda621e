/*
 * Extends ExpandableListView with a pull-down header that starts a refresh and a pull-up footer
 * that starts loading more. onTouchEvent turns finger movement into header height or footer bottom
 * margin. On release it decides whether to refresh or load, then starts a Scroller animation that
 * computeScroll applies frame by frame to the view that scrollTarget names. The list registers
 * itself as its own scroll listener and forwards every scroll event to the listener given to
 * setOnScrollListener. A refresh stays active until the host calls stopRefresh.
 */
package cn.garvoza.app.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import cn.garvoza.app.account.util.DateFormatter;
import cn.garvoza.app.main.R;

public class XExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private boolean pullRefreshEnabled;
    private boolean pullLoadEnabled;
    private XListViewHeader headerView;
    RelativeLayout headerContent;
    private TextView headerTime;
    private XListViewFooter footerView;
    /**
     * -1 means no touch position is tracked yet; the first real raw Y replaces it.
     */
    private float lastTouchY;
    /**
     * Visible header height, in pixels, that a pull must exceed before a release starts a refresh.
     */
    int refreshThreshold;
    private Scroller scroller;
    /**
     * The caller's listener. The list's own listener slot always points at this object, set in
     * initView.
     */
    private AbsListView.OnScrollListener outerScrollListener;
    /**
     * Latest total from onScroll. onTouchEvent uses it to tell when the last item is on screen.
     */
    private int totalItemCount;
    private boolean loadingMore;
    private XExpandableRefreshListener xListViewListener;
    private boolean refreshing;
    private boolean adapterLocked;
    /**
     * 0 makes computeScroll animate the header height; 1 makes it animate the footer bottom
     * margin.
     */
    private int scrollTarget;
    private boolean footerAdded;
    public XExpandableListView(Context context) {
        super(context);
        lastTouchY = -1.0F;
        pullRefreshEnabled = true;
        refreshing = false;
        adapterLocked = false;
        initView(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastTouchY = -1.0F;
        pullRefreshEnabled = true;
        refreshing = false;
        adapterLocked = false;
        initView(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lastTouchY = -1.0F;
        pullRefreshEnabled = true;
        refreshing = false;
        adapterLocked = false;
        initView(context);
    }

    /**
     * Only a listener that is also an XExpandableScrollListener hears about header changes. Plain
     * listeners get just the forwarded scroll events.
     */
    private void notifyScrollListener() {
        if(outerScrollListener instanceof XExpandableScrollListener) {
            ((XExpandableScrollListener)outerScrollListener).onHeaderView(this);
        }
    }

    private void updateHeaderHeight(float delta) {
        // The header clamps a negative sum to 0, so pushing up past closed leaves it at 0.
        headerView.setVisiableHeight((int)delta + headerView.getVisiableHeight());
        // While refreshing, or with pull-refresh off, the header keeps its current state however
        // far it is pulled.
        if(pullRefreshEnabled && !refreshing) {
            if(headerView.getVisiableHeight() > refreshThreshold) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }

        // Keeps the list on its first row so the growing header stays in view.
        setSelection(0);
    }

    private void initView(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Calls the superclass directly, because this class's setOnScrollListener only stores the
        // caller's listener.
        super.setOnScrollListener(this);
        headerView = new XListViewHeader(context);
        headerContent = (RelativeLayout)headerView.findViewById(R.id.xlistview_header_content);
        headerTime = (TextView)headerView.findViewById(R.id.xlistview_header_time);
        addHeaderView(headerView);
        footerView = new XListViewFooter(context);
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new XExpandableLayoutListener(this));

    }

    private void resetHeader() {
        int height = headerView.getVisiableHeight();
        // Skips a closed header, and also a refreshing header at or below the threshold, which
        // stays where it is.
        if(height != 0 && (!refreshing || height > refreshThreshold)) {
            int finalHeight = 0;
            // When not refreshing, the header animates to 0. When refreshing from above the
            // threshold, it stops at the threshold: for example, height 150 with threshold 60
            // scrolls by -90 over 400 ms.
            if(refreshing && height > refreshThreshold) {
                finalHeight = refreshThreshold;
            }

            scrollTarget = 0;
            scroller.startScroll(0, height, 0, finalHeight - height, 400);
            invalidate();
        }

    }

    private void updateFooter(float delta) {
        // Example: margin 40 plus delta 15 gives 55, which is above 50, so the footer shows its
        // ready state. setBottomMargin ignores a negative sum.
        int height = footerView.getBottomMargin() + (int)delta;
        if(pullLoadEnabled && !loadingMore) {
            if(height > 50) {
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
        }

        footerView.setBottomMargin(height);
    }

    private void resetFooter() {
        int bottomMargin = footerView.getBottomMargin();
        if(bottomMargin > 0) {
            scrollTarget = 1;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }

    }

    /**
     * In this class only setPullLoadEnable(true) clears loadingMore. Until then, later releases do
     * not request again.
     */
    final void startLoadMore() {
        loadingMore = true;
        footerView.setState(2);
        if(xListViewListener != null) {
            xListViewListener.onLoadMore();
        }

    }

    public void computeScroll() {
        // computeScrollOffset returns false once the animation ends, which stops the chain of
        // postInvalidate calls.
        if(scroller.computeScrollOffset()) {
            if(scrollTarget == 0) {
                headerView.setVisiableHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }

            postInvalidate();
            notifyScrollListener();
        }

        super.computeScroll();
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if(outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }

    }

    public boolean onTouchEvent(MotionEvent ev) {
        // Sets a starting point when a move arrives before any down, so the first delta is 0
        // rather than measured from -1.
        if(lastTouchY == -1.0F) {
            lastTouchY = ev.getRawY();
        }

        switch(ev.getAction()) {
        // Any other action, including cancel, is treated like a release.
        case MotionEvent.ACTION_DOWN:
            lastTouchY = ev.getRawY();
            break;
        case MotionEvent.ACTION_UP:
        default:
            lastTouchY = -1.0F;
            // At the top, only the header is handled. A short list showing both its first and last
            // rows therefore never starts a load-more on release.
            if(getFirstVisiblePosition() == 0) {
                // A refresh starts only when the header is released above the threshold;
                // resetHeader then shrinks it to the threshold.
                if(pullRefreshEnabled && headerView.getVisiableHeight() > refreshThreshold) {
                    refreshing = true;
                    headerView.setState(2);
                    if(xListViewListener != null) {
                        xListViewListener.onRefresh();
                    }
                }

                resetHeader();
            } else if(getLastVisiblePosition() == totalItemCount - 1) {
                if(pullLoadEnabled && !loadingMore && footerView.getBottomMargin() > 50) {
                    startLoadMore();
                }

                resetFooter();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // Positive when the finger moves down. Dividing by 1.8 makes the header grow slower
            // than the finger: for example, 36 px of movement adds 20.
            float deltaY = ev.getRawY() - lastTouchY;
            lastTouchY = ev.getRawY();
            if(getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0.0F)) {
                updateHeaderHeight(deltaY / 1.8F);
                notifyScrollListener();
            } else if(getLastVisiblePosition() == totalItemCount - 1 && (footerView.getBottomMargin() > 0 || deltaY < 0.0F)) {
                updateFooter(-deltaY / 1.8F);
            }
        }

        // Always passes the event on, so normal list scrolling still happens alongside header or
        // footer changes.
        return super.onTouchEvent(ev);
    }

    public void setAdapter(ListAdapter adapter) {
        if(!adapterLocked) {
            ;
        }

        super.setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        outerScrollListener = l;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        // Disabling only collapses the footer's content and drops its click handler; the footer
        // view stays in the list.
        if(!pullLoadEnabled) {
            footerView.collapse();
            footerView.setOnClickListener((OnClickListener)null);
        } else {
            if(!footerAdded) {
                addFooterView(footerView);
                footerAdded = true;
            }
            // Re-enabling clears any load still marked as running and returns the footer to its
            // normal state.
            loadingMore = false;
            footerView.expand();
            footerView.setState(0);
            footerView.setOnClickListener(new XExpandableClickListener(this));
        }

    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if(!pullRefreshEnabled) {
            // INVISIBLE keeps the header content's layout space while hidden.
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Ends a refresh that a pull started and lets the header go back.
     */
    public void stopRefresh() {
        if(refreshing) {
            refreshing = false;
            resetHeader();
        }
    }

    public void setRefreshTime(long time) {
        headerTime.setText(DateFormatter.formatTime(time));
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void setXListViewListener(XExpandableRefreshListener l) {
        xListViewListener = l;
    }
}
