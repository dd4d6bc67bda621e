/*
 * Header for the pull-down list. Its inner container starts at height 0, and the list grows it
 * while the user drags. setVisiableHeight sets the container's height, and getVisiableHeight reads
 * back the laid-out height. setState moves between the normal, ready and refreshing looks: it
 * flips an arrow with two rotations and swaps the arrow for a progress bar while refreshing.
 */
package cn.garvoza.app.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.garvoza.app.main.R;

public class XListViewHeader extends LinearLayout {
    private final int rotateDuration = 180;
    private LinearLayout container;
    private ImageView arrowView;
    private ProgressBar progressBar;
    private TextView hintView;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;
    private int state;

    public XListViewHeader(Context context) {
        super(context);
        state = 0;
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = 0;
        initView(context);
    }

    private void initView(Context context) {
        // Height 0 keeps the header hidden until a pull gives it a height.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, (ViewGroup) null);
        addView(container, lp);
        // BOTTOM keeps the container against the bottom of this layout.
        setGravity(Gravity.BOTTOM);
        arrowView = (ImageView) findViewById(cn.garvoza.app.main.R.id.xlistview_header_arrow);
        hintView = (TextView) findViewById(cn.garvoza.app.main.R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(cn.garvoza.app.main.R.id.xlistview_header_progressbar);
        // Type 1 is Animation.RELATIVE_TO_SELF, so with 0.5 on each axis the arrow turns 180
        // degrees about its own centre in 180 ms. setFillAfter keeps the end angle once the
        // animation finishes.
        rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
        rotateUpAnimation.setDuration(180L);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        rotateDownAnimation.setDuration(180L);
        rotateDownAnimation.setFillAfter(true);
    }

    public int getVisiableHeight() {
        // Returns the last laid-out height, so a value from setVisiableHeight shows up here only
        // after the next layout pass.
        return container.getHeight();
    }

    // state: 0 = normal, 1 = ready to refresh, 2 = refreshing
    public void setState(int state) {
        // Repeating the current state does nothing, so each animation starts only on a real
        // change.
        if(state != this.state) {
            if(state == 2) {
                arrowView.clearAnimation();
                arrowView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                // Every state except refreshing shows the arrow and hides the progress bar.
                arrowView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }

            switch(state) {
            case 0:
                // Coming back from ready turns the arrow down again. Coming back from refreshing
                // just clears the arrow's finished rotation.
                if(this.state == 1) {
                    arrowView.startAnimation(rotateDownAnimation);
                }

                if(this.state == 2) {
                    arrowView.clearAnimation();
                }

                hintView.setText(R.string.xlistview_header_hint_normal);
                break;
            case 1:
                if(this.state != 1) {
                    // Clears any rotation still running before the arrow turns up.
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateUpAnimation);
                    hintView.setText(R.string.xlistview_header_hint_ready);
                }
                break;
            case 2:
                hintView.setText(R.string.xlistview_header_hint_loading);
            }

            // Stored last because the branches above compare against the previous state.
            this.state = state;
        }
    }

    public void setVisiableHeight(int height) {
        // A negative height, such as from pushing a closed header further up, becomes 0.
        if(height < 0) {
            height = 0;
        }

        LayoutParams lp = (LayoutParams)container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }
}
