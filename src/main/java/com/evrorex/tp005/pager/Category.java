/*
 * Like Home, but tab() gives "Index_fl" for MainActivity.showTab.
 */
package com.evrorex.tp005.pager;

/**
 * Description:分类：回到主界面的分类按钮
 */
public class Category extends Home {

	@Override
	protected String tab() {
		return "Index_fl";
	}
}
