/*
 * One holder serves both a generic status/msg reply and a column menu entry, which carries mid,
 * name, thumb and flag.
 */
package com.evrorex.tp005.domain;

/**
 * Description:通用返回结果、栏目菜单
 */
public class TongYongBean {
	public String status;
	public String msg;
	public String item_value;
	public String setting;
	public int mid;
	public String name;
	public String thumb;
	public String authid;
	public boolean flag;
}
