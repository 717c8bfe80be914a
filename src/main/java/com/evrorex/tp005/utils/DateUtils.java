/*
 * Formats epoch milliseconds as a yyyy-MM-dd date or as a relative age, and parses such a date
 * back. Each call creates a new SimpleDateFormat that uses the device's time zone.
 */
package com.evrorex.tp005.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description:日期格式化
 */
public class DateUtils {

	/** Epoch milliseconds as yyyy-MM-dd. */
	public static String getDateToStringdate(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
	}

	/** How long ago epoch milliseconds were: 刚刚, N分钟前, N小时前, N天前, then the date. */
	public static String getDiffTime(long millis) {
		// Elapsed whole seconds choose the text: 5400 gives 1小时前 and 200000 gives 2天前. 30 days or
		// more gives the date, and a future time gives 刚刚.
		long seconds = (System.currentTimeMillis() - millis) / 1000;
		if (seconds < 60) {
			return "刚刚";
		} else if (seconds < 3600) {
			return DateTimeUtil.formatTime(seconds) + "分钟前";
		} else if (seconds < 86400) {
			return seconds / 3600 + "小时前";
		} else if (seconds < 30 * 86400) {
			return seconds / 86400 + "天前";
		}
		return getDateToStringdate(millis);
	}

	/** A yyyy-MM-dd date, at local midnight, as epoch milliseconds. */
	public static long getStringToDate1(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
		} catch (ParseException e) {
			// An unparseable string becomes an unchecked exception that carries the text.
			throw new IllegalArgumentException(date, e);
		}
	}
}
