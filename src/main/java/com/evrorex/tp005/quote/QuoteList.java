/*
 * A ModuleList built with "7" and the label 报价; all behaviour is inherited.
 */
package com.evrorex.tp005.quote;

import com.evrorex.tp005.base.ModuleList;

/**
 * Description:报价列表
 */
public class QuoteList extends ModuleList {

	public QuoteList() {
		super("7", "报价");
	}
}
