/*
 * Plain goods record: item id, title, thumb path, price as text, intro, sales, unit and a favorite
 * flag. It also has three numbered groups of a, p and n strings, each with an Attr.
 */
package com.evrorex.tp005.mall;

/**
 * Description:商品
 */
public class MallBean {
	public String itemid;
	public String title;
	public String thumb;
	public String price;
	public String introduce;
	public String sales;
	public String unit;
	public int favorite;
	public String a1;
	public String a2;
	public String a3;
	public String p1;
	public String p2;
	public String p3;
	public String n1;
	public String n2;
	public String n3;
	public Attr attr1;
	public Attr attr2;
	public Attr attr3;
}
