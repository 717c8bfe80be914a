/*
 * One brand row from the list reply, all fields as strings; GridViewAdapter shows them.
 */
package com.evrorex.tp005.brand;

/**
 * Description:品牌列表
 */
public class BrandBean {
	public String itemid;
	public String title;
	public String thumb;
	public String introduce;
	public String comment;
	public String address;
}
