/*
 * Settings screen for the gesture-password switch. initData derives the switch from two
 * preferences: it is on only when "typeIndex" (default "1") equals "1" and "gesturepwd" is
 * non-empty. The update row is visible exactly when the switch is on. Turning the switch starts
 * another screen, and onActivityResult checks the result against the stored pattern to correct the
 * switch and row without firing the listener again. The update row starts
 * ResetGestureVerifyActivity when a pattern exists.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.ResetGestureVerifyActivity;

import com.kyleduo.switchbutton.SwitchButton;

public class GesturePwdActivity extends BaseActivity {

    @Bind(R.id.switchButton)
    SwitchButton gestureSwith;
    @Bind(R.id.iv_clean_size)
    MyTextView ivCleanSize;
    @Bind(R.id.rl_update)
    RelativeLayout rlUpdate;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.garvoza_account_gesturepwd);
        ButterKnife.bind(this);
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("手势密码");
        setLeftOneIcon(R.drawable.ic_back);
        if (PrefsHelper.getString(context, "typeIndex", "1").equals("1")) {
            if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "gesturepwd", ""))) {
                gestureSwith.setChecked(true);
                rlUpdate.setVisibility(View.VISIBLE);
            } else {
                gestureSwith.setChecked(false);
                rlUpdate.setVisibility(View.GONE);
            }

        } else {
            gestureSwith.setChecked(false);
            rlUpdate.setVisibility(View.GONE);
        }

        // Turning on starts OpenGestureEditActivity, turning off CloseGestureVerifyActivity, both
        // with request 500; their results 502 and 501 come back to onActivityResult.
        gestureSwith.setOnCheckedChangeListener(new GesturePwdSwitchListener(this));
    }

    @Override
    protected void initListener() {
        rlUpdate.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode. Both cases re-read "gesturepwd", because the started screen may
        // or may not have stored a pattern. The switch is set without an event, so that a cancelled
        // screen does not start the other one.
        switch (resultCode) {
            // Example: the user turns the switch off and the close screen returns 501. If the
            // pattern is still stored, the switch goes back on. If it was removed, typeIndex
            // becomes "0", so later visits start with the switch off.
            case 501:
                if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "gesturepwd", ""))) {
                    gestureSwith.setCheckedNoEvent(true);
                } else {
                    PrefsHelper.putString(context, "typeIndex", "0");
                    rlUpdate.setVisibility(View.GONE);
                }
                break;
            // After turning on, a stored pattern reveals the update row, and a missing one puts
            // the switch back off.
            case 502:
                if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "gesturepwd", ""))) {
                    rlUpdate.setVisibility(View.VISIBLE);
                } else {
                    gestureSwith.setCheckedNoEvent(false);
                }
                break;
        }
    }

    @OnClick({R.id.rl_update, R.id.iv_leftone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_update:
                // Only rl_update has a case. It starts the reset only while a pattern is stored,
                // using the same request code 500 as the other started screens.
                if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "gesturepwd", ""))) {
                    startActivityForResult(new Intent(context, ResetGestureVerifyActivity.class), 500);
                }
                break;
        }
    }
}
