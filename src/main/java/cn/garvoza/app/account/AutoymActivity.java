/*
 * Runs a real-name verification screen that either shows a stored identity masked and read-only or
 * collects a name and ID number for submission. initData chooses the mode from the realName and
 * IdCardNo preferences. In edit mode submit starts disabled until a 501 photo result enables it.
 * Submit validates through checkInput and sends a realNameCertification request tagged 102, with
 * the reply routed to this screen's handler. The other builders only fill the inherited params map
 * and send nothing. The screen has no skip link and does not handle the back icon in onClick.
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
import cn.garvoza.app.main.view.MyEditText;
import cn.garvoza.app.main.view.MyTextView;

import java.util.HashMap;
import java.util.Timer;

public class AutoymActivity extends BaseActivity {

    /**
     * Handler tied to this activity, installed as the API client's callback handler when
     * submitting.
     */
    private Handler handler = new AutoymHandler(this);
    /**
     * Sent as "path" by submitUpdateCertification; it is empty unless something assigns it.
     */
    String imagePath = "";

    /**
     * A non-null bean overrides the input fields as the name and ID source in
     * buildCertificationParams.
     */
    AuthnfoBean authInfo;
    YueYuandata yueYuanData;
    MyEditText nameInput;
    MyEditText idCardInput;
    LinearLayout autonymLayout;
    MyTextView uploadIdCardView;
    MyButton submitButton;

    private ImageView idCardPreview;//身份证上传图片

    /**
     * 拍照返回的身份证bundle
     */
    private Bundle idCardBundle;
    /**
     * 身份证照片Bitmap
     */
    private Bitmap idCardBitmap;
    /**
     * 身份证照片Base64
     */
    private String idCardBase64;
    int pendingCode;
    /**
     * A value of 3 makes buildCertificationParams omit sex, address and birthday; the value itself
     * is always sent as idCardCode.
     */
    int certType;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // Views are looked up only after the layout is set.
        setContentView(R.layout.garvoza_account_autonym);
        activity = this;
        nameInput = (MyEditText) findViewById(R.id.et_account);
        idCardInput = (MyEditText) findViewById(R.id.et_idcard);
        autonymLayout = (LinearLayout) findViewById(R.id.ll_autonymlayout);
        uploadIdCardView = (MyTextView) findViewById(R.id.tv_upLoadidcard);
        idCardPreview = (ImageView) findViewById(R.id.iv_idcard);
        submitButton = (MyButton) findViewById(R.id.btn_sub);

        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("实名认证");
        // The back icon used here sits in the left-one slot.
        setLeftOneIcon(R.drawable.ic_back);
        // Read-only mode needs both stored values non-empty; otherwise both fields become editable
        // and empty.
        if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "realName", "")) && StringUtils.isNotEmpty(PrefsHelper.getString(context, "IdCardNo", ""))) {
            nameInput.setEnabled(false);
            idCardInput.setEnabled(false);
            submitButton.setVisibility(View.GONE);
            int idcardNo = PrefsHelper.getString(context, "IdCardNo", "").length();
            // Two leading and two trailing characters around four stars, e.g. "ABCDEFGH" becomes
            // "AB****GH".
            String idCard = PrefsHelper.getString(context, "IdCardNo", "").substring(0, 2) + "****" + PrefsHelper.getString(context, "IdCardNo", "").substring(idcardNo - 2, idcardNo);
            // Drops the first character of the stored name, e.g. "ABC" shows as "BC".
            nameInput.setText(PrefsHelper.getString(context, "realName", "").substring(1, PrefsHelper.getString(context, "realName", "").length()));
            idCardInput.setText(idCard);
        } else {
            nameInput.setEnabled(true);
            idCardInput.setEnabled(true);
            submitButton.setVisibility(View.VISIBLE);
            nameInput.setText("");
            idCardInput.setText("");
            // Submit starts disabled and grey; a 501 result in onActivityResult turns it blue and
            // enabled.
            submitButton.setBackgroundResource(R.drawable.btn_notclick_selector);
            submitButton.setEnabled(false);
            nameInput.addTextChangedListener(new AutoymInputWatcher(this));
            idCardInput.addTextChangedListener(new AutoymFieldWatcher(this));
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
        // Decided by resultCode alone, whatever the requestCode was.
        switch (resultCode) {
            case 501:
                idCardBundle = data.getBundleExtra("idcard");
                // The bitmap is read from the "data" parcelable of the "idcard" bundle, shown, and
                // Base64-encoded into idCardBase64.
                idCardBitmap = idCardBundle.getParcelable("data");
                idCardPreview.setVisibility(View.VISIBLE);
                idCardPreview.setImageBitmap(idCardBitmap);
                idCardBase64 = Base64.encodeToString(BitmapUtils.bitmapToBytes(idCardBitmap), Base64.DEFAULT);
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
                break;
            case 502:
                Timer timer = new Timer();
                // Schedules AutoymTimeoutTask once, 400 ms later, on a Timer background thread.
                timer.schedule(new AutoymTimeoutTask(this), 400);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sub:
                if (checkInput()) {
                    // Submit is greyed and disabled before sending, so repeated taps have no
                    // effect until it is enabled again.
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundResource(R.drawable.btn_notclick_selector);
                    submitRealNameCertification();
                }
                break;
            case R.id.tv_upLoadidcard:// 拍照
                // Opens the camera screen with request code 500; the photo comes back with result
                // code 501.
                startActivityForResult(new Intent(context, AutonymPhotographActivity.class), 500);
                break;
            case R.id.mtv_load:
                showLoading();
                hideNotView();
                break;
        }
    }

    /**
     * 填充用户认证信息
     */
    void fillAuthInfo(AuthnfoBean authInfo) {
        try {
            if (StringUtils.isNotEmpty(authInfo.getUsername())) {
                // Masks only the first character, e.g. "ABC" becomes "*BC".
                String userNames = "*" + authInfo.getUsername().substring(1, authInfo.getUsername().length());
                nameInput.setText(userNames);
            } else {
                nameInput.setText("");
                ToastUtils.show(context, "数据异常");
            }
            if (StringUtils.isNotEmpty(authInfo.getIdCard())) {
                // 3 leading and 4 trailing characters around 11 stars keep an 18-character ID at
                // length 18.
                String idCards = authInfo.getIdCard().substring(0, 3) + "***********" + authInfo.getIdCard().substring(authInfo.getIdCard().length() - 4, authInfo.getIdCard().length());
                idCardInput.setText(idCards);
            } else {
                idCardInput.setText("");
                ToastUtils.show(context, "数据异常");
            }
        } catch (Exception e) {
            LogUtil.logInfoAlt("异常", e.toString());
        }
    }

    /**
     * 检测输入信息
     */
    private boolean checkInput() {
        String trueName = nameInput.getText().toString().trim();
        String idCardNo = idCardInput.getText().toString().trim();
        // The first failing check shows its toast and returns false; the ID validator runs only
        // after the name and ID pass the earlier checks.
        if (StringUtils.isEmpty(trueName)) {
            ToastUtils.show(context, "请输入真实姓名");
        } else if (!CommonUtils.containsChinese(nameInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入正确姓名");
        } else if (StringUtils.isEmpty(idCardNo)) {
            ToastUtils.show(context, "请输入身份证号码");
        } else {
            try {
                if (!IdCardValidator.validate(context, idCardInput.getText().toString().trim())) {
                    ToastUtils.show(context, "请输入正确身份证号码");
                    return false;
                }
            } catch (Exception e) {
                // An exception from the validator is logged, and the method still returns true.
                LogUtil.logInfoAlt("异常", e.toString());
            }
            return true;
        }
        return false;
    }

    /**
     * 构建实名认证参数
     */
    final void buildCertificationParams() {
        try {
            // Starts a fresh params map, dropping entries left by any earlier builder.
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
                // Raw, untrimmed field text, unlike the other two request builders.
                params.put("name", nameInput.getText().toString());
                params.put("identityCard", idCardInput.getText().toString());
            }
            // yueYuanData must be set when certType is not 3; otherwise the caught exception
            // leaves params without sex, address and birthday.
            if (this.certType != 3) {
                // Exactly "M" yields 男; every other value yields 女.
                if (yueYuanData.getSex().equals("M")) {
                    params.put("sex", "男");
                } else {
                    params.put("sex", "女");
                }
                byte[] b = yueYuanData.getAddress().getBytes("UTF-8");
                String neWaddress = new String(b, "UTF-8");
                params.put("address", neWaddress);
                params.put("birthday", yueYuanData.getBirthday());
            }
            // certType is sent as its decimal string, e.g. 1 becomes "1".
            params.put("idCardCode", this.certType + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 提交身份证上传
     */
    final void submitUpdateCertification() {

        try {
            // Both the dialog and the base loading view are shown here.
            LoadingDialog.showLoading(this.context, "提交中…");
            showLoading();
            params = new HashMap<String, String>();
            params.put("action", "updateCertification");
            params.put("userId", AppConfig.userId);
            params.put("name", nameInput.getText().toString().trim());
            params.put("identityCard", idCardInput.getText().toString().trim());
            params.put("path", imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交信息
     */
    private void submitRealNameCertification() {
        try {
            LoadingDialog.showLoading(this.context, "提交中…");
            params = new HashMap<String, String>();
            params.put("userId", AppConfig.userId);
            params.put("idCardNo", idCardInput.getText().toString().trim());
            params.put("realName", nameInput.getText().toString().trim());
            // Must come before sendRequest() so the code 102 reply reaches this screen. Both fields
            // are trimmed.
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("realNameCertification", params, 102, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建查询认证次数的参数
     */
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
     * Disables the fields and hides submit without touching the button's enabled flag or
     * background.
     */
    final void disableInput() {
        nameInput.setEnabled(false);
        idCardInput.setEnabled(false);
        submitButton.setVisibility(View.GONE);

    }

    /**
     * Shows submit again but does not re-enable it if it was disabled earlier.
     */
    final void enableInput() {
        nameInput.setEnabled(true);
        idCardInput.setEnabled(true);
        submitButton.setVisibility(View.VISIBLE);
    }

}
