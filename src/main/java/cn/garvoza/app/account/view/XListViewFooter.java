/*
 * Footer for the pull-up list. It inflates the xlistview_footer layout and exposes its content
 * view's bottom margin as the pull distance, which XExpandableListView grows while dragging and
 * animates back to 0. collapse and expand set the content height to 0 or 50 pixels. setState
 * chooses whether the progress bar or the hint text shows.
 */
package cn.garvoza.app.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garvoza.app.main.R;

public class XListViewFooter extends LinearLayout {
    private Context context;
    private View contentView;
    private View progressView;
    private TextView hintView;

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent, so its layout params are set after it is added, giving it
        // full width and content height.
        LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, (ViewGroup)null);
        this.addView(moreView);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        progressView = moreView.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }

    public void collapse() {
        LayoutParams params = (LayoutParams)contentView.getLayoutParams();
        params.height = 0;
        contentView.setLayoutParams(params);
    }

    public void expand() {
        LayoutParams params = (LayoutParams)contentView.getLayoutParams();
        // LayoutParams sizes are raw pixels, so this is 50 px at every screen density.
        params.height = 50;
        contentView.setLayoutParams(params);
    }

    public int getBottomMargin() {
        LayoutParams params = (LayoutParams)contentView.getLayoutParams();
        return params.bottomMargin;
    }

    public void setBottomMargin(int height) {
        // A negative height is ignored and leaves the margin unchanged, so the margin never drops
        // below 0.
        if(height >= 0) {
            LayoutParams params = (LayoutParams)contentView.getLayoutParams();
            params.bottomMargin = height;
            contentView.setLayoutParams(params);
        }
    }

    // state: 1 = ready to load, 2 = loading, otherwise normal
    public void setState(int state) {
        // Both views are hidden first, so each state ends with exactly one of them showing.
        progressView.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        if(state == 1) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_ready);
        } else if(state == 2) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_normal);
        }

    }
}
