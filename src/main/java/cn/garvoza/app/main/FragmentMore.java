/*
 * Settings page fragment with rows that open web pages or the contact screen, plus a version row
 * that checks for an update. onCreateView inflates the layout, binds fields through ButterKnife
 * and shows the installed version name; onDestroyView unbinds them. A version-row tap runs
 * VersionCheckTask on a new thread when the network is up. The update path runs from
 * showUpdateDialog through onUpdateConfirmed to startUpgrade and downloadApk, which queues the APK
 * in DownloadManager and saves the download id in shared preferences. The update-related members
 * all read the updateInfo field, so it must be set before they run.
 */
package cn.garvoza.app.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garvoza.app.main.base.BaseFragment;
import cn.garvoza.app.main.base.BaseWebActivity;
import cn.garvoza.app.main.net.ApiUrls;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.util.PermissionChecker;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.RelationUsActivity;
import cn.garvoza.app.more.bean.UpdataInfo;
import cn.garvoza.app.more.view.ExitConfirmDialog;

/**
 * 更多页
 */
@SuppressLint("NewApi")
public class FragmentMore extends BaseFragment implements View.OnClickListener {
    /**
     * Bound fields are filled by FragmentMore$$ViewBinder after ButterKnife.bind and are null
     * after onDestroyView.
     */
    @Bind(R.id.rl_introduce)
    RelativeLayout rlIntroduce;//关于我们
    @Bind(R.id.rl_guide)
    RelativeLayout rlGuide;//新手必读
    @Bind(R.id.rl_relationus)
    RelativeLayout rlRelationus;
    @Bind(R.id.rl_help)
    RelativeLayout rlHelp;
    @Bind(R.id.tv_version)
    MyTextView tvVersion;//版本
    @Bind(R.id.rl_version)
    RelativeLayout rlVersion;//版本
    PermissionChecker preferences;
    boolean hasNewVersion;
    UpdataInfo updateInfo;
    String versionName;
    private final int REQUEST_NONE = 0;
    private final int REQUEST_DOWNLOAD = 1;
    private final int REQUEST_INSTALL = 2;
    static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};
    private final int REQUEST_PERMISSION = 3;
    private final int REQUEST_SETTINGS = 4;
    /**
     * Shared by every instance and set on the update dialog as its key listener.
     */
    static DialogInterface.OnKeyListener keyListener = new BackKeyFilter();
    private NotificationManager notificationManager = null;

    Handler handler = new FragmentMoreHandler(this);

    /**
     * updateInfo must already be set, because the activity gets the current value before the
     * prompt appears; request code 0 is what the activity's result handler sees.
     */
    void requestPermissions(String... permissions) {
        // The answer lands in MainActivity (code 0), which downloads its own updateInfo.
        ((MainActivity) getActivity()).updateInfo = updateInfo;
        ActivityCompat.requestPermissions(getActivity(), permissions, 0);
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // When offline the tap does nothing and shows no message.
        if (NetworkUtils.isConnected(MyApplication.getInstance())) {
            try {
                // Read on the UI thread before the task starts, since the task only receives this
                // fragment and reads the field from there.
                versionName = getVersionName();
                Runnable mRunnable = new VersionCheckTask(this);
                new Thread(mRunnable).start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Looks up the fixed package name with no flags and returns its versionName, used both for the
     * label and for the update check.
     */
    private String getVersionName() {
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo("cn.garvoza.app.main", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    /**
     * Goes straight to startUpgrade and then downloadApk, without the permission request in
     * requestPermissions.
     */
    final void onUpdateConfirmed() {
        startUpgrade();
    }

    //执行更新
    @SuppressLint("NewApi")
    @TargetApi(9)
    final void downloadApk() {
        // Needs updateInfo with a URL and file name; a file name of "app2" is saved as
        // Download/app2.apk in public external storage.
        DownloadManager dwManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri url = Uri.parse(updateInfo.getUrl());
        DownloadManager.Request downloadRequest = new DownloadManager.Request(url);
        //设置下载到ExternalPublicDir中的相对路径,Download目录下
        downloadRequest.setDestinationInExternalPublicDir("Download", updateInfo.getFileName() + ".apk");
        //设置获取信息类型及内容
        downloadRequest.setDescription("示例在线新版本下载");
        //设置通知显示
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadRequest.setMimeType("application/vnd.android.package-archive");
        downloadRequest.allowScanningByMediaScanner();
        downloadRequest.setVisibleInDownloadsUi(true);
        // enqueue returns the id DownloadManager assigns to this download; the download runs in
        // the system service, not in this fragment.
        long plato = dwManager.enqueue(downloadRequest);
        //保存并提交
        getActivity().getSharedPreferences("downloadplato", Context.MODE_PRIVATE).edit().putLong("plato", plato).commit();
    }

    //显示更新对话框
    protected void showUpdateDialog() {
        ExitConfirmDialog dialog = new ExitConfirmDialog(getActivity(), "发现新版本是否升级?", "取消", "确定");
        // Taps outside the dialog do not dismiss it, so the user must answer through its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keyListener);
        // The callback gets this fragment so the dialog's answer can reach its methods.
        dialog.setCallback(new FragmentMoreCallback(this));
        dialog.show();
    }

    public void startUpgrade() {
        downloadApk();
    }

    @Override
    @OnClick({R.id.rl_introduce, R.id.rl_relationus, R.id.rl_help, R.id.rl_guide, R.id.rl_version})
    public void onClick(View v) {
        // The four navigation rows start their screens with request code 500; only the version row
        // stays on this page.
        switch (v.getId()) {
            case R.id.rl_relationus:
                // The contact screen is started with the application context, while the other rows
                // use the host activity.
                startActivityForResult(new Intent(MyApplication.getInstance(), RelationUsActivity.class), 500);
                break;

            case R.id.rl_help:
                Intent help = new Intent(MyApplication.getInstance(), BaseWebActivity.class);
                // The page URL is the server root plus a path, e.g. serverRootUrl + "help_center".
                help.putExtra("url", ApiUrls.serverRootUrl + "help_center");
                help.putExtra("title", "帮助中心");
                startActivityForResult(help, 500);
                break;

            case R.id.rl_introduce:
                Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                intent.putExtra("url", ApiUrls.serverRootUrl + "about_us");
                intent.putExtra("title", "关于我们");
                startActivityForResult(intent, 500);
                break;

            case R.id.rl_guide:
                // The guide row uses ActivityWebActivity instead of BaseWebActivity, with the
                // "guide_a" page.
                Intent newhand = new Intent(getActivity(), ActivityWebActivity.class);
                newhand.putExtra("url", ApiUrls.serverRootUrl + "guide_a");
                newhand.putExtra("title", "新手引导");
                startActivityForResult(newhand, 500);
                break;

            case R.id.rl_version:
                checkUpdate();
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing a null parent means the root view's layout params are not taken from container.
        rootView = inflater.inflate(R.layout.garvoza_fragment_more, null);
        preferences = new PermissionChecker(getActivity());
        // Must run before the next line, because tvVersion is null until binding.
        ButterKnife.bind(this, rootView);
        tvVersion.setText(getVersionName());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls all bound fields so no view outlives this fragment's view.
        ButterKnife.unbind(this);
    }
}
