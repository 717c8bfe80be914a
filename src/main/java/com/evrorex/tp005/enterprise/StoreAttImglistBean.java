/*
 * Data holder for one shop product image URL.
 */
package com.evrorex.tp005.enterprise;

/**
 * Description:店铺商品图
 */
public class StoreAttImglistBean {
	public String thumb;
}
