/*
 * Reuses ItemShow unchanged, overriding only mid() to return "22".
 */
package com.evrorex.tp005.info;

import com.evrorex.tp005.Article.ItemShow;

/**
 * Description:招商详情
 */
public class InfoShow extends ItemShow {
	@Override
	protected String mid() {
		return "22";
	}
}
