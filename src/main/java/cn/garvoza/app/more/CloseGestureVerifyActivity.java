/*
 * Gesture-password check screen. It loads the saved pattern from preferences under gesturepwd,
 * plus a background flag, and builds a GestureContentView with true and that pattern.
 * CloseGestureVerifyListener receives the gesture view's events. Cancel and Back both set result
 * code 501 and finish. The forget link opens a LoginDialog whose callback is
 * CloseGestureDialogCallback.
 */
package cn.garvoza.app.more;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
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

/**
 * 手势密码解锁
 */
public class CloseGestureVerifyActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView cancelView, titleView;
    private ImageView logoView;
    private TextView phoneView;
    private FrameLayout gestureContainer;
    private TextView forgetView;
    private RelativeLayout topLayout;
    GestureContentView gestureView;
    TextView tipView;
    /**
     * Stays empty when no pattern is saved, because empty is the default read in initLayout.
     */
    private String gesturePwd = "";
    private int intentCode;
    @SuppressWarnings("unused")
    private long startTime = 0;
    private String phoneNumber;
    /**
     * Read from preferences in initLayout; false when unset.
     */
    boolean isBackground = false;
    /**
     * Starts at 2, and no method of this class changes it.
     */
    int retryCount = 2;
    static DialogInterface.OnKeyListener backKeyListener = new BackKeyListener();

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_gesture_verify);
        activity = this;
        gesturePwd = PrefsHelper.getString(context, "gesturepwd",
                "");
        // The cast needs the stored value to be a Boolean.
        isBackground = (Boolean) SharedPrefsUtil.get(
                MyApplication.getInstance(), "isbackground", false);
        readIntentExtras();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        titleView = (TextView) findViewById(R.id.text_title);
        cancelView = (TextView) findViewById(R.id.text_cancel);
        logoView = (ImageView) findViewById(R.id.user_logo);
        phoneView = (TextView) findViewById(R.id.text_phone_number);
        tipView = (TextView) findViewById(R.id.text_tip);
        tipView.setText(Html.fromHtml("<font color='#ffffff'>手势密码验证</font>"));
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        forgetView = (TextView) findViewById(R.id.text_forget_gesture);
        logoView.setImageResource(R.drawable.user_logo);

        // 解锁图案界面
        gestureView = new GestureContentView(this, true, gesturePwd,
                new CloseGestureVerifyListener(this));
        // Places the gesture view inside the container from the layout.
        gestureView.setParentView(gestureContainer);
    }

    @Override
    protected void initListener() {
        cancelView.setOnClickListener(this);
        forgetView.setOnClickListener(this);
    }

    /**
     * 读取Intent参数
     */
    private void readIntentExtras() {
        phoneNumber = getIntent().getStringExtra(
                "PARAM_PHONE_NUMBER");
        // Defaults to 0 when the extra is absent; phoneNumber is null in that case.
        intentCode = getIntent().getIntExtra("PARAM_INTENT_CODE",
                0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Uses the same 501 result code as the Back handling in onKeyDown.
            case R.id.text_cancel:
                // 关闭当前界面
                setResult(501);
                finish();
                break;
            case R.id.text_forget_gesture:
                // 忘记手势密码
                LoginDialog loginDialog = new LoginDialog(context, "确认");
                loginDialog.setCallback(new CloseGestureDialogCallback(
                        this, loginDialog));
                loginDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A Back press with repeat count 0 sets result 501 and finishes, and the event is still
        // passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(501);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
