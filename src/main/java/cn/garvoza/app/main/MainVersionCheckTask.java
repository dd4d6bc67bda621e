/*
 * Fetches the update XML with a plain GET, parses it into activity.updateInfo, and compares the
 * server and local versions as integers with the dots removed, posting the outcome to
 * activity.handler. It writes activity state directly and makes blocking network calls, so Android
 * requires it to run off the main thread.
 */
package cn.garvoza.app.main;

import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.garvoza.app.main.net.ApiUrls;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.more.update.UpdateXmlParser;

/**
 * 检查更新
 */
public class MainVersionCheckTask implements Runnable {
    /**
     * Stays null when the response code is not 200, and parseUpdate then receives that null.
     */
    InputStream inputStream;
    final MainActivity activity;

    public MainVersionCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Reports through activity.handler: what 0 means same version, 1 means the server is newer, 2
     * means any exception. A server version lower than the local one sends no message.
     */
    @Override
    public void run() {
        try {
            // 此处调用解析服务器出更新xml的方法
            String path = ApiUrls.appUpdateUrl;
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Connect timeout is 5 seconds; no read timeout is set.
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            // getResponseCode sends the request and waits for the status line.
            int code = conn.getResponseCode();

            if (code == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
            }

            activity.updateInfo = UpdateXmlParser.parseUpdate(inputStream);

            LogUtil.logInfo("版本", activity.updateInfo.getVersion());

            // 服务器版本与本地版本一致
            if (Integer.parseInt(activity.updateInfo.getVersion().replace(".", "")) == Integer.parseInt(activity.appVersion.replace(".", ""))) {
                Message msg_version_same = new Message();
                msg_version_same.what = 0;
                activity.handler.sendMessage(msg_version_same);
            }

            // 服务器的版本大于本地的版本
            if (Integer.parseInt(activity.updateInfo.getVersion().replace(".", "")) > Integer.parseInt(activity.appVersion.replace(".", ""))) {
                // Example: "2.1.0" becomes 210 and "2.0.9" becomes 209, so the server counts as
                // newer.
                Message msg_dialog = new Message();
                msg_dialog.what = 1;

                activity.handler.sendMessage(msg_dialog);
            }
        } catch (Exception e) {
            Message msg_fail = new Message();
            // This is also reached when a version part is not a digit, since parseInt then throws.
            msg_fail.what = 2;

            activity.handler.sendMessage(msg_fail);

            e.printStackTrace();
        }
    }
}
