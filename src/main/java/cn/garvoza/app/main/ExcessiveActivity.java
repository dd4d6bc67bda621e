/*
 * Splash screen that starts the timed exit service, sends first launches to the guide, and
 * otherwise shows a splash image while it looks up the device's province and city. On Android 6.0
 * and above it checks location permissions first, asking with request code 0 and showing a
 * settings dialog when refused; below that it starts the location client straight away. Location
 * results and the fallback text are stored in AppConfig.pendingUrl before goNextDelayed runs
 * GestureRedirectTask 2.5 seconds later.
 */
package cn.garvoza.app.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import cn.garvoza.app.home.loader.NoticeLoader;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.service.TimingExitService;
import cn.garvoza.app.main.util.CacheManager;
import cn.garvoza.app.main.util.FileUtils;
import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.util.PermissionChecker;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

import java.util.List;

public class ExcessiveActivity extends BaseActivity implements
		BDLocationListener {
	boolean firstLaunch = false;
	Intent guideIntent;
	/**
	 * Passed to NoticeLoader so its results come back through this activity's handler.
	 */
	private Handler handler = new ExcessiveActivityHandler(this);
	List entries;
	CacheManager cacheManager;
	private NoticeLoader homeDataManager;

	/**
	 * 定位SDK的核心类
	 */
	private LocationClient locationClient;

	private Bitmap splashBitmap;
	
	/**
	 * Fine and coarse location, both needed before locating on Android 6.0 and above.
	 */
	static final String[] locationPermissions = new String[] {
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION
  };
	
	private PermissionChecker permissionHelper;

	private boolean permissionGranted;
    
	private void requestPermissions(String... permissions) {
		// Request code 0 here is the one onRequestPermissionsResult checks.
		ActivityCompat.requestPermissions(this, permissions, 0);
	}

    /**
     * Any denied entry fails, and an empty array also counts as not granted, e.g. {GRANTED,
     * DENIED} and {} both return false.
     */
    private boolean allPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }
	

    private void restartLocation(){
    	startLocating();
    }
    
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only a full grant for request code 0 starts locating; anything else shows the dialog
		// offering quit or settings.
		if (requestCode == 0 && allPermissionsGranted(grantResults)) {
			permissionGranted = true;
            restartLocation();
        } else {
        	permissionGranted = false;
            showPermissionDialog();
        }
	}


	private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);
        builder.setNegativeButton(R.string.quit, new ExcessiveActivityClickListener(this));
        builder.setPositiveButton(R.string.settings, new ExcessiveDialogClickListener(this));
        builder.setCancelable(false);
        builder.show();
    }
	
	final void openAppSettings() {
		Intent intent;
		intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}
	
	private void goNextDelayed() {
		// Delays the redirect by 2500 milliseconds so the splash image stays visible.
		new Handler().postDelayed(new GestureRedirectTask(this),
				2500);
	}
	
	@Override
	protected void initLayout(Bundle savedInstanceState) {
		activity = this;
		
		permissionHelper = new PermissionChecker(this);
		
		//开启定时器服务
		startService(new Intent(activity, TimingExitService.class));
		homeDataManager = new NoticeLoader(context, handler);
		cacheManager = new CacheManager(context);
		// Defaults to true, so a missing preference is treated as a first launch.
		firstLaunch = PrefsHelper.getBoolean(context, "first_pref", true);
		
		//第一次启动
		if (firstLaunch) {
			guideIntent = new Intent(ExcessiveActivity.this,
					GuideActivity.class);
			startActivity(guideIntent);
			
			// Finishing keeps the splash out of the back stack, and the rest of setup is skipped.
			finish();
		}else{
			setContentView(R.layout.garvoza_main_excessive);
		    ImageView iv_load=(ImageView) findViewById(R.id.iv_load);
			
		    try {
				splashBitmap=FileUtils.loadAssetBitmap(context,"loadad/vp_item4.jpg");
				iv_load.setImageBitmap(splashBitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		    
		    
			// API 23 is Android 6.0, where location permissions are granted at run time.
			int sdkVersion = android.os.Build.VERSION.SDK_INT;
			//如果是android6.0以上版本
			if (sdkVersion>=23) {
				//网络不可用
				if (!NetworkUtils.isNetworkAvailable(context)) {
					// Without a network it skips locating and redirects after the delay.
					ToastUtils.show(context, "网络异常");
    		    	goNextDelayed();
					return;
				}
    		    permissionGranted=true;
					if (NetworkUtils.isNetworkAvailable(context)) {
						if (permissionGranted) {
	    					// Asks only when either location permission is missing; if both are
	    					// held it locates at once.
	    					if (permissionHelper.lacksAnyPermission(locationPermissions)) {
	    			    		requestPermissions(locationPermissions);
	    					}else{
	    						restartLocation();
	    					}
						}else{
    		    			permissionGranted=true;
    		    		}
    					
    				} else {
    					// Stores the fallback text and shows the network error dialog without
    					// scheduling a redirect.
    					AppConfig.pendingUrl = "未获取";
    					new NetworkErrorDialog(context).showDialog();
    				}
			}else{
				//如果是android6.0以下版本
				//网络可用
				if (NetworkUtils.isNetworkAvailable(context)) {
					// Before Android 6.0 the permissions come from install time, so the client
					// starts directly with the same options as startLocating.
					locationClient = new LocationClient(context);
					LocationClientOption option = new LocationClientOption();
					option.setLocationMode(LocationMode.Hight_Accuracy);
					option.setCoorType("bd09ll");
					option.setIsNeedAddress(true);
					option.setNeedDeviceDirect(true);
					option.setOpenGps(true);
					option.setScanSpan(999);
					locationClient.setLocOption(option);
					locationClient.registerLocationListener(this);
					locationClient.start();
					
					locationClient.requestLocation();
				} else {
					goNextDelayed();
				}
			}
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void initListener() {

	}
	
	/**
	 * 开始定位
	 */
	public void startLocating(){
		// Builds a new client on each call; the field holds only the latest one, which onDestroy
		// stops.
		locationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		// Options ask for high accuracy with GPS on, an address (which supplies province and city)
		// and device direction, with a 999 ms scan span.
		option.setLocationMode(LocationMode.Hight_Accuracy);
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
	 * 定位未允许
	 */
    public void onLocationPermissionDenied() {
    	ToastUtils.show(context, "定位权限获取失败");
    	// Same fallback text as a failed lookup, then the usual delayed redirect.
    	AppConfig.pendingUrl = "未获取";
    	goNextDelayed();
    }


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location callbacks once the activity is destroyed and frees the splash bitmap's
		// pixels.
		if (locationClient != null) {
			locationClient.stop();
		}
		if (splashBitmap!=null) {
			splashBitmap.recycle();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Both city and province must be non-empty; e.g. province P and city C store "P C",
		// otherwise the fallback text is stored. Each callback schedules its own redirect.
		if (StringUtils.isNotEmpty(location.getCity())
				&& StringUtils.isNotEmpty(location.getProvince())) {
			AppConfig.pendingUrl = location.getProvince() + " "
					+ location.getCity();
		} else {
			AppConfig.pendingUrl = "未获取";
		}
		
		goNextDelayed();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
