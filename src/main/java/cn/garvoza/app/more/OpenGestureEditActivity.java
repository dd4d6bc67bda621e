/*
 * Screen for setting a new gesture password. GestureContentView is built in non-verify mode with
 * an empty stored password, and OpenGestureEditListener, given this activity, receives each drawn
 * pattern. Package-visible fields (isFirstInput, pattern, step, tipTV, text_reset) and
 * setIndicatorPath and isValidPattern are what that listener can reach. Leaving by cancel or by
 * the back key sets result code 502 before finishing.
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

public class OpenGestureEditActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_cancel;
	TextView text_reset;
	private LockIndicator iv_lock_indicator;
	private FrameLayout mGestureContainer;
	GestureContentView mGestureContentView;
	TextView tipTV;
	private TextView tv_title;
	private String firstPattern = null;
	boolean isFirstInput = true;
	String pattern = null;
	private String confirmPattern = null;
	String cursorName = ".gesture.txt";
	/**
	 * The reset button sets this back to 2 and isFirstInput back to true, the state a fresh entry
	 * starts from.
	 */
	int step = 2;
	private String isSavePwd = "false";
	private String isErrorPwd = "false";

	@Override
	protected void initLayout(Bundle savedInstanceState) {
		activity = this;
		setContentView(R.layout.garvoza_gesture_edit);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		tv_title = (TextView) findViewById(R.id.text_title);
		tv_cancel = (TextView) findViewById(R.id.text_cancel);
		text_reset = (TextView) findViewById(R.id.text_reset);
		// Starts non-clickable even though initListener still attaches its click listener.
		text_reset.setClickable(false);
		iv_lock_indicator = (LockIndicator) findViewById(R.id.lock_indicator);
		tipTV = (TextView) findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		mGestureContentView = new GestureContentView(this, false, "", new OpenGestureEditListener(this));
		mGestureContentView.setParentView(mGestureContainer);
		// Clears the lock indicator so no pattern is shown before the first drawing.
		setIndicatorPath("");
	}

	@Override
	protected void initListener() {
		tv_cancel.setOnClickListener(this);
		text_reset.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_cancel:
			this.setResult(502);
			this.finish();
			break;
		case R.id.text_reset:
			isFirstInput = true;
			setIndicatorPath("");
			step = 2;
			String tip = "请绘制手势密码";
			tipTV.setText(Html.fromHtml("<font color='#ffffff'>" + tip + "</font>"));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first back event of a press; super.onKeyDown
		// still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.setResult(502);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	void setIndicatorPath(String s) {
		iv_lock_indicator.setPath(s);
	}

	boolean isValidPattern(String s) {
		// Example: "1235" gives true, while "123", "" or null gives false.
		if (!TextUtils.isEmpty(s) && s.length() >= 4) {
			return true;
		} else {
			return false;
		}
	}

}
