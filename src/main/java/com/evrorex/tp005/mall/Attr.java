/*
 * Plain holder for one goods attribute: its id and its name.
 */
package com.evrorex.tp005.mall;

/**
 * Description:商品属性
 */
public class Attr {
	public String id;
	public String name;
}
