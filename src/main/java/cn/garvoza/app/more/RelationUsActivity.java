/*
 * Contact screen where tapping the contact row leads to a call-confirmation dialog for the service
 * line. On Android M and later the tap first checks the network and then checks CALL_PHONE and
 * READ_PHONE_STATE through PermissionChecker, requesting both when either is missing. The request
 * result then shows either the call dialog or a help dialog that can open this app's settings
 * page. Below M the dialog opens at once, with its own callback class.
 */
package cn.garvoza.app.more;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RelativeLayout;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.util.PermissionChecker;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.view.ExitConfirmDialog;

public class RelationUsActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout relativeLayout;

    /**
     * Both permissions are checked and requested together, and request code 0 links the request to
     * onRequestPermissionsResult.
     */
    static final String[] PHONE_PERMISSIONS = new String[]{
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE
    };
    private PermissionChecker permissionHelper;

	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.garvoza_more_relationus);
		relativeLayout=(RelativeLayout)findViewById(R.id.rl_relationus);
        this.permissionHelper = new PermissionChecker(this);
        activity = this;
		bindTitleViews();
	}
	/**
	 * Set to true on each tap, then set to the outcome of a permission request in
	 * onRequestPermissionsResult.
	 */
	private boolean permissionGranted;
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		showCenterTitle("联系我们");
		setLeftOneIcon(R.drawable.ic_back);
	}

	@Override
	protected void initListener() {
		relativeLayout.setOnClickListener(this);
	}
	public  void showCallDialog() {
        final ExitConfirmDialog exitDialog = new ExitConfirmDialog(context,
                "拨打400 - 000 - 0000", "取消", "确定");
        exitDialog.setCallback(new RelationUsCallPhoneCallback(RelationUsActivity.this));
        exitDialog.show();
	}

    public void showPermissionError() {
        ToastUtils.showToast(context, "电话权限获取失败");
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_relationus://点击拨打电话
			permissionGranted = true;
            // Runtime permissions exist only from API 23; on older versions they are granted at
            // install, so the dialog opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // With no network only a toast is shown and no dialog or permission request
                // follows.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.showToast(context, "网络异常");
                } else {
                    permissionGranted = true;
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        AppConfig.pendingUrl="未获取";

                        new NetworkErrorDialog(context).showDialog();
                    } else if (permissionGranted) {
                        // When either permission is missing the system request starts, and the
                        // call dialog then opens only from onRequestPermissionsResult.
                        if (this.permissionHelper.lacksAnyPermission(PHONE_PERMISSIONS)) {
                            requestPhonePermissions();
                        } else {
                            onCallPermissionGranted();
                        }
                    } else {
                        permissionGranted = true;
                    }
                }
            } else {
                final ExitConfirmDialog exitDialog = new ExitConfirmDialog(context,
                        "拨打400 - 000 - 0000", "取消", "确定");
                // Uses RelationUsCallPhoneDialogCallback, while showCallDialog uses
                // RelationUsCallPhoneCallback.
                exitDialog.setCallback(new RelationUsCallPhoneDialogCallback(RelationUsActivity.this));
                exitDialog.show();
            }
			break;
		default:
			break;
		}
	}

    private void onCallPermissionGranted() {
        showCallDialog();
    }

    private void requestPhonePermissions() {
        // If it hasn't been granted, request that permission.
        askPhonePermissions(PHONE_PERMISSIONS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void askPhonePermissions(final String... permissions) {
        ActivityCompat.requestPermissions(RelationUsActivity.this, permissions, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Any other request code, an empty result array or any single denial leads to the help
        // dialog. Example: results {0, -1} give false.
        if (0 == requestCode && this.allGranted(grantResults)) {
            this.permissionGranted = true;
            this.onCallPermissionGranted();
        } else {
            this.permissionGranted = false;
            this.showHelpDialog();
        }
    }

    private boolean allGranted(
            @NonNull int[] grantResults) {
        // An interrupted permission request delivers empty arrays, which count as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for(int grantResult : grantResults) {
            // -1 is PackageManager.PERMISSION_DENIED. An empty array returns false.
            if (-1 == grantResult) {
                return false;
            }
        }

        return true;
    }
    private void showHelpDialog() {
        final android.support.v7.app.AlertDialog.Builder
                alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(R.string.help);
        alertDialogBuilder.setMessage(R.string.string_help_text);
        alertDialogBuilder.setNegativeButton(R.string.quit, new RelationUsOkClickListener(this));
        alertDialogBuilder.setPositiveButton(R.string.settings, new RelationUsCancelClickListener(this));
        // Not cancelable, so the user must choose one of the two buttons; both listeners get this
        // activity.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }
    final void openAppSettings() {
        final Intent appSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package:" URI selects this app's own details page in the system settings.
        appSettings.setData(Uri.parse("package:" + this.getPackageName()));
        this.startActivity(appSettings);
    }

}
