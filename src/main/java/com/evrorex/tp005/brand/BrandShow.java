/*
 * Gives a brand detail screen by reusing ItemShow and only overriding mid() to return "13".
 */
package com.evrorex.tp005.brand;

import com.evrorex.tp005.Article.ItemShow;

/**
 * Description:品牌详情
 */
public class BrandShow extends ItemShow {
	@Override
	protected String mid() {
		return "13";
	}
}
