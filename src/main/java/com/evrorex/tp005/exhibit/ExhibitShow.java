/*
 * Specializes ItemShow only by returning "8" from mid().
 */
package com.evrorex.tp005.exhibit;

import com.evrorex.tp005.Article.ItemShow;

/**
 * Description:展会详情
 */
public class ExhibitShow extends ItemShow {
	@Override
	protected String mid() {
		return "8";
	}
}
