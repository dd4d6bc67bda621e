/*
 * Reacts to a finished DownloadManager download by opening the package installer for it. The
 * download id stored under key "plato" in the "downloadplato" preferences ties the two methods
 * together: onReceive compares it with the id carried by the broadcast, and getDownloadedFile uses
 * it to find the saved file on disk. When no id is stored, both methods fall back to the default
 * 0.
 */
package cn.garvoza.app.main.broadcasterceiver;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.garvoza.app.main.util.ToastUtils;

import java.io.File;

public class DownLoadBroadcastReceiver extends BroadcastReceiver {
	public static File getDownloadedFile(Context context) {
		File file = null;
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		SharedPreferences sharedPreferences = context
				.getSharedPreferences("downloadplato", Context.MODE_PRIVATE);

		// Only -1 skips the query, so a missing id (default 0) still runs a lookup.
		long plato = sharedPreferences.getLong("plato", 0);

		if (plato != -1) {
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(plato);
			// Filtering on STATUS_SUCCESSFUL means a failed or still-running download gives an
			// empty cursor, and the method returns null.
			query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
			Cursor cursor = dm.query(query);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					String localuri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
					if(!TextUtils.isEmpty(localuri)) {
						file = new File(Uri.parse(localuri).getPath());
					}
				}
				cursor.close();
			}
		}

		return file;
	}

	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		// -1 if the broadcast carries no download id.
		long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

		SharedPreferences sharedPreferences = context
				.getSharedPreferences("downloadplato", Context.MODE_PRIVATE);

		if (sharedPreferences.getLong("plato", 0) == reference) {
			// 下载完成后启动apk安装界面
			Intent mInstall = new Intent(Intent.ACTION_VIEW);
			// From Android M on, the file is found through getDownloadedFile and wrapped with
			// Uri.fromFile; older versions ask DownloadManager for the downloaded file's URI by
			// id.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				File downloadedFile = getDownloadedFile(context);
                if (downloadedFile != null) {
                    mInstall.setDataAndType(Uri.fromFile(downloadedFile), "application/vnd.android.package-archive");
                    // Needed because the activity is started from a receiver's context, not from
                    // an Activity.
                    mInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mInstall);
                } else {
                    // Shown when the id matched but no successful download with a local path was
                    // found.
                    ToastUtils.show(context, "\u4e0b\u8f7d\u5931\u8d25");
                }
			} else {
				mInstall.setDataAndType(((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE))
						.getUriForDownloadedFile(reference), "application/vnd.android.package-archive");
				mInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(mInstall);
			}
		}

	}

}
