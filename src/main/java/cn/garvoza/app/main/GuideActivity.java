/*
 * First-run guide screen that pages through four asset images while it looks up the user's
 * province and city. initLayout starts the exit-timer service, builds helpers and the fling
 * detector, and starts location. On Android 6 and later it first checks location permissions and
 * asks for them if missing; the answer returns through onRequestPermissionsResult, which either
 * starts location or shows a dialog leading to app settings. Below Android 6 it configures the
 * Baidu client inline. Each location fix with both province and city non-empty writes "province
 * city" into AppConfig.pendingUrl. initData loads the pages, builds one dot per page and shows the
 * start button only on the last page.
 */
package cn.garvoza.app.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.garvoza.app.home.loader.NoticeLoader;
import cn.garvoza.app.main.adapter.ViewPagerAdapter;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.service.TimingExitService;
import cn.garvoza.app.main.util.CacheManager;
import cn.garvoza.app.main.util.FileUtils;
import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.util.PermissionChecker;
import cn.garvoza.app.main.util.Printer;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.MyButton;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：引导界面
 */
public class GuideActivity extends BaseActivity implements OnPageChangeListener, BDLocationListener {
    private ViewPager viewPager;
    private MyButton experienceButton;
    /**
     * One dot per loaded page; ic_dot1 marks the selected page and ic_dot2 the others.
     */
    private ImageView dotViews[];
    List guidePages;
    List pageList;
    /**
     * Index of the selected page, set on each page change.
     */
    int currentPage;
    private LocationClient locationClient;
    /**
     * Set true before the permission check on newer devices and updated from the permission
     * result.
     */
    private boolean permissionGranted;
    static final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    int itemWidth;
    CacheManager cacheHelper;
    private GestureDetector gestureDetector;
    private NoticeLoader downloadHelper;
    private PermissionChecker sessionHelper;

    /**
     * Given to NoticeLoader so that helper can post its results back to this screen.
     */
    private Handler handler = new GuideHandler(this);

