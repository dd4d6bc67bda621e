/*
 * Screen that shows the page named by the intent's url extra in a WebView, under the title from
 * its title extra. initLayout binds the title bar and loading overlay and shows the overlay.
 * initData configures the WebView, attaches the two handlers and loads the page, and
 * WebViewHandler hides the overlay when loading finishes.
 */
package cn.garvoza.app.main.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.garvoza.app.main.R;

/**
 * WEB显示界面基类
 * 
 */
@SuppressLint("JavascriptInterface")
public class BaseWebActivity extends BaseActivity implements View.OnClickListener {

	/** WebView容器 */
	protected WebView webView;

	/** 要打开的WEB地址 */
	private String url;
	/** 标题 */
	private String title;

	@Override
	protected void initLayout(Bundle savedInstanceState) {
		// 初始化布局
		setContentView(R.layout.app_base_web);
		activity = this;
		// 接收get数据
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		// Must come before initBackButton, whose setLeftOneIcon uses the bound leftOneIcon.
		bindTitleViews();
		initBackButton();
		initLoadingViews();
		showLoading();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		showCenterTitle(title);
		// Sets the back icon again, which installs its finish listener again.
		setLeftOneIcon(R.drawable.ic_back);
		// 获取WebView
		webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		// 设置WebView支持JavaScript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(false);
		// A wide viewport together with overview mode opens pages zoomed out to the screen width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 设置自定义的WebChromeClient和WebViewClient
		webView.setWebChromeClient(new WebChromeHandler(this));
		webView.setWebViewClient(new WebViewHandler(this));
		webView.loadUrl(url);
	}

	@Override
	protected void initListener() {
		// 初始化监听器
	}

	/**
	 * 绑定返回按钮 在子类中无需再调用此方法
	 */
	protected void initBackButton() {
		setLeftOneIcon(R.drawable.ic_back);
		returnLayout.setOnClickListener(this);
	}



	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_leftone:
			finish();
			break;
		}
	}



	
}
