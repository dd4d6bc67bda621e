/*
 * Background task that fetches the update descriptor with an HTTP GET and parses it into
 * fragment.updateInfo. It compares versions by stripping dots and reading both as integers. It
 * posts what 0 to fragment.handler when they are equal, 1 when the remote is higher, and 2 on any
 * exception. A lower remote version posts nothing.
 */
package cn.garvoza.app.main;

import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.garvoza.app.main.net.ApiUrls;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.more.update.UpdateXmlParser;

public class VersionCheckTask implements Runnable {

	final FragmentMore fragment;

	public VersionCheckTask(FragmentMore fragmentMore) {
		fragment = fragmentMore;
	}

	/**
	 * Kept as a field, so on a non-200 response the parser receives whatever it already held, null
	 * on a first run.
	 */
	InputStream is;

	@Override
	public void run() {
		try {
			URL url = new URL(ApiUrls.appUpdateUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// The 5000 ms timeout bounds only the connection phase.
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();
			}
			fragment.updateInfo = UpdateXmlParser.parseUpdate(is);
			LogUtil.logInfo("\u7248\u672c", fragment.updateInfo.getVersion());
			// Dots are removed before parsing; for example, remote "1.2.3" gives 123 against a
			// local "1.2.2" giving 122, so only the second check passes and message 1 is sent.
			if (Integer.parseInt(fragment.updateInfo.getVersion().replace(".",
					"")) == Integer.parseInt(fragment.versionName.replace(".",
					""))) {
				Message msg = new Message();
				msg.what = 0;
				fragment.handler.sendMessage(msg);
			}
			// 如果xml文件里面的版本号比当前的高,需要更新
			if (Integer.parseInt(fragment.updateInfo.getVersion().replace(".",
					"")) > Integer.parseInt(fragment.versionName.replace(".",
					""))) {
				Message msg = new Message();
				msg.what = 1;
				fragment.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// Network errors, parse failures and non-numeric version text all end here and post
			// what 2.
			Message msg = new Message();
			msg.what = 2;
			fragment.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
