/*
 * Shows a web page in a WebView, taking its address and title from the "url" and "title" intent
 * extras. JavaScript is enabled and an ActivityContextHolder bridge is exposed as jsObj. The
 * right-hand icon opens the recharge instructions page in BaseWebActivity, and closing the
 * activity sends an ordered broadcast with MainActivity.infoAction.
 */
package cn.garvoza.app.account.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.base.BaseWebActivity;
import cn.garvoza.app.main.net.ApiUrls;

@SuppressLint("JavascriptInterface")
public class RechargeWebActivity extends BaseActivity implements View.OnClickListener{

	protected WebView webView;
	private String url;
	private String title;

	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.app_base_web);
		activity = this;
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		bindTitleViews();
		setupBackButton();
		initLoadingViews();
		// The loading indicator is shown before initData starts loading the page.
		showLoading();
	}

	@TargetApi(11)
	@Override
	protected void initData(Bundle savedInstanceState) {
		showCenterTitle(title);
		setLeftOneIcon(R.drawable.ic_back);
		setRightTwoIcon(R.drawable.ic_explain);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// A wide viewport combined with overview mode fits the page to the screen width.
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Below Android 4.2 a page's script can call every public method of the bridge, getClass too.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(new ActivityContextHolder(this, this), "jsObj");
		}
		// Removes the bridge object of that name that some older WebView versions add on their
		// own, so pages cannot call it.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.setWebChromeClient(new RechargeChromeClient(this));
		webView.setWebViewClient(new RechargeWebViewClient(this));

		webView.loadUrl(url);
	}

	@Override
	protected void initListener() {
	}
	
	protected void setupBackButton(){
		setLeftOneIcon(R.drawable.ic_back);
		// Clicks on the back area are routed into onClick.
		returnLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the right-hand icon is handled; request code 500 tags the result returned from the
		// instructions page.
		case R.id.iv_righttwo: {
			Intent intent = new Intent(this, BaseWebActivity.class);
			intent.putExtra("url", ApiUrls.serverRootUrl + "recharge_instructions");
			intent.putExtra("title", "充值");
			startActivityForResult(intent, 500);
		}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Intent intent = new Intent();
		intent.setAction(MainActivity.infoAction);
		// Sent with no receiver permission after super.onDestroy, so any receiver registered for
		// infoAction learns that the page closed.
		sendOrderedBroadcast(intent, null);
	}

}