    /**
     * Request code 0 is the only code onRequestPermissionsResult accepts as a success.
     */
    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, 0);
    }

    /**
     * Returns false for an empty array (an interrupted request yields no results) or for any
     * denial, e.g. [GRANTED, DENIED] gives false and [GRANTED, GRANTED] gives true.
     */
    private boolean allGranted(@NonNull int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return granted;
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.garvoza_main_guide);
        sessionHelper = new PermissionChecker(this);
        // Started here on every launch of the guide screen.
        startService(new Intent(this, TimingExitService.class));
        downloadHelper = new NoticeLoader(context, handler);
        // Fed every touch in dispatchTouchEvent before the views see it.
        gestureDetector = new GestureDetector(new GuideFlingListener(this));
        cacheHelper = new CacheManager(context);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Integer division, e.g. a 1080-pixel-wide screen gives 360.
        itemWidth = metrics.widthPixels / 3;
        // Android 6 and later need runtime permission for location, so the client is only started
        // once both location permissions are held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionGranted = true;
            if (NetworkUtils.isConnected(context)) {
                if (permissionGranted) {
                    // Asks for both location permissions if any is missing; otherwise location
                    // starts at once.
                    if (sessionHelper.lacksAnyPermission(LOCATION_PERMISSIONS)) {
                        requestPermissions(LOCATION_PERMISSIONS);
                    } else {
                        startLocation();
                    }
                } else {
                    permissionGranted = true;
                }
            } else {
                // Offline on either branch, no location client is created, so onDestroy has
                // nothing to stop.
                new NetworkErrorDialog(context).showDialog();
            }
        } else {
            // Below Android 6 the permissions are granted at install, so the client is built here
            // with the same options as requestLocation.
            if (NetworkUtils.isConnected(context)) {
                locationClient = new LocationClient(context);
                LocationClientOption option = new LocationClientOption();
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                option.setCoorType("bd09ll");
                option.setIsNeedAddress(true);
                option.setNeedDeviceDirect(true);
                option.setOpenGps(true);
                option.setScanSpan(999);
                locationClient.setLocOption(option);
                locationClient.registerLocationListener(this);
                // The client must be started before requestLocation asks it for a fix.
                locationClient.start();
                locationClient.requestLocation();
            } else {
                new NetworkErrorDialog(context).showDialog();
            }
        }
    }

    public void onLocationFailed() {
        // Writes a fixed placeholder into the same field a successful fix fills, so readers find a
        // value either way.
        AppConfig.pendingUrl = "未获取";
        ToastUtils.show(context, "定位权限获取失败");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Null when the device was offline or the permission was refused, hence the check.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This local list, not the field of the same name, holds the asset paths
        // guide/vp_item1.jpg to guide/vp_item4.jpg, since i runs from 1 to 4.
        List pageList = new ArrayList();
        for (int i = 1; i < 5; i++) {
            pageList.add("guide/vp_item" + i + ".jpg");
        }
        guidePages = new ArrayList();
        for (int i = 0; i < pageList.size(); i++) {
            // Pages are loaded in path order, so page index i shows vp_item(i+1).jpg.
            guidePages.add(FileUtils.loadAssetImage(context, (String) pageList.get(i)));
        }

        experienceButton = (MyButton) this.findViewById(R.id.btn_experience);
        experienceButton.setOnClickListener(new GuideStartClickListener(this));
        ViewGroup group = (ViewGroup) findViewById(R.id.ll_vb);
        viewPager = (ViewPager) findViewById(R.id.vp_showView);
        // Sized from the loaded pages so dots and pages always match in count.
        dotViews = new ImageView[guidePages.size()];
        for (int i = 0; i < dotViews.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(10, 10);
            imageView.setLayoutParams(layoutParams);
            dotViews[i] = imageView;
            if (i == 0) {
                dotViews[i].setBackgroundResource(R.drawable.ic_dot1);
            } else {
                dotViews[i].setBackgroundResource(R.drawable.ic_dot2);
            }
            // Each dot is added with wrap-content size and 5-pixel margins on both sides.
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.leftMargin = 5;
            linearLayout.rightMargin = 5;
            group.addView(imageView, linearLayout);
        }
        // The first page and dot are shown at start, matching the ic_dot1 set on index 0 above.
        viewPager.setAdapter(new ViewPagerAdapter(guidePages));
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the fling detector claims the event, it is turned into ACTION_CANCEL so the pager
        // and buttons drop the gesture instead of acting on it too.
        if (gestureDetector.onTouchEvent(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);//交给activity的onTouchEvent方法消费
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {//viewPager滚动时回调
    }

    @Override
    public void onPageSelected(int position) {
        // Kept in sync on every page change; the dots and button follow through updateDots.
        currentPage = position;
        updateDots(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The start button shows only on the last page, e.g. with four pages only at position 3.
     */
    private void updateDots(int position) {
        if (position == (guidePages.size() - 1)) {
            experienceButton.setVisibility(View.VISIBLE);
        } else {
            experienceButton.setVisibility(View.GONE);
        }

        for (int i = 0; i < dotViews.length; i++) {
            if (i == position) {
                dotViews[i].setBackgroundResource(R.drawable.ic_dot1);
            } else {
                dotViews[i].setBackgroundResource(R.drawable.ic_dot2);
            }
        }
    }

    /**
     * 启动定位
     */

    private void startLocation() {
        // Same path whether permissions were already held or have just been granted.
        requestLocation();
    }

    /**
     * 显示没有修改权限的弹窗
     */

    private void showPermissionDialog() {
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(GuideActivity.this);
        dialog.setTitle(R.string.help);
        dialog.setMessage(R.string.string_help_text);
        dialog.setNegativeButton(R.string.quit, new GuideDialogConfirmListener(GuideActivity.this));
        dialog.setPositiveButton(R.string.settings, new GuideDialogNegativeListener(GuideActivity.this));
        // Cannot be cancelled, so the user must pick quit or settings.
        dialog.setCancelable(false);
        dialog.show();
    }

    final void openAppSettings() {
        // The "package:" URI opens this app's own details page, where the user can grant location
        // by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 配置并启动定位
     */

    public void requestLocation() {
        // Each call builds and starts a new client and stores it in locationClient, so onDestroy
        // stops the latest one.
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        option.setOpenGps(true);
        option.setScanSpan(999);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);
        locationClient.start();
        locationClient.requestLocation();
    }

    /**
     * 定位回调
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Needs both province and city; a partial fix leaves pendingUrl unchanged, while a
        // province "A" and city "B" give "A B".
        if (StringUtils.isNotEmpty(location.getCity())&&StringUtils.isNotEmpty(location.getProvince())) {
            Printer.print("---省---" + location.getProvince() + "--市--" + location.getCity());
            AppConfig.pendingUrl = location.getProvince() + " " + location.getCity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any other request code or any denial is treated as refused and leads to the settings
        // dialog.
        if (requestCode == 0 && allGranted(grantResults)) {
            permissionGranted = true;
            startLocation();
        } else {
            permissionGranted = false;
            showPermissionDialog();
        }
    }
}
