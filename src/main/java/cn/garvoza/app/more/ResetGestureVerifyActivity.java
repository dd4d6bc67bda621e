/*
 * Screen that verifies the stored gesture before it can be reset. initLayout reads "gesturepwd",
 * the "isbackground" flag and the intent extras, and initData then builds GestureContentView in
 * verify mode with ResetGestureVerifyListener, which is given this activity. Cancel finishes the
 * screen. The forgot-gesture link opens a LoginDialog confirmation whose callback also gets this
 * activity.
 */
package cn.garvoza.app.more;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garvoza.app.account.view.LoginDialog;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.SharedPrefsUtil;
import cn.garvoza.app.more.view.GestureContentView;

public class ResetGestureVerifyActivity extends BaseActivity implements View.OnClickListener {
	private TextView iv_cancel;
	private TextView tv_title;
	private FrameLayout mGestureContainer;
	GestureContentView mGestureContentView;
	private RelativeLayout topLayout;
	private ImageView userLogo;
	private TextView phoneNumber;
	private TextView forgetGestureView;
	private String phoneNum;
	private int intentCode;
	private long lastTapTime = 0;
	TextView tipTV;

	private String gesturePWD = "";
	boolean isApplicationBroughtToBackground = false;
	/**
	 * Starts at 2 here, against 5 in GestureVerifyActivity; this class never changes it.
	 */
	int passwordErrorNum = 2;

	private void getIntentData() {
		phoneNum = getIntent().getStringExtra("PARAM_PHONE_NUMBER");
		intentCode = getIntent().getIntExtra("PARAM_INTENT_CODE", 0);
	}

	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.garvoza_gesture_verify);
		activity = this;
		// Defaults to an empty string when the key is missing, and GestureContentView receives it
		// as is.
		gesturePWD = PrefsHelper.getString(context, "gesturepwd","");
		// Read once at layout time, so later changes to the preference are not seen here.
		isApplicationBroughtToBackground = (Boolean) SharedPrefsUtil.get(MyApplication.getInstance(), "isbackground",false);
		getIntentData();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		tv_title = (TextView) findViewById(R.id.text_title);
		iv_cancel = (TextView) findViewById(R.id.text_cancel);
		userLogo = (ImageView) findViewById(R.id.user_logo);
		phoneNumber = (TextView) findViewById(R.id.text_phone_number);
		tipTV = (TextView) findViewById(R.id.text_tip);
		
		tipTV.setText(Html.fromHtml("<font color='#ffffff'>" + "手势密码验证" + "</font>"));
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		forgetGestureView = (TextView) findViewById(R.id.text_forget_gesture);

		userLogo.setImageResource(R.drawable.user_logo);
		// Needs gesturePWD, which initLayout has already loaded, and passes true where the edit
		// screens pass false.
		mGestureContentView = new GestureContentView(this, true, gesturePWD, new ResetGestureVerifyListener(this));
		mGestureContentView.setParentView(mGestureContainer);
	}

	@Override
	protected void initListener() {
		iv_cancel.setOnClickListener(this);
		forgetGestureView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_cancel:
			// Finishes without setting a result code.
			finish();
			break;
		case R.id.text_forget_gesture:
			// Forgetting the gesture opens LoginDialog, not LoginVerifyDialog. Its callback is given
			// this activity.
			final LoginDialog dialog = new LoginDialog(context, "确认");
			dialog.setCallback(new VerifyActivityCallback(ResetGestureVerifyActivity.this));
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
