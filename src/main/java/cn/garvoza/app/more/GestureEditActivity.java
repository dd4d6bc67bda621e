/*
 * Screen for drawing a new gesture password. A GestureContentView built with false and an empty
 * pattern sends its events to GestureEditListener, which receives this activity. setLockPath shows
 * a path on the LockIndicator. isValidGesture accepts patterns of at least four characters. Reset
 * puts firstStep, stepCount, the indicator and the prompt back to their starting values.
 */
package cn.garvoza.app.more;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.more.view.GestureContentView;
import cn.garvoza.app.more.view.LockIndicator;

/**
 * 手势密码设置
 * 
 */
public class GestureEditActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView cancelView, titleView;
    private FrameLayout gestureContainer;
    GestureContentView gestureView;
    TextView tipView, resetView;
    private LockIndicator lockIndicator;
    private String firstPath = null;
    boolean firstStep = true;
    String firstGesture = null, gestureFileSuffix = ".gesture.txt";
    /**
     * Starts at 2 and is set back to 2 by reset.
     */
    int stepCount = 2;
    private String firstLaunchFlag = "false", secondLaunchFlag = "false";
    private String secondGesture = null;
    /**
     * Default value, replaced in initLayout.
     */
    String origin = "login";

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.garvoza_gesture_edit);
        // Becomes null when the laiyuan extra is missing, replacing the login default.
        origin = getIntent().getStringExtra("laiyuan");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.text_title);
        cancelView = (TextView) findViewById(R.id.text_cancel);
        resetView = (TextView) findViewById(R.id.text_reset);
        // Reset begins not clickable.
        resetView.setClickable(false);
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        tipView = (TextView) findViewById(R.id.text_tip);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        gestureView = new GestureContentView(this, false, "",
                new GestureEditListener(this));
        gestureView.setParentView(gestureContainer);
        // The indicator starts with an empty path.
        setLockPath("");
    }

    /**
     * Every key except Back is consumed here; Back is passed on to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                break;
            default:
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initListener() {
        cancelView.setOnClickListener(this);
        resetView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            case R.id.text_reset:
                // 重置 实现重新绘制
                firstStep = true;
                setLockPath("");
                stepCount = 2;
                tipView.setText(Html
                        .fromHtml("<font color='#ffffff'>请绘制手势密码</font>"));
                break;
            default:
                break;
        }
    }

    void setLockPath(String path) {
        lockIndicator.setPath(path);
    }

    /**
     * Null, empty or shorter than 4 characters fails: "123" is false and "1234" is true.
     */
    boolean isValidGesture(String gesture) {
        if (TextUtils.isEmpty(gesture) || gesture.length() < 4) {
            return false;
        } else {
            return true;
        }
    }

}
