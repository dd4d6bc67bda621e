/*
 * Formats epoch-millisecond timestamps as "yy-MM-dd HH:mm" in the default time zone; formatTime
 * simply delegates to formatDateTime.
 */
package cn.garvoza.app.account.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateFormatter {


	

	/**
	 * 将时间戳转换为时间
	 */
	public static  String formatTime(long s) {

		return formatDateTime(s);
	}

	/**
	 * yy-MM-dd HH:mm
	 */
	public static String formatDateTime(long s) {

		// A new formatter per call, since SimpleDateFormat is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
		Date date = new Date(s);
		return sdf.format(date);
	}


}
