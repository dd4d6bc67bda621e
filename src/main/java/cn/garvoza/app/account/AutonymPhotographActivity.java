/*
 * Full-screen picker for an identity photo that offers the camera, the image gallery or cancel. A
 * gallery pick (request code 0) is passed on to a crop activity (code 2). Camera results (code 1)
 * and crop results hand their extras Bundle back to the caller under idcard with result code 501,
 * and the screen then finishes. On API 23 and above the camera first needs the runtime CAMERA
 * permission; that request also uses code 0 and is answered in onRequestPermissionsResult, where a
 * refusal opens a dialog leading to this app's system settings.
 */
package cn.garvoza.app.account;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garvoza.app.account.service.AccountRequester;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.PermissionChecker;
import cn.garvoza.app.main.util.ToastUtils;

public class AutonymPhotographActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvPhotograph;
    private TextView tvPhotoalbum;
    private RelativeLayout rlHead;
    private TextView tvCancel;
    // 账户接口
    private AccountRequester accountRequest;
    // 权限相关 begin
    private PermissionChecker permissionChecker;
    /**
     * Set to true when the photo option is pressed or the permission is granted, and to false on
     * refusal.
     */
    private boolean cameraGranted;
    /**
     * The permissions checked, and requested if missing, before the camera opens on API 23 and
     * above.
     */
    static final String[] CAMERA_PERMISSIONS = new String[]{
        Manifest.permission.CAMERA
    };
    // 权限相关 end
    private Handler handler = new AutonymPhotographHandler(this);

    /**
     * 申请权限
     */
    private void requestPermissions(String... permissions) {
        // Request code 0 here is matched in onRequestPermissionsResult and is separate from the
        // activity-result codes.
        ActivityCompat.requestPermissions(this, permissions, 0);
    }

    /**
     * 检查是否获取了所有权限
     */
    private boolean allGranted(@NonNull int[] grantResults) {
        // A single PERMISSION_DENIED entry fails the whole check: {GRANTED, DENIED} gives false,
        // while {GRANTED} gives true.
        for (int i : grantResults) {
            //检查是否包含-1
            //程序获取的权限
            if (i == PackageManager.PERMISSION_DENIED) return false;
        }
        // An empty array, which Android delivers when the request is interrupted, counts as not
        // granted.
        return grantResults.length > 0;
    }

    private void captureImageSafely() {
        captureImage();
    }

    /**
     * 显示缺少权限对话框
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }

        });
        // The dialog cannot be cancelled, so the user must pick either quit, which only closes it,
        // or settings.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 打开系统设置界面
     */
    final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page in settings, where camera access can
        // be switched on.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_account_photograph);
        activity = this;
        permissionChecker = new PermissionChecker(this);
        accountRequest = new AccountRequester(this, handler);
        // The window fills the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvPhotograph = (TextView) findViewById(R.id.tv_photograph);
        tvPhotoalbum = (TextView) findViewById(R.id.tv_photoalbum);
        rlHead = (RelativeLayout) findViewById(R.id.rl_head);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // An alpha of 120 out of 255 leaves the header background a little under half opaque.
        rlHead.getBackground().setAlpha(120);

    }

    @Override
    protected void initListener() {
        tvPhotograph.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvPhotoalbum.setOnClickListener(this);
    }

    /**
     * Request code 1 sends the camera result to the photo branch of onActivityResult.
     */
    public void captureImage() {
        //创建一个隐式意图，开启相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //开启相机，并且拿到结果
        startActivityForResult(intent, 1);
    }

    public void showPermissionError() {
        ToastUtils.show(context, "相机权限获取失败");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:// 相册
                // Null data, as on a cancelled pick, leaves the screen open.
                if (data != null) {
                    Intent openAlbumIntent = new Intent(
                        "com.android.camera.action.CROP");
                    // The picked image's URI becomes the crop input, and the extras ask for a 1:1
                    // crop scaled to 300 by 300 pixels and returned inline in the result data,
                    // which case 2 then forwards.
                    openAlbumIntent.setDataAndType(data.getData(), "image/*");
                    openAlbumIntent.putExtra("crop", "true");
                    // 下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
                    openAlbumIntent.putExtra("aspectX", 1);
                    openAlbumIntent.putExtra("aspectY", 1);
                    // outputX,outputY 是剪裁图片的宽高
                    openAlbumIntent.putExtra("outputX", 300);
                    openAlbumIntent.putExtra("outputY", 300);
                    openAlbumIntent.putExtra("return-data", true);
                    startActivityForResult(openAlbumIntent, 2);
                }
                break;
            case 1:// 拍照
                if (data != null) {
                    // The camera is started without an output URI, so its image comes back in the
                    // extras, and the whole Bundle is forwarded under idcard.
                    Bundle extras = data.getExtras();
                    Intent acct = new Intent();
                    acct.putExtra("idcard", extras);
                    // 501 is the result code the calling screen receives for both camera photos
                    // and cropped photos.
                    setResult(501, acct);
                    finish();
                }
                break;
            case 2:// 裁剪图片
                if (data != null) {
                    // The same hand-back as case 1, this time carrying the cropped image returned
                    // through return-data.
                    Bundle extras = data.getExtras();
                    Intent acct = new Intent();
                    acct.putExtra("idcard", extras);
                    setResult(501, acct);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photograph:
                cameraGranted = true;

                // From API 23 (M) onward camera permission is granted at run time: if any of
                // CAMERA_PERMISSIONS is missing, the system prompt is requested, and otherwise the
                // camera opens. Below M the permission is granted at install, so the capture
                // intent starts directly with request code 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (cameraGranted) {
                        cameraGranted = true;
                        if (cameraGranted) {
                            // 判断权限情况
                            if (cameraGranted) {
                                /*检查所有需要的权限是否都被允许*/
                                if (permissionChecker.lacksAnyPermission(CAMERA_PERMISSIONS)) {
                                    /*不是所有权限都被允许*/
                                    requestPermissions(CAMERA_PERMISSIONS);
                                } else {
                                    captureImageSafely();
                                }
                            } else {
                                cameraGranted = true;
                            }
                        } else {
                            AppConfig.pendingUrl = "未获取";
                            new NetworkErrorDialog(context).showDialog();
                        }
                    } else {
                        ToastUtils.show(context, "服务器异常");
                    }
                } else {
                    // 拍照
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(camera, 1);
                }
                break;
            case R.id.tv_photoalbum:// 打开相册
                // Uses ACTION_PICK over external image media; the choice returns with request code
                // 0 and goes on to cropping.
                Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
                openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(openAlbumIntent, 0);
                break;
            case R.id.tv_cancel://取消按钮
                // Finishing without setResult gives the caller a cancelled result.
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The camera opens only for request code 0 with every result granted. Any other outcome,
        // including an empty result array or a different code, clears cameraGranted and shows the
        // settings dialog.
        if (requestCode == 0 && allGranted(grantResults)) {
            cameraGranted = true;
            captureImageSafely();
        } else {
            cameraGranted = false;
            /*弹出对话框，引导用户去设置*/
            showPermissionDialog();
        }

    }
}
