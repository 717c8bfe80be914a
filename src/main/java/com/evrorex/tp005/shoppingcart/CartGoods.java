/*
 * A MallBean with one extra field, count, the number of pieces in the cart.
 */
package com.evrorex.tp005.shoppingcart;

import com.evrorex.tp005.mall.MallBean;

/**
 * Description:购物车里的一件商品：商品和所选属性（a 值、p 加价、n 名称，attr 属性的名称和 id），以及件数
 */
public class CartGoods extends MallBean {
	public int count;
}
