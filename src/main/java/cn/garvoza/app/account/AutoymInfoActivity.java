/*
 * Shows a user's real-name certification details and submits new ones. On start it reads a saved
 * name and ID number from preferences and shows them masked, or shows an empty-state view when
 * either is missing. Tapping submit runs validateInput, locks the button and sends a
 * realNameCertification request whose reply goes to handler. The upload link opens
 * AutonymPhotographActivity, and onActivityResult either takes the photo back or schedules an exit
 * task. Each of the builder methods replaces the shared params map with a fresh one, so the map
 * only holds the entries of the last builder that ran.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.garvoza.app.account.bean.AuthnfoBean;
import cn.garvoza.app.account.bean.YueYuandata;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.util.BitmapUtils;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.IdCardValidator;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyTextView;

import java.util.HashMap;
import java.util.Timer;

/**
 * 用户的真实信息（实名认证）
 */
public class AutoymInfoActivity extends BaseActivity {

    MyTextView nameView;
    MyTextView idCardView;
    MyTextView uploadIdCardView;
    MyButton submitButton;
    LinearLayout autonymLayout;

    /**
     * Read by buildCertificationParams for sex, address and birthday whenever certificationType is
     * not 3.
     */
    YueYuandata personInfo;
    /**
     * Sent as the idCardCode parameter; the value 3 leaves out the sex, address and birthday
     * fields.
     */
    int certificationType;
    /**
     * When non-null, its name and ID number take the place of the text fields in
     * buildCertificationParams.
     */
    AuthnfoBean authInfo;

    int status;

    // photo
    private Bitmap photoBitmap;
    private Bundle photoBundle;
    private ImageView photoView;
    private String base64Photo;
    /**
     * Sent as the path parameter of updateCertification, and stays an empty string unless
     * something assigns it.
     */
    String uploadPath = "";

    /**
     * Receives the replies to requests from this screen, because submitRealNameCertification
     * points the client's callbackHandler at it.
     */
    private Handler handler = new AutoymInfoHandler(this);

    void showMaskedInfo(AuthnfoBean authInfo) {
        try {
            if (StringUtils.isNotEmpty(authInfo.getUsername())) {
                // Only the first character is replaced with an asterisk: a three-character name
                // becomes an asterisk plus its last two characters, and a one-character name
                // becomes a single asterisk.
                String mainCompany = "*" + authInfo.getUsername().substring(1, authInfo.getUsername().length());
                nameView.setText(mainCompany);
            } else {
                nameView.setText("");
                // Each empty field clears its own view and shows its own toast, so two empty
                // fields give two toasts.
                ToastUtils.showToast(context, "数据异常");
            }

            if (StringUtils.isNotEmpty(authInfo.getIdCard())) {
                // Keeps the first 3 and last 4 characters around 11 asterisks, so an 18-character
                // ID is still 18 characters long; an ID shorter than 4 characters makes substring
                // throw, and the catch below only logs it.
                String idCard = authInfo.getIdCard().substring(0, 3)
                        + "***********"
                        + authInfo.getIdCard().substring(authInfo.getIdCard().length() - 4,
                        authInfo.getIdCard().length());
                idCardView.setText(idCard);
            } else {
                idCardView.setText("");
                ToastUtils.showToast(context, "数据异常");
            }

        } catch (Exception e) {
            LogUtil.logInfoAlt("异常", e.toString());
        }
    }

    /**
     * Checks run in a fixed order: empty name, a name without Chinese characters, empty ID, then
     * IdCardValidator. The first check that fails shows its toast and returns false, so only one
     * message appears per tap.
     */
    private boolean validateInput() {
        boolean b = false;
        if (StringUtils.isEmpty(nameView.getText().toString().trim())) {
            ToastUtils.showToast(context, "请输入真实姓名");
            return b;
        }
        if (!CommonUtils.containsChinese(nameView.getText().toString().trim())) {
            ToastUtils.showToast(context, "请输入正确姓名");
            return b;
        }
        if (StringUtils.isEmpty(idCardView.getText().toString().trim())) {
            ToastUtils.showToast(context, "请输入身份证号码");
            return b;
        }
        try {
            // If the validator throws, the exception is only logged and the method goes on to
            // return true.
            if (!IdCardValidator.isValid(context, idCardView.getText().toString().trim())) {
                ToastUtils.showToast(context, "请输入正确身份证号码");
                return b;
            }
        } catch (Exception e) {
            LogUtil.logInfoAlt("异常", e.toString());
        }
        b = true;
        return b;
    }

