/*
 * Holds the shared state of a pull-to-refresh layout: the state code, the pull distances, the
 * spring-back speed and the trigger heights for refresh and load-more. The constructor creates a
 * PullRefreshHandler and a RefreshTimer, each given this layout, so both can reach these
 * package-private fields. setState only stores the new code.
 */
package cn.garvoza.app.main.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 可下拉/上拉的布局:头部、底部与拉动距离;由RefreshTimer驱动PullRefreshHandler回弹。
 */
public class PullToRefreshLayout extends RelativeLayout {

    /** 状态:0 初始,1 释放刷新,2 正在刷新,3 释放加载,4 正在加载 */
    int state;
    /** 下拉距离(>=0)与上拉距离(<=0) */
    float pullDownDistance;
    float pullUpDistance;
    /** 回弹速度 */
    float springSpeed = 8;
    /** 释放刷新/加载的临界距离 */
    float refreshHeight = 200;
    float loadMoreHeight = 200;
    boolean isTouching;
    View headerView;
    View footerView;
    RefreshTimer refreshTimer;

    public PullToRefreshLayout(Context context) {
        super(context);
        refreshTimer = new RefreshTimer(this, new PullRefreshHandler(this));
    }

    void setState(int state) {
        this.state = state;
    }
}
