/*
 * Pairs an itemid with a title, both kept as strings.
 */
package com.evrorex.tp005.Personal_Center.advert;

/**
 * Description:模块
 */
public class MidlistBean {
	public String itemid;
	public String title;
}
