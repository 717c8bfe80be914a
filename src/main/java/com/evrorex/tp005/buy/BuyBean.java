/*
 * Holds one row of the buy list, parsed by BuyList from JSON; every field is a String.
 */
package com.evrorex.tp005.buy;

/**
 * Description:求购列表
 */
public class BuyBean {
	public String itemid;
	public String title;
	public String thumb;
	public String introduce;
	public String addtime;
	public String msg3;
}
