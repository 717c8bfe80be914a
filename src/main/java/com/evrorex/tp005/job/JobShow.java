/*
 * An ItemShow that answers mid() with "9"; everything else is inherited.
 */
package com.evrorex.tp005.job;

import com.evrorex.tp005.Article.ItemShow;

/**
 * Description:职位详情
 */
public class JobShow extends ItemShow {
	@Override
	protected String mid() {
		return "9";
	}
}
