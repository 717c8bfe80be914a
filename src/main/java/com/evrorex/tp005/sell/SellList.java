/*
 * A ModuleList built with "5" and the label 供应; all behaviour is inherited.
 */
package com.evrorex.tp005.sell;

import com.evrorex.tp005.base.ModuleList;

/**
 * Description:供应列表
 */
public class SellList extends ModuleList {

	public SellList() {
		super("5", "供应");
	}
}