    /**
     * 创建实名认证参数
     */
    final void buildCertificationParams() {
        // Uses authInfo's name and ID number when authInfo exists, putting in empty strings for
        // blank values; otherwise it uses the two views. The demographic fields are added only
        // when certificationType is not 3.
        try {
            params = new HashMap<String, String>();
            params.put("action", "certification");
            params.put("userId", AppConfig.userId);
            if (authInfo != null) {
                if (StringUtils.isNotEmpty(authInfo.getUsername())) {
                    params.put("name", authInfo.getUsername());
                } else {
                    params.put("name", "");
                }
                if (StringUtils.isNotEmpty(authInfo.getIdCard())) {
                    params.put("identityCard", authInfo.getIdCard());
                } else {
                    params.put("identityCard", "");
                }
            } else {
                // Sends the untrimmed view text, whereas the other builders trim it.
                params.put("name", nameView.getText().toString());
                params.put("identityCard", idCardView.getText().toString());
            }
            if (certificationType != 3) {
                // Any sex value other than exactly "M" maps to 女.
                if (personInfo.getSex().equals("M")) {
                    params.put("sex", "男");
                } else {
                    params.put("sex", "女");
                }

                // Encoding to UTF-8 and decoding back gives a string equal to the original
                // address.
                byte[] buffAddress = personInfo.getAddress().getBytes("UTF-8");
                String address = new String(buffAddress, "UTF-8");
                params.put("address", address);
                params.put("birthday", personInfo.getBirthday());
            }
            params.put("idCardCode", certificationType + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建更新认证参数
     */
    final void submitUpdateCertification() {
        // Shows both the loading dialog and the base loading view, then fills params for
        // updateCertification with the trimmed name and ID number plus uploadPath.
        try {
            LoadingDialog.showLoading(context, "提交中…");
            showLoading();
            params = new HashMap<String, String>();
            params.put("action", "updateCertification");
            params.put("userId", AppConfig.userId);
            params.put("name", nameView.getText().toString().trim());
            params.put("identityCard", idCardView.getText().toString().trim());
            params.put("path", uploadPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitRealNameCertification() {
        try {
            LoadingDialog.showLoading(context, "提交中…");
            params = new HashMap<String, String>();
            params.put("userId", AppConfig.userId);
            params.put("idCardNo", idCardView.getText().toString().trim());
            params.put("realName", nameView.getText().toString().trim());
            // The handler must be set before sendRequest so that the reply to this request reaches
            // this screen's handler.
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("realNameCertification", params, 102, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void queryCertificationCount() {
        try {
            params = new HashMap<String, String>();
            params.put("action", "queryCertificationCount");
            params.put("userId", AppConfig.userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Editing and the submit button are switched together; enableInputs below reverses both.
     */
    final void disableInputs() {
        nameView.setEnabled(false);
        idCardView.setEnabled(false);
        submitButton.setVisibility(View.GONE);
    }

    final void enableInputs() {
        nameView.setEnabled(true);
        idCardView.setEnabled(true);
        submitButton.setVisibility(View.VISIBLE);
    }

    // ///~~~~~~~~~~~~~~~继承~~~~~~~~~~~~~~~~~~~~~////
    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_account_autonyminfo);
        activity = this;
        nameView = (MyTextView) findViewById(R.id.et_account);
        idCardView = (MyTextView) findViewById(R.id.et_idcard);
        autonymLayout = (LinearLayout) findViewById(R.id.ll_autonymlayout);
        uploadIdCardView = (MyTextView) findViewById(R.id.tv_upLoadidcard);
        submitButton = (MyButton) findViewById(R.id.btn_sub);
        bindTitleViews();
        initNotViewViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("实名认证");
        setLeftOneIcon(R.drawable.ic_back);
        // Both saved values must be non-empty to show them; if either one is missing, the
        // empty-state view is shown instead.
        if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "realName", ""))
                && StringUtils.isNotEmpty(PrefsHelper.getString(context, "IdCardNo", ""))) {
            int length = PrefsHelper.getString(context, "IdCardNo", "").length();
            // Keeps the first 2 and last 2 characters around 14 asterisks, so an 18-character
            // number stays 18 characters long; this mask differs from the 3 and 4 kept in
            // showMaskedInfo.
            String idcardNo = PrefsHelper.getString(context, "IdCardNo", "").substring(0, 2)
                    + "**************"
                    + PrefsHelper.getString(context, "IdCardNo", "").substring(length - 2, length);
            String realName = "*"
                    + PrefsHelper.getString(context, "realName", "").substring(1,
                    PrefsHelper.getString(context, "realName", "").length());
            nameView.setText(realName);
            idCardView.setText(idcardNo);
        } else {
            loadText.setVisibility(View.GONE);
            showNotView("暂无内容");
        }
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
        uploadIdCardView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode, not requestCode, so the launched activity picks the
        // outcome through the code it returns.
        switch (resultCode) {
            case 501:
                // Code 501 returns the photo as a Parcelable under "data" inside the "idcard"
                // bundle extra.
                photoBundle = data.getBundleExtra("idcard");
                photoBitmap = photoBundle.getParcelable("data");
                if (photoView != null) {
                    photoView.setVisibility(View.VISIBLE);
                    photoView.setImageBitmap(photoBitmap);
                }
                // The photo is kept as Base64 text and submit is re-enabled, reversing the lock
                // applied on submit.
                base64Photo = Base64.encodeToString(BitmapUtils.toByteArray(photoBitmap), Base64.DEFAULT);
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
                break;
            case 502:
                // Code 502 runs AutoymInfoExitTask after 400 ms on the Timer's own background
                // thread.
                Timer timer = new Timer();
                timer.schedule(new AutoymInfoExitTask(this), 400);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_upLoadidcard:
                // Request code 500 tags this launch; its result comes back through
                // onActivityResult above.
                startActivityForResult(new Intent(context, AutonymPhotographActivity.class), 500);
                break;
            case R.id.btn_sub:
                if (validateInput()) {
                    // The button is disabled and greyed before sending, so further taps cannot
                    // start another request while this one is pending.
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundResource(R.drawable.btn_notclick_selector);
                    submitRealNameCertification();
                }
                break;
            case R.id.mtv_load:
                // Retry here only switches the loading and empty-state views; it sends no request.
                showLoading();
                hideNotView();
                break;
        }
    }
}
