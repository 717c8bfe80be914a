/*
 * Exhibition row data; ExhibitList reads addtime as epoch seconds.
 */
package com.evrorex.tp005.domain;

/**
 * Description:展会列表
 */
public class Def1ListBean {
	public String itemid;
	public String title;
	public String city;
	public String addtime;
	public String thumb;
}
