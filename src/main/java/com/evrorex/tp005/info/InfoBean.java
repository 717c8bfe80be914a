/*
 * One row of the list reply, filled by JSON field name and shown by GridViewAdapter.
 */
package com.evrorex.tp005.info;

/**
 * Description:招商列表
 */
public class InfoBean {
	public String itemid;
	public String title;
	public String thumb;
	public String area;
	public String addtime;
	public String msg3;
	public String n1;
	public String v1;
	public String n2;
	public String v2;
}
