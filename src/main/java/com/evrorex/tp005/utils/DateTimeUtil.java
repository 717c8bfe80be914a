/*
 * Turns a count of seconds into whole minutes as text, dropping any remainder, so 119 gives "1".
 */
package com.evrorex.tp005.utils;

/**
 * Description:时长格式化
 */
public class DateTimeUtil {

	/** Seconds as whole minutes, e.g. 120 gives "2". */
	public static String formatTime(long seconds) {
		return String.valueOf(seconds / 60);
	}
}
