/*
 * Returns the text unchanged, or an empty string in place of null, for display.
 */
package com.evrorex.tp005.utils;

/**
 * Description:文本显示，空值显示为空串
 */
public class TextFormatUtils {

	public static String gettext(String text) {
		return text == null ? "" : text;
	}
}
