/*
 * Reuses the shared ItemShow detail screen and only overrides mid() to return "6".
 */
package com.evrorex.tp005.buy;

import com.evrorex.tp005.Article.ItemShow;

/**
 * Description:求购详情（"catid" 不用）
 */
public class BuyShow extends ItemShow {
	@Override
	protected String mid() {
		return "6";
	}
}
