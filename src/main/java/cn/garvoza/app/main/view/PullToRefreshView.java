/*
 * A LinearLayout subclass that declares the in-code and XML-inflation constructors and adds no
 * behaviour or orientation of its own.
 */
package cn.garvoza.app.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 带头部/底部刷新的纵向布局,作为HeaderRefreshListener、FooterRefreshListener回调的参数
 */
public class PullToRefreshView extends LinearLayout {

    public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
