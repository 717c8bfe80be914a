/*
 * Pages share one static resource wrapper, and each page holds its own PortalHttpClient, whose
 * replies reach onfinish with the request's tag. addcart reads the cart that ShoppingCart keeps,
 * merges the goods into it and writes the whole list back.
 */
package com.evrorex.tp005.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.evrorex.tp005.mall.Attr;
import com.evrorex.tp005.shoppingcart.CartGoods;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.evrorex.tp005.utils.MCResource;
import com.loopj.android.http.RequestParams;

import java.util.Arrays;
import java.util.List;

/**
 * Description:MainActivity 各个按钮对应页面的基类。构造时先建好视图（initView）再设置监听（setOnclick），
 * 子类构造方法里的请求因此可以直接使用视图
 */
public abstract class BasePager {
	public Context context;
	/**
	 * Static: each pager constructed replaces it for all pagers.
	 */
	public static MCResource gRes;
	protected View view;
	protected PortalHttpClient client = new PortalHttpClient();
	private View rootView;

	public BasePager(Context context) {
		this.context = context;
		gRes = new MCResource(context.getApplicationContext());
		// initView runs from this constructor, before a subclass's own field initializers, so
		// fields set in a subclass's declarations are still unset inside initView and setOnclick.
		rootView = initView();
		setOnclick();
	}

	public View getRootView() {
		return rootView;
	}

	public abstract View initView();

	/** Called with the tab's position each time the host shows this page. */
	public abstract void inData(int position);

	public abstract void setOnclick();

	protected abstract void onfinish(String result, String tag);

	public void setRequst(RequestParams params, final String tag) {
		client.postApi(context, params, new PortalHttpClient.Reply() {
			@Override
			public void onReply(String result) {
				onfinish(result, tag);
			}
		});
	}

	public void alertToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Keeps the goods with its chosen attributes in the cart on the phone, which ShoppingCart lists;
	 * the same goods with the same attribute values again counts one more.
	 */
	public void addcart(String itemid, String title, String price, String thumb, String a1, String a2, String a3,
			String p1, String p2, String p3, String n1, String n2, String n3, String attrname1, String attrname2,
			String attrname3, String attrid1, String attrid2, String attrid3) {
		List<CartGoods> cart = ShoppingCart.kept(context);
		CartGoods goods = null;
		for (CartGoods kept : cart) {
			// A match needs the same itemid and the same three attribute values; List.equals
			// compares element by element and counts two nulls as equal, so goods without
			// attributes still match. If several entries match, the last one wins.
			if (Arrays.asList(kept.itemid, kept.a1, kept.a2, kept.a3).equals(Arrays.asList(itemid, a1, a2, a3))) {
				goods = kept;
			}
		}
		if (goods == null) {
			goods = new CartGoods();
			goods.itemid = itemid;
			goods.title = title;
			goods.price = price;
			goods.thumb = thumb;
			goods.a1 = a1;
			goods.a2 = a2;
			goods.a3 = a3;
			goods.p1 = p1;
			goods.p2 = p2;
			goods.p3 = p3;
			goods.n1 = n1;
			goods.n2 = n2;
			goods.n3 = n3;
			goods.attr1 = attr(attrname1, attrid1);
			goods.attr2 = attr(attrname2, attrid2);
			goods.attr3 = attr(attrname3, attrid3);
			cart.add(goods);
		}
		// The count rises by one for a new entry and for a matched one alike.
		goods.count++;
		ShoppingCart.keep(context, cart);
		alertToast("已加入购物车");
	}

	private static Attr attr(String name, String id) {
		Attr attr = new Attr();
		attr.name = name;
		attr.id = id;
		return attr;
	}

	public void backgroundAlpha(float alpha) {
		// The context must be an Activity, or this cast throws ClassCastException.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = alpha;
		((Activity) context).getWindow().setAttributes(lp);
	}
}
