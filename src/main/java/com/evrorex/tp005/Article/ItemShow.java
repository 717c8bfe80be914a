/*
 * Fills a detail screen from one act=show reply: initData passes the intent's "id" to showRequest,
 * and onfinish parses the body into showBean and fills title, date, price, picture and HTML
 * content. initView lets CompanyShow find its views first, then finds price and thumb.
 */
package com.evrorex.tp005.Article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.MCResource;
import com.squareup.picasso.Picasso;

/**
 * Description:一条信息的详情。读 "id"（itemid），以 act=show 取本界面模块（mid）的这一条，
 * 显示标题、日期、价格（商品才有）、图片和内容；分享在载入后可用。一个详情界面只需给出 mid
 */
public abstract class ItemShow extends CompanyShow {
	private TextView price;
	private ImageView thumb;

	@Override
	protected abstract String mid();

	@Override
	protected void initView() {
		super.initView();
		price = (TextView) findViewById(gRes.getViewId("price"));
		thumb = (ImageView) findViewById(gRes.getViewId("thumb"));
	}

	@Override
	protected void initData() {
		showRequest(getIntent().getStringExtra("id"));
	}

	@Override
	protected void onfinish(String result, String op) {
		showBean = JSON.parseObject(result, ArticleshowBean.class);
		title.setText(showBean.title);
		// addtime is in seconds, so "1500000000" becomes 1500000000000 ms; a non-numeric value
		// throws.
		date.setText(DateUtils.getDateToStringdate(Long.parseLong(showBean.addtime) * 1000));
		if (showBean.price != null) {
			price.setText("¥" + showBean.price);
			price.setVisibility(View.VISIBLE);
		}
		if (MCResource.valueOf(showBean.thumb) != null) {
			thumb.setVisibility(View.VISIBLE);
			Picasso.with(context).load(MCResource.valueOf(showBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(thumb);
		}
		// Each "<img" gets a 100% width so pictures fit the WebView's width.
		webview.loadData(showBean.content.replaceAll("<img", "<img width=100%"), "text/html; charset=UTF-8", null);
	}
}
