/*
 * Multiplies and divides doubles through BigDecimals built from their decimal strings. Because of
 * this, mul(0.1, 3) gives 0.3 instead of 0.30000000000000004.
 */
package com.evrorex.tp005.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Description:精确的小数运算（BigDecimal），避免 double 的舍入误差
 */
public class Arith {

	public static double mul(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/** v1 / v2 rounded half up to scale decimals. */
	public static double div(double v1, double v2, int scale) {
		// For example, div(1, 3, 2) gives 0.33; a v2 of zero throws ArithmeticException.
		return new BigDecimal(Double.toString(v1))
				.divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
	}
}
