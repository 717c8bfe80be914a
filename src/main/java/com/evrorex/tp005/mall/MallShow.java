/*
 * An ItemShow whose mid() answers "16", the same mid that MallList sends.
 */
package com.evrorex.tp005.mall;

import com.evrorex.tp005.Article.ItemShow;

/**
 * Description:商品详情
 */
public class MallShow extends ItemShow {
	@Override
	protected String mid() {
		return "16";
	}
}
