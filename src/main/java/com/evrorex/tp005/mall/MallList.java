/*
 * A PageList of MallBean rows. It takes the screen title from the "name" extra and requests act
 * list with mid 16 and the "id" and "mycatid" extras. Each row shows the title and price and
 * returns thumb for the image. A tap opens MallShow with the row's itemid.
 */
package com.evrorex.tp005.mall;

import android.widget.TextView;

import com.evrorex.tp005.base.PageList;
import com.loopj.android.http.RequestParams;

/**
 * Description:一个分类的商品。"id" 为商城栏目 catid，或 "mycatid" 为店铺商品类型 typeid，"name" 为标题
 */
public class MallList extends PageList<MallBean> {

	public MallList() {
		super(MallBean.class);
	}

	@Override
	protected String title() {
		return getIntent().getStringExtra("name");
	}

	@Override
	protected void putParams(RequestParams params) {
		params.put("act", "list");
		params.put("mid", "16");
		params.put("catid", getIntent().getStringExtra("id"));
		params.put("mycatid", getIntent().getStringExtra("mycatid"));
	}

	@Override
	protected String bind(MallBean bean, TextView title, TextView text) {
		title.setText(bean.title);
		// The price arrives as text, so it is only prefixed, not formatted.
		text.setText("¥" + bean.price);
		return bean.thumb;
	}

	@Override
	protected void open(MallBean bean) {
		show(MallShow.class, bean.itemid);
	}
}
