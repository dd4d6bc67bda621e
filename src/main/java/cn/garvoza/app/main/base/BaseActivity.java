/*
 * Base for the app's activities. onCreate stores the context, creates the ApiClient, starts the
 * push agent, pushes the activity onto ActivityStack and copies the screen size and saved login
 * values into AppConfig. Only then does it call the subclass hooks initLayout, initData and
 * initListener, in that order. Title-bar, loading and no-data views live in public fields filled
 * by bindTitleViews, initLoadingViews and initNotViewViews, so a subclass must set its layout and
 * call the matching bind method before it uses the setters and show/hide helpers. Every touch-down
 * restarts TimingExitService, and back on MainActivity needs two presses within two seconds.
 */
package cn.garvoza.app.main.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net2.ApiClient;
import cn.garvoza.app.main.service.TimingExitService;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.main.util.ActivityStack;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.MyTextView;

import com.bumptech.glide.Glide;
import com.umeng.message.PushAgent;

import java.util.Map;

/**
 * Activity基类
 * 
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Shared by every screen; a dialog given this listener swallows back presses instead of being
	 * cancelled by them.
	 */
	public static DialogInterface.OnKeyListener keyListener = new BackKeyListener();
	// 申请相机权限
	static final String[] cameraPermissions = new String[] { Manifest.permission.CAMERA };
	public String sourceTag = "phone";
	
	/** 返回按钮 */
	public LinearLayout returnLayout;
	public LinearLayout centerTitleLayout;
	public RelativeLayout titleLayout;
	/** 标题 */
	public MyTextView centerTitleText;
	/** 标题Icon */
	public ImageView leftOneIcon, leftTwoIcon, leftThreeIcon, rightTwoIcon,
			rightThreeIcon, centerOneIcon, centerTwoIcon,recordIcon;

	/** 没有数据提示 */
	public MyTextView notViewText;
	/** 刷新提示 */
	public MyTextView loadText, leftThreeText,rightOneText;

	// 增加的的弹出框
	public ImageView loadingImage;
	public ApiClient apiClient;
	public MyTextView loadingMsgText;

	/** 当前上下文 */
	public Context context;
	/** 当前Activity */
	public Activity activity;
	/** Activity的名字 */
	protected String simpleName;
	/** 请求的参数 */
	public Map params;

	 /**
	  * Sees every touch before the views get it; only ACTION_DOWN restarts the timer, so a whole
	  * drag counts as one reset.
	  */
	 @Override
     public boolean dispatchTouchEvent(MotionEvent ev) {
         	int action = ev.getAction();
        	if (action == MotionEvent.ACTION_DOWN) {
         		TimingExitService timingExitService = new TimingExitService();
         		//每次触发屏幕事件时,关闭以前的定时器,重新开始退出定时器
         		BaseActivity.this.
         		stopService(new Intent(BaseActivity.this, TimingExitService.class));
         		// Started right after the stop above, so each touch-down begins a new run of the
         		// service instead of reaching the old one.
         		BaseActivity.this.
         		startService(new Intent(BaseActivity.this, TimingExitService.class));
         	}
         
             return super.dispatchTouchEvent(ev);
     }

	/**
	 * 设置标题栏左侧第一个图标
	 * 
	 * @param resId
	 *            图标资源id 注意:如果此参数为0:图标将不显示 此处设置的单击响应事件：结束当前Activity
	 */

	public void setLeftOneIcon(int resId) {
		// A resId of 0 hides the icon, but setImageResource(0) below still runs and clears any
		// earlier image.
		if (resId == 0) {
			leftOneIcon.setVisibility(View.GONE);
		} else {
			leftOneIcon.setVisibility(View.VISIBLE);
		}
		leftOneIcon.setImageResource(resId);
		// A new BackClickListener replaces any earlier listener, so these clicks never reach
		// onClick; it finishes whatever the activity field holds, which the shown subclasses set
		// in initLayout.
		leftOneIcon.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * 设置标题栏另一个左侧图标(边缘)
	 * 
	 * @param resId
	 *            图标资源id 注意:如果此参数为0:图标将不显示 此处设置的单击响应事件： 需要子类自己覆写 public
	 *            void onClick(View v) 来处理
	 */
	public void setLeftThreeIcon(int resId) {
		if (resId == 0) {
			leftThreeIcon.setVisibility(View.GONE);
		} else {
			leftThreeIcon.setVisibility(View.VISIBLE);
		}
		leftThreeIcon.setImageResource(resId);
		leftThreeIcon.setOnClickListener(this);
	}

	/**
	 * 设置标题栏中间的左侧图标
	 * 
	 * @param resId
	 *            图标资源id 注意:如果此参数为0:图标将不显示 单击响应事件设置在中间标题栏上，由onClick(View v)处理
	 */
	public void setCenterOneIcon(int resId) {
		if (resId == 0) {
			centerOneIcon.setVisibility(View.GONE);
		} else {
			centerOneIcon.setVisibility(View.VISIBLE);
		}
		centerOneIcon.setImageResource(resId);
		// The listener goes on the whole centre title layout, so a click anywhere on it, not just
		// on the icon, reaches onClick.
		centerTitleLayout.setOnClickListener(this);
	}

	/**
	 * 设置标题栏中间title文字
	 * 
	 * @param title
	 */
	public void showCenterTitle(String title) {
		// When StringUtils reports the title empty, nothing changes; otherwise the text is shown
		// and both centre icons are hidden, undoing setCenterTwoIcon.
		if (StringUtils.isNotEmpty(title)) {
			centerTitleText.setText(title);
			centerTitleText.setVisibility(View.VISIBLE);
			centerOneIcon.setVisibility(View.GONE);
			centerTwoIcon.setVisibility(View.GONE);
		}
	}
	
	 //防止系统字体大小放大界面字体
    @Override
    public Resources getResources() {
        // Runs on every getResources call, so the default font scale is applied again each time,
        // not just once at startup.
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }
	
	

	/**
	 * 设置标题栏中间的右侧图标
	 * 
	 * @param resId
	 *            图标资源id 注意:如果此参数为0:图标将不显示 此处设置的单击响应事件由onClick(View v)处理
	 */
	public void setCenterTwoIcon(int resId) {
		// The title text is hidden even when resId is 0, so passing 0 leaves the centre with
		// neither title nor icon until showCenterTitle runs.
		centerTitleText.setVisibility(View.GONE);
		if (resId == 0) {
			centerTwoIcon.setVisibility(View.GONE);
		} else {
			centerTwoIcon.setVisibility(View.VISIBLE);
		}
		centerTwoIcon.setImageResource(resId);
		centerTwoIcon.setOnClickListener(this);
	}

	/**
	 * 设置标题栏right第一个图标
	 * 
	 * @param resId
	 *            图标资源id 注意:如果此参数为0:图标将不显示 此处设置的单击响应事件由onClick(View v)处理
	 */
	public void setRightTwoIcon(int resId) {
		if (resId == 0) {
			rightTwoIcon.setVisibility(View.GONE);
		} else {
			rightTwoIcon.setVisibility(View.VISIBLE);
		}
		rightTwoIcon.setImageResource(resId);
		rightTwoIcon.setOnClickListener(this);
	}

	/**
	 * 设置标题栏right第二个图标
	 * 
	 * @param resId
	 *            图标资源id 注意:如果此参数为0:图标将不显示 此处设置的单击响应事件由onClick(View v)处理
	 */
	public void setRightThreeIcon(int resId) {
		if (resId == 0) {
			rightThreeIcon.setVisibility(View.GONE);
		} else {
			rightThreeIcon.setVisibility(View.VISIBLE);
		}
		rightThreeIcon.setImageResource(resId);
		rightThreeIcon.setOnClickListener(this);
	}
	/**
	 * 只设置标题栏right第二个图标是否显示，0为不显示
	 */
	public void setRightThreeVisible(int resId) {
		// resId only decides visibility here; the image and click listener set earlier stay as
		// they are.
		if (resId == 0) {
			rightThreeIcon.setVisibility(View.GONE);
		} else {
			rightThreeIcon.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 设置标题栏right第二个图标，并记录来源标记
	 */
	public void setRightThreeIconWithTag(int resId,String tag) {
		sourceTag = tag;
		if (resId == 0) {
			rightThreeIcon.setVisibility(View.GONE);
		} else {
			rightThreeIcon.setVisibility(View.VISIBLE);
		}
		rightThreeIcon.setImageResource(resId);
		rightThreeIcon.setOnClickListener(this);
	}

	/**
	 * 初始化布局 几乎所有的Activity在新建时都需要加载布局
	 * 
	 * @param savedInstanceState
	 */
	protected abstract void initLayout(Bundle savedInstanceState);

	/**
	 * 初始化数据
	 */
	protected abstract void initData(Bundle savedInstanceState);

	/**
	 * 初始化监听器
	 */
	protected abstract void initListener();

	/**
	 * Empty switch: the base does nothing on click, so every icon wired to this needs an override
	 * in the subclass.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context is assigned first because ApiClient, PushAgent and PrefsHelper below all take
		// it.
		super.onCreate(savedInstanceState);
		// 添加Activity到任务栈（生命周期）
		context = this;
		apiClient = new ApiClient(context);
		simpleName = getClass().getSimpleName();
		PushAgent mPushAgent = PushAgent.getInstance(context);
		mPushAgent.onAppStart();
		// Paired with remove in onDestroy; finishAll in onKeyDown relies on this stack holding
		// every live BaseActivity.
		ActivityStack.getInstance().push(this);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics); // 把屏幕宽度和高度存在config里
		// Width goes into AppConfig.bidStatus and height into AppConfig.bidType, refreshed each
		// time an activity is created.
		AppConfig.bidStatus = metrics.widthPixels;
		AppConfig.bidType = metrics.heightPixels;
		// 获取登录用户ID
		AppConfig.userId = PrefsHelper.getString(context, "userId", "");
		// 获取登录用户名
		AppConfig.userToken = PrefsHelper.getString(context, "userName", "0");
		// The hooks run last and in this order, so initData can use views from initLayout, and
		// both see apiClient and the AppConfig values set above.
		initLayout(savedInstanceState); // 初始化布局
		initData(savedInstanceState); // 初始化数据
		initListener(); // 初始化监听器
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 移除Activity（生命周期）
		ActivityStack.getInstance().remove(this);
	}

	/**
	 * lastBackTime starts at 0, so the first back press always gives an interval far above 2000 ms
	 * and only shows the toast.
	 */
	private long lastBackTime, currentTime, interval;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Compared by simple name, so only a class named exactly MainActivity gets the
		// double-press exit; others go straight to super.
		String activityName = this.getClass().getSimpleName();
		// 开启两次退出
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0
				&& (activityName.equals("MainActivity"))) {
			currentTime = System.currentTimeMillis();
			interval = currentTime - lastBackTime;
			lastBackTime = currentTime;
			// Example: presses at 10000 and 11500 ms give 1500, so finishAll runs; at 10000 and
			// 12500 the 2500 gap shows the toast again and starts a new window from the second
			// press.
			if (interval > 2000l) { // 比较两次点击的时间间隔
				ToastUtils.showToast(context, "点击第二次退出");
				// Super is skipped here, so the default back handling does not run for this press.
				return false;
			} else {
				ActivityStack.getInstance().finishAll();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 绑定标题栏视图
	 */
	public void bindTitleViews() {
		// Must run after setContentView; an id missing from that layout leaves its field null, and
		// the icon and title setters above use these fields without checks.
		returnLayout = (LinearLayout) findViewById(R.id.ll_return);
		centerTitleLayout = (LinearLayout) findViewById(R.id.ll_centertitle);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		centerTitleText = (MyTextView) findViewById(R.id.tv_centertitle);
		leftOneIcon = (ImageView) findViewById(R.id.iv_leftone);
		leftTwoIcon = (ImageView) findViewById(R.id.iv_lefttwo);
		leftThreeIcon = (ImageView) findViewById(R.id.iv_leftthree);
		leftThreeText = (MyTextView) findViewById(R.id.tv_leftthree);	
		rightOneText  =  (MyTextView) findViewById(R.id.tv_rightone);
		rightTwoIcon = (ImageView) findViewById(R.id.iv_righttwo);
		rightThreeIcon = (ImageView) findViewById(R.id.iv_rightthree);
		centerOneIcon = (ImageView) findViewById(R.id.iv_centerone);
		centerTwoIcon = (ImageView) findViewById(R.id.iv_centertwo);
	}

	public void hideTitleLayout() {
		// The null check lets this run before bindTitleViews, or on layouts with no title bar.
		if (titleLayout != null) {
			titleLayout.setVisibility(View.GONE);
		}
	}
	public void showTitleLayout() {
		if (titleLayout != null) {
			titleLayout.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 增加的弹出框
	 */
	public void initLoadingViews() {
		// Any exception, such as a wrong view type in a cast, ends in a toast; fields assigned
		// before it keep their new values.
		try {
			dialogLayout = (FrameLayout) findViewById(R.id.rl_dialog);
			loadingImage = (ImageView) findViewById(R.id.loadingImageView);
			loadingMsgText = (MyTextView) findViewById(R.id.id_tv_loadingmsg);
			// Glide is bound to the application, not this activity, so the GIF load is not tied to
			// this screen's lifecycle.
			Glide.with(MyApplication.getInstance()).load(Integer
					.valueOf(R.drawable.gif_loading)).into(loadingImage);
		} catch (Exception e) {
			ToastUtils.showToast(MyApplication.getInstance(), "加载布局失败");
		}
	}


	public void showLoading() {
		if (dialogLayout != null)
			dialogLayout.setVisibility(View.VISIBLE);
	}
	
	public void hideLoading() {
		if (dialogLayout != null)
			dialogLayout.setVisibility(View.GONE);
	}
	private FrameLayout dialogLayout;
	/**
	 * 绑定没有数据时显示的视图
	 */
	public void initNotViewViews() {
		// Must run before showNotView or hideNotView, which use these fields without null checks.
		notViewLayout = (FrameLayout) findViewById(R.id.ll_not_view);
		notViewText = (MyTextView) findViewById(R.id.mtv_context);
		loadText = (MyTextView) findViewById(R.id.mtv_load);
		recordIcon = (ImageView) findViewById(R.id.iv_record);
	}
	
	private FrameLayout notViewLayout;
	/**
	 * 当没有数据是的FrameLayout
	 * @param message 提示信息
	 */
	public void showNotView(String message) {
		notViewLayout.setVisibility(View.VISIBLE);
		notViewText.setText(message);
	}
	

	/**
	 * 当没有数据是的FrameLayout
	 */
	public void hideNotView() {
		notViewLayout.setVisibility(View.GONE);
		notViewText.setText("暂无内容");
	}
}
