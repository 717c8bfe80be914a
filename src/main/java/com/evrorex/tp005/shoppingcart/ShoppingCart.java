/*
 * Keeps the cart as a single JSON array in the shoppingcart preferences. kept reads it, defaulting
 * to "[]", and keep overwrites it with the whole list. The screen reuses PageList without the
 * network: listRequest passes the stored array straight to onfinish as the "list" result, and
 * load-more passes an empty array. Each row shows the title, each chosen attribute, the price and
 * the count.
 */
package com.evrorex.tp005.shoppingcart;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.PageList;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Description:购物车。商品页加入的商品以 JSON 存在手机上（SharedPreferences shoppingcart 的 goods），
 * 一次全部列出，每行商品、所选属性、价格和件数
 */
public class ShoppingCart extends PageList<CartGoods> {

	public ShoppingCart() {
		super(CartGoods.class);
	}

	/** The goods kept in the cart, in the order they were first added. */
	public static List<CartGoods> kept(Context context) {
		return JSON.parseArray(new SharedPrefUtil(context, "shoppingcart").getString("goods", "[]"), CartGoods.class);
	}

	public static void keep(Context context, List<CartGoods> goods) {
		SharedPrefUtil prefUtil = new SharedPrefUtil(context, "shoppingcart");
		prefUtil.putString("goods", JSON.toJSONString(goods));
		prefUtil.commit();
	}

	@Override
	protected String title() {
		return "购物车";
	}

	/** Nothing is asked of the portal: the cart is on the phone. */
	@Override
	protected void putParams(RequestParams params) {
	}

	/** The whole cart as one page, read from the phone. */
	@Override
	protected void listRequest() {
		onfinish(JSON.toJSONString(kept(context)), "list");
	}

	/** The first page held the whole cart. */
	@Override
	public void onLoadMore() {
		onfinish("[]", "more");
	}

	@Override
	protected String bind(CartGoods bean, TextView title, TextView text) {
		StringBuilder attrs = new StringBuilder();
		// Only slots with a non-empty n are shown. For example, n1 颜色, a1 红, price 9.9 and count 2
		// give "颜色：红  ¥9.9 × 2".
		String[][] chosen = {{bean.n1, bean.a1}, {bean.n2, bean.a2}, {bean.n3, bean.a3}};
		for (String[] attr : chosen) {
			if (attr[0] != null && attr[0].length() > 0) {
				attrs.append(attr[0]).append("：").append(attr[1]).append("  ");
			}
		}
		title.setText(bean.title);
		text.setText(attrs + "¥" + bean.price + " × " + bean.count);
		return bean.thumb;
	}
}
