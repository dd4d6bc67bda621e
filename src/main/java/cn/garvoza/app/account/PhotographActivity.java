/*
 * Lets the user take a photo or choose one from the gallery and uploads it as the account
 * portrait. On Android 6 and later the camera button checks the network and the camera permission
 * before launching capture, and a denial shows a help dialog with quit and settings buttons.
 * Gallery picks go through the system crop action first. Each returned bitmap is compressed,
 * Base64-encoded into imageBase64 and sent by uploadPortrait, whose reply goes to
 * PhotographUploadHandler.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.garvoza.app.account.service.AccountRequester;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.net2.ClientHolder;
import cn.garvoza.app.main.util.BitmapUtils;
import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.util.PermissionChecker;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyTextView;

import java.util.HashMap;
import java.util.Map;

public class PhotographActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Rebuilt on each upload with only userId and the encoded image.
     */
    public Map requestParams;
    private RelativeLayout headLayout;
    private MyTextView photographText;
    private MyTextView albumText;
    private MyTextView cancelText;
    private ClientHolder popup;
    /**
     * Set before the camera permission check on Android 6 and later, and updated from the
     * permission result.
     */
    private boolean permissionGranted;
    private PermissionChecker permissionHelper;
    private String imageBase64;
    private AccountRequester presenter;
    /**
     * Requested with code 0 by askPermissions, the code onRequestPermissionsResult checks for.
     */
    static final String[] CAMERA_PERMISSIONS = new String[]{"android.permission.CAMERA"};
    String pageTitle = "";
    private Handler handler = new PhotographUploadHandler(this);

    private void askPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, 0);
    }

    /**
     * False if any entry is -1 (denied). An empty array gives false. The loop never stops early.
     */
    private boolean allGranted(@NonNull int[] grantResults) {
        boolean granted = grantResults.length > 0;
        int j = grantResults.length;
        for (int i = 0; ; i += 1) {
            if (i >= j) {
                return granted;
            }
            if (grantResults[i] == -1) {
                granted = false;
            }
        }
    }

    /**
     * Shows a loading dialog, then sends userId and imageBase64 under request code 117;
     * imageBase64 must already hold the encoded picture from onActivityResult.
     */
    private void uploadPortrait() {
        LoadingDialog.showLoading(this, "上传中…");
        this.requestParams = new HashMap();
        this.requestParams.put("userId", AppConfig.userId);
        this.requestParams.put("img", this.imageBase64);
        this.apiClient.client.callbackHandler = this.handler;
        this.apiClient.sendRequest("portrait", this.requestParams, 117, true);
    }

    private void startCamera() {
        openCamera();
    }

    /**
     * Not cancelable, so the dialog stays until the user presses quit or settings; both listeners
     * hold this activity.
     */
    private void showPermissionHelp() {
        AlertDialog.Builder needPermissionsDialog = new AlertDialog.Builder(this);
        needPermissionsDialog.setTitle(R.string.help);
        needPermissionsDialog.setMessage(R.string.string_help_text);
        needPermissionsDialog.setNegativeButton(R.string.quit, new PhotographFirstDialogListener(this));
        needPermissionsDialog.setPositiveButton(R.string.settings, new PhotographSecondDialogListener(this));
        needPermissionsDialog.setCancelable(false);
        needPermissionsDialog.show();
    }

    /**
     * Opens the system details page for this package, where the camera permission can be granted
     * by hand.
     */
    final void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_account_photograph);
        this.activity = this;
        this.permissionHelper = new PermissionChecker(this);
        this.presenter = new AccountRequester(context, handler);
        this.popup = new ClientHolder(this.context, handler);
        // The window fills the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.photographText = ((MyTextView) findViewById(R.id.tv_photograph));
        this.albumText = ((MyTextView) findViewById(R.id.tv_photoalbum));
        this.headLayout = ((RelativeLayout) findViewById(R.id.rl_head));
        this.cancelText = ((MyTextView) findViewById(R.id.tv_cancel));
        // 60 of 255 leaves the header background about 24% opaque (60 / 255 ≈ 0.235).
        this.headLayout.getBackground().setAlpha(60);
    }

    @Override
    protected void initListener() {
        this.photographText.setOnClickListener(this);
        this.cancelText.setOnClickListener(this);
        this.albumText.setOnClickListener(this);
    }

    /**
     * With no output URI, the capture app returns only a small bitmap in the "data" extra, which
     * request code 1 reads.
     */
    public void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        startActivityForResult(intent, 1);
    }

    public void showCameraPermissionError() {
        ToastUtils.showToast(context, "相机权限获取失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the request code; a null data, as after a cancel, makes each branch do
        // nothing.
        switch (requestCode) {
            // 0 is the gallery pick: the image goes to the system crop action at a 1:1 ratio, 300
            // by 300 pixels, with return-data true so the crop returns the bitmap itself under
            // request code 2.
            case 0:
                if (data != null) {
                    Intent cropIntent = new Intent("com.android.camera.action.CROP");
                    cropIntent.setDataAndType(data.getData(), "image/*");
                    cropIntent.putExtra("crop", "true");
                    cropIntent.putExtra("aspectX", 1);
                    cropIntent.putExtra("aspectY", 1);
                    cropIntent.putExtra("outputX", 300);
                    cropIntent.putExtra("outputY", 300);
                    cropIntent.putExtra("return-data", true);
                    startActivityForResult(cropIntent, 2);
                }
                return;
            // Codes 1, 2 and 3 read the bitmap from the "data" extra, compress it and encode it
            // with flags 0 (Base64.DEFAULT, which inserts line breaks) before uploading.
            case 1:
                if (data != null) {
                    this.imageBase64 = Base64.encodeToString(BitmapUtils.compress((Bitmap)data.getExtras().getParcelable("data")), 0);
                    uploadPortrait();
                }
                return;
            case 2:
                if (data != null) {
                    this.imageBase64 = Base64.encodeToString(BitmapUtils.compress((Bitmap)data.getExtras().getParcelable("data")), 0);
                    uploadPortrait();
                }
                break;
            case 3:
                if (data != null) {
                    this.imageBase64 = Base64.encodeToString(BitmapUtils.compress((Bitmap)data.getExtras().getParcelable("data")), 0);
                    uploadPortrait();
                }
                return;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // On Android 6 and later the network must be up and the camera permission held before
            // the camera opens; a missing permission triggers a request instead, and no network
            // shows NetworkErrorDialog.
            case R.id.tv_photograph:// 拍照
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissionGranted = true;
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (this.permissionGranted) {
                            if (this.permissionHelper.lacksAnyPermission(CAMERA_PERMISSIONS)) {
                                askPermissions(CAMERA_PERMISSIONS);
                                return;
                            }
                            startCamera();
                            return;
                        }
                        this.permissionGranted = true;
                        return;
                    }
                    new NetworkErrorDialog(this.context).showDialog();
                    return;
                }
                // Below Android 6 the permission is granted at install, so capture starts directly
                // with request code 1 and no network check.
                intent = new Intent("android.media.action.IMAGE_CAPTURE");
                startActivityForResult(intent, 1);
                break;
            // The pick comes back with request code 0 and is then cropped.
            case R.id.tv_photoalbum:
                Intent pickIntent = new Intent("android.intent.action.PICK", null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pickIntent, 0);
                return;
            case R.id.tv_cancel:
                finish();
                return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any other request code, an empty result array or a denied entry clears the flag and
        // shows the help dialog.
        if ((requestCode == 0) && (allGranted(grantResults))) {
            this.permissionGranted = true;
            startCamera();
        } else {
            this.permissionGranted = false;
            showPermissionHelp();
        }
    }
}
