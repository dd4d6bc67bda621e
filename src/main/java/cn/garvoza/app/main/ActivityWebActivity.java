/*
 * Shows a web page whose URL and title come from the launching intent, with JavaScript enabled and
 * a bridge named jsObj through which the page can drive the app. initLayout reads the extras and
 * sets up title, back button and loading views; initData configures the WebView, installs its
 * clients and loads the URL, and the loading view is hidden when a page finishes. Bridge methods
 * can reload the page, close the screen, open login or registration, set a result code, or send
 * ordered broadcasts for MainActivity's actions.
 */
package cn.garvoza.app.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.util.StringUtils;

@SuppressLint("JavascriptInterface")
public class ActivityWebActivity extends BaseActivity implements
		View.OnClickListener {

	protected WebView webView;
	private String title;
	private String url;

	/**
	 * Methods marked JavascriptInterface are callable from page script as jsObj methods, and
	 * WebView invokes them off the main thread.
	 */
	public class WebAppInterface {

		final ActivityWebActivity activity;
		Context mContext;

		WebAppInterface(ActivityWebActivity activity, Context c) {
			this.activity = activity;
			mContext = c;
		}

		/** html CallJava */
		@JavascriptInterface
		public void HtmlcallJava(String param) {
			// Each recognised value triggers one action and any other value does nothing; flush
			// posts the reload to the WebView's thread because bridge calls arrive on another
			// thread.
			if (StringUtils.isNotEmpty(param)) {
				if (param.equals("flush")) {
					activity.webView.post(new Runnable() {
						@Override
						public void run() {
							webView.reload();
						}
					});
				}
				if (param.equals("bid")) {
					activity.finish();
				}
				if (param.equals("login")) {
					// Finishing after starting login removes this page from the back stack.
					Intent intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
			}
		}

		@JavascriptInterface
		public void SucessAndroid() {
			Intent intent = new Intent();
			intent.setAction(MainActivity.infoAction);
			activity.sendOrderedBroadcast(intent, null);
		}

		@JavascriptInterface
		public void NewGuideRegister() {
			Intent intent = new Intent(activity, RegisterActivity.class);
			activity.startActivity(intent);
		}

		@JavascriptInterface
		public void LoginAndroid() {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		}

		@JavascriptInterface
		public void ReturnInvestmentAndroid() {
			// Result code 508 is set before finishing so the caller sees it in its result
			// callback.
			activity.setResult(508);
			finish();
		}

		@JavascriptInterface
		public void HtmlcallJava2(String param) {
			if (StringUtils.isNotEmpty(param)) {
				if (param.equals("money")) {
					Intent intent = new Intent();
					intent.putExtra("loginstate", "0");
					intent.setAction(MainActivity.loadDataAction);
					activity.sendOrderedBroadcast(intent, null);
				}
			}
		}
	}

	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.app_base_web);
		activity = this;
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		bindTitleViews();
		initBackButton();
		initLoadingViews();
		showLoading();
	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void initData(Bundle savedInstanceState) {
		showCenterTitle(title);
		setLeftOneIcon(R.drawable.ic_back);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		// Script must be on for the jsObj bridge to be reachable.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.addJavascriptInterface(new WebAppInterface(this, this),
				"jsObj");
		// Removes the interface registered under searchBoxJavaBridge_ so page script cannot reach
		// it.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				result.cancel();
				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message,
					String defaultValue, JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue,
						result);
			}
		});

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				hideLoading();
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling the handler refuses the connection, so pages with certificate errors
				// do not load.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads every navigation in this same WebView and returns true to mark it handled.
				view.loadUrl(url);
				return true;
			}
		});

		webView.loadUrl(url);
	}

	protected void initBackButton() {
		setLeftOneIcon(R.drawable.ic_back);
		returnLayout.setOnClickListener(this);

	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		default:
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the WebView along with the activity, and resumes it with the activity below.
		webView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

}
