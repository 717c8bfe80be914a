/*
 * Like Home, but tab() gives "Index_mall" for MainActivity.showTab.
 */
package com.evrorex.tp005.pager;

/**
 * Description:商城：回到主界面的商城按钮
 */
public class Mall extends Home {

	@Override
	protected String tab() {
		return "Index_mall";
	}
}
