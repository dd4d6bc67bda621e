/*
 * Hosts the app's four main pages in a ViewPager and reacts to in-app broadcasts and
 * child-activity results by reloading those pages or switching between them. initLayout sets the
 * content view, creates the permission checker and starts a background version check. initData
 * then builds the tabs, fragments and pager, a category filter popup for the investment page, and
 * seven broadcast receivers that onDestroy unregisters. The right title icon leads either to a
 * hotline call, gated by runtime permissions with request codes 0 and 1, or to the message center.
 * The static nested receivers keep a reference to this activity and read its pager and fragment
 * fields directly.
 */
package cn.garvoza.app.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.garvoza.app.account.MessageCenterActivity;
import cn.garvoza.app.account.adapter.PopupAdapter;
import cn.garvoza.app.account.pay.PayParams;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.adapter.ListFragmentPagerAdapter;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.MiuiUtil;
import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.ViewPagerScroller;
import cn.garvoza.app.more.bean.UpdataInfo;
import cn.garvoza.app.more.view.ExitAffirmDialog;
import cn.garvoza.app.more.view.ExitConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * app首页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public so other classes can switch pages. The receivers null-check it because it stays null
     * until initData assigns it.
     */
    public ViewPager viewPager; // 用来放置界面切换
    /**
     * Package-private so the nested receivers can call the fragments' reload methods. Their pager
     * index is the order in which initData adds them to fragments: home 0, money 1, account 2,
     * more 3.
     */
    FragmentHome homeFragment;    // 首页
    FragmentMoney moneyFragment;  // 理财
    FragmentAccount accountFragment; // 账户
    private FragmentMore moreFragment;// 更多

    private RadioGroup tabGroup;
    private int homeMode;
    /**
     * Static, so every instance shares it. Each run of initData reassigns it to the current
     * layout's button.
     */
    public static RadioButton homeTab; // 首页
    RadioButton moneyTab; // 理财
    RadioButton accountTab; // 我的
    RadioButton moreTab; // 更多
    /**
     * Static, so every instance of this activity shares it along with homeTab. It is reset to
     * homeTab in initData.
     */
    static RadioButton selectedTab;

    /**
     * Page source for pagerAdapter. Each list position is that page's index, so the order of the
     * add calls fixes which page setCurrentItem(0) and setCurrentItem(1) show.
     */
    private List fragments = new ArrayList<>();// ViewPager的数据源
    private ListFragmentPagerAdapter pagerAdapter;
    private int currentIndex = 0;  // 当前页卡编号

    /**
     * 接受广播的Action
     */
    public static String systemInfoAction = "cn.cvc.app.main.broadcasterceiver.SystemInfoReceiver";
    public static String loginDialogAction = "cn.cvc.app.main.broadcasterceiver.LogReceiver";
    public static String loadDataAction = "cn.cvc.app.main.broadcasterceiver.LoadReceiver";
    public static String viewPagerAction = "cn.cvc.app.main.broadcasterceiver.viewPagerReceiver";
    public static String infoAction = "cn.cvc.app.main.broadcasterceiver.InfoReceiver";
    public static String viewPagerMoneyAction = "cn.cvc.app.main.broadcasterceiver.viewPagerMoneyReceiver";
    public static String itemAction = "cn.garvoza.app.main.broadcasterceiver.itemReceiver";

    /**
     * 接收广播的对象
     */
    private SystemInfoReceiver systemInfoReceiver;
    private LoginDialogReceiver loginDialogReceiver;
    private LoadDataReceiver loadDataReceiver;
    private ViewPagerReceiver viewPagerReceiver;
    private InfoReceiver infoReceiver;
    private ViewPagerMoneyReceiver viewPagerMoneyReceiver;
    private ItemReceiver itemReceiver;
    /**
     * Each filter holds exactly one action, so each receiver only hears its own broadcast.
     */
    private IntentFilter systemInfoFilter;
    private IntentFilter loginDialogFilter;
    private IntentFilter loadDataFilter;
    private IntentFilter viewPagerFilter;
    private IntentFilter infoFilter;
    private IntentFilter viewPagerMoneyFilter;
    private IntentFilter itemFilter;

    /**
     * These constants match the order in which the fragments are added. switchCategory uses
     * tabMoney to jump to the investment page.
     */
    private final int tabHome = 0;
    private final int tabMoney = 1;
    private final int tabAccount = 2;
    private final int tabMore = 3;
    private final int tabOther = 4;
    /**
     * Set in checkUpdate before the version-check thread starts, so the value is in place when
     * MainVersionCheckTask runs. It stays null when there is no network or the package lookup
     * fails.
     */
    String appVersion;
    //版本更新
    UpdataInfo updateInfo;
    /**
     * Created in initFilterPopup and opened by onClick's centre-title branch, which also dims the
     * window.
     */
    PopupWindow filterPopup;
    /**
     * Created in initLayout. onClick asks it whether any of phonePermissions is still missing.
     */
    cn.garvoza.app.main.util.PermissionChecker permissionChecker;

    /**
     * The popup lists these names in this order, and switchCategory reads the name at the chosen
     * index back out to use as the centre title.
     */
    List categoryNames;
    /**
     * Default centre title, restored when index 0 is chosen instead of showing that entry's own
     * name.
     */
    String selectedCategory = "项目";
    static int pendingState = 0;
    final static String[] storagePhonePermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CALL_PHONE",
            "android.permission.READ_PHONE_STATE"
    };
    /**
     * Checked in onClick and requested with request code 1, whose result routes to
     * onCallPermissionGranted or showPhoneDeniedDialog.
     */
    final static String[] phonePermissions = {
            "android.permission.CALL_PHONE",
            "android.permission.READ_PHONE_STATE"
    };
    /**
     * onRequestPermissionsResult sets it from the result of the request for both request codes.
     */
    boolean phoneGranted;
    /**
     * Static and shared by the upgrade dialog and the re-login dialog in LoginDialogReceiver.
     */
    static DialogInterface.OnKeyListener dialogKeyListener = new MainBackKeyFilter();
    Handler handler = new MainHandler(this);

    /**
     * Must run after tabGroup and viewPager are found and the adapter is set. initData calls it at
     * that point.
     */
    private void initListeners() {
        tabGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
    }

    /**
     * Builds the six category names in display order. A list position picked in the popup maps to
     * the same index in categoryNames.
     */
    private void initFilterPopup() {
        categoryNames = new ArrayList<>();
        categoryNames.add("全部");
        categoryNames.add("众筹中");
        categoryNames.add("出售中");
        categoryNames.add("投票中");
        categoryNames.add("交易中");
        categoryNames.add("已售出");

        View contentView = LayoutInflater.from(context).inflate(
                R.layout.garvoza_popwindow_list, null);
        // The final true makes the popup focusable from construction, so it takes key and touch
        // input while it is open.
        filterPopup = new PopupWindow(contentView, -1, -2, true);
        filterPopup.update();
        filterPopup.setTouchable(true);
        filterPopup.setFocusable(true);

        // Set with a background drawable, since PopupWindow relies on one to dismiss on an outside
        // touch or the back key.
        filterPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.exittext_white_nostroke_selector));
        // Receives the dismissal after onClick has swapped the title icon and dimmed the window
        // with setWindowAlpha(0.5F).
        filterPopup.setOnDismissListener(new MainPopupDismissListener(this));
        PopupAdapter filterAdapter = new PopupAdapter(context, categoryNames);
        ListView filterList = (ListView) contentView.findViewById(R.id.lv_list);
        filterList.setAdapter(filterAdapter);
        filterList.setOnItemClickListener(new MainItemClickListener(this));
    }

    /**
     * 版本检查
     */
    private void checkUpdate() {
        // With no network nothing runs, so the version check is skipped entirely for this launch.
        if (NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            // Catches NameNotFoundException from getAppVersionName. If it is thrown, the check
            // thread is never started.
            try {

                appVersion = getAppVersionName();
                // The check runs on its own thread to keep network work off the main thread.
                new Thread(new MainVersionCheckTask(this)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取app版本号
     */
    private String getAppVersionName() throws PackageManager.NameNotFoundException {
        PackageManager manager = this.getPackageManager();
        // Looks up a hard-coded package name. If no package by that name is installed,
        // NameNotFoundException goes up to checkUpdate's catch.
        PackageInfo info = manager.getPackageInfo("cn.garvoza.app.main", 0);
        String version = info.versionName;
        return version;
    }
    /**
     * 版本下载
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    final void downloadUpdate() {

        // Requires updateInfo to be set. For example, file name "v2" is saved as Download/v2.apk.
        DownloadManager manager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        // A null updateInfo or a null URL fails here with an exception, since nothing in this
        // method catches it.
        Uri uri = Uri.parse(updateInfo.getUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir("Download", updateInfo.getFileName() + ".apk");
        request.setDescription("示例应用新版本下载");
        request.setNotificationVisibility(1);

        // The APK MIME type lets the system installer open the finished file.
        request.setMimeType("application/vnd.android.package-archive");
        request.allowScanningByMediaScanner();  // 表示允许MediaScanner扫描到这个文件，默认不允许
        request.setVisibleInDownloadsUi(true);  // 表示下载的文件可见

        // enqueue returns the id that DownloadManager uses in all later reports on this download.
        long downloadId = manager.enqueue(request);
        // The id is stored under prefs file "downloadplato", key "plato". commit writes it
        // synchronously, so it is on disk before this method returns.
        SharedPreferences sp = this.getSharedPreferences("downloadplato", Context.MODE_PRIVATE);
        sp.edit().putLong("plato", downloadId).commit();
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // Must come first, because bindTitleViews and every findViewById in initData need the
        // inflated layout.
        setContentView(R.layout.garvoza_main);
        permissionChecker = new cn.garvoza.app.main.util.PermissionChecker(this);
        checkUpdate();
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The right icon is tagged "phone", and onClick compares sourceTag against that value to
        // choose the call branch.
        setCenterTwoIcon(R.drawable.ic_home_title);
        setRightThreeIconWithTag(R.drawable.garvoza_contact, "phone");
        initFilterPopup();

        tabGroup = (RadioGroup) findViewById(R.id.id_radioGroup);
        homeTab = (RadioButton) findViewById(R.id.id_tab1);
        moneyTab = (RadioButton) findViewById(R.id.id_tab2);
        accountTab = (RadioButton) findViewById(R.id.id_tab3);
        moreTab = (RadioButton) findViewById(R.id.id_tab4);
        selectedTab = homeTab;

        homeMode = AppConfig.bidStatus;

        homeFragment = new FragmentHome();
        moneyFragment = new FragmentMoney();
        accountFragment = new FragmentAccount();
        moreFragment = new FragmentMore();

        // This order defines the page indexes used by onActivityResult, switchCategory and the
        // receivers.
        fragments.add(homeFragment);
        fragments.add(moneyFragment);
        fragments.add(accountFragment);
        fragments.add(moreFragment);

        viewPager = (ViewPager) this.findViewById(R.id.id_viewpager);
        ViewPagerScroller scroller = new ViewPagerScroller(context);
        scroller.attachToPager(viewPager);

        // A limit of 4 with four pages keeps every fragment alive. This lets the receivers and
        // onActivityResult reload pages that are not on screen.
        viewPager.setOffscreenPageLimit(4);
        // 为viewPager绑定适配器
        pagerAdapter = new ListFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // 给ViewPager设置改变监听
        initListeners();

        // 注册广播接收者
        systemInfoReceiver = new SystemInfoReceiver(this);
        systemInfoFilter = new IntentFilter();
        systemInfoFilter.addAction(systemInfoAction);
        registerAppReceiver(systemInfoReceiver, systemInfoFilter);

        loginDialogReceiver = new LoginDialogReceiver(this);
        loginDialogFilter = new IntentFilter();
        loginDialogFilter.addAction(loginDialogAction);
        registerAppReceiver(loginDialogReceiver, loginDialogFilter);

        loadDataReceiver = new LoadDataReceiver(this);
        loadDataFilter = new IntentFilter();
        loadDataFilter.addAction(loadDataAction);
        registerAppReceiver(loadDataReceiver, loadDataFilter);
        viewPagerReceiver = new ViewPagerReceiver(this);
        viewPagerFilter = new IntentFilter();
        viewPagerFilter.addAction(viewPagerAction);
        registerAppReceiver(viewPagerReceiver, viewPagerFilter);
        infoReceiver = new InfoReceiver(this);
        infoFilter = new IntentFilter();
        infoFilter.addAction(infoAction);
        registerAppReceiver(infoReceiver, infoFilter);
        viewPagerMoneyReceiver = new ViewPagerMoneyReceiver(this);
        viewPagerMoneyFilter = new IntentFilter();
        viewPagerMoneyFilter.addAction(viewPagerMoneyAction);
        registerAppReceiver(viewPagerMoneyReceiver, viewPagerMoneyFilter);
        itemReceiver = new ItemReceiver(this);
        itemFilter = new IntentFilter();
        itemFilter.addAction(itemAction);
        registerAppReceiver(itemReceiver, itemFilter);
    }

    /**
     * API 33 adds the flagged overload. RECEIVER_NOT_EXPORTED only delivers broadcasts sent from
     * within this app, such as the ordered broadcasts LoginDialogReceiver sends.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void initListener() {
        // Only the right title icon is routed to onClick here.
        rightThreeIcon.setOnClickListener(this);
    }

    /**
     * Cannot be dismissed by an outside touch, and the shared key listener is attached. The chosen
     * button goes to MainPermissionCallback.
     */
    protected void showUpgradeDialog() {
        ExitConfirmDialog dialog = new ExitConfirmDialog(context, "发现新版本是否升级?", "取消", "确定");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(dialogKeyListener);
        dialog.setCallback(new MainPermissionCallback(this));
        dialog.show();
    }

    /**
     * Reached from onAllPermissionsGranted and onCallPermissionGranted. The confirm choice is
     * handled by DialPhoneCallback.
     */
    public void showCallServiceDialog() {
        ExitConfirmDialog dialog = new ExitConfirmDialog(context, "拨打400 - 000 - 0000", "取消", "确定");
        dialog.setCallback(new DialPhoneCallback(this));
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 comes from requestStoragePermissions. For example, grantResults {0, 0} succeeds
        // and starts the download plus the call dialog, while {0, -1} shows the denied dialog.
        if (requestCode == 0) {
            if (this.allPermissionsGranted(grantResults)) {
                this.phoneGranted = true;
                this.onAllPermissionsGranted();
            } else {
                this.phoneGranted = false;
                this.showStorageDeniedDialog();
            }
        }

        // Code 1 comes from the private requestPermissions. On success it goes straight to the
        // call dialog.
        if (requestCode == 1) {
            if (this.allPermissionsGranted(grantResults)) {
                this.phoneGranted = true;
                this.onCallPermissionGranted();
            } else {
                this.phoneGranted = false;
                this.showPhoneDeniedDialog();
            }
        }

    }

    public void onPhonePermissionFailed() {
        ToastUtils.showToast(this.context, "电话权限获取失败");
    }

    /**
     * Public wrapper around downloadUpdate. onAllPermissionsGranted and onStoragePermissionGranted
     * both call it.
     */
    public void startDownload() {
        this.downloadUpdate();
    }

    public void onFilePermissionFailed() {
        ToastUtils.showToast(this.context, "文件权限获取失败");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Only opens when the popup is not already showing, so repeated taps do not stack dim
            // or icon changes.
            case R.id.ll_centertitle:
                if (!filterPopup.isShowing()) {
                    setCenterOneIcon(R.drawable.ic_unfold);
                    // Anchored directly under centerTitleLayout, with no offset.
                    filterPopup.showAsDropDown(centerTitleLayout, 0, 0);
                    setWindowAlpha(0.5F);
                }
                break;

            case R.id.iv_rightthree:
                // The "phone" tag selects the hotline flow. Any other tag treats the icon as the
                // message-center entry.
                if (this.sourceTag.equals("phone")) {
                    this.phoneGranted = true;
                    // From API 23, runtime permissions apply. Below that, the else branch shows
                    // the call dialog directly with MainCallPermissionCallback.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            this.phoneGranted = true;
                            // phoneGranted was set to true just above, so this normally reaches
                            // the permission check. The else branch runs only if the network drops
                            // between the two availability checks.
                            if (NetworkUtils.isNetworkAvailable(this.context)) {
                                if (this.phoneGranted) {
                                    // Requests the missing permissions with request code 1. If all
                                    // are already held, the call dialog opens at once.
                                    if (this.permissionChecker.lacksAnyPermission(phonePermissions)) {
                                        this.requestPermissions(phonePermissions);
                                    } else {
                                        this.onCallPermissionGranted();
                                    }
                                } else {
                                    this.phoneGranted = true;
                                }
                            } else {
                                AppConfig.pendingUrl = "未获取";
                                (new NetworkErrorDialog(context)).showDialog();
                            }
                        } else {
                            ToastUtils.showToast(this.context, "网络异常");
                        }
                    } else {
                        ExitConfirmDialog dialog = new ExitConfirmDialog(this.context, "拨打400 - 000 - 0000", "取消", "确定");
                        dialog.setCallback(new MainCallPermissionCallback(this));
                        dialog.show();
                    }
                } else {

                    // The dialog object is only used to read the login state, where "1" means
                    // logged in. LoginDialogReceiver writes "0" on logout.
                    NetworkErrorDialog networkErrorDialog = new NetworkErrorDialog(MyApplication.getInstance());

                    if (networkErrorDialog.getLoginState().equals(("1"))) {
                        Intent intent = new Intent(MyApplication.getInstance(), MessageCenterActivity.class);
                        // Started with request code 500. The result returns through
                        // onActivityResult, which switches on resultCode, not on this code.
                        startActivityForResult(intent, 500);

                    } else {
                        ToastUtils.showToast(MyApplication.getInstance(), "您还未登录,请登录");
                        startActivity(new Intent(MyApplication.getInstance(), LoginActivity.class));
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so this relies on initData having run.
        unregisterReceiver(systemInfoReceiver);
        unregisterReceiver(loginDialogReceiver);
        unregisterReceiver(loadDataReceiver);
        unregisterReceiver(viewPagerReceiver);
        unregisterReceiver(infoReceiver);
        unregisterReceiver(viewPagerMoneyReceiver);
        unregisterReceiver(itemReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, so any child activity that returns one of these codes triggers
        // the action, however it was started. 505 goes home, 508 goes to the investment page, and
        // 501 reloads the account page.
        switch (resultCode) {
            case 505:
                viewPager.setCurrentItem(0);
                break;
            case 501:
                try {
                    if (accountFragment != null) {
                        accountFragment.loadCertifyInfo();
                        accountFragment.refreshAccount();
                    }
                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常", e.toString());
                }
                break;
            // Reloads all three data pages, and the investment list restarts from page 1.
            // Exceptions are logged and do not propagate.
            case 502:
                try {
                    if (moneyFragment != null) {
                        moneyFragment.pageNo = 1;
                        moneyFragment.loadInvestList();

                    }
                    if (homeFragment != null) {

                        homeFragment.loadIndexPage();
                    }
                    if (accountFragment != null) {
                        accountFragment.loadCertifyInfo();
                        accountFragment.refreshAccount();
                    }
                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常", e.toString());
                }
                break;
            case 504:
                try {
                   if(data != null && StringUtils.isNotEmpty(data.getStringExtra("activecode"))
                                        && StringUtils.isNotEmpty(data.getStringExtra("title"))
                                        && StringUtils.isNotEmpty(data.getStringExtra("url")) && data.getStringExtra("activecode").equals("1")){
                    }
                    if (moneyFragment != null) {
                        moneyFragment.pageNo = 1;
                        moneyFragment.loadInvestList();

                    }
                    if (homeFragment != null) {

                        homeFragment.loadIndexPage();
                    }
                    if (accountFragment != null) {
                        accountFragment.loadCertifyInfo();
                        accountFragment.refreshAccount();
                    }
                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常", e.toString());
                }
                break;
            case 508:
                viewPager.setCurrentItem(1);
                break;
            // If data is null, getStringExtra throws. The catch logs it, and the account page is
            // then not reloaded.
            case 506:
                try {
                    if (accountFragment != null) {
                        PayParams.showDialog(this, "提示", "支付成功，交易状态码：" + data.getStringExtra("resultCode"), android.R.drawable.ic_dialog_alert);
                        Thread.sleep(1000);
                        accountFragment.loadCertifyInfo();
                        accountFragment.refreshAccount();
                    }
                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常", e.toString());
                }
                break;
            default:
                break;

        }
    }

    /**
     * For example, index 2 sets the title "出售中", sets listType to 2, reloads from page 1 and shows
     * page 1. Index 0 shows "项目" instead. Nothing happens while moneyFragment is null.
     */
    public void switchCategory(int index) {
        if (this.moneyFragment != null) {
            if (index == 0) {
                this.selectedCategory = "项目";
                showCenterTitle(this.selectedCategory);
            } else {
                // An index outside categoryNames throws IndexOutOfBoundsException here.
                this.selectedCategory = (String) this.categoryNames.get(index);
                showCenterTitle(this.selectedCategory);
            }

            this.moneyFragment.pageNo = 1;
            this.moneyFragment.listType = index;
            this.moneyFragment.loadInvestList();
            this.viewPager.setCurrentItem(tabMoney);
        }

    }

    /*
     * 弹窗打开窗口透明度渐变
     */
    public void setWindowAlpha(float alpha) {
        // Alpha applies to the whole activity window. onClick passes 0.5F when the popup opens.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = alpha;
        this.getWindow().setAttributes(params);
        // FLAG_DIM_BEHIND is added on every call and is not cleared here.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Follows a successful request code 0: it starts the download first, then offers the hotline
     * call.
     */
    private void onAllPermissionsGranted() {
        this.startDownload();
        this.showCallServiceDialog();
    }

    private void onCallPermissionGranted() {
        this.showCallServiceDialog();
    }

    final void onStoragePermissionGranted() {
        this.startDownload();
    }

    /**
     * Non-cancellable, so the user must choose. The quit button uses MainDialogPositiveListener
     * and the settings button uses MainDialogNegativeListener.
     */
    private void showStorageDeniedDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);
        builder.setNegativeButton(R.string.quit, new MainDialogPositiveListener(this));
        builder.setPositiveButton(R.string.settings, new MainDialogNegativeListener(this));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Same layout as the storage dialog. Its buttons use MainDialogConfirmListener for quit and
     * MainDialogCancelListener for settings.
     */
    private void showPhoneDeniedDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);
        builder.setNegativeButton(R.string.quit, new MainDialogConfirmListener(this));
        builder.setPositiveButton(R.string.settings, new MainDialogCancelListener(this));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Opens this app's system details page through a "package:" URI, where denied permissions can
     * be granted by hand.
     */
    final void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + this.getPackageName()));
        this.startActivity(intent);
    }

    /**
     * Always uses request code 1, which onRequestPermissionsResult treats as the phone request.
     */
    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    /**
     * One denied result fails the whole request. An empty array, as returned for an interrupted
     * request, counts as refused.
     */
    private boolean allPermissionsGranted(@NonNull int[] grantResults) {
        // The first result equal to -1 ends the check as refused, so {0, -1, 0} returns false.
        for (int result : grantResults) {
            if (result == -1) {
                return false;
            }
        }

        return grantResults.length > 0;
    }

    /**
     * Uses request code 0, the branch that downloads and then offers the call on success.
     */
    void requestStoragePermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, 0);
    }

    /**
     * 广播接收者，接收新消息广播
     */
    public static class SystemInfoReceiver extends BroadcastReceiver {
        /**
         * Holds the activity directly. The reference stays live for as long as the registration
         * lasts, and onDestroy ends it.
         */
        final MainActivity activity;

        public SystemInfoReceiver(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Marks new messages by swapping the right title icon to the checked envelope.
            this.activity.setRightThreeIcon(R.drawable.ic_envelope_checked);
        }
    }

    /**
     * 广播接收者，接收用户重复登陆广播
     */
    public static class LoginDialogReceiver extends BroadcastReceiver {
        final MainActivity activity;

        public LoginDialogReceiver(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String strs = intent.getStringExtra("strs");
                NetworkErrorDialog checker = new NetworkErrorDialog(context);
                // Acts only while the stored login state is "1", so repeated broadcasts after
                // logout do nothing.
                if (checker.getLoginState().equals("1")) {
                    // Clears the session fields before any page reloads, so the broadcasts below
                    // load data as logged out.
                    AppConfig.userId = "";
                    PrefsHelper.putString(this.activity.context, "loginState", "0");
                    PrefsHelper.putString(this.activity.context, "userId", "0");
                    PrefsHelper.putString(this.activity.context, "userName", "0");
                    PrefsHelper.putString(this.activity.context, "token", "");
                    context.startActivity(new Intent(context, MainActivity.class));
                    Intent intent2 = new Intent();
                    intent2.putExtra("loginstate", "0");
                    intent2.setAction(MainActivity.loadDataAction);
                    // Handled by this activity's own LoadDataReceiver and ViewPagerReceiver, which
                    // reload all pages and return to the home page.
                    this.activity.sendOrderedBroadcast(intent2, null);
                    Intent intent3 = new Intent();
                    intent3.putExtra("loginstate", "0");
                    intent3.setAction(MainActivity.viewPagerAction);
                    this.activity.sendOrderedBroadcast(intent3, null);
                    // A null "strs" extra throws here. The catch logs it, after the logout steps
                    // above have already run.
                    if (strs.equals("ding")) {
                        ExitAffirmDialog dialog = new ExitAffirmDialog(this.activity.context, "账号在一台设备上登录,非本人操作建议修改密码", "重新登录");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setOnKeyListener(MainActivity.dialogKeyListener);
                        dialog.setCallback(new LoginDialogDismissCallback(this, dialog));
                        // The window type is set before show(), because show() is where the window
                        // is added with its type.
                        if (MiuiUtil.isMiui()) {
                            dialog.getWindow().setType(2005);
                        } else if (Build.VERSION.SDK_INT > 20) {
                            dialog.getWindow().setType(2003);
                        }

                        dialog.show();
                    } else {
                        ToastUtils.showToast(this.activity.context, "账号已过期,请重新登录");
                        Intent intent11 = new Intent(this.activity, LoginActivity.class);
                        this.activity.startActivity(intent11);
                    }
                }

            } catch (Exception e) {
                LogUtil.logInfoAlt("异常", e.toString());
            }
        }
    }

    /**
     * 广播接收者，接收用户加载数据的广播
     */
    public static class LoadDataReceiver extends BroadcastReceiver {
        final MainActivity activity;

        public LoadDataReceiver(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Same reload as result codes 502 and 504, with each fragment null-checked on its own.
            try {
                if (this.activity.moneyFragment != null) {
                    this.activity.moneyFragment.pageNo = 1;
                    this.activity.moneyFragment.loadInvestList();
                }

                if (this.activity.homeFragment != null) {
                    this.activity.homeFragment.loadIndexPage();
                }

                if (this.activity.accountFragment != null) {
                    this.activity.accountFragment.loadCertifyInfo();
                    this.activity.accountFragment.refreshAccount();
                }

            } catch (Exception e) {
                LogUtil.logInfoAlt("异常", e.toString());
            }

        }
    }

    /**
     * 广播接收者，接收跳转viewpager的广播
     */
    public static class ViewPagerReceiver extends BroadcastReceiver {
        final MainActivity activity;

        public ViewPagerReceiver(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns to the home page, index 0.
            if (this.activity.viewPager != null) {
                this.activity.viewPager.setCurrentItem(0);
            }

        }
    }

    /**
     * 广播接收者，接收刷新账户信息的广播
     */
    public static class InfoReceiver extends BroadcastReceiver {
        final MainActivity activity;

        public InfoReceiver(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Refreshes only the account page, calling the same two methods as result code
                // 501.
                if (this.activity.accountFragment != null) {
                    this.activity.accountFragment.loadCertifyInfo();
                    this.activity.accountFragment.refreshAccount();
                }

            } catch (Exception e) {
                LogUtil.logInfoAlt("异常", e.toString());
            }

        }
    }

    /**
     * 广播接收者，接收跳转viewpager理财页的广播
     */
    public static class ViewPagerMoneyReceiver extends BroadcastReceiver {
        final MainActivity activity;

        public ViewPagerMoneyReceiver(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (this.activity.viewPager != null) {
                // Jumps to the investment page, index 1, with smooth scrolling asked for
                // explicitly.
                this.activity.viewPager.setCurrentItem(1, true);
            }

        }
    }

    /**
     * 广播接收者，点击viewPager理财页选项的广播
     */
    public static class ItemReceiver extends BroadcastReceiver {
        final MainActivity activity;

        public ItemReceiver(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Jumps to the investment page, index 1, using setCurrentItem's default scrolling.
            if (this.activity.viewPager != null) {
                this.activity.viewPager.setCurrentItem(1);
            }

        }
    }
}
