/*
 * Converts dp to pixels by the screen density, adding 0.5 so the int cast rounds positive values
 * to the nearest pixel.
 */
package com.evrorex.tp005.utils;

import android.content.Context;

/**
 * Description:dp 转 px
 */
public class Dp2pxUtil {

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
